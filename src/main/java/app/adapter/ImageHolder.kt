package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** An image cell of [MediaAdapter] mode 0: the thumbnail and the mark of the picked cell. */
class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var selectImage: ImageView
}
