/*
 * Keeps the paint screen's font list in LiveData, building it with getFontList only on the first
 * load call of each view model.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.PaintFont
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.getFontList

/** The paint screen's fonts, loaded once. */
class FontViewModel : ViewModel() {
    val fonts = MutableLiveData<List<PaintFont>>()

    fun load(context: Context) {
        // Later calls keep the first list, even an empty one; assigning value must happen on the
        // main thread.
        if (fonts.value == null) fonts.value = getFontList(context)
    }
}
