package welbetix.frame

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.R

/** A shape of the photo-in-shape screen's shape strip (ucrop_single_shape): the shape's outline. */
class CropShapeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.ivShape)
}
