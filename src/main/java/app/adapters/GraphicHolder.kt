package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A GraphicAdapter row; its views stay on the root's tag as an ImageHolderViews. */
class GraphicHolder(view: View) : RecyclerView.ViewHolder(view)
