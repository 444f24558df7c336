/*
 * Caches a swatch row's three views, found once by id: the container that takes clicks, the
 * preview image and the check icon.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R

class ColorViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

   val colorContainer = itemView.findViewById<ConstraintLayout>(R.id.imgColor)

   val colorPreview = itemView.findViewById<ImageView>(R.id.colorImage)

   val checkIcon = itemView.findViewById<ImageView>(R.id.checkbox)

}
