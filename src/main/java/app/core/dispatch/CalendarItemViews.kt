package app.core.dispatch

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The views of a yearly calendar row (rv_calender_itemlayout): the row, the day's icon, its date
 * and the festival's name.
 */
class CalendarItemViews(
    @JvmField val root: RelativeLayout?,
    @JvmField val icon: ImageView?,
    @JvmField val dateText: TextView?,
    @JvmField val festivalText: TextView?
)
