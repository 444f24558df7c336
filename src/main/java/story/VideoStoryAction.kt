package story

import android.view.View
import app.ui.callbacks2.VideoStoryCallback
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The video editor's buttons by kind: 0 premium (the watermark offer), 1 the layers drawer,
 * 2 play / pause, 3 close, 4 undo, 5 redo, 6 export; 7 the layer list changed the stickers
 * (the page is drawn again); 8 the export is done (the video's path). Premium, play, close,
 * export and the exported video are the editor's own steps (VideoStoryCallback).
 */
class VideoStoryAction(private val activity: VideoStoryActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0, 2, 3, 6 -> if (value is View) VideoStoryCallback(kind, activity).invoke(value)
            8 -> VideoStoryCallback(kind, activity).invoke(value as String)
            1 -> activity.toggleStickerDrawer()
            4 -> activity.getStickerView().undo()
            5 -> activity.getStickerView().redo()
            7 -> activity.getStickerView().invalidateStickers()
        }
        return Unit
    }
}
