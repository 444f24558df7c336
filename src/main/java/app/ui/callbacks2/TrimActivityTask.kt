/*
 * Runs one of five trim-screen steps on TrimActivity, and action picks which. Code 0 is a progress
 * tick that maps the video position onto the timeline and posts progressRunnable again. Code 1
 * shows the progress dialog and starts an export chain on an IO scheduler, with its results
 * delivered on the main looper. Codes 2 and 3 handle success and failure; each releases a held
 * wake lock and stops ConversionService. Any other code pauses the preview at the range start. The
 * steps share the activity's videoView, timelineView, progressDialog, wakeLock and paths, and most
 * dereference these with !!, so they must be set before the matching code runs.
 */
package app.ui.callbacks2

import actions.SwitchAction
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import service.ConversionService as ConvertService
import conversion.OutputPaths
import listeners.TrimSaveListener
import media.VideoFileSaver
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import app.callbacks2.CallbackHandler as ConsumerWrapper
import androidx.core.os.ExecutorCompat
import io.reactivex.Completable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import tasks.ActivityTask
import formatting.TimeFormatter as TimeUtils
import java.io.File

class TrimActivityTask(
    val activity: TrimActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // moves the timeline cursor, relative to the selected range when the timeline is shown
                val stashContext = activity
                val videoView = stashContext.videoView
                // With no video, or a paused one, pending progressRunnable posts are removed
                // before the new one is scheduled below.
                if (videoView == null || !videoView.isPlaying) stashContext.timelineView!!.removeCallbacks(stashContext.progressRunnable)
                var progress = 0f
                val currentVideo = stashContext.videoView
                if (currentVideo != null) {
                    // Fraction of the video played: 3000 ms of 10000 ms gives 0.3.
                    val position = currentVideo.currentPosition.toFloat() / stashContext.videoView!!.duration
                    if (stashContext.timelineView!!.visibility == View.VISIBLE) {
                        // With left 0.2 and right 0.7, position 0.3 gives offset 0.1 and progress
                        // 0.1 / 0.5 = 0.2; a position before left keeps progress at 0, and one
                        // past right is capped at 1.
                        val offset = position - stashContext.timelineView!!.leftProgress
                        if (!(offset < 0f)) progress = offset
                        progress /= stashContext.timelineView!!.rightProgress - stashContext.timelineView!!.leftProgress
                        if (progress > 1f) progress = 1f
                    } else {
                        progress = position
                    }
                }
                stashContext.timelineView!!.setProgress(progress)
                // Posts the tick again after 17 ms, about 60 times a second.
                stashContext.timelineView!!.postDelayed(stashContext.progressRunnable, 17L)
            }
            1 -> {
                val path = OutputPaths.resolve(activity)
                val dir = File(path)

                // mkdirs also creates any missing parent folders; its result is not checked.
                if (!dir.exists()) dir.mkdirs()
                val path2 = dir.absolutePath

                val isAdded: Boolean? = activity.progressDialog?.isAdded
                // The dialog is shown only while its fragment is not added, since adding a
                // fragment twice fails; progressDialog must exist for isAdded to be non-null.
                if (!isAdded!!) {
                    activity.progressDialog!!.show(activity.supportFragmentManager, "dialog")
                    val progressFragment = activity.progressDialog!!
                    val progressLayout = progressFragment.progressLayout
                    if (progressLayout != null) {
                        progressLayout.visibility = View.VISIBLE
                        // Resets the dialog to its in-progress look: progress shown, completion
                        // hidden and isComplete false.
                        progressFragment.completeLayout.visibility = View.GONE
                    }
                    progressFragment.isComplete = false
                }

                // runs the export task on a worker scheduler; on the main looper its completion starts
                // the conversion (CallbackHandler kind 15, the activity's Action) and an error goes to
                // the error handler (kind 16)
                val exportTask = ActivityTask(22, activity, path2)
                val callableSource = Completable.fromCallable(exportTask)
                val workScheduler = Schedulers.io()
                ObjectHelper.requireNonNull(workScheduler, "scheduler is null")
                val subscribedSource = callableSource.subscribeOn(workScheduler)
                // Wrapping a main-looper Handler in an Executor turns it into an Rx scheduler, so
                // observeOn delivers onComplete and onError on the UI thread.
                val mainHandler = Handler(Looper.getMainLooper())
                val mainExecutor = ExecutorCompat.create(mainHandler)
                val mainScheduler = Schedulers.from(mainExecutor)
                val observedSource = subscribedSource.observeOn(mainScheduler)
                val startAction = SwitchAction(27)
                val startConsumer = ConsumerWrapper(startAction, 14)
                // The consumer built from SwitchAction(27) with kind 14 runs when the chain is
                // subscribed, before the export task starts.
                val source = observedSource.doOnSubscribe(startConsumer)
                val activityConsumer = ConsumerWrapper(activity, 15)
                val activityCallback = app.dispatch3.LambdaDispatcher(activity, 26)
                val callbackConsumer = ConsumerWrapper(activityCallback, 16)
                // Completable.subscribe(onComplete, onError): it builds its observer as
                // (onError, onComplete), the order the two wrappers were handed over in.
                source.subscribe(activityConsumer, callbackConsumer)
            }
            2 -> with(activity) {
                // only finish the export while at least one display is on
                var isScreenOn = 0
                // Display.STATE_OFF is 1, so isScreenOn becomes 1 as soon as any display reports
                // another state.
                for (display in (getSystemService("display") as DisplayManager).displays) {
                    if (display.state != 1) {
                        isScreenOn = 1
                    }
                }
                if (isScreenOn != 0) {
                    try {
                        // Deletes the file at videoPath, then saves outputPath through
                        // VideoFileSaver; a failure in either is printed and does not stop the
                        // cleanup below.
                        val file = File(videoPath)
                        if (file.exists()) file.delete()
                        try {
                            val progressFragment = progressDialog!!
                            VideoFileSaver(this, progressFragment).saveVideo(outputPath, TrimSaveListener(this, 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
                try {
                    val lock = wakeLock
                    // The wake lock is released only while held, and this also runs when every
                    // display is off.
                    if (lock != null && lock.isHeld) wakeLock!!.release()
                } catch (e3: Exception) { e3.printStackTrace() }

                // Broadcasts progress 100 under this action string, then stops ConversionService.
                val mIntent = Intent("com.crop.photo.image.resize.cut.tools")
                mIntent.putExtra("progress", 100)
                sendBroadcast(mIntent)

                val intent = Intent(this, ConvertService::class.java)
                intent.putExtra("text", "Video convert Successfully")
                stopService(intent)
                // -1 is Activity.RESULT_OK.
                setResult(-1)
                Log.e("qwerty", "onSuccess")
            }
            3 -> with(activity) {
                try {
                    val lock = wakeLock
                    if (lock != null && lock.isHeld) wakeLock!!.release()
                    // The dialog is dismissed only while the activity is not finishing. Any
                    // exception in this block skips the rest of it, but the service is still
                    // stopped below.
                    if (!isFinishing) progressDialog!!.dismiss()
                    Toast.makeText(this, getString(StringIds.failed_to_convert), Toast.LENGTH_SHORT).show()
                    Log.e("qwerty", "onFailure")
                    if (File(outputPath).exists()) File(outputPath).delete()
                } catch (e3: Exception) { e3.printStackTrace() }

                val intent = Intent(this, ConvertService::class.java)
                intent.putExtra("text", "Video convert failed")
                stopService(intent)
            }
            else -> with(activity) {
                // Pauses and seeks to leftMs so playback restarts at the range start; the label
                // shows leftMs and rightMs as formatted times joined by a hyphen.
                videoView!!.pause()
                playBtn!!.visibility = View.VISIBLE
                showPlayButton()
                videoView!!.seekTo(leftMs.toInt())
                val rangeText = TimeUtils.formatTime(leftMs) + "-" + TimeUtils.formatTime(rightMs)
                durRangeText!!.text = rangeText
            }
        }
    }
}
