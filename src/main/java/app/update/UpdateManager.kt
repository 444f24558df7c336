/*
 * Drives the Play in-app update flow for one activity. On construction it picks an update type
 * from AppFlags and requests update info, with a success listener built around this instance and a
 * DispatchCallback(1) failure logger. It also registers itself for install-state changes.
 * startUpdateFlow launches the Play flow and records the type only if the launch succeeds.
 * onStateUpdate calls completeUpdate once the install status reaches 11.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.tasks.DispatchCallback
import app.util2.AppFlags
import app.wrapper.DebugLog

import android.app.Activity
import android.content.Context
import android.content.IntentSender

import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.InstallState

class UpdateManager(
    activity: Activity,
) : InstallStateUpdatedListener {

    @JvmField
    val updateManager: AppUpdateManager

    /**
     * Request code that the activity's result callback receives when the update flow finishes.
     */
    val updateRequestCode =
        500

    var lastUpdateType: Int

    val activity: Activity

    init {
        this.activity =
            activity

        val context: Context =
            activity

        updateManager =
            AppUpdateManagerFactory.create(context)

        val immediate =
            AppFlags.useImmediateUpdate

        var type =
            0

        // lastUpdateType starts as 1 when immediate updates are flagged and 0 otherwise;
        // startUpdateFlow later overwrites it.
        if (immediate) {
            type =
                1
        }

        lastUpdateType =
            type
        updateManager.appUpdateInfo.addOnSuccessListener(
            BillingSuccessListener(
                CustomBindingAdapter(
                    this,
                    0,
                ),
                0,
            ),
        ).addOnFailureListener(
            DispatchCallback(
                1,
            ),
        )
        updateManager.registerListener(
            this,
        )
    }

    fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo,
        updateType: Int,
    ) {
        try {
            updateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateType,
                activity,
                updateRequestCode,
            )

            // This runs only after the launch call returns, so a SendIntentException leaves the
            // previous type in place.
            lastUpdateType =
                updateType
        } catch (e: IntentSender.SendIntentException) {
            DebugLog.log("Error starting update flow: ", e.message, "InAppUpdate")
        }
    }

    // Completes the update once the install state reports status 11.
    override fun onStateUpdate(
        state: InstallState,
    ) {
        if (state.installStatus() == 11) {
            completeUpdate()
        }
    }

    fun completeUpdate() {
        val client: AppUpdateManager =
            updateManager

        client.completeUpdate()
    }
}
