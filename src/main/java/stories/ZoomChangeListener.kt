package stories

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import layouts.ZoomableLayout

/**
 * The page's zoom, for the selected sticker: its handles are scaled back as the page zooms in
 * (the same factor the editor gives them when a sticker is touched).
 */
class ZoomChangeListener(private val activity: StoriesActivity) : ZoomableLayout.OnZoomListener {
    override fun onZoom(scale: Float) {
        val sticker = activity.getStickerView().currentSticker ?: return
        sticker.mZoomScale = scale
        val handle = (4 - scale) / 3f
        for (view in listOf(sticker.mTopLeftIv, sticker.mTopRightIv, sticker.mBottomLeftIv,
            sticker.mBottomRightIv, sticker.mRightCenterIv, sticker.mBottomCenterIv)) {
            view.scaleX = handle
            view.scaleY = handle
        }
    }
}
