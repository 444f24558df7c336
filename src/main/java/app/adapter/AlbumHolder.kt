package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** An album row of the album list ([ContentAdapter] mode 0, layout_album). */
class AlbumHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var thumbnail: ImageView
    lateinit var albumName: TextView
    lateinit var albumCount: TextView
    lateinit var frameLayout: LinearLayout
}
