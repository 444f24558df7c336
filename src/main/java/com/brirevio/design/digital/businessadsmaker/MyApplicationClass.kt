package com.brirevio.design.digital.businessadsmaker

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads3.AppOpenManager
import app.util2.languageKey
import com.google.firebase.FirebaseApp

/**
 * The application: keeps itself and its preferences where the rest of the app reaches them, and
 * owns the app open ad manager, which follows the activity the user last started.
 */
class MyApplicationClass : Application() {

    /** Shows app open ads over the started activity; null until the application is created. */
    var application: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        // Firebase's init provider, from a library manifest that this build does not merge.
        FirebaseApp.initializeApp(this)
        instance = this
        val prefs = getSharedPreferences("MySetting", Context.MODE_PRIVATE)
        sharedPreferences = prefs
        // Every screen applies the stored language before it draws, so the first run stores one.
        if (prefs.getString(languageKey, null) == null) {
            prefs.edit().putString(languageKey, "en").apply()
        }
        // The process lifecycle is set up by a startup provider from a library manifest, which
        // this build does not merge; the same set-up is done here, before the manager observes it.
        ProcessLifecycleOwner::class.java
            .getMethod("init\$lifecycle_process_release", Context::class.java)
            .invoke(null, this)
        application = AppOpenManager(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplicationClass
            private set

        /** The application's preferences ("MySetting"); set in onCreate. */
        @JvmStatic
        var sharedPreferences: SharedPreferences? = null

        /** The tag of the template download work, so it can be looked up and cancelled. */
        const val workTag: String = "template_download"
    }
}
