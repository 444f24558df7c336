package stickers

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView

/**
 * The video editor's second sticker layer (the flying sticker view): touching one of its stickers
 * lets go of the selection on the main sticker page, so only one sticker shows as selected; a
 * finished move or zoom redraws the page above it.
 */
class FlyingStickerListener(private val activity: VideoStoryActivity) : StickerView.OnStickerOperationListener {
    override fun onStickerTouchedDown(sticker: Sticker) {
        activity.getStickerView().clearSelection()
    }

    override fun onStickerDragFinished(sticker: Sticker) {
        activity.getStickerView().invalidate()
    }

    override fun onStickerZoomFinished(sticker: Sticker) {
        activity.getStickerView().invalidate()
    }
}
