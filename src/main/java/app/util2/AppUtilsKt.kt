/*
 * Top-level helpers and process-wide state used across screens: connectivity checks, preference
 * writes for the subscription flag and app language, launching the subscription activity, and
 * Firebase event logging. The top-level vars live as static fields for the life of the process, so
 * any screen that reads or writes them shares one copy. Both subscription launchers write
 * currentScreen before building the intent, so the extra always names the calling class.
 * setAppLanguage needs MyApplicationClass.sharedPreferences to be set before it is called, because
 * of the non-null assertions.
 */
@file:JvmName("AppUtilsKt")

package app.util2

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import app.core.dispatch.ViewUtils
import bus.AppBus
import builders.ElementBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun logScreenVisit(context: Context, screenName: String) {
    val prefs = context.getSharedPreferences("firebase_prefs", Context.MODE_PRIVATE)
    // A missing key reads as false, so the debug line is written until some code stores true under
    // "first_time_flow_complete" in "firebase_prefs".
    val isFirstTimeComplete = prefs.getBoolean("first_time_flow_complete", false)
    if (!isFirstTimeComplete) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        logDebug("logScreenVisitIfFirstTime","Firebase Event Key: $screenName"
        )
    }
}

/**
 * Returns true only when the active network is Wi-Fi or mobile and connected; a null active
 * network or any other type, such as Ethernet, gives false.
 */
fun isNetworkConnected(activity: Activity): Boolean {
    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return if (networkInfo != null) {
        (networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) ||
                (networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected)
    } else {
        false
    }
}
/**
 * Same test as isNetworkConnected, but it accepts any Context instead of requiring an Activity.
 */
fun isConnected(mContext: Context): Boolean {
    val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return if (networkInfo != null) {
        (networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) ||
                (networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected)
    } else {
        false
    }
}
/**
 * These defaults come back whenever the process restarts, because nothing here persists them.
 */
var sessionCount: Int = 0
var firstLaunch: Boolean = false
var currentScreen: String = ""
var subscribed: Boolean = false
var rateShown: Boolean = false
var adShown: Boolean = false
var tutorialDone: Boolean = false
var launchCount: Int = 0
fun Context.logEventKey(eventKey: String) {
    val eventValue = ""

    // The value is always empty, so the log reads "Event Value: " with nothing after it.
    val logMessage = "Firebase Event Key: $eventKey || Event Value: $eventValue"
    Log.d("FIREBASE_EVENT_KEY", logMessage)

    val bundle = Bundle().apply {
        putString(eventKey, eventValue)

    }
}
fun setSubscribed(activity: Context, isSubscribed: Boolean) {
    val timestamp = SimpleDateFormat("dd/MM/yyyy").format(Date())
    val pref = activity.getSharedPreferences("MySetting", Context.MODE_PRIVATE)
    val editor = pref.edit()
    editor.putBoolean("subscribe", isSubscribed)
    // commit() writes synchronously, so the "subscribe" flag in "MySetting" is on disk before
    // AppBus.subscribed changes.
    editor.commit()
    AppBus.subscribed = isSubscribed
}
/**
 * The cast checks only that the delegate is a Lazy; the MutableLiveData<Boolean> element type is
 * not verified until the value is used.
 */
@Suppress("UNCHECKED_CAST")
val lazyInstance: MutableLiveData<Boolean> by
    lazy(ElementBuilder(1)) as Lazy<MutableLiveData<Boolean>>
