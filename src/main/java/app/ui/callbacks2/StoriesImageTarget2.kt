/*
 * Glide CustomTarget for StoriesActivity with two modes picked by type. Type 0 expects a Drawable,
 * shows it center-cropped in FRAGMENT_CONTENT and hides the progress layout; on failure it does
 * the same hide and sets the same isBackgroundSet flag. Other types expect a Bitmap, write it as
 * PNG to color/temp.png under AppState.basePath, insert it into the activity's video editor as a
 * clip over range 0 to 5000, start playback, and post DelayedAction(activity, 16) after 500 ms.
 * The bitmap mode ignores load failures and clearing.
 */
package app.ui.callbacks2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.trinity.editor.MediaClip
import com.trinity.editor.TimeRange
import java.io.File
import java.io.FileOutputStream
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class StoriesImageTarget2(private val activity: StoriesActivity, private val type: Int) : CustomTarget<Any>() {

    override fun onResourceReady(resource: Any, callback: Transition<in Any>?) {
        val activity = activity
        when (type) {
            0 -> {
                activity.isBackgroundSet = true
                ViewUtils.hide(activity.binding.content.PROGRESS_LAYOUT_ID)
                // The resource type is Any, so nothing checks at compile time that type 0 really
                // receives a Drawable; a Bitmap would fail this cast.
                activity.binding.content.FRAGMENT_CONTENT.setImageDrawable(resource as Drawable)
                activity.binding.content.FRAGMENT_CONTENT.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
            else -> {
                val bitmap = resource as Bitmap
                // An empty basePath falls back to the cache directory, so the file then lands in
                // cacheDir/color.
                if (AppState.basePath.length == 0) {
                    AppState.basePath = activity.cacheDir.toString()
                }
                val file = File(AppState.basePath + "/color/temp.png")
                // Write the bitmap to a PNG used as the video clip source
                file.delete()
                // The delete runs first, so exists is normally false and the write branch runs.
                // The else branch is reached only when the delete left the file in place, and it
                // reuses that file as it is.
                if (!file.exists()) {
                    val direct = File(AppState.basePath + "/color")
                    // The result of mkdirs is not checked; a folder that cannot be made shows up
                    // as an exception from FileOutputStream.
                    direct.mkdirs()
                    val tempFile = File(direct, "temp.png")
                    var savedPath: String
                    try {
                        // use closes the stream even if compress throws. The quality value of 100
                        // has no effect for PNG, which is lossless.
                        FileOutputStream(tempFile).use { fOut ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.flush()
                        }
                        savedPath = tempFile.absolutePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ViewUtils.log("handleAnimation = 1 " + AppState.basePath + " ++" + e.message, "DEVTAG")
                        // After a failed write, clipPath and currentIconPath are set to the empty
                        // string, and that empty path still goes into MediaClip below.
                        savedPath = ""
                    }
                    ViewUtils.log("handleAnimation = else ++ " + tempFile.absolutePath + " ++ " + AppState.basePath, "LOGOACTIVITYTAG")
                    activity.clipPath = savedPath
                    activity.currentIconPath = savedPath
                } else {
                    val savedPath = AppState.basePath + "/color/temp.png"
                    activity.clipPath = savedPath
                    activity.currentIconPath = savedPath
                    ViewUtils.log("handleAnimation = 11w " + AppState.basePath, "DEVTAG")
                }
                // mTimeRange is replaced by a new list that holds only the 0 to 5000 range used
                // for the clip.
                activity.mTimeRange = ArrayList()
                val path = activity.clipPath
                val range = TimeRange(0, 5000)
                activity.mTimeRange.add(range)
                val clip = MediaClip(path, range)
                // With no videoEditor, no clip is inserted and shapeItems keeps its earlier value.
                activity.videoEditor?.let { activity.shapeItems = it.insertClip(clip) }
                // stickerList is reset to an empty list whether or not an editor exists.
                activity.stickerList = ArrayList()
                activity.videoEditor?.let { editor ->
                    val rv = editor.play(false)
                    activity.binding.content.playButton.setEnabled(true)
                    activity.binding.content.playerView.setVisibility(View.VISIBLE)
                    ViewUtils.showView(activity.binding.content.editorControls)
                    if (rv != 0) {
                        Toast.makeText(activity.appContext, "Playback failed: $rv", Toast.LENGTH_SHORT).show()
                        Log.d(activity.screenTag, "onActivityResult: 3")
                        activity.finish()
                    }
                }
                // This is posted even when playback failed and finish was called.
                Handler(Looper.getMainLooper()).postDelayed(app.ui.callbacks2.DelayedAction(activity, 16), 500.toLong())
            }
        }
    }

    override fun onLoadFailed(drawable: Drawable?) {
        when (type) {
            0 -> {
                val activity = activity
                // On failure, type 0 still marks the background as set and hides the progress
                // layout, so the screen ends in the same state as after a successful load.
                activity.isBackgroundSet = true
                ViewUtils.hide(activity.binding.content.PROGRESS_LAYOUT_ID)
            }
            else -> {
            }
        }
    }

    override fun onLoadCleared(drawable: Drawable?) {
    }

    private fun handlePlaceholder(drawable: Drawable?) {
        }

    private fun handleFailure(drawable: Drawable?) {

        }

}
