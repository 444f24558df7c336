/*
 * Observes LiveData values for a PlaceholderFragment, and the mode picks how each value is
 * applied. Mode 0 stores the grid's column count. Mode 1 tracks refreshing state and hides the
 * activity's progress bar 700 ms after a refresh ends. Any other mode hides that bar at once when
 * it receives true.
 */
package app.stores.tasks

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Observer
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

class FragmentObserver(private val fragment: PlaceholderFragment, private val mode: Int) :
    Observer<Any> {
    override fun onChanged(result: Any) {
        when (mode) {


            0 -> {
                // FragmentInvoker reads spanCount to decide whether a trailing entry is dropped
                // before appending a page.
                fragment.spanCount = result as Int
            }






            1 -> {
                fragment.isRefreshing = result as Boolean

                Log.d(fragment.className, "mGraphicAdapter: isFirstNotify 3  $result")


                if (!fragment.isRefreshing) {
                    // The hiding runs 700 ms later on the main thread through FragmentRunnable
                    // mode 1.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        FragmentRunnable(
                            fragment,
                            1
                        ), 700
                    )
                }


            }







            else -> {
                val b = result as Boolean
                // A false value leaves the progress bar as it is.
                if (b) {
                    Log.d(fragment.className, "mGraphicAdapter: isFirstNotify 4  $b")
                    val binding = (fragment.mActivity as StoreActivity).binding
                    ViewUtils.hide(binding.progressBar12)
                }
            }
        }
    }
}
