/*
 * Listens to an Animator and, when the animation ends, hides an overlay view and re-enables the
 * owning fragment's close button. The mode picks which fragment subclass to cast to and how to
 * reach the view. Only onAnimationEnd acts; the start, repeat and cancel callbacks do nothing, and
 * mode 0 ends with no effect.
 */
package app.fragment.anim

import android.animation.Animator
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment
import kotlin.jvm.internal.Ref

class FragmentAnimListener : Animator.AnimatorListener{

    /**
     * Declared as Any but always set from a BaseFragment; onAnimationEnd casts it to the subclass
     * its mode expects, so a fragment that doesn't match the mode throws ClassCastException.
     */
    val fragment: Any
    /**
     * A FrameLayout for mode 1, or a Kotlin Ref.ObjectRef whose element is a View for every other
     * mode except 0, which never reads it.
     */
    val view: Any?

    // 0 drives the loader ring, 1..3 and above hide a fragment's overlay
    val mode: Int

    constructor(fragment: BaseFragment, view: Any?, mode: Int) {
        this.fragment = fragment
        this.view = view
        this.mode = mode
    }

    override fun onAnimationRepeat(animation: Animator) {
        when(mode) {
            else -> {}
        }

    }


    override fun onAnimationEnd(animation: Animator) {

        when(mode){

            1 ->{

                val TAG = (fragment as CategoryFragment).className

                Log.d(TAG, "onAnimationEnd: true onAnimationEnd ")
                (view as FrameLayout).visibility = View.GONE

                // A null closeButton skips this step, but the overlay above is still hidden.
                fragment.closeButton?.isEnabled=true
            }

            2 ->{

                val TAG = (fragment as CreationFragment).className

                Log.d(TAG, "onAnimationEnd: true onAnimationEnd ")
                ((view as Ref.ObjectRef<*>).element as View).visibility = View.GONE
                fragment.closeButton?.isEnabled=true
            }

            3 ->{

                val TAG = (fragment as TrendingFragment).className
                Log.d(TAG, "onAnimationEnd: true onAnimationEnd ")

                ((view as Ref.ObjectRef<*>).element as View).visibility = View.GONE
                fragment.closeButton?.isEnabled=true

            }

            0 -> {}

            else -> {

                val TAG = (fragment as VideoFragment).className
                Log.d(TAG, "onAnimationEnd: true onAnimationEnd ")

                ((view as Ref.ObjectRef<*>).element as View).visibility = View.GONE
                fragment.closeButton?.isEnabled=true

            }
        }

    }

    override fun onAnimationStart(animation: Animator) {
        when(mode){

            else -> {}
        }

    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
