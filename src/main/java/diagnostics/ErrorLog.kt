package diagnostics

import android.util.Log

/** Error lines of the lists' loaders (e.g. a font list that failed to load). */
object ErrorLog {
    private const val TAG = "ErrorLog"

    @JvmStatic
    fun report(message: String) {
        Log.e(TAG, message)
    }
}
