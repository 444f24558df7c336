package logging

import android.util.Log

/** Logs "<prefix><value>" under [tag]. */
fun log(prefix: String?, tag: String?, value: Any?) {
    Log.d(tag ?: "LogHelper", prefix.orEmpty() + value)
}
