package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.ImageEditOptionFragment

/**
 * The image options' state for the selected image sticker: its tint, opacity (0-255), blur, 3D
 * turn about x and y, and width in pixels, as the sub-panels hand them back.
 */
class ImageEditViewModel : ViewModel() {
    val color = MutableLiveData<Int>()
    val alpha = MutableLiveData<Int>()
    val blur = MutableLiveData<Int>()
    val rotateX = MutableLiveData<Float>()
    val rotateY = MutableLiveData<Float>()
    val width = MutableLiveData<Int?>()

    /** The panel showing this state (its layout's click handler). */
    var fragment: ImageEditOptionFragment? = null
}
