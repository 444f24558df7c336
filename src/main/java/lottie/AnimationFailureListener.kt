package lottie

import android.util.Log
import com.airbnb.lottie.LottieListener

/**
 * Failure side of a Lottie composition load (kind 1: the home screen's rotating logo). The
 * animation is decoration, so a failed load is logged and the screen carries on without it.
 */
class AnimationFailureListener(private val kind: Int) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        Log.e("AnimationFailure", "animation $kind not loaded", result)
    }
}
