package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.PaintFont
import models.PaintUiData

/**
 * The paint screen's settings ([paintData]) and the colour last picked on the colour panel
 * ([selectedColor]); the paint activity applies them to the paint view.
 */
class PaintViewModel : ViewModel() {
    val paintData = MutableLiveData(PaintUiData())

    /** The colour last picked; update() also makes it the text colour. */
    val selectedColor = SelectedColor()

    inner class SelectedColor : MutableLiveData<Int>() {
        fun update(color: Int) {
            value = color
            change { it.textColor = color }
        }
    }

    private fun change(block: (PaintUiData) -> Unit) {
        val data = (paintData.value ?: PaintUiData()).copy()
        block(data)
        paintData.value = data
    }

    /** The eraser width in pixels (the size bar's 0..100). */
    fun setEraserSize(size: Int) = change { it.eraserSize = size.coerceAtLeast(1).toFloat() }

    /** The eraser's strength, from the opacity bar's 0..100. */
    fun setEraserOpacity(opacity: Int) = change { it.eraserOpacity = opacity.coerceIn(0, 100) / 100f }

    /** The text brush's font. */
    fun setFont(font: PaintFont) = change {
        it.fontName = font.name
        it.typeface = font.typeface
    }
}
