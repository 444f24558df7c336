package extensions

import android.view.View

/**
 * A tap on this view runs [action] just after the tap (posted to the view's queue, so the
 * pressed state is drawn first).
 */
fun View.setBackDelayed(action: () -> Any?) {
    setOnClickListener { v -> v.post { action() } }
}
