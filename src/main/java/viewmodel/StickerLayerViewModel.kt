package viewmodel

import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerLayerFragment

/** The layer panel's state: the panel itself (its layout's click handler). */
class StickerLayerViewModel : ViewModel() {
    var stickerLayerFragment: StickerLayerFragment? = null
}
