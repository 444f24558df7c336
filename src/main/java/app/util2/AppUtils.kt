package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson

/**
 * Object access to the app-wide helpers and state of this package, for callers that reach them
 * through a class name.
 */
object AppUtils {

    /** Preference key of the stored item-click count. */
    const val itemClickKey: String = "itemClickKey"

    /** The poster size picked in the size dialog; a new blank poster opens with it. */
    var selectedRatio: String = "1:1"
    var selectedWidth: Int = 1080
    var selectedHeight: Int = 1080

    /** Set when the recent-art list must be rebuilt the next time it resumes. */
    var refreshRecent: Boolean = false

    val languageKey: String
        get() = app.util2.languageKey

    val gson: Gson
        get() = app.util2.gson

    val lifecycleHelper
        get() = app.util2.lifecycleHelper

    var currentScreen: String
        get() = app.util2.currentScreen
        set(value) {
            app.util2.currentScreen = value
        }

    var subscribed: Boolean
        get() = app.util2.subscribed
        set(value) {
            app.util2.subscribed = value
        }

    var rateShown: Boolean
        get() = app.util2.rateShown
        set(value) {
            app.util2.rateShown = value
        }

    var showHome: Boolean
        get() = app.util2.showHome
        set(value) {
            app.util2.showHome = value
        }

    var showDialog: Boolean
        get() = app.util2.showDialog
        set(value) {
            app.util2.showDialog = value
        }

    fun isConnected(context: Context): Boolean = app.util2.isConnected(context)

    fun isNetworkAvailable(context: Context): Boolean = app.util2.isConnected(context)

    fun isInternetAvailable(context: Context): Boolean = context.isInternetAvailable()

    fun logEventKey(context: Context, eventKey: String) = context.logEventKey(eventKey)

    fun logEvent(context: Context, eventKey: String) = context.logEventKey(eventKey)

    fun logFirebaseEvent(context: Context, eventName: String) = app.util2.logFirebaseEvent(context, eventName)

    fun logScreenVisit(context: Context, screenName: String) = app.util2.logScreenVisit(context, screenName)

    fun openSubscriptionScreen(context: Context) = app.util2.openSubscriptionScreen(context)

    fun openSubscriptionForResult(activity: Activity) = app.util2.openSubscriptionForResult(activity)

    /** The value as JSON, through the shared [gson]. */
    fun toJson(value: Any?): String = toJson2(value)

    /** Opens the [target] screen from [context]. */
    fun launchActivity(context: Context, target: Class<*>) = context.startActivity(Intent(context, target))
}
