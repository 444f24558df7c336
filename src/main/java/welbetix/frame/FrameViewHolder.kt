package welbetix.frame

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the shape screen's online frames (layout_frame_item), or its loading row. */
class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
