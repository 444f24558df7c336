/*
 * Handles one search-screen event per instance, and the action code fixed at construction decides
 * how the argument is read. Codes 0 to 2 manage the ad frame: code 0 binds a NativeAdData, code 1
 * hides the frame and code 2 clears its children. Code 3 ends a search. Code 4 reacts to a
 * connectivity report. Any other code treats the argument as a clicked View. Every path returns
 * Unit, and an argument of the wrong type for its code throws ClassCastException.
 */
package app.ui.callbacks2

import admodel.NativeAdData
import ads.AdsDialogState
import android.util.Log
import android.view.View
import android.widget.Toast
import app.core.dispatch.ViewUtils
import callback.ActionCallback
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import kotlin.Unit

class SearchDataActivityCallback(
    private val activity: SearchDataActivity,
    private val action: Int
) : ActionCallback {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                // The cast is non-null, so a null argument throws here just as a wrong type does.
                val nativeAd = (p1 as NativeAdData)
                AdsDialogState.bindAd(nativeAd, activity.binding.frameAdsLayouts)
            }
            1 -> {
                activity.binding.frameAdsLayouts.setVisibility(View.GONE)
            }
            2 -> {
                activity.binding.frameAdsLayouts.removeAllViews()
            }
            3 -> {
                val query = (p1 as String)
                // isSearching is cleared for every query. The empty state is updated only for a
                // non-empty one: "" leaves it as it is, while "shoes" calls update(true).
                activity.isSearching = false
                if (query != "") {
                    activity.emptyState.update(true)

                }
            }
            4 -> {
                // A null report is ignored entirely, so hasInternet keeps its previous value.
                val it = p1 as Boolean?
                if (it != null) {
                    // The reported value is stored before the live check. A true report is
                    // therefore recorded even when checkInternetConnection then fails and
                    // showError runs.
                    activity.hasInternet = it
                    if (it) {
                        if (activity.checkInternetConnection()) {
                            Log.d(
                                activity.screenTag,
                                "bindCallbacks: good morning - errorContainer - "

                            )
                            // A reload happens only while the error container is visible. The
                            // search view's visibility chooses between re-requesting the current
                            // page for the keyword and redisplaying the cached resultList at the
                            // saved position.
                            if (activity.binding.errorContainer.getVisibility() == View.VISIBLE) {
                                if (activity.binding.clSearchView.getVisibility() == View.VISIBLE) {
                                    Log.d(
                                        activity.screenTag,
                                        "bindCallbacks: good morning - mCLSearchView - " + activity.page + " " + activity.keyword
                                    )

                                    // With a null keyword nothing is reloaded, but the container
                                    // is still laid out and animated below.
                                    activity.keyword?.let {
                                        activity.loadPage(
                                            activity.page,
                                            it
                                        )
                                    }
                                } else {
                                    val resultList = activity.resultList
                                    Log.d(
                                        activity.screenTag,
                                        "bindCallbacks: good morning - " + activity.position + " " + resultList.size
                                    )

                                    activity.showResults(
                                        activity.position,
                                        resultList
                                    )
                                }
                            }
                            // These two calls run after a confirmed connection whether or not a
                            // reload happened.
                            activity.binding.errorContainer.requestLayout()
                            ViewUtils.animateIn(activity.binding.errorContainer)
                        } else {
                            activity.showError()
                        }
                    } else {
                        activity.showError()
                    }
                }
            }
            else -> {
                val v = p1 as View
                // hasInternet is the last value stored by code 4, not a live check. When it is
                // false, only a toast is shown.
                if (!activity.hasInternet) {
                    Toast.makeText(activity.appContext, activity.getString(StringIds.please_connect_internet), Toast.LENGTH_SHORT).show()
                } else if (activity.checkInternetConnection()) {
                    activity.binding.errorContainer.requestLayout()
                    ViewUtils.animateIn(activity.binding.errorContainer)
                }
            }
        }
        return Unit
    }
}
