package transformers

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Page transition of the subscription screen's feature pager (kind 1): the pages beside the
 * centre one shrink and fade as they move away from it.
 */
class LayerPageTransformer(private val kind: Int) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when (kind) {
            1 -> {
                val distance = abs(position).coerceAtMost(1f)
                val scale = 1f - 0.15f * distance
                page.scaleX = scale
                page.scaleY = scale
                page.alpha = 1f - 0.5f * distance
            }
            else -> throw IllegalArgumentException("LayerPageTransformer kind $kind")
        }
    }
}
