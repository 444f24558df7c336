package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.AddItemsFragment

/** The add-items panel's state: its context and the panel (its layout's click handler). */
class ImageOptions : ViewModel() {
    var context: Context? = null
    var host: AddItemsFragment? = null
}
