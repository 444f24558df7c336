package app.textresize

import com.vasundhara.vision.stickerview.AutoResizingTextView

/**
 * Run once a text sticker's frame was widened to the measured text width [width] (kind 1): the
 * text size is fitted to the new box again.
 */
class TextResizeAction(
    private val textView: AutoResizingTextView,
    private val width: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (textView.width > 0) textView.resizeText()
    }
}
