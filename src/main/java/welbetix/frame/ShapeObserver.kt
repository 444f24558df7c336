/*
 * Feeds LiveData values into a ShapeFragment, with kind fixing the expected type: kind 0 takes a
 * network-error Boolean, 1 a list of items, 2 an Int stored as spanCount, and any other a Boolean
 * loading flag. Kind 1 appends items to templateAdapter only once, gated by the fragment's isPro
 * and the adapter's itemsAdded. The loading flag is stored as isLoaded, which
 * LoadMoreScrollListener reads as its busy lock.
 */
package welbetix.frame

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.core.dispatch.hide
import app.core.dispatch.show
import app.ui.util.Utils
import app.wrapper.DebugLog
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment

class ShapeObserver (
        val fragment: ShapeFragment, val kind: Int
) : Observer<Any?> {

    override fun onChanged(param : Any?) {
        when (kind) {
            0 -> {
                param as Boolean?
                if (param != null) {

                    // A null value is ignored. A true value re-observes only when the connection
                    // is back; both false and no connection show the empty state.
                    fragment.isNetworkError = param
                    DebugLog.logBoolean("bindAction: ", fragment.className, param
                    )
                    if (param) {

                        if (fragment.checkInternet()) {
                            fragment.binding.layoutNoInternet.requestLayout()
                            fragment.binding.layoutNoInternet.hide()
                            fragment.observeViewModel(fragment.columnCount)

                        } else {
                            fragment.showEmptyState()
                        }
                    } else {
                    fragment.showEmptyState() }
                }
            }
            1 -> {
                val list = param as List<ImageDataModel?>

                // The no-data views are left alone while the progress layout is showing.
                if (fragment.binding.layoutProgress.visibility != View.VISIBLE) {
                    if (list.isEmpty()) {
                        fragment.binding.ivNoData.show()
                        fragment.binding.tvNoData.show()
                    } else {
                        fragment.binding.ivNoData.hide()
                        fragment.binding.tvNoData.hide()

                    }
                }
                Log.d(fragment.className, "loadCategory: ")

                if (!fragment.isPro) {
                    // The trailing loading row is removed first so the new items are not added
                    // after it.
                    if (fragment.templateAdapter?.items?.size != 0 && fragment.spanCount > 1)
                        fragment.templateAdapter?.removeLoadingItem()

                    val adapter = fragment.templateAdapter
                    if (adapter != null) {
                        val newItems = list as ArrayList<ImageDataModel?>
                        if (!adapter.itemsAdded) {
                            for (item in newItems) {
                                // Null entries are skipped. Each add reports one row at the new
                                // last index, so 3 existing items plus 2 new ones insert at 3 and
                                // then 4.
                                item?.let {
                                    adapter.items.add(it)
                                    Utils.logInt(
                                            adapter.items.size, "addAll: ",
                                            "tempList size"
                                    )
                                    adapter.notifyItemRangeInserted(
                                            adapter.items.size - 1,
                                            1,
                                    )
                                }
                            }
                            adapter.itemsAdded = true
                        }
                    }

                    // After the first list, later emissions only update the no-data views.
                    fragment.isPro = true
                }
            }
            2 -> {
                param as Int
                fragment.spanCount = param
            }

            else -> {
                param as Boolean

                // Setting this to false lets LoadMoreScrollListener fire again.
                fragment.isLoaded = param
                if (param) {
                    fragment.binding.layoutProgress.show()
                    fragment.binding.mOnlineShapeRecyclerView.hide()
                } else {
                    fragment.binding.layoutProgress.hide()
                    fragment.binding.mOnlineShapeRecyclerView.show()
                }

            }
        }
    }
}
