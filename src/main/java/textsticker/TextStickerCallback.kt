package textsticker

import app.sticker.BaseTextSticker
import app.sticker.StickerItemView
import app.sticker.TextEffect
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel

/**
 * Told a text sticker once the page has added it. Kind 4 (the poster editor's duplicate): the
 * copy takes the original's turn, 3D turn, capitals, numbering, format, gradient and curve, and
 * becomes the selected sticker. Kind 17 (a video template's text): the sticker takes the
 * template's turn and effect.
 */
class TextStickerCallback private constructor(
    private val kind: Int,
    private val model: TextStickerModel?,
    private val item: TextStickerItem?,
    private val source: BaseTextSticker?,
    private val stories: StoriesActivity?,
    private val video: VideoStoryActivity?
) : (StickerItemView) -> Unit {

    constructor(model: TextStickerModel, activity: StoriesActivity, source: BaseTextSticker, kind: Int) :
        this(kind, model, null, source, activity, null)

    constructor(kind: Int, item: TextStickerItem?, activity: VideoStoryActivity) :
        this(kind, null, item, null, null, activity)

    override fun invoke(sticker: StickerItemView) {
        val text = sticker.getTextStickerOrNull() ?: return
        when (kind) {
            4 -> {
                val model = model ?: return
                applyTextModel(sticker, text, model)
                source?.let { original ->
                    text.mTextColor = original.mTextColor
                    if (original.mShader != null) {
                        text.paint.shader = original.mShader
                        text.mShader = original.mShader
                        text.color1 = original.color1
                        text.color2 = original.color2
                    }
                    if (original.mTextEffect == TextEffect.CURVE) {
                        text.setTextEffect(TextEffect.CURVE)
                        BaseTextSticker.applyProgress(text, original.mProgress)
                    }
                }
                stories?.getStickerView()?.selectSticker(sticker)
            }
            17 -> {
                val item = item ?: return
                item.rotate?.let { sticker.rotation = it.toFloat() }
                runCatching { TextEffect.valueOf(item.effect) }.getOrNull()?.let { text.setTextEffect(it) }
                if (item.radius != 0) BaseTextSticker.applyProgress(text, item.radius)
            }
        }
        sticker.invalidate()
    }
}

/**
 * A text sticker copy (the poster and the video editors' duplicate) takes the turn, 3D turn,
 * capitals, numbering and format of the original's [model].
 */
fun applyTextModel(sticker: StickerItemView, text: BaseTextSticker, model: TextStickerModel) {
    sticker.rotation = model.rotation
    sticker.rotationX = model.rotateX
    sticker.rotationY = model.rotateY
    text.rotateX = model.rotateX
    text.rotateY = model.rotateY
    text.capital = model.isCapital
    text.numberList = model.numberList
    text.mTextFormat = model.textFormat ?: "none"
}
