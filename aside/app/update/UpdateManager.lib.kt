// Library code moved verbatim from src/main/java/app/update/UpdateManager.kt (third-party internals; the app does not reach them): Play app-update's AppUpdateManagerFactory.create (its shared component) and AppUpdateManager.completeUpdate, written out; the class now calls both
import app.appupdate.AppUpdateComponentHolder
import app.appupdate.AppUpdateService
import app.appupdate.ServiceTask
import app.inject.AppUpdateComponent
import app.playcore.LazyProvider
import app.playcore.ServiceConnector
import app.wrapper.ContextModule
import android.util.Log
import com.android.billingclient.api.j_2
import com.google.android.play.core.install.InstallException as r_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

    // init, before `updateManager =`
        // The update component is created once and shared across instances.
        val component: AppUpdateComponent =
            synchronized(AppUpdateComponentHolder::class.java) {
                // The null check and the assignment both happen while the holder class is locked,
                // so two first calls racing each other cannot build two components.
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

        /**
         * The component's manager provider is read through LazyProvider and its value is cast to
         * AppUpdateClient.
         */
        updateManager =
            (component.managerProvider as LazyProvider).get() as AppUpdateClient

    // fun completeUpdate(), after `val client: AppUpdateClient = updateManager`
        val packageName: String =
            client.context.packageName

        val service: AppUpdateService =
            client.service

        val connector: ServiceConnector? =
            service.connector

        /**
         * Without a connector, the call logs onError(-9) and returns a task already failed with
         * InstallException(-9) rather than throwing.
         */
        if (connector == null) {
            val args =
                arrayOf<Any?>(-9)

            val logger: j_2 =
                AppUpdateService.logger

            // The message is only formatted and written when the PlayCore tag allows level 6,
            // which is Log.ERROR.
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

            // The request for packageName is wrapped a second time together with the connector,
            // and both wrappers share one TaskCompletionSource.
            val request =
                ServiceTask(service, source, source, packageName, 1)

            val postedRequest =
                ServiceTask(connector, source, source, request, 2)

            // The work runs on the connector's handler, so the returned task stays pending until
            // that posted work sets the source.
            connector.handler().post(postedRequest)
            source.task
        }
