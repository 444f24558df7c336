/*
 * Lists QR colour swatches in a RecyclerView and outlines the picked one. Each entry of colors is
 * a Number holding a colour int, and selectedIndex marks the outlined row. Each bind builds a
 * fresh rectangle from the entry and adds an accent stroke only when the row matches
 * selectedIndex.
 */
package app.adapters

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import utils.DimensionUtils.dpToPx
import app.adapters.ColorClickHandler as ClickActionHandler
import com.brirevio.design.digital.businessadsmaker.R

class QrColorAdapter(
    val activity: FragmentActivity,
    val colors: ArrayList<Any>,
    val selectionCallback: PositionSelectionCallback
) : RecyclerView.Adapter<ColorButtonItemHolder>() {

    /**
     * -1 means no swatch is outlined, since no position equals it.
     */
    var selectedIndex = -1

    /** A swatch was picked: every row is bound again, so only the picked one keeps its outline. */
    fun refreshColors() {
        notifyDataSetChanged()
    }

    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorButtonItemHolder {

        val display = activity.windowManager.defaultDisplay
        val width = display.width
        val height = display.height

        // Only a display of exactly 1080 by 1776 pixels gets the alternate layout; every other
        // size uses single_qr_color.
        return if (width == 1080 && height == 1776) {
            ColorButtonItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.single_qr_code_10ore, parent, false)
            )
        } else {
            ColorButtonItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.single_qr_color, parent, false)
            )
        }
    }

    override fun onBindViewHolder(
        holder: ColorButtonItemHolder,
        position: Int
    ) {

        val view = holder.colorButton

        // The selected swatch gets an accent-coloured stroke
        if (selectedIndex == position) {

            // Clears any image so the coloured background shows. Both branches do this because
            // recycled views may carry old content.
            view.setImageResource(0)

            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.setColor((colors[position] as Number).toInt())
            // dpToPx(2) gives the stroke width in pixels, for example 6 px at a density of 3.
            background.setStroke(
                dpToPx(2),
                ContextCompat.getColor(
                    activity,
                    R.color.colorAccent
                )
            )

            view.setBackgroundDrawable(background)

        } else {

            view.setImageResource(0)

            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.setColor((colors[position] as Number).toInt())

            view.background = background
        }

        // The listener is rebuilt on every bind, so it always carries this row's current position
        // and holder.
        view.setOnClickListener(
            ClickActionHandler(
                this,
                position,
                3,
                holder
            )
        )
    }
}
