// Library code moved verbatim from src/main/java/app/callbacks2/CallbackHandler.kt, below its class header as it stood (third-party internals; the app does not reach them)
import android.database.Cursor
import android.text.TextUtils
import com.facebook.appevents.b_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import builders.MetricsBuilder
import campaigns.Campaign
import components.ComponentFactory
import containers.ComponentContainer
import contexts.SendContext
import cursors.MetricsCursorHandler
import deferred.DeferredHandler
import deferred.ValueProvider
import delivery.DeliveryCallback
import events.EventHandler
import helpers.ResultHolder
import logging.Logging
import messages.TriggeredMessage
import messaging.MessagingClient
import messaging.Trigger
import messagingcore.CallbackEntry
import messagingcore.DeferredValue
import messagingcore.DisplayCallbacksImpl
import messagingcore.TestDeviceHelper
import messagingcore.TriggerManager
import metrics.ClientMetrics
import metrics.DropReason
import okhttp3.Call
import okhttp3.EventListener
import outcomes.Outcome
import persistence.CursorFunction
import persistence.EventStore
import responses.CampaignsResponse
import results.OutcomeListener
import sync.CriticalSection
import transport.Event
import transport.Priority
import upload.UploadTask
import upload.Uploader

class CallbackHandler(val target: Any, val kind: Int) : OnSuccessListener<Any?>, CriticalSection, CursorFunction,
    Consumer, ComponentFactory, OutcomeListener, ValueConsumer, ScrollChangeListener, Action, ProgressListener,
    EventListener.Factory, DeferredHandler, EventHandler {

    override fun execute(): Any? {
        return when (kind) {
            2 -> {
                val store = target as EventStore
                val builder = MetricsBuilder(3)
                builder.start = null
                builder.entries = ArrayList()
                builder.totals = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                // The dropped-event read runs in a transaction; setTransactionSuccessful is
                // reached only if the cursor handler returns without throwing, and the finally
                // block ends the transaction either way.
                database.beginTransaction()
                val metrics = try {
                    val result = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), MetricsCursorHandler(store, map, builder, 7)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metrics
            }

            3 -> {
                val store = target as EventStore
                // Events older than this timestamp are dropped
                val cutoff = store.clock.getTime() - store.config.maxAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Per-transport counts are recorded before the delete, using the same
                    // arguments and the same transaction, so the recorded drops cover the rows
                    // deleted below.
                    EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ), CallbackHandler(store, 6)
                    )
                    // The returned value is the number of rows deleted; it is 0 when no event is
                    // older than the cutoff.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                deleted
            }

            4 -> {
                val store = (target as UploadTask).store as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                // Clearing the dropped-event table and stamping the upload time share one
                // transaction, so either both apply or neither does.
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            else -> {
                val uploader = target as Uploader
                for (context in (uploader.eventStore as EventStore).inTransaction(b_2(16)) as Iterable<SendContext>) {
                    // Each stored send context is rescheduled with an attempt value of 1 and
                    // false.
                    uploader.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

            8 -> {
                val triggered = o as TriggeredMessage
                val client = target as MessagingClient
                val listener = client.displayListener
                // With no display listener registered, the triggered message is not shown and
                // nothing else happens.
                if (listener != null) {
                    val message = triggered.message
                    val factory = client.callbacksFactory
                    val triggerSource = factory.triggerSource
                    val dataCollection = factory.dataCollection
                    val triggeringEvent = triggered.triggeringEvent
                    val impressionStore = factory.impressionStore
                    val clock = factory.clock
                    val rateLimiter = factory.rateLimiter
                    val rateLimit = factory.rateLimit
                    val metricsLogger = factory.metricsLogger
                    // A new DisplayCallbacksImpl is built for each message, tied to that message
                    // and the event that triggered it.
                    listener.displayMessage(
                        message,
                        DisplayCallbacksImpl(
                            impressionStore, clock, rateLimiter, rateLimit, metricsLogger,
                            triggerSource, dataCollection, message, triggeringEvent
                        )
                    )
                }
            }

            19 -> {
                val response = o as CampaignsResponse
                val manager = target as TriggerManager
                // A set, so an event name used by several triggers is registered once; empty names
                // are skipped.
                val events = HashSet<String>()
                val iterator = response.getCampaigns().iterator()
                while (iterator.hasNext()) {
                    for (trigger in (iterator.next() as Campaign).getTriggers() as Iterable<Trigger>) {
                        if (!TextUtils.isEmpty(trigger.getEvent().getName())) {
                            events.add(trigger.getEvent().getName())
                        }
                    }
                }
                // Above 50 names only a warning is logged here; the set is passed on as built.
                if (events.size > 50) {
                    Logging.warn("Too many contextual triggers defined - limiting to 50")
                }
                Logging.verbose("Updating contextual triggers for the following analytics events: " + events)
                manager.connector.registerEvents(events)
            }

            20 -> {
                val response = o as CampaignsResponse
                val helper = target as TestDeviceHelper
                // Once the device is marked as a test device, later responses skip all of this.
                if (!helper.testDevice) {
                    val freshInstall = helper.freshInstall
                    val prefs = helper.prefs
                    // fetchCount grows only while freshInstall is true because of short-circuit
                    // evaluation; the flag is cleared and persisted when the count reaches 5.
                    if (freshInstall && ++helper.fetchCount >= 5) {
                        helper.freshInstall = false
                        prefs.setBoolean("fresh_install", false)
                    }
                    val iterator = response.getCampaigns().iterator()
                    // Returns once the campaigns run out; the first test campaign found ends the
                    // loop and marks the device.
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                    } while (!(iterator.next() as Campaign).isTestCampaign())
                    helper.testDevice = true
                    prefs.setBoolean("test_device", true)
                    Logging.warn("Setting this device as a test device")
                }
            }

    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        val store = target as EventStore
        // Each row is one (count, transport_name) group from the too-old query; every group is
        // recorded as dropped for age.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val transportName = cursor.getString(1)
            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
        }
        return null
    }

    override fun onResult(outcome: Outcome) {
        (target as ResultHolder).value as CallbackEntry
    }

    override fun handle(provider: ValueProvider) {
        val holder = target as DeferredValue
        holder.value = provider.get()
    }

    fun send(bytes: ByteArray) {
        val event = Event(bytes, Priority.DEFAULT, null)
        val callback = DeliveryCallback(2)
        (target as ComponentContainer).schedule(event, callback)
    }

    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            9 -> FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
            else -> FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
        }
    }

    override fun create(call: Call): EventListener {
        // The same listener instance is returned for every call.
        return target as EventListener
    }
