package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.CustomColorFragment

/** The custom colour panel's state: the colour being made, and the panel itself. */
class ColorViewModel : ViewModel() {
    val color = MutableLiveData<Int>()
    var fragment: CustomColorFragment? = null
}
