package viewmodel

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import adapter.ColorAdapter
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextColorFragment
import selection.SelectionSource

/**
 * The colour panel's state: the solid colours (the list's first two rows are the custom-colour
 * and no-colour choices, ids 0 and 1), the gradients' colour pairs, and the adapter that shows
 * the solid colours and reports picks to [listener].
 */
class TextColorViewModel : ViewModel() {
    var fragment: TextColorFragment? = null
    var listener: SelectionSource? = null

    /** The solid colours, as loaded by [fetchColors]. */
    val colorLiveData = MutableLiveData<List<Int>>()

    /** The gradients' start and end colours in pairs, as loaded by [loadGradientColors]. */
    val gradientColors = MutableLiveData<List<Int>>()

    val colorAdapter: ColorAdapter by lazy {
        ColorAdapter(listener ?: fragment!!, true)
    }

    fun fetchColors(context: Context) {
        colorLiveData.value = context.resources.getStringArray(R.array.solid_colors).map { Color.parseColor(it) }
    }

    fun loadGradientColors(context: Context) {
        gradientColors.value = context.resources.getStringArray(R.array.gradient_colors).map { Color.parseColor(it) }
    }
}