fun setAppLanguage(activity: Activity, languageCode: String) {
    // Stores the code under languageKey first, so the choice survives a restart even though the
    // resource update below touches only this activity's resources.
    MyApplicationClass.sharedPreferences!!.edit()!!.putString(languageKey, languageCode).apply()
    val myLocale = Locale(languageCode)
    // The JVM default locale changes too, so formatting that uses Locale.getDefault() follows the
    // new language. For example, "fr" becomes Locale("fr").
    Locale.setDefault(myLocale)
    val config = Configuration()
    config.setLocale(myLocale)
    activity.resources.updateConfiguration(
        config,
        activity.resources.displayMetrics
    )
}
fun Context.isInternetAvailable(): Boolean {
    return (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
        // A null active network or null capabilities falls through to ?: false. Cellular is tested
        // first, so a network with both cellular and Wi-Fi transports logs cellular. True means
        // only that one of these three transports is present.
        getNetworkCapabilities(activeNetwork)?.run {
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    true
                }
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    true
                }
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    true
                }
                else -> false
            }
        } ?: false
    }
}
/**
 * Preference key under which setAppLanguage stores the chosen language code.
 */
val languageKey : String="LanguageKey"

var showSplash: Boolean = true
var showIntro: Boolean = true
var showRate: Boolean = true
var showBanner: Boolean = true
var showInterstitial: Boolean = true
var showNativeAd: Boolean = true
var showOffer: Boolean = true
@JvmField var showHome: Boolean = true
var showPromo: Boolean = true
var showSave: Boolean = true
var showShare: Boolean = true
var showTour: Boolean = true
var showDialog: Boolean = true
val internShowKey: String = "internshowkey"

fun openSubscriptionScreen(activity: Context) {
    // Remember the screen the subscription screen is opened from
    currentScreen = activity.javaClass.simpleName
    // The source is "SplashScreen" only when the caller is a SplashActivity; any other context,
    // including non-activity contexts, is reported as "HOME".
    val source=  if(activity is SplashActivity) "SplashScreen" else "HOME"
    ViewUtils.logWithTag("openSubscriptionScreen from: " + currentScreen + " || isCurrentPlan: false", "PPP")

    // Create an intent to open the subscription activity
    val intent = Intent(activity, NewForYearSubAct::class.java).apply {
        // The subscription screen receives both the coarse source and the simple class name of the
        // caller, for example "HomeActivity".
        putExtras(Bundle().apply {
            putString("AppOpen", source)
            putString("source_screen", currentScreen)
        })
    }

    // Start the activity
    activity.startActivity(intent)
}

/**
 * Always reports "HOME" as the source and uses request code 6001, so the caller's result handling
 * must match on 6001.
 */
fun openSubscriptionForResult(activity: Activity) {
    // Remember the screen the subscription screen is opened from
    currentScreen = activity.javaClass.simpleName
    val source=  "HOME"
    ViewUtils.logWithTag("openSubscriptionScreen from 3: " + currentScreen + " || isCurrentPlan: false", "PPP")
    val intent = Intent(activity, NewForYearSubAct::class.java)
        .putExtra("AppOpen", source)
        .putExtra("source_screen", currentScreen)

    // Start the activity
    activity.startActivityForResult(intent, 6001)

}

// The var below has the same JVM setter, so this one is compiled under another name.
@JvmName("updateCurrentFestival")
fun setCurrentFestival(festival: String) {
    currentFestival = festival
}

var currentFestival: String = ""
var festivalName: String = "Festival"

var pendingLink = ""

/**
 * Computed once when this file's class loads. On Android 12 (API 31) and later, FLAG_IMMUTABLE is
 * added because the platform requires every PendingIntent to declare its mutability. Older
 * versions get FLAG_UPDATE_CURRENT alone.
 */
val pendingIntentFlags = if (
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
) {
    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
} else {
    PendingIntent.FLAG_UPDATE_CURRENT
}

val lifecycleHelper = MutableLiveData<Any?>()

fun logFirebaseEvent(context: Context, eventName: String) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val bundle = Bundle()
    // The same string is used as the event name and as both parameters. For example, "save_click"
    // produces the event "save_click" with activity_name and button_name both set to "save_click".
    bundle.putString("activity_name", eventName)
    bundle.putString("button_name", eventName)
    ViewUtils.log("firebaseEventMain ----->>>>>>> $eventName")
    firebaseAnalytics.logEvent(eventName, bundle)
}
