package loaders

import app.sticker.StickerItemView
import app.sticker.TextEffect
import app.ui.handlers.ActionHandler
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel

/**
 * Told each draft sticker once the page has added it (kind 15: an image sticker, 16: a text
 * sticker), and gives it the rest of its saved state: turn, 3D turn and, for images, opacity,
 * tint and frame shape; for texts, the curve, capitals, numbering, format and gradient.
 */
class StickerLoadCallback(
    private val kind: Int,
    private val model: Any,
    private val activity: StoriesActivity
) : (StickerItemView) -> Unit {
    override fun invoke(sticker: StickerItemView) {
        when (kind) {
            15 -> {
                val image = model as ImageStickerModel
                sticker.rotation = image.rotation
                sticker.rotationX = image.rotateX
                sticker.rotationY = image.rotateY
                sticker.rotateX = image.rotateX
                sticker.rotateY = image.rotateY
                sticker.alpha = image.opacity
                sticker.mColor = image.imageColor
                sticker.getBaseImageSticker()?.let {
                    it.rotateX = image.rotateX
                    it.rotateY = image.rotateY
                    it.shapePosition = image.shapePosition
                    if (image.imageColor != 0) it.setColorFilter(image.imageColor)
                }
            }
            16 -> {
                val text = model as TextStickerModel
                sticker.rotation = text.rotation
                sticker.rotationX = text.rotateX
                sticker.rotationY = text.rotateY
                val textView = sticker.getTextStickerOrNull() ?: return
                textView.rotateX = text.rotateX
                textView.rotateY = text.rotateY
                textView.capital = text.isCapital
                textView.numberList = text.numberList
                textView.mTextFormat = text.textFormat ?: "none"
                if (text.mShader != null) {
                    textView.paint.shader = text.mShader
                    textView.mShader = text.mShader
                } else if (text.color1 != 0 || text.color2 != 0) {
                    sticker.applyGradient(text.color1, text.color2)
                }
                // the page put the effect back; a curve takes its bend in the box it was drawn for
                // through the draft restore's own curve step
                if (text.effect == TextEffect.CURVE.name) ActionHandler(16, text, activity).invoke(sticker)
            }
        }
        sticker.invalidate()
    }
}
