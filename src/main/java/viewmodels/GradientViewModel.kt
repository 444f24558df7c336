package viewmodels

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.paintModule.datamodel.GradientModel
import kotlin.random.Random

/**
 * The paint screen's background gradient ([gradient]: its two colours, shape and whether it is
 * on) and the gradients saved for the gradient list.
 */
class GradientViewModel : ViewModel() {
    val gradient = MutableLiveData(GradientModel())

    /** The gradients the list offers: those saved, newest first. */
    val savedGradients: MutableList<GradientModel> = mutableListOf()

    fun setGradient(model: GradientModel) {
        gradient.value = model.copy(gradientColors = ArrayList(model.gradientColors), isGradientEnabled = true)
    }

    /** Applies the gradient as it stands: it is turned on, which the paint screen draws. */
    fun onAnyChangeGradientColor() {
        val model = (gradient.value ?: GradientModel()).copy()
        model.isGradientEnabled = true
        gradient.value = model
    }

    /** Keeps the current gradient in the list, once. */
    fun saveGradient() {
        val model = gradient.value ?: return
        if (savedGradients.none { it.gradientColors == model.gradientColors && it.gradientType == model.gradientType }) {
            savedGradients.add(0, model.copy(gradientColors = ArrayList(model.gradientColors)))
        }
        gradient.value = model
    }

    /** Two random opaque colours. */
    fun setRandomGradient() {
        val model = (gradient.value ?: GradientModel()).copy()
        model.gradientColors = arrayListOf(randomColor(), randomColor())
        model.isGradientEnabled = true
        gradient.value = model
    }

    private fun randomColor(): Int = Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
}
