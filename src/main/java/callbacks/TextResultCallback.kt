package callbacks

import android.util.Log

/**
 * Hears the QR text form's saved text (kind 0, the "ADD_TEXT_STRING" entry kept across the
 * activity's recreation) and reports it in the log.
 */
class TextResultCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        Log.d("AddTextFragment", "saved text: $value")
        return Unit
    }
}
