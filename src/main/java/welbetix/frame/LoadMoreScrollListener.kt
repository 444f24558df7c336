/*
 * Starts loading the next page when a grid scrolls to its end, for either a ShapeFragment (kind 0)
 * or a PlaceholderFragment (kind 1), as chosen by the public constructor. The fragment's busy
 * flag, isLoaded or isRefreshing, is read first and set before any work, so later scroll events
 * are ignored while a page is pending. A page counter on the fragment is compared with spanCount.
 * If more pages remain, the counter is raised and a runnable is posted on the main looper one
 * second later; otherwise the ShapeFragment's trailing loading row is removed.
 */
package welbetix.frame

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stores.tasks.FragmentRunnable
import app.ui.util.Utils
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

class LoadMoreScrollListener private constructor(
        var layoutManager: GridLayoutManager,
        val fragment: BaseFragment,
        val kind: Int
) : RecyclerView.OnScrollListener() {

    constructor(layoutManager: GridLayoutManager, fragment: ShapeFragment) : this(layoutManager, fragment, 0)

    constructor(layoutManager: GridLayoutManager, fragment: PlaceholderFragment) : this(layoutManager, fragment, 1)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val layoutManager: GridLayoutManager = this.layoutManager
        val childCount: Int = layoutManager.childCount
        val itemCount: Int = layoutManager.itemCount
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()

        val isLoading: Boolean

        when (kind) {
            0 -> {
                isLoading = (fragment as ShapeFragment).isLoaded
            }
            else -> {
                isLoading = (fragment as PlaceholderFragment).isRefreshing
            }
        }

        if (!isLoading) {

            // Fires once the visible rows reach the end: with 20 items, first visible 14 and 6
            // children, 6 + 14 = 20 triggers it. An empty grid reports -1 (NO_POSITION) as first
            // visible, which the second check rejects.
            if (childCount + firstVisibleItem >= itemCount && firstVisibleItem >= 0) {


                when(kind){
                    0 -> {
                        val shapeFragment = fragment as ShapeFragment

                        // This is raised before the page check, so in the last-page branch it
                        // stays true and paging stays off until ShapeObserver resets it.
                        shapeFragment.isLoaded = true

                        Utils.logInts(
                                shapeFragment.spanCount,
                                shapeFragment.columnCount,
                                "loadMoreItems: ", " ",
                                shapeFragment.className
                        )
                        if (shapeFragment.columnCount == shapeFragment.spanCount) {
                            // A null adapter also passes the size test, and the safe call then
                            // does nothing.
                            if (shapeFragment.templateAdapter?.items?.size != 0 &&
                                    shapeFragment.spanCount > 1)
                            {
                                shapeFragment.templateAdapter?.removeLoadingItem()
                            }

                        }
                        else {
                            // With columnCount 2 and spanCount 5, this makes 3 before the delayed
                            // load.
                            shapeFragment.columnCount += 1

                            // Load the next page after a short delay.
                            Handler(Looper.getMainLooper()).postDelayed(
                                    StoriesBinding(shapeFragment, 1),
                                    1000L)
                        }
                    }
                    else -> {
                        val placeholderFragment = fragment as PlaceholderFragment

                        placeholderFragment.isRefreshing = true

                        Utils.logInts(
                                placeholderFragment.spanCount,
                                placeholderFragment.page,
                                "loadMoreItems: "," ",
                                placeholderFragment.className
                        )
                        // Once page equals spanCount, nothing is posted and isRefreshing stays
                        // true.
                        if (placeholderFragment.page != placeholderFragment.spanCount) {
                            placeholderFragment.page += 1

                            android.os.Handler(Looper.getMainLooper()).postDelayed(
                                    FragmentRunnable(placeholderFragment, 2),
                                    1000L
                            )
                        }
                    }
                }
            }
        }
    }
}
