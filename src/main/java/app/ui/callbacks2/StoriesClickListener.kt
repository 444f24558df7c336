/*
 * Handles clicks in the stories editor, and action picks the behavior. Code 0 gathers the text of
 * every text sticker into a JSON "items" extra and opens BannerDetailsActivity for a result, or
 * shows a toast when there is no text sticker. Code 1 passes the zoom layout's scale to the
 * sticker view, redraws it and starts the editor coroutine. Any other code records the clicked
 * view and a pending gallery result, then checks media permission.
 */
package app.ui.callbacks2

import android.content.Intent
import android.util.Log
import android.view.View
import com.brirevio.design.digital.businessadsmaker.activities.BannerDetailsActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.Listofdata
import app.sticker.StickerItemView as Sticker
import com.vasundhara.vision.stickerview.StickerView
import layouts.StoriesLayoutBinding as StoriesContentBinding
import app.core.dispatch.ViewUtils
import toast.ToastHelper
import java.util.ArrayList

class StoriesClickListener(
    val activity: StoriesActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val mStoriesActivity = activity
        when (action) {
            0 -> {
                val intent = Intent(mStoriesActivity, BannerDetailsActivity::class.java)
                intent.putExtra("isFromDialog", true)
                Log.d(mStoriesActivity.screenTag, "bindCallbacks: child == " + mStoriesActivity.getStickerView().stickers.size)

                // collect the texts of all text stickers
                val mData = ArrayList<Listofdata>()
                mData.clear()
                // Each sticker is cast to StickerItemView, so a sticker of any other type throws
                // ClassCastException.
                mStoriesActivity.getStickerView().stickers.forEachIndexed { _, child ->
                    val item = child as Sticker
                    ViewUtils.logDebug("bindCallbacks: child == " + item.isTextSticker())
                    // Each text is paired with false; a text sticker with no text object gives the
                    // string "null".
                    if (item.isTextSticker()) mData.add(Listofdata(item.getTextStickerOrNull()?.text.toString(), false))
                }
                ViewUtils.logDebug("bindCallbacks: child ===== " + ViewUtils.toGson(mData))
                intent.putExtra("items", ViewUtils.toGson(mData))
                // The result comes back under StoriesRequestCodes.BANNER_DETAILS; with no text
                // stickers, nothing is launched.
                if (mData.isNotEmpty()) mStoriesActivity.startActivityForResult(intent, StoriesRequestCodes.BANNER_DETAILS)
                else ToastHelper.show(mStoriesActivity, "Need to add one text")
            }
            1 -> {
                val stickerView: StickerView = mStoriesActivity.getStickerView()
                // editorLayout must be a StoriesLayoutBinding for this cast to pass.
                stickerView.setMZoomLayoutScale((mStoriesActivity.binding.editorLayout as StoriesContentBinding).zoomLayout.scale)
                mStoriesActivity.getStickerView().invalidateStickers()
                mStoriesActivity.launchEditorCoroutine()
            }
            else -> {
                mStoriesActivity.awaitingGalleryResult = true
                mStoriesActivity.overlayView = view
                // When permission is already granted, only isLocked is set here; otherwise
                // permissions are requested, and awaitingGalleryResult and overlayView stay set
                // for that result.
                if (mStoriesActivity.hasMediaPermission()) mStoriesActivity.isLocked = true
                else mStoriesActivity.requestStoragePermissions()
            }
        }
    }
}
