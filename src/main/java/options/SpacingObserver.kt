package options

import androidx.lifecycle.Observer
import com.brirevio.design.digital.businessadsmaker.navigation.segments.SpacingFragment
import com.vasundhara.vision.stickerview.OnStickerOperations

/**
 * Applies the spacing panel's values to the text sticker being edited (the page's last
 * selection, as the panel's detach reads it): kind 0 letter spacing, kind 1 line spacing; kind 2 is
 * a line slider step. Each lays the sticker out again, so that the text shows whole in its frame.
 */
class SpacingObserver(private val fragment: SpacingFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val host = fragment.activity as? OnStickerOperations ?: return
        val stickerView = host.stickerView()
        val sticker = stickerView.mOldSticker ?: stickerView.currentSticker ?: return
        val text = sticker.getTextStickerOrNull() ?: return
        when (kind) {
            0 -> {
                val spacing = (value as? Number)?.toFloat() ?: return
                text.lettersSpacing = spacing
                text.letterSpacing = spacing
            }
            1 -> {
                val spacing = (value as? Number)?.toFloat() ?: return
                text.lineSpacing = spacing
                // The spacing adds that many text heights between lines.
                text.setLineSpacing(spacing * text.textSize, 1f)
            }
        }
        sticker.relayoutTextSticker()
    }
}
