package app.editor.options

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The one-slider panel's state (font size, opacity, blur, image size, letter or line spacing):
 * which option it edits, the whole-number value (size, opacity, blur) or the decimal one (spacing,
 * slider / 10), the slider position, and whether the sticker is being scaled meanwhile.
 */
class TextSizeViewModel : ViewModel() {
    val optionName = MutableLiveData<String>()
    val intValue = MutableLiveData<Int>()
    val floatValue = MutableLiveData<Float>()
    val seekProgress = MutableLiveData<Int>()
    val isScaling = MutableLiveData(false)

    /** The panel's click handler (its layout's buttons). */
    var clickListener: View.OnClickListener? = null

    /** The slider moved: the value the option shows follows it. */
    fun onProgressChanged(progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        seekProgress.value = progress
        if (floatValue.value != null && intValue.value == null) {
            floatValue.value = progress / 10.0f
        } else {
            intValue.value = progress
        }
    }
}
