// Library code moved verbatim from src/main/java/app/dispatch4/DispatchTask.kt (third-party internals; the app does not reach them)
import abtest.AbTestHandler
import analytics.AnalyticsConnector
import android.app.Application
import android.content.Context
import android.database.Cursor
import android.view.ViewGroup
import androidx.fragment.app.L0_2
import androidx.fragment.app.f_2
import androidx.fragment.app.q_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import callbacks.ActionCallback
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import config.AbResult
import continuations.TaskListener
import emoji.EmojiInitHelper
import emojicompat.FontMetadataLoader
import emojicompat.LoaderCallback
import emojicompat.MetadataLoader
import emojiinit.ViewBindings
import events.Item
import events.Message
import events.ProcessState
import events.RequestItem
import events.SampleItem
import fontload.FontProviderLoader
import futures.Completer
import futures.FutureHolder
import inject.LazyProvider
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobKeyUtil
import kotlin.jvm.internal.l_2
import logging.LogManager
import messaging.IntentHandler
import model.CallHolder
import model.JobKey
import network.CallListener
import network.NetworkCall
import network.NetworkResponse
import perf.SessionInfo
import support.BundleUtil
import support.RoomQuery
import tasks.TaskSupplier
import transport.EventTransport
import work.ExecutorWrapper
import workcore.JobListener
import workcore.JobRequest
import workcore.WorkController
import workcore.WorkItem
import workcore.WorkScheduler
import workutils.DeleteHelper
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`

            /**
             * Kinds 0, 7 and 14 to 18 only unpack the target, argument and extra slots and forward
             * them, in that order, to a static helper; kind 15 accepts a null target.
             */
            0 -> {
                val application = argument as Application
                val callback = extra as ActionCallback
                GoogleDeviceIdentifiersFetcher.a(target as GoogleDeviceIdentifiersFetcher, application, callback)
            }
            1 -> {
                val call = (target as CallHolder).call as NetworkCall
                // Cancellation wins over a delivered response: when the call's canceller reports
                // canceled, the listener gets onFailure with IOException("Canceled") and the
                // NetworkResponse in extra is never passed on.
                val canceled = call.canceller.isCanceled()
                val listener = argument as CallListener
                if (canceled) {
                    listener.onFailure(call, IOException("Canceled"))
                } else {
                    listener.onResponse(call, extra as NetworkResponse)
                }
            }
            2 -> {
                // The failure path forwards the Throwable from extra as is, without checking
                // cancellation first.
                val call = (target as CallHolder).call as NetworkCall
                (argument as CallListener).onFailure(call, extra as Throwable)
            }
            3 -> {
                val intent = argument as Intent
                val source = extra as TaskCompletionSource<Any?>
                val handler = target as IntentHandler
                // The finally resolves the completion source with null even when handle throws, so
                // anything waiting on its Task is not left pending; the exception still propagates
                // out of the dispatch.
                try {
                    handler.handle(intent)
                } finally {
                    source.setResult(null)
                }
            }
            4 -> {
                // Cancels every unfinished work spec carrying the given tag.
                val dao = (target as WorkDatabase).z()
                // One bind slot is acquired for the tag; rows whose state is 2, 3 or 5 are left
                // out, and the inner select matches ids by tag in worktag.
                val query = RoomQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                query.bindString(1, argument as String)
                val database = dao.database as WorkDatabase_Impl
                // checkThread runs before the query, so a disallowed calling thread fails before
                // any cursor is opened.
                database.checkThread()
                val cursor: Cursor = android.support.v4.media.session.b_2.s(database, query, false)
                val list: ArrayList<String?>
                try {
                    val count = cursor.count
                    // Ids are read fully into the list before any cancel runs, so no cancel
                    // happens while the cursor is still open.
                    list = ArrayList(count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                } finally {
                    // Closing the cursor and releasing the query in finally returns them even when
                    // reading a row throws, in which case no id is cancelled.
                    cursor.close()
                    query.release()
                }
                // Each matched id is cancelled through the WorkController in extra; with no
                // matching rows the loop does nothing.
                for (id in list) {
                    DeleteHelper.cancel(extra as WorkController, id)
                }
            }

            6 -> {
                val supplier = target as TaskSupplier
                val executor = argument as ExecutorService
                val source = extra as TaskCompletionSource<Any?>
                // A synchronous throw from the supplier is reported through the completion source;
                // otherwise the supplier's Task is continued on the given executor with a
                // TaskListener bound to the same source.
                try {
                    (supplier.call() as Task<Any?>).continueWith(executor, TaskListener(source, 2))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            7 -> {
                val context = argument as Context
                val session = extra as SessionInfo
                SessionManager.b(target as SessionManager, context, session)
            }
            /**
             * Kinds 8, 9 and 10 build a Message the same way and differ only in which setter
             * stores the argument; the prepared builder goes to the transport with the
             * ProcessState from extra.
             */
            8 -> {
                val transport = target as EventTransport
                val builder = Message.newBuilder()
                builder.prepare()
                Message.setItem(builder.instance as Message, argument as Item)
                transport.dispatch(builder, extra as ProcessState)
            }
            9 -> {
                val transport = target as EventTransport
                val builder = Message.newBuilder()
                builder.prepare()
                Message.setRequestItem(builder.instance as Message, argument as RequestItem)
                transport.dispatch(builder, extra as ProcessState)
            }
            10 -> {
                val transport = target as EventTransport
                val builder = Message.newBuilder()
                builder.prepare()
                Message.setSampleItem(builder.instance as Message, argument as SampleItem)
                transport.dispatch(builder, extra as ProcessState)
            }
            11 -> {
                // Nothing is logged when the connector is missing, when metadata or values is
                // empty, when the key has no metadata object, or when its choiceId is empty.
                val handler = target as AbTestHandler
                val key = argument as String
                val result = extra as AbResult
                val personalization = handler.personalization
                val connector = (personalization.analyticsProvider as LazyProvider).get() as AnalyticsConnector?
                if (connector != null) {
                    val metadata = result.personalizationMetadata
                    if (metadata.length() >= 1) {
                        val values = result.values
                        if (values.length() >= 1) {
                            val armMetadata = metadata.optJSONObject(key)
                            if (armMetadata != null) {
                                val choiceId = armMetadata.optString("choiceId")
                                if (choiceId.isNotEmpty()) {
                                    val assignments = personalization.assignments as MutableMap<Any?, Any?>
                                    // Each choice is logged only once per key.
                                    synchronized(assignments) {
                                        // The compare and the store share one synchronized block,
                                        // so two concurrent calls with the same key and choice log
                                        // once. The return leaves the whole dispatch: if "k"
                                        // already maps to "c1", another "c1" logs nothing, while
                                        // "c2" replaces it and logs again.
                                        if (choiceId == (personalization.assignments as MutableMap<Any?, Any?>)[key]) {
                                            return
                                        }
                                        (personalization.assignments as MutableMap<Any?, Any?>)[key] = choiceId
                                    }
                                    val bundle = BundleUtil.bundleOf("arm_key", key)
                                    bundle.putString("arm_value", values.optString(key))
                                    bundle.putString("personalization_id", armMetadata.optString("personalizationId"))
                                    // armIndex falls back to -1 when the metadata has no such
                                    // field.
                                    bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1))
                                    bundle.putString("group", armMetadata.optString("group"))
                                    // Two events go out per new choice: the assignment bundle,
                                    // then a second bundle carrying only the choiceId under
                                    // "_fpid".
                                    connector.logEvent(bundle, "fp", "personalization_assignment")
                                    val choiceBundle = Bundle()
                                    choiceBundle.putString("_fpid", choiceId)
                                    connector.logEvent(choiceBundle, "fp", "_fpc")
                                }
                            }
                        }
                    }
                }
            }
            12 -> {
                val container = target as ViewGroup
                val controller = extra as f_2
                // The child view's pending transition is ended on the container first, and only
                // then is the controller passed on.
                container.endViewTransition(argument as View)
                controller.c.a_3.c(controller)
            }
            13 -> {
                val info = extra as q_2
                val inFragment = (target as L0_2).c
                val outFragment = (argument as L0_2).c
                // Only the callback lookup is performed; its result is unused.
                if (info.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            14 -> InAppPurchaseAutoLogger.a(
                target as Ref.ObjectRef<*>,
                argument as InAppPurchaseUtils.BillingClientVersion,
                extra as Context
            )
            15 -> {
                val source = argument as com.facebook.bolts.TaskCompletionSource<*>
                val callable = extra as Callable<*>
                com.facebook.bolts.Task.Companion.a(target as CancellationToken?, source, callable)
            }
            16 -> {
                val parameters = extra as Bundle
                CustomTabLoginMethodHandler.a(
                    target as CustomTabLoginMethodHandler,
                    argument as LoginClient.Request,
                    parameters
                )
            }
            17 -> {
                val request = argument as LoginClient.Request
                val parameters = extra as Bundle
                NativeAppLoginMethodHandler.a(target as NativeAppLoginMethodHandler, request, parameters)
            }
            18 -> {
                val called = argument as AtomicBoolean
                val callback = extra as Callback
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(
                    target as com.android.billingclient.api.b_2,
                    called,
                    callback
                )
            }
            19 -> initEmojiCompat()

            26 -> {
                val completer = argument as Completer
                val function = extra as Function0<*>?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.complete(function!!.invoke())
                    } catch (t: Throwable) {
                        completer.fail(t)
                    }
                }
            }
            27 -> {
                val completer = argument as Completer
                // Same flow as kind 26, but the function is held as l_2 and cast to Function0 at
                // call time; a failing cast is also caught and fails the completer.
                val function = extra as l_2?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.complete((function as Function0<*>).invoke())
                    } catch (t: Throwable) {
                        completer.fail(t)
                    }
                }
            }
            /**
             * Kind 28 runs rescheduleWork; any kind without its own branch falls to the else,
             * which starts the JobRequest on the wrapper's scheduler with the action from extra.
             */
            28 -> rescheduleWork()
            else -> {
                ((target as ExecutorWrapper).scheduler as WorkScheduler).startWork(
                    argument as JobRequest,
                    extra as MultiAction
                )
            }

    /**
     * Waits on the command's future, then, under the scheduler lock, drops the work item and tells
     * each listener whether it should be rescheduled.
     */
    private fun rescheduleWork() {
        val instance = target as WorkScheduler

        val commandResultHolder =
            argument as FutureHolder
        val workItem = extra as WorkItem

        // Starting at true means only a future that completes with false reports no reschedule;
        // get() blocks the dispatching thread until the command ends.
        var needsReschedule = true
        try {
            needsReschedule = commandResultHolder.future.get() as Boolean
        } catch (e: InterruptedException) {
            // Keep the default when the result is unavailable.
        } catch (e: ExecutionException) {
            // Keep the default when the result is unavailable.
        }

        synchronized(instance.lock) {
            val jobKey: JobKey = JobKeyUtil.keyOf(workItem.spec)
            val id: String = jobKey.id
            // The entry is removed only if it is still this very work item, so an item registered
            // under the same id in the meantime stays in place.
            if (instance.getWorkItem(id) === workItem) {
                instance.removeWorkItem(id)
            }

            LogManager.get().debug(WorkScheduler.TAG, WorkScheduler::class.java.simpleName + " " + id + " executed; reschedule = " + needsReschedule)
            // Notify listeners of job completion
            for (listener: JobListener in instance.listeners as ArrayList<JobListener>) {
                listener.onExecuted(jobKey, needsReschedule)
            }
        }
    }

    /**
     * Loads the font provider entry for the helper's context and starts metadata loading on the
     * given executor, with outcomes reported through the ViewBindings argument.
     */
    private fun initEmojiCompat() {
        val call = target as EmojiInitHelper
        val result = argument as ViewBindings
        val executor = extra as ThreadPoolExecutor

        try {
            // A null entry is turned into a RuntimeException so it takes the same catch path as
            // any other failure.
            val entry = FontProviderLoader.load(call.context)
            if (entry == null) {
                throw RuntimeException(
                    "EmojiCompat font provider not available on this device."
                )
            }
            val metadataLoader = entry.loader as FontMetadataLoader
            // The executor is set under the loader's lock before load is called, so it is in place
            // when loading starts.
            synchronized(metadataLoader.lock) { metadataLoader.executor = executor }
            (entry.loader as MetadataLoader).load(LoaderCallback(result, executor))
        } catch (t: Throwable) {
            // Exceptions are distributed through the callback
            result.onFailed(t)
            // On failure the executor is shut down after onFailed; on success it stays running,
            // since the LoaderCallback was given it.
            executor.shutdown()
        }
    }

    /**
     * Packs the arguments into kind 27, so the dispatch runs the cancellable completer branch; the
     * function is stored through an l_2 cast.
     */
    constructor(cancelled: AtomicBoolean, completer: Completer, function: Function0<*>) :
        this(cancelled, completer, function as l_2, 27)
