package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.RotationFragment

/**
 * The 3D rotation panel's state: the sticker's turn about the x and y axes in degrees, and the
 * two sliders' positions (whole degrees).
 */
class RotationViewModel : ViewModel() {
    val rotationX = MutableLiveData(0f)
    val rotationY = MutableLiveData(0f)
    val progressX = MutableLiveData(0)
    val progressY = MutableLiveData(0)

    /** The panel showing this state (its layout's click handler). */
    var fragment: RotationFragment? = null

    /** A slider moved: the x (or y) turn follows its position. */
    fun onProgressX(progress: Int) {
        progressX.value = progress
        rotationX.value = progress.toFloat()
    }

    fun onProgressY(progress: Int) {
        progressY.value = progress
        rotationY.value = progress.toFloat()
    }
}
