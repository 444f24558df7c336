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

/**
 * One listener type serves both the loader ring and the fragment overlays. Each branch casts
 * fragment and view to the types its mode expects, so pairing a mode with the wrong objects throws
 * ClassCastException.
 */
class FragmentAnimListener : Animator.AnimatorListener{

    val fragment: Any
    val view: Any?

    // 0 drives the loader ring, 1..3 and above hide a fragment's overlay
    val mode: Int

    constructor(fragment: BaseFragment, view: Any?, mode: Int) {
        this.fragment = fragment
        this.view = view
        this.mode = mode
    }

    /**
     * The segment is stored in fragment and the ring in view, and mode is fixed at 0.
     */
    constructor(target: LoaderRing, segment: RingSegment) {
        this.fragment = segment
        this.view = target
        this.mode = 0
    }

    override fun onAnimationRepeat(animation: Animator) {
        when(mode) {
            0 -> {
                val host = view as LoaderRing
                val segment = fragment as RingSegment

                // Each repeat commits the segment's target start, end and offset as its new
                // values, then moves to the next color. The index wraps, so with 4 colors index 3
                // goes to 0. An empty colors list makes the modulo throw.
                host.advance(1f, segment, true)
                segment.start = segment.targetStart
                segment.end = segment.targetEnd
                segment.offset = segment.targetOffset
                segment.setColorIndex((segment.index + 1) % segment.colors.size)

                // A restart request is consumed once: the flag is cleared and the animation
                // restarts with a 1332 ms duration. Without a restart, progress rises by one on
                // each repeat.
                if (host.restart) {
                    host.restart = false
                    animation.cancel()
                    animation.duration = 1332
                    animation.start()
                    if (segment.flag) {
                        segment.flag = false
                    }
                } else {
                    host.progress = host.progress + 1f
                }

            }

            else -> {}
        }

    }


    override fun onAnimationEnd(animation: Animator) {

        when(mode){

            0 -> {}

            1 ->{

                val TAG = (fragment as CategoryFragment).className

                Log.d(TAG, "onAnimationEnd: true onAnimationEnd ")
                (view as FrameLayout).visibility = View.GONE

                // The close button is enabled again only after the overlay is hidden.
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

            else -> {

                // Every mode above 3 lands here and is cast to VideoFragment.
                val TAG = (fragment as VideoFragment).className
                Log.d(TAG, "onAnimationEnd: true onAnimationEnd ")

                ((view as Ref.ObjectRef<*>).element as View).visibility = View.GONE
                fragment.closeButton?.isEnabled=true

            }
        }

    }

    override fun onAnimationStart(animation: Animator) {
        when(mode){
            0 -> {
                (view as LoaderRing).progress = 0f
            }

            else -> {}
        }

    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
