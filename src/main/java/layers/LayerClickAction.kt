package layers

import app.sticker.StickerTouchListener
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The video editor's layer list touch hook (kind 4). The layer rows route their touches through
 * the list itself, so nothing is called on it.
 */
class LayerClickAction(private val activity: VideoStoryActivity, private val kind: Int) : StickerTouchListener
