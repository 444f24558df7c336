/*
 * Shows a list of gradient swatches and marks the chosen one. Each bind builds a GradientDrawable
 * from the item's two colors. Row 0 gets a radial fill with a gray border under a none icon; other
 * rows get a radial or a linear fill, depending on the item's flags. The check icon depends on
 * both the item's selected flag and selectedPosition. A click on a row's container goes to
 * GradientClickListener with this adapter and the row position.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.clicks.GradientClickListener
import app.gradient.GradientItem
import app.permissions.PermissionManager
import utils.DimensionUtils as SizeUtils
import com.brirevio.design.digital.businessadsmaker.R

class GradientColorAdapter(
   val colors: ArrayList<GradientItem>,
   val context: Context,
   val listener: PermissionManager
) :
   RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * The row that may show the check; it starts at 0, which never shows it, because row 0 is
    * excluded below.
    */
   var selectedPosition = 0

   val orientations = arrayOf(
      GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.RIGHT_LEFT,
      GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.LEFT_RIGHT
   )

   override fun getItemCount(): Int {
      return colors.size
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      holder as ColorViewHolder2

      val gd = intArrayOf(  colors[position].gradient.color1, colors[position].gradient.color2)
      val cellHolder = holder.colorContainer
      val checkImage = holder.colorPreview
      if (position == 0) {
         checkImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_none_color))
         // Insets the none icon so the gradient shows around it.
         val padding = context.resources.getDimension(R.dimen.square7).toInt()
         checkImage.setPadding(padding, padding, padding, padding)

         val linearGradient = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Inside apply, colors resolves to the drawable's own property first, so this sets the
            // gradient's color stops and leaves the adapter's list alone.
            colors = gd
            cornerRadius = context.resources.getDimension(R.dimen.square15)
            setStroke(SizeUtils.dpToPx(2), Color.LTGRAY)
            gradientType = GradientDrawable.RADIAL_GRADIENT
            // Uses the container's width once it has been laid out.
            cellHolder.post { gradientRadius = cellHolder.width.toFloat() }
         }
         checkImage.background = linearGradient

      } else {
         val orientationIndex = 1 % orientations.size
         // A circle flag picks a radial fill; otherwise the item's own orientation sets a linear
         // one.
         if (colors[position].gradient.circle) {
            val linearGradient = GradientDrawable().apply {
               shape = GradientDrawable.RECTANGLE
               colors = gd
               cornerRadius = context.resources.getDimension(R.dimen.square15)
               gradientType = GradientDrawable.RADIAL_GRADIENT
               cellHolder.post { gradientRadius = cellHolder.width.toFloat() }
            }
            checkImage.background = linearGradient
         } else {
            val linearGradient = GradientDrawable(
               colors[position].gradient.orientation, gd
            ).apply {
               shape = GradientDrawable.RECTANGLE
               cornerRadius = context.resources.getDimension(R.dimen.square15)
            }
            checkImage.background = linearGradient
         }
      }
      android.util.Log.d(
         "TAG", "onBindViewHolder: $selectedPosition  $position ${colors[position].selected}"
      )

      // All three conditions must hold to show the check. For example, with selectedPosition 3 and
      // item 5 still flagged selected, binding row 5 hides its check and clears its flag, so only
      // the row at selectedPosition keeps one.
      if (colors[position].selected && selectedPosition == position && position != 0) {
         holder.checkIcon.visibility = View.VISIBLE
      } else {
         holder.checkIcon.visibility = View.INVISIBLE
         colors[position].selected = false
      }
      cellHolder.setOnClickListener(GradientClickListener(this, position, 2))
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val itemView = LayoutInflater.from(context).inflate(R.layout.rv_gradient_selectable, null)
      return ColorViewHolder2(itemView)
   }


}
