package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.SpacingFragment

/**
 * The spacing panel's state: letter and line spacing of the text sticker (slider position / 10)
 * and the sliders' positions.
 */
class SpacingViewModel : ViewModel() {
    val letterSpacing = MutableLiveData(0f)
    val lineSpacing = MutableLiveData(0f)
    val letterProgress = MutableLiveData(0)
    val lineProgress = MutableLiveData(0)

    /** The raw position of the line slider (the +/- progress buttons step it by 2). */
    val seekProgress = MutableLiveData<Int>()

    /** Fires with the raw line slider position each time it is stepped. */
    val spacingChanged: LiveData<Int> get() = seekProgress

    /** The panel showing this state (its layout's click handler). */
    var fragment: SpacingFragment? = null

    fun onLetterProgress(progress: Int) {
        letterProgress.value = progress
        letterSpacing.value = progress / 10.0f
    }

    fun onLineProgress(progress: Int) {
        lineProgress.value = progress
        lineSpacing.value = progress / 10.0f
    }
}
