/*
 * Updates a TrendingFragment from LiveData values, with the type given at construction choosing
 * the branch. Type 0 appends a page of images while isLoaded is false, then sets it. Type 1 stores
 * the page index, and type 2 switches between the loading and content views. Any other type hands
 * a list of strings to the hash tag adapter.
 */
package app.creation.callbacks

import android.util.Log
import androidx.lifecycle.Observer
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import app.core.dispatch.gone
import app.core.dispatch.visible

class TrendingObserver(
    private val fragment: TrendingFragment,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val t = fragment
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<ImageDataModel>?
                if (!t.isLoaded) {
                    // A non-null last item is dropped before appending, while a null one is kept.
                    // With no adapter the test is true, but the let does nothing.
                    if (t.adapter?.itemCount != 0) {
                        t.adapter?.let { adapter ->
                            val list1 = adapter.items
                            val lastIndex = list1.lastIndex
                            if (list1[lastIndex] != null) {
                                list1.removeAt(lastIndex)
                                adapter.notifyItemRangeRemoved(
                                    lastIndex,
                                    1
                                )
                            }
                        }

                    }

                    t.adapter?.appendItems(list as ArrayList<ImageDataModel>)
                    t.isLoaded = true
                }
            }

            1 -> {
                val currentpage = o as Int
                t.pageIndex = currentpage
            }

            2 -> {
                val onoff = o as Boolean
                try {
                    if (onoff) {
                        t.binding.progressBar.visible()
                        Log.d(
                            t.className,
                            "loadNextPage: asdaadsasdsaadsadsadsads"
                        )
                    } else {
                        // Hiding the progress bar and showing the content needs isAdLoaded;
                        // otherwise a false value leaves every view as it was. Any exception in
                        // this branch is swallowed.
                        if (t.isAdLoaded) {
                            Log.d(
                                t.className,
                                "loadNextPage: eweweweweweweewewewew"
                            )

                            t.binding.noInternetLayout.gone()
                            t.binding.progressBar.gone()
                            t.binding.headerLayout.visible()
                            t.binding.contentLayout.visible()
                        }

                    }
                } catch (e: Exception) {
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<String>
                // The whole list is submitted once for every entry
                for (tag in list) {
                    // An empty list submits nothing, so the adapter keeps whatever list it had.
                    t.hashTagAdapter!!.submitList(list)
                }
            }
        }
    }
}
