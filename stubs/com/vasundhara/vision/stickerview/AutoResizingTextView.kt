// Stand-in for the sticker view library's com.vasundhara.vision.stickerview.AutoResizingTextView: the text of a text
// sticker, which picks the largest text size at which its text fits inside its box.
package com.vasundhara.vision.stickerview

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import app.sticker.BaseTextSticker
import app.ui.util.Utils

class AutoResizingTextView : BaseTextSticker {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var needToSelfResize = false
    private var editCompleted = false

    // Not typed into until a tap on its selected sticker starts the editing. Its letters keep clear of the sticker's
    // frame, a 2 dp line drawn inside its sides.
    init {
        disable()
        val frame = Utils.dpToPx(2f, context).toInt()
        setPadding(frame, 0, frame, 0)
    }

    val textPaint: TextPaint get() = paint

    /** While true (a corner of the sticker is being dragged), the text follows every change of the box size. */
    fun setNeedToSelfResize(value: Boolean) {
        needToSelfResize = value
    }

    /** Once editing is complete the text is fitted to its box. */
    fun setEditCompleted(value: Boolean) {
        editCompleted = value
        if (value) resizeText()
    }

    fun adjustTextSize() {
        resizeText()
    }

    /**
     * Sets the largest text size, between 8 px and the box height, at which the whole text fits the box, its lines
     * broken as the view breaks them; its line gap follows the size (lineSpacing text heights, as the spacing panel
     * gives it).
     */
    fun resizeText() {
        val boxWidth = width - compoundPaddingLeft - compoundPaddingRight
        val boxHeight = height - compoundPaddingTop - compoundPaddingBottom
        val content = text?.toString().orEmpty()
        if (boxWidth <= 0 || boxHeight <= 0 || content.isEmpty()) return
        val probe = TextPaint(paint)
        var low = 8f
        var high = boxHeight.toFloat().coerceAtLeast(low)
        while (high - low > 0.5f) {
            val size = (low + high) / 2f
            probe.textSize = size
            val layout = StaticLayout.Builder.obtain(content, 0, content.length, probe, boxWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setBreakStrategy(breakStrategy)
                .setHyphenationFrequency(hyphenationFrequency)
                .setIncludePad(includeFontPadding)
                .setLineSpacing(lineSpacing * size, lineSpacingMultiplier)
                .build()
            val widest = (0 until layout.lineCount).maxOf { layout.getLineWidth(it) }
            if (layout.height <= boxHeight && widest <= boxWidth) low = size else high = size
        }
        if (low != textSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low)
        }
        if (lineSpacingExtra != lineSpacing * low) setLineSpacing(lineSpacing * low, lineSpacingMultiplier)
        mTempTextSize = low
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        if (needToSelfResize && editCompleted) post { resizeText() }
    }
}
