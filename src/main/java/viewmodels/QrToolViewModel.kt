package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eye.EyeItem
import gradient.GradientItem
import rendering.QrPalettes
import rendering.QrRenderer
import ui.theme.ThemeConfig

/**
 * The QR style tools' lists: logos, eye styles, gradients and colour pairs. The preview starts
 * each load on a background thread when it opens; the tool panels observe the lists.
 */
class QrToolViewModel : ViewModel() {
    val logoUpdates = MutableLiveData<List<Any>>()
    val eyeStyles = MutableLiveData<List<EyeItem>>()
    val gradientUpdates = MutableLiveData<List<GradientItem>>()
    val colorUpdates = MutableLiveData<List<ThemeConfig>>()

    /** Loads the logo list (none, gallery, the built-in logos). */
    fun observeBitmap() {
        logoUpdates.postValue(QrPalettes.logos)
    }

    /** Loads the eye styles with their pictures. */
    fun observeStatus() {
        if (eyeStyles.value == null) eyeStyles.postValue(QrRenderer.eyePreviews())
    }

    /** Loads the gradient list. */
    fun observeTools() {
        gradientUpdates.postValue(QrPalettes.gradients)
    }

    /** Loads the colour pairs. */
    fun observeSettings() {
        colorUpdates.postValue(QrPalettes.colors)
    }
}
