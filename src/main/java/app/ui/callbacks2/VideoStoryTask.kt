/*
 * Runs one of many UI actions on a VideoStoryActivity, picked by an integer code, when posted as a
 * Runnable. Most codes re-enable a button or reset a flag. Code 11 pauses the editor, code 15
 * reloads the story, and codes 16 and the default start playback. Code 12 is the export path: it
 * stops playback, removes the stickers it registered before, saves each visible sticker as a
 * cached bitmap, registers it with mVideoEditor as Gson JSON, and then opens a ProgressDialog. All
 * work touches views, so it must run on the main thread.
 */
package app.ui.callbacks2

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.dialog.ProgressDialog
import com.brirevio.design.digital.businessadsmaker.model.Anim
import com.brirevio.design.digital.businessadsmaker.model.StickerConfigModel
import app.sticker.StickerItemView
import app.ui.util.Utils
import app.core.dispatch.ViewUtils
import app.wrapper.DebugLog
import kotlinx.coroutines.launch
import java.io.File

class VideoStoryTask(
    private val activity: VideoStoryActivity,
    private val action: Int,
    marker: Byte,
) : Runnable {
    // This form always runs the default branch; the number passed in is not used.
    constructor(activity: VideoStoryActivity, ignored: Int) : this(activity, 17, 0)

    /**
     * Codes 0 to 16 each have a branch, and any other value, including the 17 set by the secondary
     * constructor, falls to else.
     */
    override fun run() {
        when (action) {
            0 -> activity.isBackBlocked = false

            1 -> {
                // Both views move left by the card's width, the button too, so with a card 300 px
                // wide each gets translationX -300 and sits just off the left edge.
                activity.binding.layoutContent.panelCard.translationX = -activity.binding.layoutContent.panelCard.width.toFloat()
                activity.binding.layoutContent.panelButton.translationX = -activity.binding.layoutContent.panelCard.width.toFloat()
            }

            // Codes 2 through 7 all do the same thing: they re-enable panelButton.
            2 -> {
                activity.binding.layoutContent.panelButton.isEnabled = true
            }

            3 -> {
                activity.binding.layoutContent.panelButton.isEnabled = true
            }

            4 -> {
                activity.binding.layoutContent.panelButton.isEnabled = true
            }

            5 -> {
                activity.binding.layoutContent.panelButton.isEnabled = true
            }

            6 -> {
                activity.binding.layoutContent.panelButton.isEnabled = true
            }

            7 -> {
                activity.binding.layoutContent.panelButton.isEnabled = true
            }

            8 -> {
                Log.d(activity.logTag, "binding.layoutContent.btnExport: 12")
                activity.binding.layoutContent.btnExport.isEnabled = true
            }

            9 -> {
                activity.binding.layoutContent.btnAction.isEnabled = true
            }

            10 -> activity.isExporting = false

            11 -> {
                // The editor may not have been created yet; the surface is only set when it exists.
                runCatching { activity.mVideoEditor }.getOrNull()?.setSurfaceView(activity.binding.layoutContent.surfaceView)
                Utils.logInt(activity.progressPercent, "onResume: ", activity.logTag)
                runCatching { activity.mVideoEditor }.getOrNull()?.pause()
                // Removing mRunnable stops further periodic ticks while paused.
                activity.mHandler.removeCallbacks(activity.mRunnable)
                activity.isPaused = true
                // The bar keeps its value for progress 3..98 inclusive, so 50 stays as it is,
                // while 2 or 99 resets it to 0.
                if (activity.progressPercent in 3..98) return
                activity.binding.layoutContent.progressBar.progress = 0
            }

            12 -> {
                Utils.logInts(
                    activity.videoWidth,
                    activity.videoHeight,
                    "saveVideo: save video true: Video Width: ",
                    " | Video Height: ",
                    "FATZ",
                )
                // Playback stops and isSeeking is set before stickers are rebuilt, so the editor
                // is not playing while actions change.
                activity.setPlayState(false)
                activity.isSeeking = true
                ViewUtils.hide(activity.binding.layoutContent.layoutContainer)
                activity.stickerView.prepareForExport()
                // The sticker folder under cacheDir is wiped before the loop saves the current
                // bitmaps.
                activity.deleteRecursively(
                    File(
                        DebugLog.joinPaths(
                            activity.cacheDir?.absolutePath,
                            "/sticker",
                        ),
                    ),
                )
                activity.mStickerList.clear()
                // Actions added by an earlier export are deleted by their stored ids and the map
                // is cleared, so each run starts from none. If stickerIds is null, nothing is
                // deleted and the put below records nothing.
                activity.stickerIds?.let { ids ->
                    for (i in ids.values) {
                        activity.mVideoEditor.deleteAction(i.toInt())
                    }
                    ids.clear()
                }
                // Only StickerItemView children are exported.
                for (view in activity.stickerView.sticker) {
                    if (view is StickerItemView) {
                        val stickerItemView = view
                        // Hidden stickers and stickers of zero or negative size are skipped.
                        if (!stickerItemView.mVisible || stickerItemView.width <= 0 || stickerItemView.height <= 0) continue
                        val bitmap = stickerItemView.bitmap ?: continue
                        val save = activity.saveBitmapToCache(bitmap)
                        // If saveBitmapToCache returns an empty path, the sticker is skipped.
                        if (save == "") continue
                        val x = stickerItemView.x
                        val y = stickerItemView.y
                        // The view's rotation sign is flipped before it goes into the config.
                        val rotation = -stickerItemView.rotation
                        // The centre adds width / 2, which is integer division, to the float
                        // position, so x = 10.0 with width 101 gives 60.0.
                        val stickerConfigModel =
                            StickerConfigModel(
                                Utils.appendObject(File(save).nameWithoutExtension, "Sticker"),
                                save,
                                x,
                                y,
                                1.0f,
                                rotation,
                                stickerItemView.width,
                                stickerItemView.height,
                                activity.stickerView.width,
                                activity.stickerView.height,
                                stickerItemView.x + stickerItemView.width / 2,
                                stickerItemView.y + stickerItemView.height / 2,
                                Anim(1, 400.0f, 0.0f),
                            )
                        // The right and bottom edges are the position plus the size, so y = 20
                        // with height 50 gives 70.
                        stickerConfigModel.tempTyBottom = y + stickerItemView.height
                        stickerConfigModel.tempTxRight = x + stickerItemView.width
                        activity.mStickerList.add(stickerConfigModel)
                        // The config goes to the editor as Gson JSON, and the returned id is
                        // stored under the sticker's name so that the next export can delete it.
                        val addSticker =
                            activity.mVideoEditor.addSticker(
                                Gson().toJson(
                                    stickerConfigModel,
                                ),
                            )
                        activity.stickerIds?.put(
                            stickerConfigModel.name,
                            addSticker,
                        )
                        // The sticker runs from 0 to the end of the first time range, so
                        // mTimeRange must hold at least one entry or this throws.
                        activity.mVideoEditor.updateSticker(
                            0,
                            activity.mTimeRange[0].end.toInt(),
                            addSticker,
                        )
                    }
                }
                val width = activity.videoWidth
                val height = activity.videoHeight
                // The duration passed on is the text currently shown in the UI, not a computed
                // number.
                val duration = activity.binding.layoutContent.durationText.text.toString()
                // This throws if imageData is null, so export needs a loaded model.
                val model = activity.imageData!!
                val isSub = activity.isSubscribed()
                val dialog = ProgressDialog()
                // The dialog reads width, height, isSub, duration and model from these argument
                // keys.
                val bundle = Bundle()
                bundle.putInt("width", width)
                bundle.putInt("height", height)
                bundle.putBoolean("isSub", isSub)
                bundle.putString("duration", duration)
                bundle.putSerializable("model", model)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "progress_dialog")
            }

            13 -> {
                Log.d(activity.logTag, "binding.layoutContent.btnExport: 2")
                // Code 13 enables export through ViewUtils, while code 8 sets isEnabled directly.
                ViewUtils.setEnabledState(activity.binding.layoutContent.btnExport, true)
            }

            14 -> activity.onBackPressed()
            15 -> {
                activity.binding.layoutContent.cardContainer.removeAllViews()
                ViewUtils.hide(activity.binding.layoutContent.cardContainer)
                // The reload runs in lifecycleScope, so it is cancelled if the activity's
                // lifecycle is destroyed first.
                activity.lifecycleScope.launch {
                    VideoStoryActivity.reloadStory(activity, vibrate = false)
                }
            }

            16 -> {
                // A non-zero play result counts as failure below, but the UI is made ready before
                // that check either way.
                val play: Int = activity.mVideoEditor.play(false)
                // postValue hands true to readyLiveData's observers on the main thread.
                activity.readyLiveData.postValue(true)
                activity.binding.layoutContent.btnPlayPause.isEnabled = true
                Log.d(activity.logTag, "binding.layoutContent.btnExport: 7")
                activity.binding.layoutContent.btnExport.isEnabled = true
                activity.canGoBack = true
                // Visibility 0 is View.VISIBLE.
                activity.binding.layoutContent.stickerView.visibility = 0
                ViewUtils.hide(activity.binding.layoutContent.loadingBar)
                ViewUtils.show(activity.binding.layoutContent.fragmentContainer)
                VideoStoryActivity.setupStickerBounds(activity)

                // On failure a toast shows the code and the activity finishes. On success the play
                // state is set to playing.
                if (play != 0) {
                    Toast
                        .makeText(activity.appContext, "Playback failed: $play", Toast.LENGTH_SHORT)
                        .show()
                    activity.finish()
                } else {
                    activity.setPlayState(true)
                }
            }

            else -> {
                // This differs from code 16 by restarting the mHandler tick instead of posting to
                // readyLiveData.
                val play: Int = activity.mVideoEditor.play(false)
                // Removing before posting keeps a single pending mRunnable, which then fires after
                // 10 ms.
                activity.mHandler.removeCallbacks(activity.mRunnable)
                activity.mHandler.postDelayed(activity.mRunnable, 10L)
                activity.binding.layoutContent.btnPlayPause.isEnabled = true
                Log.d(activity.logTag, "binding.layoutContent.btnExport: 9")
                activity.binding.layoutContent.btnExport.isEnabled = true
                activity.canGoBack = true
                activity.binding.layoutContent.stickerView.visibility = 0
                ViewUtils.hide(activity.binding.layoutContent.loadingBar)
                ViewUtils.show(activity.binding.layoutContent.fragmentContainer)
                VideoStoryActivity.setupStickerBounds(activity)

                // Failure is handled the same way as in code 16: a toast with the code, then
                // finish. Otherwise the play state is set to playing.
                if (play != 0) {
                    Toast
                        .makeText(activity.appContext, "Playback failed: $play", Toast.LENGTH_SHORT)
                        .show()
                    activity.finish()
                } else {
                    activity.setPlayState(true)
                }
            }
        }
    }
}
