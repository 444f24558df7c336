package templates

import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem

/**
 * Told each template image sticker once the page has added it (kind 5): the sticker takes the
 * template's turn.
 */
class TemplateStickerCallback(
    private val activity: StoriesActivity,
    private val item: ImageStickerItem,
    private val baseUrl: String,
    private val kind: Int
) : (StickerItemView) -> Unit {
    override fun invoke(sticker: StickerItemView) {
        if (kind != 5) return
        item.rotate?.let { sticker.rotation = it }
        sticker.invalidate()
    }
}
