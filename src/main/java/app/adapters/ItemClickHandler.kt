/*
 * Handles clicks on MyPhotosAdapter rows, with one of three behaviors chosen by the constructor
 * that built it. Mode 0 copies a date check box's state into the adapter and asks it to refresh.
 * Mode 1 flips the clicked photo's deletable flag and its check box. Mode 2 toggles deletion the
 * same way when the photo's check box is showing, and otherwise opens the photo through the
 * CreationViewFragment reached from the adapter's listener. Every mode reads the adapter's items
 * or holder views, so position must still index that list when the click arrives.
 */
package app.adapters

import android.util.Log
import android.view.View
import app.actions.CreationOpenAction
import app.ads.InterstitialAds as ImageBindingAdapter
import app.ads2.NativeAdManager
import app.core.dispatch.ViewUtils
import app.util2.showPromo
import app.wrapper.DebugLog
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel
import java.text.SimpleDateFormat
import java.util.Date

class ItemClickHandler : View.OnClickListener {
    val adapter: MyPhotosAdapter
    val mode: Int
    val holder: MediaItemHolder
    val position: Int

    /**
     * The three constructors differ only in parameter order, and that order alone sets mode to 0,
     * 1 or 2.
     */
    constructor(holder: MediaItemHolder, adapter: MyPhotosAdapter, position: Int) {
        this.mode = 0
        this.holder = holder
        this.adapter = adapter
        this.position = position
    }

    constructor(adapter: MyPhotosAdapter, position: Int, holder: MediaItemHolder) {
        this.mode = 1
        this.adapter = adapter
        this.position = position
        this.holder = holder
    }

    constructor(adapter: MyPhotosAdapter, holder: MediaItemHolder, position: Int) {
        this.mode = 2
        this.adapter = adapter
        this.holder = holder
        this.position = position
    }

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                DebugLog.log("onClick: ", "78945123123", holder.dateCheckBox!!.isChecked)
                // Whatever state the box is in now becomes the date's deletable flag, and then the
                // adapter is told to update.
                val dateCheckBox = holder.dateCheckBox!!
                if (!dateCheckBox.isChecked) {
                    dateCheckBox.isChecked = false
                    adapter.setDateDeletable(position, false)
                } else {
                    dateCheckBox.isChecked = true
                    adapter.setDateDeletable(position, true)
                }

                adapter.notifyChanged()
            }
            1 -> {

                // Flips the PhotoModel's flag and sets the check box to match; the cast throws if
                // the item is not a PhotoModel.
                if ((adapter.items!![position]as PhotoModel).isDeletable) {
                    (adapter.items!![position]as PhotoModel).isDeletable = false
                    holder.imageCheckBox?.isChecked=false
                } else {
                    (adapter.items!![position]as PhotoModel).isDeletable = true
                    holder.imageCheckBox?.isChecked=true
                }
                adapter.loadPhotosForDate(position)
            }
            else -> {
                ViewUtils.logDebug("Click --- : "+adapter.enabled)

                // enabled is cleared here and set back in both branches below; when it is already
                // false, the click does nothing but log.
                if (adapter.enabled) {
                    adapter.enabled = false
                    val imageCheckBox = holder.imageCheckBox!!
                    // A visible check box turns the click into a deletion toggle; a hidden one
                    // opens the photo.
                    if (imageCheckBox.visibility == View.VISIBLE) {
                        adapter.enabled = true
                        try {
                            if (imageCheckBox.isChecked) {
                                imageCheckBox.isChecked = false
                                (adapter.items!![position] as PhotoModel).isDeletable = false
                            } else {
                                (adapter.items!![position] as PhotoModel).isDeletable= true
                                imageCheckBox.isChecked = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        adapter.loadPhotosForDate(position)
                    } else {
                        adapter.enabled = true
                        val recyclerViewItemClickListener = adapter.listener
                        ViewUtils.logWithTag("Hreeee Click", "JANEDOEEEEE")
                        val creationViewFragment = recyclerViewItemClickListener.target as CreationViewFragment
                        val mContext = creationViewFragment.mContext
                        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                        val str = simpleDateFormat.format(Date())
                        val sharedPref = mContext.getSharedPreferences("MySetting", 0)
                        val edit = sharedPref.edit()
                        // Without a stored subscribe flag and with showPromo on, an interstitial
                        // is shown carrying a CreationOpenAction for this position; otherwise the
                        // photo opens directly.
                        if (!sharedPref.getBoolean("subscribe", false) && showPromo) {
                            ImageBindingAdapter.show(
                                NativeAdManager.adUnitId3,
                                creationViewFragment.requireActivity(),
                                creationViewFragment.getString(R.string.preparing_view),
                                CreationOpenAction(creationViewFragment, position, 3)
                            )
                        } else {
                            // This reads the fragment's photos list rather than the adapter's
                            // items, so the two must share positions.
                            val list = creationViewFragment.photos!!

                            val creationPath = (list[position] as PhotoModel).path

                            // An empty path skips opening.
                            if (creationPath != "") {
                                try {
                                    val photos = creationViewFragment.photos
                                    if (!creationViewFragment.isSubscribed()) {
                                        creationViewFragment.openItem(
                                            position,
                                            photos
                                        )
                                    } else {
                                        creationViewFragment.openItem(position, photos)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                // Runs for every mode 2 click, including when enabled was false.
                val pmsession = adapter.items!![position]
                Log.d(
                    "MyPhotosAdapter",
                    "onBindViewHolder:onBindViewHolder " + (pmsession as PhotoModel).ratio
                )

            }
        }
    }
}
