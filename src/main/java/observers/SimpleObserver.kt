package observers

import android.util.Log
import androidx.lifecycle.Observer

/**
 * An observer that only writes what it hears to the log (kind 1: the home calendar model's
 * messages, which the page does not show).
 */
class SimpleObserver(private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        Log.d("SimpleObserver", "kind $kind: $value")
    }
}
