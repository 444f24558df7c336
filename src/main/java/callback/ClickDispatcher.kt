package callback

import android.view.View

/** The click listener a data-bound row sets on a view: hands the tap to the row with the view's source id. */
class ClickDispatcher(private val callback: ClickCallback, private val sourceId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.onClick(view, sourceId)
    }
}
