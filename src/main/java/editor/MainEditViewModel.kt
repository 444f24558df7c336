package editor

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The main options' state: the click handler of its buttons, and whether the motion and animation
 * buttons show (false while a draft with its own motion is open).
 */
class MainEditViewModel : ViewModel() {
    var clickListener: View.OnClickListener? = null
    val visibility = MutableLiveData(true)
}
