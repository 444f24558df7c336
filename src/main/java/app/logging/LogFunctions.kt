package app.logging

import android.util.Log
import com.google.gson.Gson

private val gson = Gson()

/** Writes a debug line under [tag]. */
fun postLog(message: String?, tag: String?) {
    Log.d(tag ?: "AppLog", message.toString())
}

/** The value as JSON, for log lines. */
fun toJson(value: Any?): String = gson.toJson(value)
