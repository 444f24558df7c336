package imagesticker

import app.sticker.BaseImageSticker
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel

/**
 * Told the copy of an image sticker once the page has added it (kind 2, the poster editor's
 * duplicate): the copy takes the original's turn, 3D turn, opacity, tint, blur and frame shape
 * position, and becomes the selected sticker.
 */
class ImageStickerCallback(
    private val model: ImageStickerModel,
    private val activity: StoriesActivity,
    private val original: StickerItemView,
    private val originalImage: BaseImageSticker?,
    private val kind: Int
) : (StickerItemView) -> Unit {
    override fun invoke(sticker: StickerItemView) {
        if (kind != 2) return
        sticker.rotation = model.rotation
        sticker.rotationX = model.rotateX
        sticker.rotationY = model.rotateY
        sticker.rotateX = model.rotateX
        sticker.rotateY = model.rotateY
        sticker.alpha = original.alpha
        sticker.mColor = original.mColor
        sticker.newAlpha = original.newAlpha
        sticker.getBaseImageSticker()?.let { copy ->
            copy.rotateX = model.rotateX
            copy.rotateY = model.rotateY
            copy.shapePosition = model.shapePosition
            originalImage?.let {
                copy.mImageColor = it.mImageColor
                if (it.mImageColor != 0) copy.setColorFilter(it.mImageColor)
                copy.blurImage = it.blurImage
            }
        }
        activity.getStickerView().selectSticker(sticker)
        sticker.invalidate()
    }
}
