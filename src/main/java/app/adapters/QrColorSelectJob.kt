/*
 * Selects a swatch: tells the callback, builds the outlined background, records the index, then
 * switches to the main thread, where SwatchColorTask applies the drawable to the holder.
 */
package app.adapters

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import utils.DimensionUtils.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrColorSelectJob(
    val adapter: QrColorAdapter,
    val position: Int,
    val holder: ColorButtonItemHolder
) {
    suspend fun run() {

        adapter.selectionCallback.onPositionSelected(position)

        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        // Throws if colors[position] is not a Number.
        background.setColor((adapter.colors.get(position) as Number).toInt())
        background.setStroke(
            dpToPx(2),
            ContextCompat.getColor(adapter.activity, com.brirevio.design.digital.businessadsmaker.R.color.colorAccent)
        )

        // Set before the main-thread step, so any rebind from then on outlines this position.
        adapter.selectedIndex = position

        withContext(Dispatchers.Main, SwatchColorTask(holder, background, adapter, null) as suspend CoroutineScope.() -> Any?)

    }
}
