package J8

import android.view.View
import androidx.lifecycle.ViewModel

/** The crop panel's state: the click handler of its buttons. */
class CropViewModel : ViewModel() {
    var clickListener: View.OnClickListener? = null
}
