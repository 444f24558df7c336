package app.util2

import android.app.Activity
import android.content.Context

/*
 * Receiver forms of this package's helpers, for callers that write context.isConnected() and the
 * like; each does the same as the function it calls.
 */

fun Context.isConnected(): Boolean = isConnected(this)

/** The same connection check as isConnected(context), read as a property. */
@get:JvmName("isConnectedProperty")
val Context.isConnected: Boolean
    get() = isConnected(this)

fun Context.openSubscriptionScreen() = openSubscriptionScreen(this)

fun Activity.setAppLanguage(languageCode: String) = setAppLanguage(this, languageCode)

fun Context.logFirebaseEvent(eventName: String) = logFirebaseEvent(this, eventName)

fun logEventKey(context: Context, eventKey: String) = context.logEventKey(eventKey)

/** Stores the subscription state, as setSubscribed does. */
fun Context.saveSubscribed(isSubscribed: Boolean) = setSubscribed(this, isSubscribed)

/** Opens the subscription screen for a result; the context must be an activity, or this throws. */
fun Context.openSubscriptionForResult() = openSubscriptionForResult(this as Activity)
