/*
 * Finishes a duplicated sticker by copying settings from the model and from the original onto it,
 * then selects it in its sticker view and redraws it. Each constructor fixes the model and the
 * originals for its kind: the text form keeps the original text sticker, and the image form keeps
 * the original view and its image sticker. invoke casts the stored model by kind, so a kind paired
 * with the wrong constructor fails with a cast error. A kind other than 6 or 7 skips both branches
 * and is only selected and redrawn.
 */
package duplicate

import app.sticker.BaseImageSticker
import app.sticker.BaseTextSticker
import app.sticker.StickerItemView
import app.sticker.TextEffect
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel
import com.vasundhara.vision.stickerview.StickerView
import textsticker.applyTextModel

/**
 * Told the video editor's copy of a sticker once the page has added it, which then becomes the
 * selected sticker. Kind 6, a text copy: it takes the original's turn, 3D turn, capitals,
 * numbering, format, gradient and curve. Kind 7, an image copy: its turn, 3D turn, opacity, tint,
 * blur and frame shape position.
 */
class DuplicateCallback private constructor(
    private val kind: Int,
    private val model: Any,
    private val originalText: BaseTextSticker?,
    private val original: StickerItemView?,
    private val originalImage: BaseImageSticker?
) : (StickerItemView) -> Unit {

    constructor(model: TextStickerModel, activity: VideoStoryActivity, original: BaseTextSticker, kind: Int) :
        this(kind, model, original, null, null)

    constructor(model: ImageStickerModel, original: StickerItemView, originalImage: BaseImageSticker?, kind: Int) :
        this(kind, model, null, original, originalImage)

    override fun invoke(sticker: StickerItemView) {
        when (kind) {
            6 -> {
                val model = model as TextStickerModel
                // If the copy holds no text sticker, the call ends here, so the copy is neither
                // selected nor redrawn.
                val text = sticker.getTextStickerOrNull() ?: return
                applyTextModel(sticker, text, model)
                // With no original, only the model's values apply, because the colour, gradient
                // and curve come from the original alone.
                originalText?.let {
                    text.mTextColor = it.mTextColor
                    if (it.mShader != null) {
                        text.paint.shader = it.mShader
                        text.mShader = it.mShader
                    }
                    if (it.mTextEffect == TextEffect.CURVE) {
                        text.setTextEffect(TextEffect.CURVE)
                        BaseTextSticker.applyProgress(text, it.mProgress)
                    }
                }
            }
            7 -> {
                val model = model as ImageStickerModel
                // Each rotation value is set twice: on the view's own rotation properties and on
                // the sticker's rotateX and rotateY fields.
                sticker.rotation = model.rotation
                sticker.rotationX = model.rotateX
                sticker.rotationY = model.rotateY
                sticker.rotateX = model.rotateX
                sticker.rotateY = model.rotateY
                original?.let {
                    sticker.alpha = it.alpha
                    sticker.mColor = it.mColor
                    sticker.newAlpha = it.newAlpha
                }
                sticker.getBaseImageSticker()?.let { copy ->
                    copy.shapePosition = model.shapePosition
                    originalImage?.let {
                        copy.mImageColor = it.mImageColor
                        // A colour of 0 is still copied but sets no filter; any other value is
                        // copied and also set as the filter.
                        if (it.mImageColor != 0) copy.setColorFilter(it.mImageColor)
                        copy.blurImage = it.blurImage
                    }
                }
            }
        }
        (sticker.parent as? StickerView)?.selectSticker(sticker)
        // A copy whose parent is not a StickerView is redrawn without being selected.
        sticker.invalidate()
    }
}
