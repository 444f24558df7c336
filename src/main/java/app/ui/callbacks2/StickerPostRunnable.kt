package app.ui.callbacks2

import android.util.Log
import app.sticker.BaseTextSticker
import app.sticker.RelayoutRunnable
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem

/**
 * The editor's "CURVE" text effect (DispatchTask kind 21), posted on the text sticker's own queue
 * so that the sticker is laid out first: the sticker gets ready for the bend, takes [radius], and
 * relays itself out on a later pass, as the video editor's StickerCurveRunnable does. Step 0 is
 * the only step.
 */
class StickerPostRunnable(
    private val owner: StickerItemView,
    private val activity: StoriesActivity,
    private val radius: Int,
    private val item: TextStickerItem,
    private val step: Int
) : Runnable {
    override fun run() {
        Log.d(activity.screenTag, "addTextSticker: CURVE ${item.effect} ${owner.width}")
        owner.getTextStickerOrNull()?.prepareSeek()
        owner.getTextStickerOrNull()?.let { BaseTextSticker.applyProgress(it, radius) }
        owner.getTextStickerOrNull()?.post(RelayoutRunnable(owner, 5))
    }
}
