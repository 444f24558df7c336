/*
 * Serves as three callbacks for StoreActivity's tabs and album spinner, with kind picking the role
 * an instance plays. onConfigureTab builds each tab's view. At position 0, for Backgrounds or for
 * Graphics or Video in replace mode, it installs a spinner of albums. Every other position gets a
 * text tab named from dataList. The spinner gets further instances of this class: kinds 1, 3 and 5
 * supply dropdown labels, and kinds 2, 4 and 6 handle selection. Selection loads the chosen album
 * and then calls delayedRefresh. The popup height is shared through SharedPreferences "DATA" under
 * "item_popup_height".
 */
package app.store

import android.content.Context.MODE_PRIVATE
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Album
import org.angmarch.views.NiceSpinner
import org.angmarch.views.SpinnerTextFormatter
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import org.angmarch.views.OnSpinnerItemSelectedListener
import org.angmarch.views.LabelProvider
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.google.android.material.tabs.TabLayout.Tab

// `kind` selects which variant of the label and selection callbacks this instance serves.
class StoreTabHelper(
    private val activity: StoreActivity,
    private val kind: Int
) :
    TabConfigurationStrategy, LabelProvider, OnSpinnerItemSelectedListener {

    /**
     * The label is the file path of the album's thumbnail, which is the same for every kind.
     * Concatenating with "" turns a null path into the text "null".
     */
    override fun createLabel(o: Any): SpannableString {
        // A non-Album item throws ClassCastException here.
        val album = o as Album
        return when (kind) {
            1 -> SpannableString("" + StoreActivity.getFilePath(activity,album.thumbnailUri))
            3 -> SpannableString("" + StoreActivity.getFilePath(activity,album.thumbnailUri))
            else -> SpannableString("" + StoreActivity.getFilePath(activity,album.thumbnailUri))
        }
    }

    /**
     * Called once per tab position. Any exception inside is caught below, and the tab then keeps
     * whatever custom view it already had.
     */
    override fun onConfigureTab(holder: Tab, position: Int) {
        try {
            // Position 0 pairs with the leading Gallery entry that StoreDataObserver adds for
            // these same three conditions. With Backgrounds, the Color entry at position 1 falls
            // to the text tab below.
            if (position == 0) {
                if (activity.type == "Backgrounds") {
                    // The view is inflated without a parent because the tab adopts it as its
                    // custom view.
                    val view1 = LayoutInflater.from(activity.appContext).inflate(LayoutIds.simple_spinner, null)
                    try {
                        activity.categorySpinner = view1.findViewById<NiceSpinner>(ViewIds.mSpinner)
                        // The first formatter shows the album name and the second shows its media
                        // count. An album named Camera with 12 items shows "Camera" and "12".
                        val textFormatter1 = SpinnerTextFormatter<Album> { album -> SpannableString(album.name.toString()) }
                        val textFormatter2 = SpinnerTextFormatter<Album> { album -> SpannableString("" + album.mediaUris.size) }
                        // This instance is used only as the third formatter, that is, as a label
                        // provider.
                        val mImageDropDownAdapter = StoreTabHelper(activity, 3)
                        activity.categorySpinner?.setSpinnerTextFormatter(textFormatter1)
                        activity.categorySpinner?.setSpinnerTextFormatter1(textFormatter2)
                        activity.categorySpinner?.setSpinnerTextFormatter2(mImageDropDownAdapter)
                        activity.categorySpinner?.setSelectedTextFormatter(textFormatter1)
                        // Albums come from AppState.mergedUriList. Spinner indices therefore match
                        // that list.
                        activity.categorySpinner?.attachDataSource(AppState.mergedUriList)
                    } catch (e: Exception) {
                    }
                    // Store the popup height once, from the space left below the header.
                    if (activity.binding.mainLayout.height > 0) {
                        // With mainLayout at 1800 px and toolbar at 200 px, 1600 is saved. Once
                        // the value is nonzero it is never rewritten. Before layout the height is
                        // 0, so nothing is saved.
                        val size = activity.getSharedPreferences("DATA", MODE_PRIVATE).getInt("item_popup_height", 0)
                        if (size == 0) {
                            ViewUtils.savePreference(activity, (activity.binding.mainLayout.height - activity.binding.toolbarLayout.height), "item_popup_height")
                        }
                    }
                    // If no height has been saved yet, 0 (the preference default) is passed on.
                    activity.categorySpinner?.setPopupWindowHeight(activity.getSharedPreferences("DATA", MODE_PRIVATE).getInt("item_popup_height", 0));
                    // Kind 4 selects the plain load-and-refresh branch of onSpinnerItemSelected.
                    activity.categorySpinner?.setOnSpinnerItemSelectedListener(StoreTabHelper(activity, 4))
                    // This is only reached for position 0, so it checks the first album. An empty
                    // list counts as having no data once the store's albums have loaded.
                    if (if (AppState.mergedUriList.isEmpty()) activity.viewModel2.mediaLoaded.value == true else (AppState.mergedUriList[position] as Album).mediaUris.isEmpty()) {
                        // Only shows the empty-state image and message.
                        ViewUtils.show(activity.binding.imageView9)
                        ViewUtils.show(activity.binding.noDataFound)
                    }
                    holder.customView = view1
                } else if (activity.type == "Graphics" && AppState.from == "replace") {
                    val view1 =
                        LayoutInflater.from(activity.appContext).inflate(LayoutIds.simple_spinner, null)
                    try {
                        activity.categorySpinner = view1.findViewById(ViewIds.mSpinner)
                        val textFormatter1 = SpinnerTextFormatter<Album> { album -> SpannableString(album.name.toString()) }
                        val textFormatter2 = SpinnerTextFormatter<Album> { album -> SpannableString("" + album.mediaUris.size) }
                        // Kind 5 serves only as the label provider. Its selection partner, kind 6,
                        // takes the else branch of onSpinnerItemSelected.
                        val mImageDropDownAdapter = StoreTabHelper(activity, 5)
                        activity.categorySpinner?.setSpinnerTextFormatter(textFormatter1)
                        activity.categorySpinner?.setSpinnerTextFormatter1(textFormatter2)
                        activity.categorySpinner?.setSpinnerTextFormatter2(mImageDropDownAdapter)
                        activity.categorySpinner?.setSelectedTextFormatter(textFormatter1)
                        activity.categorySpinner?.attachDataSource(AppState.getVideoLocalUris())
                        // Here the height save sits inside the try. A failure during spinner setup
                        // therefore also skips the save and the empty-state check.
                        if (activity.binding.mainLayout.height > 0) {
                            val size = activity.getSharedPreferences("DATA", MODE_PRIVATE).getInt("item_popup_height", 0)
                            if (size == 0) {
                                ViewUtils.savePreference(activity, (activity.binding.mainLayout.height - activity.binding.toolbarLayout.height), "item_popup_height")
                            }
                        }
                        activity.categorySpinner?.setPopupWindowHeight(activity.getSharedPreferences("DATA", MODE_PRIVATE).getInt("item_popup_height", 0))
                        activity.categorySpinner?.setOnSpinnerItemSelectedListener(StoreTabHelper(activity, 6))
                        // The empty-state check follows the Backgrounds rule, but applied to the
                        // video list.
                        if (if (AppState.getVideoLocalUris().isEmpty()) activity.viewModel2.mediaLoaded.value == true else (AppState.getVideoLocalUris()[position] as Album).mediaUris.isEmpty()) {
                            ViewUtils.show(activity.binding.imageView9)
                            ViewUtils.show(activity.binding.noDataFound)
                        }
                    } catch (e: Exception) {
                    }
                    holder.customView = view1
                } else if (activity.type == "Video" && AppState.from == "replace") {
                    val view1 = LayoutInflater.from(activity.appContext).inflate(LayoutIds.simple_spinner, null)
                    try {
                        activity.categorySpinner = view1.findViewById(ViewIds.mSpinner)
                        val textFormatter1 = SpinnerTextFormatter<Album> { album -> SpannableString(album.name.toString()) }
                        val textFormatter2 = SpinnerTextFormatter<Album> { album -> SpannableString("" + album.mediaUris.size) }
                        // Kinds 1 and 2 pair the label provider with the logging selection branch.
                        val mImageDropDownAdapter = StoreTabHelper(activity, 1)
                        activity.categorySpinner?.setSpinnerTextFormatter(textFormatter1)
                        activity.categorySpinner?.setSpinnerTextFormatter1(textFormatter2)
                        activity.categorySpinner?.setSpinnerTextFormatter2(mImageDropDownAdapter)
                        activity.categorySpinner?.setSelectedTextFormatter(textFormatter1)
                        activity.categorySpinner?.attachDataSource(AppState.getVideoLocalUris())
                        if (activity.binding.mainLayout.height > 0) {
                            val size = activity.getSharedPreferences("DATA", MODE_PRIVATE).getInt("item_popup_height", 0)
                            if (size == 0) {
                                ViewUtils.savePreference(activity, (activity.binding.mainLayout.height - activity.binding.toolbarLayout.height), "item_popup_height")
                            }
                        }
                        activity.categorySpinner?.setPopupWindowHeight(activity.getSharedPreferences("DATA", MODE_PRIVATE).getInt("item_popup_height", 0))
                        activity.categorySpinner?.setOnSpinnerItemSelectedListener(StoreTabHelper(activity, 2))
                        if (if (AppState.getVideoLocalUris().isEmpty()) activity.viewModel2.mediaLoaded.value == true else (AppState.getVideoLocalUris()[position] as Album).mediaUris.isEmpty()) {
                            ViewUtils.show(activity.binding.imageView9)
                            ViewUtils.show(activity.binding.noDataFound)
                        }
                    } catch (e: Exception) {
                    }
                    holder.customView = view1
                } else {
                    // Covers position 0 when no spinner applies. The tab text is the catName of
                    // dataList[0].
                    val view1 = LayoutInflater.from(activity.appContext).inflate(LayoutIds.layout_custom_tab, null)
                    val textView = view1.findViewById<TextView>(ViewIds.tv_tag_item)
                    textView.text = (activity.dataList[position] as GraphicsCategoryModel).catName
                    holder.customView = view1
                }
            } else {
                // Position indexes dataList directly, so dataList needs at least position + 1
                // entries. An index out of range is caught by the outer try.
                val itemView = LayoutInflater.from(activity.appContext).inflate(LayoutIds.layout_custom_tab, null)
                val textView = itemView.findViewById<TextView>(ViewIds.tv_tag_item)
                textView.text = (activity.dataList[position] as GraphicsCategoryModel).catName
                holder.customView = itemView
            }
        }catch (e: Exception){

        }
    }


    /**
     * Every kind first loads the album at the chosen spinner index and then calls delayedRefresh.
     * Kinds 2 and else also log the view's state.
     */
    override fun onSpinnerItemSelected(view: View, position: Int) {
        when (kind) {
            2 -> {
                activity.loadAlbumImages(position)
                activity.delayedRefresh()
                // isShown also requires every ancestor to be visible, while the second term checks
                // only this view.
                Log.d(activity.screenTag, "OnSpinnerItemSelectedListener: " + view.isShown + " " + (view.visibility == View.VISIBLE))
            }

            4 -> {
                activity.loadAlbumImages(position)
                activity.delayedRefresh()
            }

            else -> {
                activity.loadAlbumImages(position)
                activity.delayedRefresh()
                Log.d(activity.screenTag, "OnSpinnerItemSelectedListener: " + view.isShown + " " + (view.visibility == View.VISIBLE))
            }
        }
    }

}
