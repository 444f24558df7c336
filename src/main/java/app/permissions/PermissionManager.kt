package app.permissions

import app.gradient.GradientItem
import app.sticker.StickerCallback
import bus.AppBus
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextColorFragment

/**
 * The gradient lists' pick listener, one class for several screens picked by [kind]. Kind 5: the
 * editor's colour panel ([host] is the TextColorFragment): the picked gradient colours the
 * selected text sticker, the page remembers its index, and the panel publishes the sticker's
 * colour as any colour pick does.
 */
class PermissionManager(private val host: Any, private val kind: Int) {

    fun onGradientSelected(position: Int, item: GradientItem) {
        when (kind) {
            5 -> {
                val fragment = host as TextColorFragment
                val callback = fragment.activity as? StickerCallback ?: return
                val sticker = callback.stickerView.currentSticker ?: return
                if (!sticker.isTextSticker()) return
                sticker.applyGradient(item.colorModel.color1, item.colorModel.color2)
                sticker.mGradientColor = position
                callback.stickerView.mGradientColor = position
                AppBus.publish(fragment, item.colorModel.color1, fragment.getString(R.string.tempcolor))
            }
        }
    }
}
