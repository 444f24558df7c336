package app.ads

import com.google.firebase.remoteconfig.RemoteConfigComponent

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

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

    /**
     * The Remote Config instance RemoteConfigListener reads the fetched flags from. Its getter is
     * compiled under another name: the companion's @JvmStatic getRemoteConfig() is a static method
     * of this class with the same JVM signature.
     */
    @get:JvmName("remoteConfigInstance")
    val remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig
        get() = getRemoteConfig()

    companion object {

        @JvmStatic
        fun getRemoteConfig(): com.google.firebase.remoteconfig.FirebaseRemoteConfig {
            // Fetches the RemoteConfigComponent component from FirebaseApp.getInstance() and asks it for the instance keyed
            // "firebase"; the splash constructor calls this twice.
            return (com.google.firebase.FirebaseApp.getInstance().get(RemoteConfigComponent::class.java) as RemoteConfigComponent).get("firebase")
        }
    }

    constructor(activity: SplashActivity) : this(28) {
        // Without a connection nothing is fetched and only a log line is written.
        if (AppUtils.isConnected(activity)) {
            val remoteConfig = getRemoteConfig()
            val builder = com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
            builder.setFetchTimeoutInSeconds(60L)
            builder.setMinimumFetchIntervalInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
            if (0L < 0L) {
                throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + 0L + " is an invalid argument")
            }
            // The minimum interval between fetches ends up 0, replacing the default.
            builder.setMinimumFetchIntervalInSeconds(0L)
            val settings = com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
            settings.setFetchTimeoutInSeconds(builder.fetchTimeoutInSeconds)
            settings.setMinimumFetchIntervalInSeconds(builder.minimumFetchIntervalInSeconds)
            val settingsTask = settings.build()
            // The settings are applied on remoteConfig's executor, and the fetch starts once
            // that has completed.
            remoteConfig.setConfigSettingsAsync(settingsTask)
                .continueWithTask { getRemoteConfig().fetchAndActivate() }.addOnCompleteListener(RemoteConfigListener(this))
                .addOnFailureListener(RemoteConfigListener(this))
        } else {
            Log.d("AdsManageRemoteConfig", "AdsManageRemoteConfig net OFF: ")
        }

    }
}
