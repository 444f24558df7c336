package textcolor

import android.content.Context
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextColorFragment

/**
 * Posted on the colour panel's solid (kind 0) and gradient (kind 1) lists after their height was
 * set: once a list has been measured, its height is kept in the "DATA" preferences
 * (item_color_height) so the next panel opens at that height; 0 there means wrap content.
 */
class HeightRunnable(private val height: Int, private val fragment: TextColorFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val list = if (kind == 0) fragment.binding.solidList else fragment.binding.gradientList
        val measured = list.measuredHeight
        if (measured > 0 && measured != height) {
            fragment.requireContext().getSharedPreferences("DATA", Context.MODE_PRIVATE)
                .edit().putInt("item_color_height", measured).apply()
        }
    }
}
