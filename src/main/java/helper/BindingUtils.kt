package helper

import android.app.Activity
import binding.ImageBindingAdapter

/**
 * The rewarded ad offered to unlock a locked logo: the lock dialogs' rewarded ad
 * ([ImageBindingAdapter.openWith]); the screen's handler hears whether it was watched, on the main
 * thread (with "no ad", false: the item stays locked).
 */
object BindingUtils {

    fun showRewardedAd(activity: Activity, onResult: (Any?) -> Any?) {
        if (activity.isFinishing) return
        ImageBindingAdapter.openWith(activity, onResult)
    }
}
