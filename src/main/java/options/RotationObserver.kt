package options

import androidx.lifecycle.Observer
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.navigation.segments.RotationFragment
import com.vasundhara.vision.stickerview.OnStickerOperations

/**
 * Turns the selected sticker as the rotation panel's values change: kind 0 / 1 the text sticker
 * about x / y, kind 2 / 3 the image sticker about x / y. The frame turns, and the sticker keeps
 * the angle for drafts and undo.
 */
class RotationObserver(private val fragment: RotationFragment, private val kind: Int) : Observer<Float> {
    override fun onChanged(value: Float) {
        val host = fragment.activity as? OnStickerOperations ?: return
        val stickerView = host.stickerView()
        val sticker: StickerItemView = stickerView.currentSticker ?: stickerView.mOldSticker ?: return
        when (kind) {
            0 -> {
                sticker.rotationX = value
                sticker.rotateX = value
                sticker.getTextStickerOrNull()?.rotateX = value
            }
            1 -> {
                sticker.rotationY = value
                sticker.rotateY = value
                sticker.getTextStickerOrNull()?.rotateY = value
            }
            2 -> {
                sticker.rotationX = value
                sticker.rotateX = value
                sticker.getBaseImageSticker()?.rotateX = value
            }
            3 -> {
                sticker.rotationY = value
                sticker.rotateY = value
                sticker.getBaseImageSticker()?.rotateY = value
            }
        }
    }
}
