/*
 * Reacts to ViewPager page selection on several screens, with the mode fixed at construction
 * deciding what target is. The scroll callbacks do nothing. onPageSelected casts target to the
 * type its mode expects and then does one of three things: records the page index, shows the photo
 * at that page, or restarts a delayed fallback runnable on the fragment shown at that page.
 */
package app.ui.callbacks2

import android.util.Log
import androidx.viewpager.widget.ViewPager
import app.ads3.ActionRunnable
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewPagerOneActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullNative
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel

class PagerChangeListener(private val target:Any, private val mode:Int) : ViewPager.OnPageChangeListener {
    private fun resetOne(position: Int){ }
    private fun resetTwo(position: Int){ }
    private fun resetThree(position: Int){ }
    private fun resetFour(position: Int){ }
    private fun fadeOne(positionOffset: Float, baseMargin: Int){ }
    private fun fadeTwo(positionOffset: Float, baseMargin: Int){ }
    private fun fadeThree(positionOffset: Float, baseMargin: Int){ }
    private fun fadeFour(positionOffset: Float, baseMargin: Int){ }

    /**
     * onPageScrolled and onPageScrollStateChanged are no-ops, and only onPageSelected reacts.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            // Mode 0 only stores the selected index in the activity's retryCount, so selecting
            // page 2 sets retryCount to 2.
            0-> (target as NewForYearSubAct).retryCount = position
            1-> {
                val view =target as ViewActivity
                val list = view.photoList
                // A null photo list skips the update. A non-null list must hold a PhotoModel with
                // a non-null path at position, or the cast or the !! throws.
                if (list != null) {
                    val str = (list[position] as PhotoModel).path!!
                    view.selectedPath = str
                    view.showImage(str)
                }
            }
            2-> {
                    val view =target as ViewPagerOneActivity
                    // The fragment the pager adapter holds for this page
                    val q = view.viewPagerOne.fragments[position]
                    if (q is FragmentPagerTwoFullNative) {
                        val fptfn = q
                        Log.d("FragmentPagerTwoFullNative", "Restarting fallback timer...")
                        // The previously stored runnable is cancelled before a new one is stored
                        // and posted. A quick swipe away and back therefore restarts the 5000 ms
                        // wait instead of letting the earlier one fire.
                        fptfn.handler.removeCallbacks(fptfn.fallbackRunnable)
                        fptfn.fallbackRunnable = ActionRunnable(fptfn,3)
                        fptfn.handler.postDelayed(fptfn.fallbackRunnable, 5000L)
                    } else if (q is FragmentPagerThreeFullNative) {
                        val fptfn2 = q
                        Log.d("FragmentPagerTwoFullNative", "Restarting fallback timer...")
                        fptfn2.handler.removeCallbacks(fptfn2.fallbackRunnable)
                        // This is the same restart for the other fragment type, built with
                        // ActionRunnable mode 2 instead of 3; a fragment of any other type gets no
                        // fallback.
                        fptfn2.fallbackRunnable = ActionRunnable(fptfn2,2)
                        fptfn2.handler.postDelayed(fptfn2.fallbackRunnable, 5000L)
                    }

                }
            else-> {
                target as CreationFragment
            }
        }
    }


}
