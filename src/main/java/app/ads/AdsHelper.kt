package app.ads

import X6.k_2

import Y6.i_2

import android.util.Log

import app.ads2.RemoteConfigListener
import app.util2.AppUtils

import com.google.android.gms.tasks.Tasks
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity

/**
 * The secondary constructors fix type at 28 for the splash remote-config setup and 14 for the view
 * setup; toString reads type.
 */
class AdsHelper(val type: Int) {

    companion object {

        @JvmStatic
        fun getRemoteConfig(): X6.b_2 {
            // Fetches the k_2 component from B5.h_2.d() and asks it for the instance keyed
            // "firebase"; the splash constructor calls this twice.
            return (B5.h_2.d().b(k_2::class.java) as k_2).b("firebase")
        }
    }

    constructor(activity: SplashActivity) : this(28) {
        // Without a connection nothing is fetched and only a log line is written.
        if (AppUtils.isConnected(activity)) {
            val remoteConfig = getRemoteConfig()
            val builder = H0.f_2()
            builder.a = 60L
            builder.b = i_2.i
            if (0L < 0L) {
                throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + 0L + " is an invalid argument")
            }
            // The minimum interval between fetches ends up 0, replacing i_2.i.
            builder.b = 0L
            val settings = H0.f_2()
            settings.a = builder.a
            settings.b = builder.b
            val settingsTask = H6.h_2(3, remoteConfig, settings)
            // The settings are applied on remoteConfig.b's executor before the fetch listeners
            // below are attached.
            Tasks.call(remoteConfig.b, settingsTask)
            getRemoteConfig().a().addOnCompleteListener(RemoteConfigListener(this))
                .addOnFailureListener(RemoteConfigListener(this))
        } else {
            Log.d("AdsManageRemoteConfig", "AdsManageRemoteConfig net OFF: ")
        }

    }
}
