package host

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps a bottom bar clear of the navigation bar: its bottom padding follows the bar's height. */
class ViewHost(val view: View) {
    private val basePadding = view.paddingBottom

    fun attach() {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePadding + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
