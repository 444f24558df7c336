package options

import androidx.lifecycle.Observer
import app.sticker.StickerCallback
import com.brirevio.design.digital.businessadsmaker.navigation.segments.ImageEditOptionFragment

/**
 * Hears what a sub-panel hands back to the image options and keeps it on the options' state and
 * the selected image sticker: 0 the tint, 1 the opacity, 2 the blur, 3 / 4 the 3D turn about x / y,
 * 5 the width.
 */
class ValueObserver(private val fragment: ImageEditOptionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) return
        val viewModel = fragment.viewModel
        val sticker = (fragment.activity as? StickerCallback)?.stickerView?.currentSticker
        when (index) {
            0 -> {
                val color = (value as Number).toInt()
                viewModel.color.value = color
                sticker?.mColor = color
            }
            1 -> {
                val alpha = (value as Number).toInt()
                viewModel.alpha.value = alpha
                sticker?.newAlpha = alpha
            }
            2 -> {
                val blur = (value as Number).toInt()
                viewModel.blur.value = blur
                sticker?.getBaseImageSticker()?.blurImage = blur
            }
            3 -> viewModel.rotateX.value = (value as Number).toFloat()
            4 -> viewModel.rotateY.value = (value as Number).toFloat()
            5 -> viewModel.width.value = (value as Number).toInt()
        }
    }
}
