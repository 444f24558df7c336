package I8

import app.sticker.StickerCallback
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextEditOptionFragment
import com.vasundhara.vision.stickerview.model.StickerDataModel

/**
 * The text options' hook in their editor (kind 0: poster editor, 1: video editor): handed a text
 * sticker's style, the options show it. Kind 2 hears the app's change signal (AppUtils'
 * lifecycleHelper) and reads the style of the selected text sticker again.
 */
class FragmentCallback(private val fragment: TextEditOptionFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (!fragment.isAdded) return Unit
        val viewModel = fragment.viewModel
        when (kind) {
            0, 1 -> (value as? StickerDataModel)?.let { viewModel.load(it) }
            else -> {
                val sticker = (fragment.activity as? StickerCallback)?.stickerView?.currentSticker ?: return Unit
                val text = sticker.getTextStickerOrNull() ?: return Unit
                viewModel.textColor.value = text.mTextColor
                viewModel.style.value = text.mFontName
                viewModel.textEffect.value = text.textEffect
                viewModel.textAlignment.value = text.mTextAlignment
                viewModel.isBold.value = text.bold
                viewModel.isItalic.value = text.italic
                viewModel.isCapital.value = text.capital
                viewModel.isUnderLine.value = text.underLine
                viewModel.isNumberList.value = text.numberList
                viewModel.isTextFormat.value = text.mTextFormat
                viewModel.rotationX.value = sticker.rotationX
                viewModel.rotationY.value = sticker.rotationY
            }
        }
        return Unit
    }
}
