/*
 * Updates a CardItemFragment from LiveData values, with the type given at construction choosing
 * how each value is read. Types 0 and 4 take Booleans for selection and loading, types 1 and 3
 * take page numbers, and type 2 and the fallback take image lists. Both list branches copy the
 * list and, on the first page unless ads are off, put an ad-slot item at index 3. Type 2 appends
 * that copy to the adapter while isLoaded and hasChanged allow it; the fallback replaces the
 * adapter items. Selection, page, loading and isLoaded state live on the fragment and its adapter,
 * shared by all branches.
 */
package app.creation.callbacks

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import bus.AppBus as AdConfig
import app.core.dispatch.gone
import app.core.dispatch.logDebug
import app.core.dispatch.visible
import app.wrapper.DebugLog
import app.ui.util.Utils

class CardItemObserver(private val fragment: CardItemFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
        0 -> {
            (o as Boolean?)?.let { onOff ->
                    fragment.isSelected = onOff
                    DebugLog.logBoolean("bindAction: ", "SUBCAT", onOff)
                    // A null value is ignored by the let. When selected, being online turns
                    // firstLoad on and being offline shows the error layout; when unselected, the
                    // error layout shows and firstLoad is turned off.
                    if (fragment.isSelected) {
                        if (fragment.checkInternet()) {
                            fragment.binding.noInternetLayout.requestLayout()
                            fragment.binding.noInternetLayout.gone()
                            fragment.adapter?.firstLoad = true
                        } else {
                            fragment.showErrorLayout()
                        }
                    } else {
                        fragment.showErrorLayout()
                        fragment.adapter?.firstLoad = false
                    }
                }

        }


            1 -> {
                val pageId = o as Int
                fragment.currentPage = pageId
            }
            2 -> {
                // A null list passes this cast but fails the ArrayList cast below, so this branch
                // needs a non-null ArrayList.
                @Suppress("UNCHECKED_CAST")
                val list = o as List<ImageDataModel>?
                logDebug("Here Data List: Current Page: ${fragment.pageSize}", "SUBCATADP")
                val tempList: ArrayList<ImageDataModel?> = ArrayList()
                // An item with ratio "A:D" marks an ad slot
                val adItem = ImageDataModel()
                adItem.ratio = "A:D"
                val imageList = list as ArrayList<ImageDataModel>

                for (i in imageList.indices) {
                    // The ad goes right after the third image, only on page 1 and only without a
                    // subscription. Example: five images give img0, img1, img2, ad, img3, img4, so
                    // the ad lands at index 3; with two or fewer images no ad is added.
                    if (i == 2){
                        if (!fragment.isSubscribed()) {
                            if (fragment.pageSize == 1) {
                                logDebug("is ADdd Model", "SUBCATADP")
                                tempList.add(imageList[i])
                                tempList.add(adItem)
                            }else{
                                tempList.add(imageList[i])
                            }
                        }else{
                            tempList.add(imageList[i])
                        }
                    }else{
                        tempList.add(imageList[i])
                    }
                }
                // While the progress bar is visible the empty-state views are left as they are, so
                // a load still in progress is not shown as empty.
                if (fragment.binding.progressBar.visibility != View.VISIBLE) {
                    if (imageList.isEmpty()) {
                        fragment.binding.emptyImage.visible()
                        fragment.binding.emptyText.visible()
                    } else {
                        fragment.binding.emptyImage.gone()
                        fragment.binding.emptyText.gone()
                    }
                }

                if (fragment.fromAllCategory) {
                    fragment.binding.categoryRecyclerView.gone()
                } else {
                    fragment.binding.categoryRecyclerView.visible()
                }

                fragment.binding.itemRecyclerView.visible()
                fragment.binding.progressBar.gone()
                // Once isLoaded is true, later lists reaching this branch are not added to the
                // adapter.
                if (!fragment.isLoaded) {
                    // On pages after the first, a non-null last item is removed before appending,
                    // while a null last item is kept. A missing adapter makes the size test true,
                    // but the let then does nothing.
                    if (fragment.adapter?.items?.size != 0 && fragment.currentPage > 1) {
                        fragment.adapter?.let { adapter ->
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
                    // hasChanged lets this adapter take these items only once. Each entry is added
                    // and announced on its own with notifyItemRangeInserted at the new last index.
                    if (fragment.adapter?.hasChanged == false) {
                        for (image in tempList) {
                            fragment.adapter?.apply {
                                image?.let {
                                    (items as ArrayList<ImageDataModel>).add(it)
                                    Utils.logInt(items.size, "addAll: ", "tempList size")

                                }
                                val lastIndex = items.lastIndex
                                notifyItemRangeInserted(lastIndex, 1)
                            }
                        }
                        fragment.adapter?.hasChanged = true
                    }
                    fragment.isLoaded = true
                }
            }
            // Unlike type 1, this also re-applies the category list visibility, which is hidden
            // when fromAllCategory is set.
            3 -> {
                val currentpage = o as Int
                fragment.apply {
                    currentPage = currentpage
                    if (fragment.fromAllCategory) {
                        fragment.binding.categoryRecyclerView.gone()
                    } else {
                        fragment.binding.categoryRecyclerView.visible()
                    }
                }
            }
            // isLoading is set before the try, so it keeps the new value even if toggling the
            // progress bar throws and the exception is swallowed.
            4 -> {
                val onOff = o as Boolean
                fragment.apply {
                    isLoading = onOff
                    try {

                        if (isLoading) {
                            binding.progressBar.visible()
                        } else {
                            binding.progressBar.gone()
                        }
                    }catch (e: Exception) {


                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<ImageDataModel>
                if (fragment.binding.progressBar.visibility != View.VISIBLE) {
                    if (list.isEmpty()) {
                        fragment.binding.emptyImage.visible()
                        fragment.binding.emptyText.visible()
                    } else {
                        fragment.binding.emptyImage.gone()
                        fragment.binding.emptyText.gone()
                    }
                }
                Log.d(fragment.className, "loadCategory:Taylorrrr ${list.size}")

                if (fragment.binding.progressBar.visibility != View.VISIBLE) {
                    if (list.isEmpty()) {
                        fragment.binding.emptyImage.visible()
                        fragment.binding.emptyText.visible()
                    } else {
                        fragment.binding.emptyImage.gone()
                        fragment.binding.emptyText.gone()
                    }
                }
                // Only page 1 rebuilds the adapter; on other pages this branch changes only the
                // empty-state and category views.
                if (fragment.pageSize == 1) {
                    fragment.adapter?.apply {
                        items.clear()
                        notifyDataSetChanged()
                    }
                    fragment.adapter?.let { adapter ->

                        val tempList: ArrayList<ImageDataModel?> = ArrayList()
                        // An item with ratio "A:D" marks an ad slot
                        val adItem = ImageDataModel()
                        adItem.ratio = "A:D"
                        val imageList = list as ArrayList<ImageDataModel>

                        for (i in imageList.indices) {
                            // Here the ad is inserted before the fourth image and depends on
                            // AdConfig.isAdFree rather than isSubscribed, so it also ends at index
                            // 3. Five images give img0, img1, img2, ad, img3, img4; three or fewer
                            // images give no ad.
                            if (i == 3){
                                if (!AdConfig.isAdFree) {
                                    tempList.add(adItem)
                                    tempList.add(imageList[i])
                                }else{
                                    tempList.add(imageList[i])
                                }
                            }else{
                                tempList.add(imageList[i])
                            }
                        }

                        // The items are cleared again and refilled from tempList; no change
                        // notification follows the addAll in this branch.
                        adapter.items.clear()
                        (adapter.items as ArrayList<ImageDataModel?>).addAll(tempList)
                        logDebug("Add All QAdapter", "SUBCAT")
                    }
                }
                if (fragment.fromAllCategory) {
                    fragment.binding.categoryRecyclerView.gone()
                } else {
                    fragment.binding.categoryRecyclerView.visible()
                }

            }
        }
    }
}
