/*
 * Fits a text sticker to its content in two posted stages. Stage 0 records the parent's size, sets
 * the sticker's width to the text width plus one icon, and posts stage 1 with the same arguments.
 * Stage 1 resets both matrices, clamps the width to the parent, updates the icons, stores the text
 * view's size and calls onDone. It then fades the sticker in and chains a StickerEndAction.
 */
package app.sticker

import android.view.View
import android.view.ViewGroup
import com.vasundhara.vision.stickerview.AutoResizingTextView

class StickerResizeTask(
    private val sticker: StickerItemView,
    private val textView: AutoResizingTextView,
    private val onDone: () -> Unit,
    private val keepAspect: Boolean,
    private val flag: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val sticker = sticker
                sticker.mParentWidth = (sticker.parent as ViewGroup).width.toFloat()
                sticker.mParentHeight = (sticker.parent as ViewGroup).height.toFloat()
                sticker.layoutParams.width = (sticker.mBaseTextSticker.width + sticker.mIconSize).toInt()
                // Posting lets the width change above take effect before stage 1 reads layout
                // params.
                sticker.post(StickerResizeTask(sticker, textView, onDone, keepAspect, flag, 1))
            }
            else -> {
                val sticker = sticker
                // setScale replaces each matrix with a pure 1:1 scale, discarding any earlier
                // scale, rotation or translation.
                sticker.mMarkMatrix.setScale(1.0f, 1.0f)
                sticker.mTempMatrix.setScale(1.0f, 1.0f)



                sticker.layoutParams.width
                sticker.layoutParams.height

                // Never let the sticker grow wider than its parent
                if ((sticker.parent as View).width < sticker.layoutParams.width) {
                    // Example: a 560 px sticker in a 500 px parent is set to 500.
                    sticker.layoutParams.width = (sticker.parent as View).width
                }

                sticker.updateIconsVisibility()

                sticker.mLastWidth = textView.layoutParams.width
                sticker.mLastHeight = textView.layoutParams.height

                onDone()
                textView.setEditCompleted(true)
                sticker.updateIconPositions()

                // The 40 ms fade to full alpha runs StickerEndAction only when it ends.
                sticker.animate().alpha(1.0f).setDuration(40L)
                    .withEndAction(StickerEndAction(keepAspect, sticker, flag, 1)).start()
            }
        }
    }
}
