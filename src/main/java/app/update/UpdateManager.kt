package app.update

import com.google.android.play.core.appupdate.AppUpdateManager as AppUpdateClient
import app.appupdate.AppUpdateComponentHolder
import app.appupdate.AppUpdateService
import app.appupdate.ServiceTask
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import app.inject.AppUpdateComponent
import app.playcore.LazyProvider
import app.playcore.ServiceConnector
import app.tasks.DispatchCallback
import app.util2.AppFlags
import app.wrapper.ContextModule
import app.wrapper.DebugLog

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.util.Log

import com.android.billingclient.api.j_2
import com.google.android.play.core.install.InstallException as r_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallStateUpdatedListener as a
import com.google.android.play.core.install.InstallState as b_2

/**
 * Building an instance requests update info at once and registers itself for install-state
 * updates.
 */
class UpdateManager(
    activity: Activity,
) : a {

    val updateManager: AppUpdateClient

    val updateRequestCode =
        500

    var lastUpdateType: Int

    val activity: Activity

    init {
        this.activity =
            activity

        val context: Context =
            activity

        // The update component is created once and shared across instances.
        val component: AppUpdateComponent =
            synchronized(AppUpdateComponentHolder::class.java) {
                // The shared component gets the application context, so it does not keep this
                // activity alive after it is gone. It falls back to the activity only when that
                // context is null.
                if (AppUpdateComponentHolder.component == null) {
                    val contextModule =
                        ContextModule(
                            activity.applicationContext ?: context,
                        )

                    AppUpdateComponentHolder.component =
                        AppUpdateComponent(
                            contextModule,
                        )
                }

                AppUpdateComponentHolder.component
            }

        updateManager =
            (component.managerProvider as LazyProvider).get() as AppUpdateClient

        // The update type starts as 1 when AppFlags.useImmediateUpdate is set and as 0 otherwise,
        // before any flow has started.
        val immediate =
            AppFlags.useImmediateUpdate

        var type =
            0

        if (immediate) {
            type =
                1
        }

        lastUpdateType =
            type
        // The success path goes through CustomBindingAdapter, and failures are only logged through
        // DispatchCallback kind 1.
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
        appUpdateInfo: UpdateInfo,
        updateType: Int,
    ) {
        try {
            updateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateType,
                activity,
                updateRequestCode,
            )

            // lastUpdateType changes only after the flow starts without an exception. A
            // SendIntentException keeps the previous type.
            lastUpdateType =
                updateType
        } catch (e: IntentSender.SendIntentException) {
            DebugLog.log("Error starting update flow: ", e.message, "InAppUpdate")
        }
    }

    // Completes the update once the install state reports status 11.
    override fun onStateUpdate(
        state: b_2,
    ) {
        if (state.installStatus() == 11) {
            completeUpdate()
        }
    }

    fun completeUpdate() {
        val client: AppUpdateClient =
            updateManager

        val packageName: String =
            client.context.packageName

        val service: AppUpdateService =
            client.service

        val connector: ServiceConnector? =
            service.connector

        // With no service connector, completion fails with code -9. The error is printed only when
        // the PlayCore tag is loggable at level 6, which is Log.ERROR.
        if (connector == null) {
            val args =
                arrayOf<Any?>(-9)

            val logger: j_2 =
                AppUpdateService.logger

            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", j_2.d(logger.a_3, "onError(%d)", args))
            }

            Tasks.forException<Void>(r_2(-9))
        } else {
            val args =
                arrayOf<Any?>(packageName)

            AppUpdateService.logger.c("completeUpdate(%s)", args)

            val source =
                TaskCompletionSource<Void>()

            // The request is wrapped twice: the inner task is bound to the service and package,
            // and the outer one is posted on the connector's handler. Both share one completion
            // source.
            val request =
                ServiceTask(service, source, source, packageName, 1)

            val postedRequest =
                ServiceTask(connector, source, source, request, 2)

            connector.handler().post(postedRequest)
            source.task
        }
    }
}
