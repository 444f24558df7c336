package viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.dispatch.TypedHolder
import eye.EyeItem
import generated.GeneratedQr
import generated.QrFormat
import gradient.GradientItem
import rendering.ColorChoice
import rendering.GradientChoice
import rendering.QrPalettes
import rendering.QrRenderer
import rendering.QrStyleState
import ui.theme.ThemeConfig

/**
 * The QR code being made: its style ([viewState], also read as [qrStyle]), changed by the style
 * tools, and the code drawn in that style. Each change posts the new style on [bitmapLiveData],
 * which the preview renders ([renderQrStyle]) into [statusLiveData]. The tools call in from
 * background threads, so values are posted.
 */
class QrStyleViewModel : ViewModel() {

    val viewState = MutableLiveData(QrStyleState())

    val qrStyle: MutableLiveData<QrStyleState>
        get() = viewState

    /** The style to draw next. */
    val bitmapLiveData = MutableLiveData<QrStyleState>()

    /** The code last drawn. */
    val statusLiveData = MutableLiveData<GeneratedQr>()

    @Volatile
    private var current = QrStyleState()

    private fun update(change: (QrStyleState) -> QrStyleState) {
        val state = synchronized(this) {
            current = change(current)
            current
        }
        viewState.postValue(state)
        bitmapLiveData.postValue(state)
    }

    /** Starts a code for [content] (the form's text, contact card, address...) in the current style. */
    fun loadQr(content: String) = update { it.copy(content = content) }

    fun applyColor(theme: ThemeConfig) = update {
        it.copy(color = ColorChoice(theme.offset, theme), isGradientEnabled = false)
    }

    /** The gradient list's pick; its first entry ("none") turns the gradient off. */
    fun applyGradient(item: GradientItem) {
        val position = QrPalettes.gradients.indexOf(item)
        update {
            if (position <= 0 || item.value.size < 2) it.copy(isGradientEnabled = false, gradient = null)
            else it.copy(isGradientEnabled = true, gradient = GradientChoice(position, item))
        }
    }

    fun applyEyeStyle(eye: EyeItem?) = update { it.copy(eye = eye) }

    /** The logo (a holder of a picture), or null for none. */
    fun setLogo(logo: TypedHolder?) = update { it.copy(logo = logo?.payload as Bitmap?) }

    /** The logo picked from the gallery. */
    fun setBitmap(logo: TypedHolder?) = setLogo(logo)

    /**
     * Draws [state] and publishes the code, unless the style has changed since: renders run side by side (a new
     * preview is first handed the last form's style), and the code of the style now current must be the one posted last.
     */
    fun renderQrStyle(state: QrStyleState) {
        val bitmap = QrRenderer.render(state) ?: return
        synchronized(this) { if (state === current) statusLiveData.postValue(GeneratedQr(bitmap, QrFormat.BITMAP)) }
    }

    /** Leaving the preview: the next code starts from the default style, without content or logo. */
    fun releaseResources() {
        synchronized(this) { current = QrStyleState() }
        viewState.postValue(current)
    }
}
