package stories

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import layouts.ZoomableLayout

/**
 * The page's zoom in the poster editor: the sticker page and the editor's zoom level follow it,
 * so the stickers' handles keep their size on screen.
 */
class StoriesZoomListener(private val activity: StoriesActivity) : ZoomableLayout.OnZoomListener {
    override fun onZoom(scale: Float) {
        app.ui.callbacks2.AppState.zoomLevel = scale
        activity.getStickerView().setMZoomLayoutScale(scale)
    }
}
