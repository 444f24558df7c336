package segments

import android.graphics.Color
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import bus.AppBus
import colors.setAlpha
import com.brirevio.design.digital.businessadsmaker.navigation.segments.CustomColorFragment

/**
 * The custom colour panel's hex field: on done (or enter) the typed colour ("#RRGGBB", "RRGGBB" or
 * with alpha) becomes the panel's colour and colours the sticker as a picked colour does; text
 * that is no colour is left as it is.
 */
class EditorActionListener(private val fragment: CustomColorFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val done = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (!done) return false
        val text = view.text.toString().trim()
        val color = try {
            Color.parseColor(if (text.startsWith("#")) text else "#$text")
        } catch (e: IllegalArgumentException) {
            return true
        }
        fragment.viewModel.color.value = color
        val callback = fragment.mStickerCallback
        if (callback.getStickerView().hasBaseImageSticker()) {
            callback.applyColor(color.setAlpha(70))
            callback.getStickerView().setMColor(color)
        } else {
            callback.applyColor(ColorUtils.setAlphaComponent(color, 255))
        }
        AppBus.post(fragment, color, "TempColor")
        return true
    }
}
