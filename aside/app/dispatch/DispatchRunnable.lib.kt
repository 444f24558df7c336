// Library code moved verbatim from src/main/java/app/dispatch/DispatchRunnable.kt (third-party internals; the app does not reach them)
import app.concurrent.PriorityThreadFactory
import app.concurrent.ScheduledResultFuture
import app.core.dispatch.Inbox
import app.delivery.DeliveryContext
import app.delivery.DeliveryRuntime
import app.fonts.TypefaceReceiver
import app.gauges.GaugeCollector
import app.gauges.GaugeSample
import app.inject.DeferredProvider
import app.inject.LazyProviderSet
import app.listener.StateListener
import app.perfconfig.PrefsCache
import app.perfmodel.PerfTrace
import app.perfmodel.PerfTraceBuilder
import app.perfmodel.ProcessState
import app.priority.DeliveryPriority
import app.providers.ProviderHandler
import app.providers.ValueProvider
import app.reports.ReportQueue
import app.tasks.ResultProducer
import app.tracker.StateTracker
import app.viewtags.ViewTagConfig
import app.worklaunch.WorkController
import app.workops.SerialTask
import app.workops.WorkCanceller
import app.workruntime.WorkRuntime
import app.workruntime.WorkToken
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.metrics.AppStartTrace
import android.content.Context
import android.database.SQLException
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.View
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

            /**
             * Runs one action chosen by an integer kind, casting the `target` and `payload` fields
             * to whatever types that kind needs, so a kind paired with the wrong objects fails
             * with a ClassCastException. Most kinds hand their two objects to one call. A few do
             * the work inline, such as completing a task or future, taking over a provider's
             * handler, or running work under a thread priority. Kind 10 goes through
             * `enqueueResult`, and any kind without its own branch reaches `else`. Kind 0 passes
             * the token and the fixed value 3 to the controller's `stop`.
             */
            0 -> ((target as StopWorkAction).controller as WorkController).stop((payload as WorkToken), 3)
            /**
             * The tracker's `currentState` is read again for each listener, so a listener that
             * changes the state affects what later listeners receive.
             */
            1 -> for (listener in target as List<StateListener>) {
                listener.onStateChanged((payload as StateTracker).currentState)
            }
            2 -> {
                val tagConfig = target as ViewTagConfig
                val views = payload as Array<View>
                // A key of -1 turns off that pass. The stamping pass runs before the clearing
                // pass, and each view gets its own `System.nanoTime()` reading.
                if (tagConfig.timestampTagKey != -1) {
                    for (view in views) {
                        view.setTag(tagConfig.timestampTagKey, System.nanoTime())
                    }
                }
                if (tagConfig.clearedTagKey != -1) {
                    for (view in views) {
                        view.setTag(tagConfig.clearedTagKey, null)
                    }
                }
            }
            3 -> MetadataViewObserver.a(
                target as View, payload as MetadataViewObserver
            )

            5 -> {
                val taskCompletionSource = payload as TaskCompletionSource<Any?>
                val producer = target as ResultProducer
                // Any Exception from `produce` goes to the TaskCompletionSource instead of
                // propagating. Throwables that are not Exceptions escape and leave the task
                // incomplete.
                try {
                    val value = producer.produce()
                    taskCompletionSource.setResult(value)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            7 -> {
                // The cancel call takes the id as a String, so the UUID is passed in its canonical
                // text form.
                val destinationId =
                    (payload as UUID).toString()
                WorkCanceller.cancel(target as WorkRuntime, destinationId)
            }

            9 -> {
                val resultFuture = payload as ValueProvider
                val subject = target as DeferredProvider

                // A delegate other than `EMPTY_DELEGATE` means a value was already provided, so a
                // second call throws.
                if (subject.delegate != DeferredProvider.EMPTY_DELEGATE) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                var currentObserver: ProviderHandler?
                synchronized(subject) {
                    currentObserver = subject.handler
                    subject.handler = null
                    subject.delegate = resultFuture
                }

                // `!!` throws a NullPointerException if no handler was registered when the value
                // arrived.
                currentObserver!!.handle(resultFuture)
            }
            10 -> this.enqueueResult()
            11 -> {
                val bVar = target as PriorityThreadFactory
                // The priority and StrictMode policy are set on the current thread before the
                // payload runs, and they stay in effect after it finishes. A null policy leaves
                // the thread's policy unchanged.
                Process.setThreadPriority(bVar.priority)
                bVar.threadPolicy?.let { threadPolicy ->
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (payload as Runnable).run()
            }
            12 -> {
                val callable = target as Callable<Any>
                // The future comes from the Inbox's own `payload` field, not directly from this
                // object's payload.
                val future = (payload as Inbox).payload as ScheduledResultFuture

                try {
                    val result = callable.call()
                    future.set(result)
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            13 -> {
                val context = payload as Context?
                val trace = target as PrefsCache
                // The preferences are created only once. A null context leaves the field null so
                // that a later call can still fill it. Mode 0 is `Context.MODE_PRIVATE`.
                if (trace.sharedPreferences == null && context != null) {
                    trace.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            17 -> {
                val traceMetric = ((payload as PerfTraceBuilder)).build() as PerfTrace
                val appStartTrace = target as AppStartTrace
                appStartTrace.b.c(traceMetric, ProcessState.FOREGROUND_BACKGROUND)
            }
            18 -> (target as TypefaceReceiver).onTypefaceReady((payload as Typeface))
            /**
             * After the first cast, the payload is smart-cast to GaugeSample, so `second` is read
             * without casting again.
             */
            19 -> (target as GaugeCollector).record(
                (payload as GaugeSample).first,
                payload.second
            )
            20 -> {
                val task = payload as SerialTask
                // `finally` schedules the next serial task even when this runnable throws, so one
                // failure does not stop the chain.
                try {
                    (target as Runnable).run()
                } finally {
                    task.scheduleNext()
                }
            }
            21 -> {
                val self = target as ReportQueue
                try {
                    val deliveryContext =
                        (self.transport.context as DeliveryContext).withPriority(DeliveryPriority.HIGHEST)
                    // The transport's context is copied with priority HIGHEST before the upload.
                    DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1)
                } catch (e: SQLException) {
                    // A failed send is ignored; the latch is released either way.
                }
                (payload as CountDownLatch).countDown()
            }
            22 -> {
                val dispatchQueue = target as androidx.lifecycle.h_2
                // `offer` returns false instead of blocking when the queue has no room, and that
                // case is turned into an exception.
                if (!dispatchQueue.d.offer(payload as Runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }

            /**
             * Kinds 23 to 28 and `else` each pass `target` and `payload`, in that order, to one
             * static SDK function.
             */
            23 -> {
                AccessTokenManager.c(
                    target as AccessTokenManager,
                    payload as AccessToken.AccessTokenRefreshCallback
                )
            }

            24 -> {
                FacebookSdk.d(target as Context, payload as String)
            }

            25 -> GraphRequest.a(target as ArrayList<GraphRequest>, payload as GraphRequestBatch)
            26 -> {
                ProgressOutputStream.a(
                    target as GraphRequestBatch.OnProgressCallback,
                    payload as ProgressOutputStream
                )
            }

            27 -> {
                AppEventQueue.d(target as AccessTokenAppIdPair, payload as AppEvent)
            }

            28 -> {
                AppEventQueue.a(target as AccessTokenAppIdPair, payload as SessionEventsState)
            }

            else -> {
                val logger = payload as AppEventsLoggerImpl
                AppEventsLoggerImpl.b(target as Context, logger)
            }

    /**
     * Under the lock on the set, a provider that arrives before `resolvedSet` exists is parked in
     * `pendingProviders`. Once the set exists, the provider is resolved right away with `get()`,
     * still inside the lock, and its value is added.
     */
    private fun enqueueResult() {
        val firebasePerfOnDemandConfigsLoader = target as LazyProviderSet
        val future = payload as ValueProvider

        synchronized(firebasePerfOnDemandConfigsLoader) {
            val listeners = firebasePerfOnDemandConfigsLoader.resolvedSet
            if (listeners == null) {
                firebasePerfOnDemandConfigsLoader.pendingProviders.add(future)
            } else {
                listeners.add(future.get())
            }
        }
    }
