/*
 * Reacts to the trending screen's LiveData values and its retry click through one class, selected
 * by kind: kind 0 takes a Boolean, kind 1 an error string, and any other kind the clicked View. A
 * true Boolean is stored in isAdLoaded, swaps the content for the ad frame when online and reloads
 * the current tab through initViewModel. A false one shows the loading frame, cancels running or
 * enqueued work under MyApplicationClass.workTag and shows the error view. The click path only
 * reads isAdLoaded, which kind 0 sets.
 */
package app.creation.callbacks

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.work.WorkInfo
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import java.util.concurrent.ExecutionException
import androidx.work.WorkManager
import androidx.lifecycle.Observer

class TrendingFragmentCallback(val fragment: TrendingFragment, val kind: Int) : (Any?) -> Any?, Observer<Any?> {

    /** Kinds 0 and 1 observe the connection and the error LiveData. */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(value: Any?): Any? {
        when(kind) {
            0 -> {
                val newValue = value as Boolean?
                if (newValue != null) {
                    fragment.isAdLoaded = newValue
                    if (fragment.isAdLoaded) {
                        ViewUtils.hide(fragment.binding.contentLayout)
                        if (fragment.checkInternet()) {
                            if (fragment.binding.adFrame.getVisibility() == View.VISIBLE) {
                                fragment.isSubscribed()
                            }
                            ViewUtils.hide(fragment.binding.loadingFrame)
                            fragment.binding.adFrame.requestLayout()
                            ViewUtils.show(fragment.binding.adFrame)
                        } else {
                            fragment.showErrorView()
                        }
                        // Runs both online and offline, so the tab reloads even after the error
                        // view is shown.
                        fragment.initViewModel(fragment.tabIndex)
                    } else {
                        ViewUtils.show(fragment.binding.loadingFrame)
                        var isWorkScheduled = false
                        var workManager: WorkManager? = null
                        try {
                            // requireContext throws when the fragment is not attached; the empty
                            // catch then leaves workManager null and the tag query is skipped.
                            val requireContext: Context = fragment.requireContext()
                            workManager = WorkManager.getInstance(requireContext)
                        } catch (e: Exception) {
                        }
                        if (workManager != null) {
                            try {
                                // get() blocks the calling thread until WorkManager returns the
                                // list; failures are only printed and leave isWorkScheduled false.
                                val get: List<WorkInfo> = workManager.getWorkInfosByTag(MyApplicationClass.workTag)
                                    .get()
                                // Any running or enqueued work info in the list counts
                                for (workInfo in get) {
                                    val state = workInfo.state
                                    isWorkScheduled = isWorkScheduled ||
                                        state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED
                                }
                            } catch (e: ExecutionException) {
                                e.printStackTrace()
                            } catch (e2: InterruptedException) {
                                e2.printStackTrace()
                            }
                        }
                        if (isWorkScheduled) {
                            // Reached only when at least one work item was RUNNING or ENQUEUED;
                            // this uses fragment.mContext rather than requireContext.
                            WorkManager.getInstance(fragment.mContext)
                                .cancelAllWorkByTag(MyApplicationClass.workTag)
                        }
                        fragment.showErrorView()
                    }
                }
                return Unit
            }
            1 -> {
                // A null value throws here because of the non-null cast; any string, whatever its
                // text, leads to the same error view.
                val s = value as String
                fragment.showErrorView()
                return Unit
            }
            else -> {
                val view = value as View
                // The click only shows a toast while isAdLoaded is false; otherwise it shows the
                // ad frame when online and reloads the tab either way.
                if (fragment.isAdLoaded == false) {
                    Toast.makeText(
                        fragment.mContext,
                        fragment.requireActivity().getString(StringIds.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (fragment.checkInternet()) {
                        fragment.binding.adFrame.requestLayout()
                        ViewUtils.show(fragment.binding.adFrame)
                    }
                    fragment.initViewModel(fragment.tabIndex)
                }
                return Unit
            }
        }
    }
}
