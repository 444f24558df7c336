package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerPositionFragment

/** The position panel's state: its title (image or text position) and the panel itself. */
class StickerPositionViewModel : ViewModel() {
    val titleLiveData = MutableLiveData<String>()
    var fragment: StickerPositionFragment? = null
}
