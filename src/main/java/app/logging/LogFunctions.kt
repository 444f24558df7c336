package app.logging

import android.util.Log

/** Writes a debug line under [tag]. */
fun postLog(message: String?, tag: String?) {
    Log.d(tag ?: "AppLog", message.toString())
}
