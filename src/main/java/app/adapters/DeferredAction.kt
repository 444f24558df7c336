package app.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.work.impl.foreground.SystemForegroundService
import app.core.dispatch.ResultHolder
import app.core.dispatch.ViewUtils
import app.result.UnitResult
import app.scroll.RowHolder
import app.util2.gson
import app.viewcompat.ViewTransitions
import app.work.ForegroundInfo
import app.work.WorkLogger
import app.work.foreground.ForegroundDispatcher
import app.work.impl.WorkProcessor
import app.work.impl.WorkerRunner
import app.work.utils.ForegroundUpdater
import app.work.utils.WakeLockFactory
import app.workspec.WorkSpecIds
import app.wrapper.MultiTypeHolder
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import java.util.UUID

/**
 * Runs one of three actions chosen by branch. 0 opens VideoStoryActivity and 1 opens
 * StoriesActivity for an ImageDataModel row. Any other value moves a WorkSpec to the foreground.
 * The meaning of item, adapter, holder and callback changes with branch, and a mismatch throws
 * ClassCastException.
 */
class DeferredAction(
    val item: Any,
    val adapter: Any?,
    val holder: Any,
    val callback: Any?,
    val branch: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                Log.d("ImageAdepter", "Imageadapter: ================>>>>> 1")
                val item = this.item as ImageDataModel
                ViewUtils.logDebug("---- onBindViewHolder: story activity: 10 ${ViewUtils.toLogString(item)}")
                adapter as ImageListAdapter
                val intent = Intent(adapter.activity, VideoStoryActivity::class.java)

                val mBundle = Bundle().apply {
                    putSerializable("model", item)
                }

                val cardView2 = (holder as RowHolder).itemView.findViewById<View>(R.id.cardView2)
                // The transition name is read from cardView2 now and stored in the intent, so
                // later rebinding of the holder does not change it.
                intent.putExtra("TransitionName", ViewTransitions.getTransitionName(cardView2))
                intent.putExtras(mBundle)

                val dispatchFn = callback as MultiTypeHolder

                // The activity starts 150 ms later on the main thread, using the intent already
                // built here. The last argument tells DelayedLaunch which branch posted it.
                Handler(Looper.getMainLooper()).postDelayed(DelayedLaunch(dispatchFn, adapter, item, intent, 0), 150L)

                return UnitResult.VALUE
            }

            1 -> {
                Log.d("ImageAdepter", "Imageadapter: ================>>>>> 4")
                gson
                Log.d("Alex", "StoriesActivity--> ")

                val item = this.item as ImageDataModel
                ViewUtils.logDebug("---- onBindViewHolder: story activity: 16" + ViewUtils.toLogString(item))
                adapter as ImageListAdapter
                val intent = Intent(adapter.activity, StoriesActivity::class.java)

                val mBundle = Bundle().apply {
                    putSerializable("model", item)
                }

                // Matches any casing, e.g. "Video" or "VIDEO" gives true. Any other type gives
                // false.
                intent.putExtra("isFromVideo", item.type.lowercase() == "video")

                val cardView2 = (holder as RowHolder).itemView.findViewById<View>(R.id.cardView2)
                intent.putExtra("TransitionName", ViewTransitions.getTransitionName(cardView2))
                intent.putExtras(mBundle)

                val dispatchFn = callback as MultiTypeHolder

                Handler(Looper.getMainLooper()).postDelayed(DelayedLaunch(dispatchFn, adapter, item, intent, 1), 150L)

                return UnitResult.VALUE
            }

            else -> {
                val mWorkManager = item as ForegroundUpdater
                val fromString = adapter as UUID
                val mForegroundInfo = holder as ForegroundInfo
                val context = callback as Context

                val id = fromString
                val workSpecId = id.toString()

                val workSpec = mWorkManager.workSpecDao.getWorkSpec(workSpecId)
                // A missing WorkSpec or one in a finished state throws before anything is moved or
                // started.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }

                val processor = mWorkManager.processor
                // Removing from enqueuedWorkers and adding to foregroundWorkers happen under
                // processor.lock, so other holders of the lock never see the worker in both maps
                // or in neither.
                synchronized(processor.lock) {
                    WorkLogger.get().log(WorkProcessor.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                    // Null when the id is not enqueued. Nothing is started then, but the notify
                    // intent below is still sent.
                    val wrapper = processor.enqueuedWorkers.remove(workSpecId) as WorkerRunner?

                    if (wrapper != null) {
                        // The wake lock is created and acquired only once. Later moves reuse it
                        // while it is non-null.
                        if (processor.foregroundLock == null) {
                            processor.foregroundLock = WakeLockFactory.create(processor.context, "ProcessorForegroundLck")
                            processor.foregroundLock!!.acquire()
                        }
                        processor.foregroundWorkers[workSpecId] = wrapper

                        val intent = ForegroundDispatcher.createStartIntent(processor.context, WorkSpecIds.idOf(wrapper.workSpec), mForegroundInfo)
                        ContextCompat.startForegroundService(processor.context, intent)
                    }
                }

                val resultHolder: ResultHolder = WorkSpecIds.idOf(workSpec)

                // Sent whether or not a worker was moved. It carries the notification, its id and
                // service type, and the WorkSpec id with its generation.
                val notifyIntent = Intent(context, SystemForegroundService::class.java).apply {
                    action = "ACTION_NOTIFY"
                    putExtra("KEY_NOTIFICATION_ID", mForegroundInfo.notificationId)
                    putExtra("KEY_FOREGROUND_SERVICE_TYPE", mForegroundInfo.serviceType)
                    putExtra("KEY_NOTIFICATION", mForegroundInfo.notification)
                    putExtra("KEY_WORKSPEC_ID", resultHolder.workSpecId)
                    putExtra("KEY_GENERATION", resultHolder.generation)
                }

                context.startService(notifyIntent)

                // This branch returns null, while the launch branches return UnitResult.VALUE.
                return null
            }
        }
    }

}
