// Library code moved verbatim from src/main/java/app/adapters/DeferredAction.kt (third-party internals; the app does not reach them)
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.work.impl.foreground.SystemForegroundService
import app.core.dispatch.ResultHolder
import app.work.ForegroundInfo
import app.work.WorkLogger
import app.work.foreground.ForegroundDispatcher
import app.work.impl.WorkProcessor
import app.work.impl.WorkerRunner
import app.work.utils.ForegroundUpdater
import app.work.utils.WakeLockFactory
import app.workspec.WorkSpecIds
import java.util.UUID

            else -> {
                // The four untyped inputs are cast to the types this branch needs, and a
                // ClassCastException is thrown if any caller passes something else.
                val mWorkManager = item as ForegroundUpdater
                val fromString = adapter as UUID
                val mForegroundInfo = holder as ForegroundInfo
                val context = callback as Context

                val id = fromString
                // The string form of the UUID is the key for both the DAO lookup and the
                // processor's worker maps below.
                val workSpecId = id.toString()

                val workSpec = mWorkManager.workSpecDao.getWorkSpec(workSpecId)
                // A missing spec or one in a finished state is refused, so a foreground request
                // that arrives after the work has completed throws instead of starting a service.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }

                val processor = mWorkManager.processor
                // Holding the processor lock makes the removal from the enqueued map and the
                // insertion into the foreground map one step for any code that locks on the same
                // object.
                synchronized(processor.lock) {
                    WorkLogger.get().log(WorkProcessor.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                    val wrapper = processor.enqueuedWorkers.remove(workSpecId) as WorkerRunner?

                    if (wrapper != null) {
                        // The wake lock is created and acquired only when none exists yet, so
                        // later moves reuse the one already held.
                        if (processor.foregroundLock == null) {
                            processor.foregroundLock = WakeLockFactory.create(processor.context, "ProcessorForegroundLck")
                            processor.foregroundLock!!.acquire()
                        }
                        processor.foregroundWorkers[workSpecId] = wrapper

                        val intent = ForegroundDispatcher.createStartIntent(processor.context, WorkSpecIds.idOf(wrapper.workSpec), mForegroundInfo)
                        ContextCompat.startForegroundService(processor.context, intent)
                    }
                }

                // The id and generation for the notify extras come from the spec fetched before
                // the lock.
                val resultHolder: ResultHolder = WorkSpecIds.idOf(workSpec)

                val notifyIntent = Intent(context, SystemForegroundService::class.java).apply {
                    action = "ACTION_NOTIFY"
                    putExtra("KEY_NOTIFICATION_ID", mForegroundInfo.notificationId)
                    putExtra("KEY_FOREGROUND_SERVICE_TYPE", mForegroundInfo.serviceType)
                    putExtra("KEY_NOTIFICATION", mForegroundInfo.notification)
                    putExtra("KEY_WORKSPEC_ID", resultHolder.workSpecId)
                    putExtra("KEY_GENERATION", resultHolder.generation)
                }

                context.startService(notifyIntent)

                // Its effects are the map changes and the started services, so the branch returns
                // null.
                return null
            }
