package callback

import android.view.View

/** A data-bound row that handles the taps on its views, each view known by its source id. */
interface ClickCallback {
    fun onClick(view: View, sourceId: Int)
}
