/*
 * StoriesCallback is a no-argument callback whose caseIndex picks one StoriesActivity action. Case
 * 2 runs after a conversion succeeds: it moves the file at currentText on, releases the wake lock,
 * broadcasts progress 100, stops ConversionService and sets RESULT_OK. Case 3 is the failure path:
 * it releases the lock, dismisses the progress dialog, deletes the output file and stops the
 * service. The remaining cases destroy videoEditor, schedule DelayedAction 12 after 1500 ms, or
 * show stickerView.
 */
package app.ui.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.Toast
import app.custombinding.MultiHolder
import service.ConversionService
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import java.io.File
import kotlin.Function0

class StoriesCallback(private val activity: StoriesActivity, private val caseIndex: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                activity.videoEditor?.destroy()
            }
            1 -> {
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, 12), 1500)
            }
            2 -> {
                // Set when at least one display is not switched off
                var checkOff = false
                val dm = activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                // The loop does not stop early, so checkOff ends true if any display is not off.
                // With every display off, the copy and download are skipped, but the lock release,
                // broadcast and service stop still run.
                for (display in dm.displays) {
                    if (display.state != Display.STATE_OFF) {
                        checkOff = true
                    }
                }
                if (checkOff) {
                    val folderPath = activity.cacheDir
                    // The copy is skipped when a file of the same name is already in StickerGif.
                    if (!File("$folderPath/StickerGif/" + File(activity.currentText).name).exists()) {
                        activity.copyToDirectory(File(activity.currentText).absolutePath, "$folderPath/StickerGif/")
                    }

                    // currentText must be non-null here, or this line throws outside any catch.
                    MultiHolder(activity.appContext, null).downloadFile(activity.currentText!!, SaveOptionsListener(activity, 1))
                }
                try {
                    // Checking isHeld first avoids releasing a lock that is not held. Any
                    // exception is only printed, so the broadcast and service stop still run.
                    if (activity.wakeLock != null) {
                        if (activity.wakeLock!!.isHeld) {
                            activity.wakeLock!!.release()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val mIntent = Intent("com.crop.photo.image.resize.cut.tools")
                mIntent.putExtra("progress", 100)
                activity.sendBroadcast(mIntent)
                val intent = Intent(activity, ConversionService::class.java)
                intent.putExtra("text", "Video convert Successfully")
                // stopService picks the service by its class, so the text extra does not change
                // which service stops.
                activity.stopService(intent)

                activity.setResult(Activity.RESULT_OK)
                Log.e("qwerty", "onSuccess")
            }
            3 -> {
                try {
                    if (activity.wakeLock != null) {
                        if (activity.wakeLock!!.isHeld) {
                            activity.wakeLock!!.release()
                        }
                    }
                    if (!activity.isFinishing) {
                        Log.d(activity.TAG, "addSticker: Video--->4")
                        // progressDialog must be set here. A null one throws, and the catch then
                        // also skips the toast and the file delete, but not the service stop
                        // below.
                        if (activity.progressDialog!!.isShowing) {
                            activity.progressDialog!!.dismiss()
                        }
                    }

                    Toast.makeText(activity, activity.getString(R.string.failed_to_convert), Toast.LENGTH_SHORT).show()

                    Log.e("qwerty", "onFailure")
                    if (File(activity.currentText).exists()) {
                        File(activity.currentText).delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent(activity, ConversionService::class.java)
                intent.putExtra("text", "Video convert failed")
                activity.stopService(intent)
            }
            else -> activity.stickerView.visibility = View.VISIBLE
        }
        return Unit
    }
}
