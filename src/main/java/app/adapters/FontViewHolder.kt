package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.NativeAdBinding

/** A FontHintAdapter font row: card, frame, selection icon and label of rv_font_item. */
class FontViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: NativeAdBinding
}
