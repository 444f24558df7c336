/*
 * Holds one color swatch item's views, looked up once per inflated item; because the properties
 * are non-null, a missing ID makes construction throw.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R

class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val colorImage: ImageView = itemView.findViewById(R.id.colorImage)
    val colorCard: CardView = itemView.findViewById(R.id.imgColor)
    val selection: ImageView = itemView.findViewById(R.id.selection)

}
