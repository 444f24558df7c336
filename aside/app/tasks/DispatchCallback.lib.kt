// Library code moved verbatim from src/main/java/app/tasks/DispatchCallback.kt (third-party internals; the app does not reach them)
import app.arch.MapFunction
import app.binding.NativeAdBinding
import app.components.ComponentFactory
import app.concurrent.MainThreadExecutor
import app.core.dispatch.WorkInfoData
import app.records.EventRecord
import app.scheduling.ScheduleMath
import app.serialization.Serializers
import app.values.BoxedValue
import app.versions.VersionEntry
import app.versions.VersionPublisher
import app.versions.VersionRegistry
import app.work.Periodicity
import app.work.WorkData
import app.work.WorkState
import app.work.WorkStatus
import app.callbacks.ValueCallback
import app.listeners.ResultListener
import app.observers.StateDetails
import app.observers.StateObserver
import app.rewards.EarnedReward
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService

    Continuation<Any?, Any?>,

    ComponentFactory,

    MapFunction,

    FeatureManager.Callback,
    ValueCallback,
    StateObserver,
    ResultListener {

    /**
     * For kind 9 this always yields 403 and every other kind yields -1. The task's own result is
     * never read.
     */
    override fun then(task: Task<Any?>): Any? =
        when (kind) {
            9 ->
                403

            else ->
                -1
        }

    override fun apply(
        input: Any?,
    ): Any? =
        when (kind) {
            // Kind 8 maps a list of WorkInfoData to WorkStatus entries one for one. A null list
            // gives null, not an empty list.
            8 -> {
                val list: List<WorkInfoData>? =
                    input as List<WorkInfoData>?

                list?.map { workInfo ->
                    val progressList =
                        workInfo.progress

                    // Only the first progress entry is used. An empty progress list falls back to
                    // WorkData.EMPTY, so progress is never null.
                    val progress: WorkData =
                        if (progressList.isNotEmpty()) {
                            progressList[0] as WorkData
                        } else {
                            WorkData.EMPTY
                        }

                    // A work id that is not a well-formed UUID string makes fromString throw
                    // IllegalArgumentException and ends the whole mapping.
                    val uuid: UUID =
                        UUID.fromString(workInfo.workId)

                    // The tags go into a new HashSet, so duplicate tags collapse to one.
                    val tags =
                        HashSet(workInfo.tags)

                    val intervalDuration: Long =
                        workInfo.intervalDuration

                    // Only periodic work carries periodicity information.
                    val periodicity: Periodicity? =
                        if (intervalDuration != 0L) {
                            Periodicity(intervalDuration, workInfo.flexDuration)
                        } else {
                            null
                        }

                    val runAttemptCount: Int =
                        workInfo.runAttemptCount

                    val initialDelay: Long =
                        workInfo.initialDelay

                    val state: WorkState =
                        workInfo.state

                    // Work that is not ENQUEUED has no upcoming run, and Long.MAX_VALUE stands for
                    // that.
                    val nextScheduleTimeMillis: Long =
                        if (state == WorkState.ENQUEUED) {
                            // State is already ENQUEUED here, so the first flag reduces to
                            // runAttemptCount > 0. The periodic flag uses the same
                            // intervalDuration != 0 test as periodicity above.
                            ScheduleMath.nextRunTime(
                                state == WorkState.ENQUEUED && runAttemptCount > 0,
                                runAttemptCount,
                                workInfo.backoffPolicy,
                                workInfo.backoffDelayDuration,
                                workInfo.lastEnqueueTime,
                                workInfo.periodCount,
                                intervalDuration != 0L,
                                initialDelay,
                                workInfo.flexDuration,
                                intervalDuration,
                                workInfo.nextScheduleTimeOverride,
                            )
                        } else {
                            Long.MAX_VALUE
                        }

                    WorkStatus(
                        uuid,
                        workInfo.state,
                        tags,
                        workInfo.output,
                        progress,
                        runAttemptCount,
                        workInfo.generation,
                        workInfo.constraints,
                        initialDelay,
                        periodicity,
                        nextScheduleTimeMillis,
                        workInfo.stopReason,
                    )
                }
            }

            // Kind 11 encodes an EventRecord into a byte array. Any other input type throws
            // ClassCastException.
            11 -> {
                var byteArray: ByteArray? = null

                val record: EventRecord =
                    input as EventRecord

                val byteArrayOutputStream: ByteArrayOutputStream =
                    ByteArrayOutputStream()

                // An IOException is ignored, so the result holds whatever the encoder wrote before
                // failing, which may be empty.
                try {
                    Serializers.encoder.encode(
                        record,
                        byteArrayOutputStream,
                    )
                } catch (e: IOException) { }

                val encodedBytes: ByteArray =
                    byteArrayOutputStream.toByteArray()

                byteArray = encodedBytes
                byteArray
            }

            else ->
                (input as BoxedValue).unwrap()
        }

    override fun create(
        container: NativeAdBinding,
    ): Any? {
        when (kind) {
            0 ->
                return FirebaseInstallationsRegistrar.a(
                    container,
                )

            7 ->
                return AbtRegistrar.a(
                    container,
                )

            12 ->
                return FirebasePerfRegistrar.a(
                    container,
                )

            // Kinds 17 to 19 return the executors held by ExecutorsRegistrar. The cast throws if
            // the held value is not a ScheduledExecutorService.
            17 -> {
                val executor: Any? =
                    ExecutorsRegistrar.a_3.get()

                return (executor as ScheduledExecutorService)
            }

            18 -> {
                val executor: Any? =
                    ExecutorsRegistrar.c.get()

                return (executor as ScheduledExecutorService)
            }

            19 -> {
                val executor: Any? =
                    ExecutorsRegistrar.b.get()

                return (executor as ScheduledExecutorService)
            }

            20 -> {
                return MainThreadExecutor.INSTANCE
            }

            else -> {
                // The default kind builds a VersionPublisher from every VersionEntry the container
                // supplies, plus the shared registry.
                val versions =
                    container.setOf(
                        VersionEntry::class.java,
                    )

                // Lazily created shared registry, double-checked under the class lock.
                var registry: VersionRegistry? =
                    VersionRegistry.instance

                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry =
                            VersionRegistry.instance

                        // This second check inside the lock means two threads racing past the
                        // first check still create only one registry.
                        if (registry == null) {
                            registry =
                                VersionRegistry(0)

                            VersionRegistry.instance =
                                registry
                        }
                    }
                }

                return VersionPublisher(
                    versions,
                    registry,
                )
            }
        }
    }

    override fun onCompleted(
        success: Boolean,
    ) {
        when (kind) {
            13 ->
                InstrumentManager.b(
                    success,
                )

            14 ->
                InstrumentManager.a(
                    success,
                )
            else ->
                InstrumentManager.c(
                    success,
                )
        }
    }

    // Moved later: the no-op members of the header's WorkInfo observer and ad reward listener roles
    /**
     * For every kind, state changes are ignored.
     */
    override fun onStateChanged(
        details: StateDetails,
    ) { }

    /**
     * For every kind, earned rewards are ignored.
     */
    override fun onUserEarnedReward(
        rewardItem: EarnedReward,
    ) { }
