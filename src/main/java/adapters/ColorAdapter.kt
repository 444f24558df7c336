/*
 * Shows a fixed palette of colours as round swatches in a RecyclerView and reports taps and long
 * presses by colour value rather than by position. The palette strings are parsed once into
 * colors. selectColor records the chosen colour and asks only the rows of the old and new choice
 * to rebind. onBindViewHolder then compares each row's colour with that choice to draw either a
 * thick or a thin outline.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The paint screen's colour grid: a palette of swatches, the selected one outlined; a tap reports
 * the colour, a long press too (to its own listener).
 */
class ColorAdapter(
    private val context: Context,
    private val onLongPressListener: ((Int) -> Unit)? = null,
    private val onItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<ColorAdapter.Holder>() {

    class Holder(val swatch: ImageView) : RecyclerView.ViewHolder(swatch)

    val colors: List<Int> = PALETTE.map { Color.parseColor(it) }
    private var selectedColor: Int? = null

    /** Outlines the swatch of [color], if the palette has it. */
    fun selectColor(color: Int) {
        // The old selection's row is looked up before selectedColor is overwritten; a colour not
        // in the palette gives -1 and that row is not refreshed.
        val old = selectedColor?.let { colors.indexOf(it) } ?: -1
        selectedColor = color
        val new = colors.indexOf(color)
        // Moving from palette index 0 to 12, for example, rebinds only rows 0 and 12.
        if (old >= 0) notifyItemChanged(old)
        if (new >= 0) notifyItemChanged(new)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The swatch is 40 dp in pixels and its margin is an eighth of that; at density 2 that
        // gives 80 px and 10 px margins.
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val view = ImageView(context)
        val margin = size / 8
        view.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val color = colors[position]
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(color)
        if (color == selectedColor) {
            drawable.setStroke((3 * context.resources.displayMetrics.density).toInt(), Color.parseColor("#E53935"))
        } else {
            drawable.setStroke(1, Color.LTGRAY)
        }
        holder.swatch.setImageDrawable(drawable)
        holder.swatch.setOnClickListener { onItemClickListener(color) }
        // Returning true consumes the long press, so the tap listener does not fire as well.
        holder.swatch.setOnLongClickListener {
            onLongPressListener?.invoke(color)
            true
        }
    }

    override fun getItemCount(): Int = colors.size

    companion object {
        private val PALETTE = listOf(
            "#000000", "#424242", "#757575", "#BDBDBD", "#FFFFFF", "#B71C1C", "#E53935",
            "#F06292", "#AD1457", "#6A1B9A", "#9575CD", "#283593", "#1E88E5", "#4FC3F7",
            "#00838F", "#26A69A", "#2E7D32", "#66BB6A", "#9E9D24", "#D4E157", "#FDD835",
            "#FFB300", "#FB8C00", "#F4511E", "#6D4C41", "#A1887F", "#546E7A", "#90A4AE"
        )
    }
}
