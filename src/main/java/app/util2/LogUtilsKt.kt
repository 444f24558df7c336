/*
 * Thin wrappers over Android logging, one shared Gson instance for JSON output, and an extension
 * that starts an activity from any BaseActivity.
 */
@file:JvmName("LogUtilsKt")

package app.util2

import android.content.Intent
import android.util.Log
import app.ui.base.BaseActivity
import com.google.gson.Gson

fun logDebug(tag: String?, message: String) {
    Log.d(tag, message)
}

val gson = Gson()
fun logError(message: String) {
    val tag = "LOGOACTIVITYTAG"
    Log.e(tag, message)
}

fun BaseActivity.launchActivity(activityClass: Class<*>) {
    val intent = Intent(this, activityClass)
    startActivity(intent)
}

/**
 * A null element serializes to the text "null".
 */
fun toJson2(element: Any?): String {
    return gson.toJson(element)
}
