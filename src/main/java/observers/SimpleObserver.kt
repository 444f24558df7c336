package observers

import android.util.Log
import androidx.lifecycle.Observer

/**
 * An observer that only writes what it hears to the log (kind 1: the home calendar model's
 * messages, which the page does not show; kinds 2 and 3: the store's load message and loading
 * state, observed without a screen to show them on).
 */
class SimpleObserver(private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        Log.d("SimpleObserver", "kind $kind: $value")
    }
}
