/*
 * Routes each value from an observed source into StoreActivity, with the branch chosen by kind.
 * Kind 0 replaces the activity's item list. Kind 1 loads the first album once backgrounds are
 * reported available. Kind 2 rebuilds the tab category list, putting Gallery or Color entries
 * first, then tells the pager adapter. Any other kind treats the value as a connection flag and
 * either restores the tabs or hands off to onDataConnected.
 */
package app.store

import android.util.Log
import androidx.lifecycle.Observer
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.AppState
import app.wrapper.DebugLog
import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity

/**
 * The value is cast unchecked to the type its branch expects, so a value of another type throws
 * ClassCastException.
 */
class StoreDataObserver(private val activity: StoreActivity, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {

            0 -> {
                val initialItemList = value as List<GraphicsCategoryModel>
                // Clearing and refilling the same list replaces its contents without replacing the
                // list object that the activity holds.
                activity.itemList.clear()
                activity.itemList.addAll(initialItemList)
            }

            1 -> {
                val backgroundsAvailable = value as Boolean
                if (backgroundsAvailable) {
                    Log.d("TAG", "loadMedia: 12 " + AppState.mergedUriList.isEmpty())
                    // Index 0 selects the first album in AppState.mergedUriList.
                    activity.loadAlbumImages(0)
                }
            }

            2 -> {
                val mGraphicsCategoryList = value as List<*>?
                activity.dataList.clear()
                if (activity.type == "Backgrounds") {
                    // For Backgrounds with 3 fetched categories, dataList becomes Gallery, Color
                    // and then the three, which is 5 entries. Fetched category k then sits at
                    // position k + 2.
                    activity.dataList.add(0, GraphicsCategoryModel(0, "Gallery"))
                    activity.dataList.add(1, GraphicsCategoryModel(0, "Color"))
                } else if (AppState.from == "replace" && activity.type == "Graphics") {
                    activity.dataList.add(0, GraphicsCategoryModel(0, "Gallery"))
                } else if (AppState.from == "replace" && activity.type == "Video") {
                    activity.dataList.add(0, GraphicsCategoryModel(0, "Gallery"))
                }

                // A null value fails this cast, because the target type is non-null.
                activity.dataList.addAll(mGraphicsCategoryList as ArrayList<GraphicsCategoryModel>)
                Log.d("mGraphicsCategoryList", "loadBackgroundsCategory: " + activity.type + " " + AppState.from)
                // Signals the pager that the entries behind its pages changed.
                activity.sectionsPagerAdapter.notifyDataSetChanged()
            }

            else -> {
                // A null value skips the whole branch and leaves dataLoaded unchanged.
                val connected = value as Boolean?
                if (connected != null) {
                    // dataLoaded records the latest flag before any branching.
                    activity.dataLoaded = connected
                    if (connected) {
                        if (activity.checkInternetConnection()) {
                            // connected acts as a one-shot flag. initViews runs once per time it
                            // is set, and then the flag is cleared.
                            if (activity.connected) {

                                activity.initViews()
                                activity.connected = false
                            }
                            activity.binding.errorContainer.requestLayout()
                            ViewUtils.hide(activity.binding.errorContainer)
                            ViewUtils.show(activity.binding.tabs)
                            DebugLog.logFlag("backGroundConnected: 1 ", activity.screenTag, activity.recreateNeeded)
                            activity.recreateNeeded = false
                            Log.d(activity.screenTag, "backGroundConnected: 0 false")

                        } else {
                            Log.d(activity.screenTag, "backGroundConnected: 2 " + activity.recreateNeeded)
                            // Both the "offline by check" case and the false-flag case end in
                            // onDataConnected.
                            activity.onDataConnected()
                        }
                    } else {
                        Log.d(activity.screenTag, "backGroundConnected: 3 " + activity.recreateNeeded)
                        activity.onDataConnected()
                    }
                }
            }
        }
    }
}
