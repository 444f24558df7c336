package observers

import androidx.lifecycle.Observer

/**
 * Hands every value a LiveData emits to [callback]. [kind] only tells apart the places that
 * observe this way; each kind forwards the value unchanged.
 */
class LiveDataObserver(val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
