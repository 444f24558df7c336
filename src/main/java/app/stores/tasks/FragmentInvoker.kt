/*
 * Routes asynchronous results back into a PlaceholderFragment, with the mode chosen at
 * construction. Mode 0 merges a page of GraphicModel results into the fragment's graphic adapter.
 * Mode 1 logs an error string. Every other mode treats the result as a file path and finishes the
 * StoreActivity with it and the current category name. Appending depends on the flags isLoading
 * and showChecks, which FragmentRunnable's default branch resets before the next page is
 * requested.
 */
package app.stores.tasks

import logging.LogHelper
import callback.ActionCallback
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import android.util.Log

class FragmentInvoker(private val fragment: PlaceholderFragment, private val mode: Int) :
    ActionCallback {
    override fun invoke(result: Any?) {
        when (mode) {


            // The result must be a List of GraphicModel, otherwise the cast throws.
            0 -> {
                (result as List<*>).let {
                    // Page 1 replaces the whole list; later pages are appended only while
                    // isLoading is false.
                    if (fragment.page == 1) {
                        fragment.mGraphicAdapter.items.clear()
                        fragment.mGraphicAdapter.notifyDataSetChanged()

                        val items = fragment.mGraphicAdapter.items
                        items.clear()
                        items.addAll(it as ArrayList<GraphicModel>)

                        Log.d(fragment.className, "mGraphicAdapter: isFirstNotify 1 ")

                    } else if (!fragment.isLoading) {
                        // drop the trailing entry before appending the next page
                        if (fragment.mGraphicAdapter.items.size != 0 && fragment.spanCount > 1) {
                            val i = fragment.mGraphicAdapter.items.size - 1
                            if (fragment.mGraphicAdapter.items[i] != null) {
                                fragment.mGraphicAdapter.items.removeAt(i)
                                fragment.mGraphicAdapter.notifyItemRangeRemoved(i, 1)
                            }
                        }

                        val adapter = fragment.mGraphicAdapter
                        val newItems = it as ArrayList<GraphicModel>
                        // showChecks lets a page be appended once; it stays true until
                        // FragmentRunnable resets it to false.
                        if (!adapter.showChecks) {
                            val start = adapter.items.size
                            for (model in newItems) {
                                // Nulls and models already present by equality are skipped. For
                                // example, 10 items plus a page of 6 with 2 already present adds 4
                                // and notifies an insert of 4 at index 10.
                                if (model != null && !adapter.items.contains(model)) {
                                    adapter.items.add(model)
                                }
                            }
                            if (adapter.items.size > start) {
                                adapter.notifyItemRangeInserted(start, adapter.items.size - start)
                            }
                            adapter.showChecks = true
                        }
                        Log.d(fragment.className, "mGraphicAdapter: isFirstNotify 2")


                        // This blocks further appends until FragmentRunnable's default branch
                        // clears the flag after requesting the next page.
                        fragment.isLoading = true
                    }

                }

            }







            // The result must be the error message String.
            1 -> {
                LogHelper.logError(
                    "getNextItems: Error ",
                    result as String,
                    fragment.className
                )

            }








            // Mode 2 is the callback handed out by loadItem; mode 3 and the default branch do
            // exactly the same.
            2 -> {
                (fragment.mContext as StoreActivity).finishWithCategoryImage(
                    result as String,
                    fragment.category!!.catName
                )

            }






            // Mode 3 is the callback handed out by downloadItem.
            3 -> {
                (fragment.mContext as StoreActivity).finishWithCategoryImage(
                    result as String,
                    fragment.category!!.catName
                )

            }






            else -> {

                (fragment.mContext as StoreActivity).finishWithCategoryImage(
                    result as String,
                    fragment.category!!.catName
                )

            }
        }
    }
}
