/*
 * Holds a tag tile's view together with the LogoTagAdapter that created it.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class LogoTagHolder(
    val adapter: LogoTagAdapter, view: ConstraintLayout,
) : ViewHolder(view)
