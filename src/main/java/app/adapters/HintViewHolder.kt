package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MultiRoleWrapper

/** A FontHintAdapter hint row: the edit item's views (secondary is the field, tertiary its layout). */
class HintViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: MultiRoleWrapper
}
