package actions

import android.util.Log

/**
 * A step hooked onto an Rx chain by kind. 27: the trim screen's export has been subscribed (the
 * conversion runs from here on); the step is logged.
 */
class SwitchAction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            27 -> Log.d("TrimActivity", "Export started: $value")
            else -> throw IllegalArgumentException("SwitchAction kind $kind")
        }
        return Unit
    }
}
