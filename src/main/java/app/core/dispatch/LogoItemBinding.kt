package app.core.dispatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brirevio.design.digital.businessadsmaker.R

/**
 * A text row of the logo maker's category and sub-category lists (logo_item): the row and the
 * name it shows.
 */
class LogoItemBinding(val root: View, val description: TextView) {
    companion object {
        /** Inflates a row for [parent] without attaching it (the list attaches it). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LogoItemBinding {
            val view = inflater.inflate(R.layout.logo_item, parent, false)
            return LogoItemBinding(view, view.findViewById(R.id.description))
        }
    }
}
