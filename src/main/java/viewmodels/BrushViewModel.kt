package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.PaintFont
import models.BrushModel

/** The paint brush's settings; the paint activity applies them to the paint view. */
class BrushViewModel : ViewModel() {
    val brush = MutableLiveData(BrushModel())

    private fun change(block: (BrushModel) -> Unit) {
        val model = (brush.value ?: BrushModel()).copy()
        block(model)
        brush.value = model
    }

    fun setTypeFace(font: PaintFont) = change {
        it.typeface = font.typeface
        it.fontName = font.name
    }

    fun setBrushColor(color: Int) = change { it.color = color }

    /** The stroke width in pixels (the size bar's 0..100). */
    fun updateStrokeWidth(width: Int) = change { it.size = width.coerceAtLeast(1).toFloat() }

    /** The opacity from the opacity bar's 0..100. */
    fun updateAlpha(alpha: Int) = change { it.opacity = alpha.coerceIn(0, 100) / 100f }
}
