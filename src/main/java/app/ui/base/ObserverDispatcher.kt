/*
 * Observes LiveData with one class, where the integer kind picks one of four reactions and target
 * and argument are cast to the types that reaction needs. Kind 0 watches a WorkManager job list,
 * kind 1 toggles a category screen's empty state, and kind 2 fills a search screen's tag list.
 * Every other kind drives a card fragment's loading views. A kind paired with a target, argument
 * or emitted value of another type fails with a cast exception when a value arrives.
 */
package app.ui.base

import android.util.Log
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.actions.ViewAction
import app.core.dispatch.hideView
import app.core.dispatch.setClickAction
import app.core.dispatch.showView
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment

class ObserverDispatcher(
    private val kind: Int,
    private val target: Any,
    private val argument: Any?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Only the first WorkInfo is checked. Once it reaches a finished state, that state is
            // logged under the activity's tag and passed to the optional callback held in
            // argument. A null or empty list, or an unfinished first entry, does nothing.
            0 -> {
                val list = value as List<WorkInfo>?
                if (!list.isNullOrEmpty()) {
                    if (list[0].state.isFinished) {
                        val baseActivity = target as BaseActivity
                        Log.d(baseActivity.screenTag, "runSyncProcess: " + list[0].state)
                        (argument as ((WorkInfo.State) -> Unit)?)?.invoke(list[0].state)
                    }
                }
            }
            // A null value fails the Boolean cast. The query in argument is used only in the log
            // message.
            1 -> {
                val isEmpty = value as Boolean
                val categoryItemActivity = target as CategoryItemActivity
                val query = argument as String?
                Log.d(
                    categoryItemActivity.screenTag,
                    "loadQueryPage: isEmpty " + categoryItemActivity.isLoading + " " + isEmpty + " " + query
                )
                // Only the first page changes the empty state, so an empty later page leaves the
                // results already shown. The empty message appears only when the page is empty and
                // nothing is loading; for example, isEmpty true with isLoading true still hides
                // it.
                if (categoryItemActivity.currentPage == 1) {
                    if (!isEmpty || categoryItemActivity.isLoading) {
                        hideView(categoryItemActivity.binding.emptyMessage)
                        hideView(categoryItemActivity.binding.emptyLayout)
                        hideView(categoryItemActivity.binding.emptyIcon)
                    } else {
                        Log.d(categoryItemActivity.screenTag, "flProgressbarLayout: hide(2)")
                        hideView(categoryItemActivity.binding.flProgressbarLayout)
                        showView(categoryItemActivity.binding.emptyIcon)
                        showView(categoryItemActivity.binding.emptyLayout)
                        categoryItemActivity.binding.emptyMessage.text = "No Search Result"
                        showView(categoryItemActivity.binding.emptyMessage)
                        setClickAction(categoryItemActivity.binding.emptyIcon, ViewAction(3))
                        setClickAction(categoryItemActivity.binding.emptyLayout, ViewAction(4))
                    }
                }
            }
            2 -> {
                val list2 = value as List<String>
                val searchDataActivity = target as SearchDataActivity
                // The emitted list replaces tagList. When it is empty, the seven fixed tags below
                // are used instead.
                searchDataActivity.tagList.clear()
                searchDataActivity.tagList.addAll(list2)
                if (list2.isEmpty()) {
                    searchDataActivity.tagList.add("Birthday")
                    searchDataActivity.tagList.add("Food")
                    searchDataActivity.tagList.add("Beauty")
                    searchDataActivity.tagList.add("Furniture")
                    searchDataActivity.tagList.add("Music")
                    searchDataActivity.tagList.add("Sale")
                    searchDataActivity.tagList.add("Summer")
                }
                // Tags are set up before any query is submitted, and submitQuery runs only while
                // isQuerySubmitted is false.
                searchDataActivity.setupTags(1, argument as ArrayList<String>?)
                if (!searchDataActivity.isQuerySubmitted) {
                    Log.d(searchDataActivity.screenTag, "bindAction:isSubmitQuery ")
                    searchDataActivity.submitQuery()
                }
            }
            else -> {
                val loading = value as Boolean
                val cardItemFragment = target as CardItemFragment
                cardItemFragment.isLoading = loading
                // While loading, only the progress bar shows. When loading ends, the progress bar
                // is hidden only if argument is null or categoryId is 5; for example, argument 3
                // with categoryId 2 leaves it visible beside the lists.
                if (loading) {
                    showView(cardItemFragment.binding.progressBar as ProgressBar)
                    hideView(cardItemFragment.binding.rvCategory as RecyclerView)
                    hideView(cardItemFragment.binding.rvItems as RecyclerView)
                } else {
                    if ((argument as Int?) == null || cardItemFragment.categoryId == 5) {
                        hideView(cardItemFragment.binding.progressBar as ProgressBar)
                    }
                    // rvCategory stays hidden when fromAllCategory is set, while rvItems is shown
                    // in both cases.
                    if (cardItemFragment.fromAllCategory) {
                        hideView(cardItemFragment.binding.rvCategory as RecyclerView)
                    } else {
                        showView(cardItemFragment.binding.rvCategory as RecyclerView)
                    }
                    showView(cardItemFragment.binding.rvItems as RecyclerView)
                }
            }
        }
    }
}
