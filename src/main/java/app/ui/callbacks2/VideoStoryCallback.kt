/*
 * Dispatches the video story editor's UI events by kind: the watermark lock dialog, closing the
 * sticker panel, play and pause, back, the options and edit panels, export, sticker editing, and
 * finishing a saved video. Each instance is bound to one kind and one VideoStoryActivity, and
 * invoke casts its argument to the type that kind expects: a View, a StickerItemView or a saved
 * file path. Export is the longest path. It scans text stickers for curve, premium-font and
 * bullet-format use, and hands off to a DispatchTask for non-premium users. Otherwise it pauses
 * playback, hides the bottom sheet, and either asks for save confirmation or saves directly.
 * Playback state is shared with the activity through mVideoEditor, mHandler, mRunnable and
 * setPlaying.
 */
package app.ui.callbacks2

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import app.core.dispatch.ActionHandler
import app.core.dispatch.ViewUtils
import app.dispatch4.DispatchTask
import app.sticker.DispatchAction
import app.sticker.StickerItemView
import app.util.thread.MainThreadRunner
import app.util2.MediaScanner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import callback.ActionCallback
import kotlin.jvm.internal.Ref
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import strings.StringUtils
import java.util.ArrayList

@Suppress(
    "RemoveRedundantQualifierName", "ReplaceIsEmptyWithIfEmpty", "ClickableViewAccessibility",
    "LocalVariableName", "LocalVariableInHierarchy", "NewApi", "AssignedValueIsNeverRead",
    "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VALUE", "DEPRECATION", "unchecked_cast"
)
/**
 * kind fixes the branch for the instance's lifetime. Kinds 0–7 are explicit, and any other value
 * is treated as the save-success path.
 */
class VideoStoryCallback(
    private val kind: Int,
    private val activity: VideoStoryActivity
) : ActionCallback {

    /**
     * Always returns Unit. A null or wrongly typed argument fails the cast at the top of its
     * branch before anything runs.
     */
    override fun invoke(o: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                o as View
                val CustomLockDialog = CustomLockDialog(
                    "Remove Watermark", "Get PRO", "To Permanently Remove Watermark",
                    DrawableIds.ic_watermark_dialog_icon,
                    "Watch Video Ad", "To Edit Image Without Watermark",
                    WatchAdCallback(activity)
                )
                // The ads_dialog tag names the fragment in the activity's support fragment
                // manager. WatchAdCallback is handed the same activity.
                CustomLockDialog.show(activity.supportFragmentManager, "ads_dialog")
            }
            1 -> {
                o as View
                activity.getStickerView().clearSelection()
                activity.closePanel()
            }
            2 -> {
                o as View
                // The button's tag carries the player state: complete calls play(false), play
                // calls resume, and anything else pauses. Both play branches remove mRunnable
                // before reposting it 10 ms later, so at most one copy is queued.
                if (o.tag == "complete") {
                    activity.mVideoEditor.play(false)
                    activity.mHandler.removeCallbacks(activity.mRunnable)
                    activity.mHandler.postDelayed(activity.mRunnable, 10L)
                    activity.setPlaying(true)
                } else if (o.tag == "play") {
                    activity.mVideoEditor.resume()
                    activity.mHandler.removeCallbacks(activity.mRunnable)
                    activity.mHandler.postDelayed(activity.mRunnable, 10L)
                    activity.setPlaying(true)
                } else {
                    // Pausing removes the pending runnable and reposts nothing, so updates stop
                    // until play or resume.
                    activity.mVideoEditor.pause()
                    activity.mHandler.removeCallbacks(activity.mRunnable)
                    activity.setPlaying(false)
                }
            }
            3 -> {
                o as View
                activity.onBackPressed()
            }
            4 -> {
                o as View
                // A panel tagged open is closed instead. Otherwise this button disables itself
                // before showing options, so a second tap cannot open them again.
                val tag = (activity.getBinding().layoutContent.cardPanel as CardView).tag
                if (tag == "open") {
                    activity.closePanel()
                } else {
                    o.isEnabled = false
                    activity.showOptions(activity.getBinding().layoutContent.btnPanel as ImageButton)
                }
            }
            5 -> {
                // btnBack is disabled in both branches. VideoStoryDelayedAction kind 8 is
                // scheduled 2 s out only when the edit options are opened.
                o as View
                (activity.getBinding().layoutContent.btnBack as ImageButton).isEnabled = false
                val tag = (activity.getBinding().layoutContent.cardPanel as CardView).tag
                if (tag == "open") {
                    activity.closePanel()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        VideoStoryDelayedAction(activity, 8, 0.toByte()),
                        2000L
                    )
                    o.isEnabled = false
                    activity.showEditOptions(activity.getBinding().layoutContent.btnEdit as ImageButton)
                }
            }
            6 -> {
                // Edit is disabled and action kind 9 is posted before any check, so both happen
                // even when an export is already running.
                o as View
                (activity.getBinding().layoutContent.btnEdit as ImageButton).isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    VideoStoryDelayedAction(activity, 9, 0.toByte()),
                    2000L
                )
                try {
                    o.isEnabled = false
                    // isProcessing blocks a second scan while one is active. The button is
                    // re-enabled, but control still falls through to the pause and save steps
                    // after the try.
                    if (activity.isProcessing) {
                        Log.d(
                            activity.screenTag,
                            "binding.layoutContent.btnExport: ${4}"
                        )
                        o.isEnabled = true
                    } else {
                        activity.isProcessing = true
                        // Both refs are handed to DispatchTask kind 22 if the premium path is
                        // taken. messageRef starts as an empty string.
                        val messageRef = Ref.ObjectRef<Any?>()
                        messageRef.element = ""
                        val featuresRef = Ref.ObjectRef<Any?>()
                        featuresRef.element = ArrayList<String>()
                        // flag becomes true for a text sticker that is curved, uses a premium
                        // font, or has a bulletN format for N from 2 to 9.
                        var flag: kotlin.Boolean
                        flag = false
                        val iterator = (activity.getStickerView().stickers as Iterable<*>).iterator()
                        stickerLoop@ while (iterator.hasNext()) {
                            val sticker = iterator.next() as View
                            // Only text stickers are inspected; every other sticker view is
                            // skipped.
                            if (sticker is StickerItemView && sticker.isTextSticker()) {
                                val isCurve: kotlin.Boolean
                                val textSticker =
                                    sticker.getTextStickerOrNull()
                                // Example: a curved sticker with a premium font and format bullet3
                                // adds curve, font and format, and sets flag.
                                isCurve = textSticker?.textEffect == "CURVE"
                                if (!isCurve) {
                                    val isPremiumFont: kotlin.Boolean
                                    val textSticker2 =
                                        sticker.getTextStickerOrNull()
                                    val mFontName = textSticker2?.mFontName
                                    isPremiumFont = mFontName != null
                                            && StringUtils.contains(mFontName, "kriadl_premium")
                                    // Every index from 2 to 9 is compared, but mTextFormat can
                                    // equal only one of them, so at most one format entry is
                                    // added.
                                    if (isPremiumFont) {
                                        (featuresRef.element as ArrayList<String>).add("font")
                                        var index = 2
                                        while (index <= 9) {
                                            val str = "bullet$index"
                                            val matches =
                                                sticker.getTextStickerOrNull()
                                                    ?.mTextFormat == str
                                            if (matches) {
                                                Log.d(
                                                    activity.screenTag,
                                                    "bindCallbacks: $str"
                                                )
                                                (featuresRef.element as ArrayList<String>).add(
                                                    "format"
                                                )
                                            }
                                            ++index
                                        }
                                    } else {
                                        // Without a premium font, the first bulletN match adds
                                        // format and breaks out, which then sets flag.
                                        var index = 2
                                        while (true) {
                                            // a sticker without any bullet format is not counted
                                            if (index > 9) {
                                                continue@stickerLoop
                                            }
                                            val str = "bullet$index"
                                            val matches =
                                                sticker.getTextStickerOrNull()
                                                    ?.mTextFormat == str
                                            if (matches) {
                                                (featuresRef.element as ArrayList<String>).add(
                                                    "format"
                                                )
                                                break
                                            }
                                            ++index
                                        }
                                    }
                                } else {
                                    (featuresRef.element as ArrayList<String>).add("curve")
                                    val mFontName =
                                        sticker.getTextStickerOrNull()?.mFontName
                                    if (mFontName != null && StringUtils.contains(
                                            mFontName,
                                            "kriadl_premium"
                                        )
                                    ) {
                                        (featuresRef.element as ArrayList<String>).add("font")
                                    }
                                    for (index in 2..9) {
                                        val str = "bullet$index"
                                        val matches =
                                            sticker.getTextStickerOrNull()
                                                ?.mTextFormat == str
                                        if (matches) {
                                            Log.d(
                                                activity.screenTag,
                                                "bindCallbacks: $str"
                                            )
                                            (featuresRef.element as ArrayList<String>).add(
                                                "format"
                                            )
                                        }
                                    }
                                }
                                flag = true
                            }
                        }
                        // For a non-premium user with any counted sticker, DispatchTask is posted
                        // after 200 ms and invoke returns at once. isProcessing stays true and the
                        // pause and save steps are skipped.
                        if (flag && !activity.isPremiumUser()) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                DispatchTask(featuresRef, activity, messageRef, 22),
                                200L
                            )
                            return Unit
                        }
                        // Premium users, or designs with no counted sticker, clear isProcessing
                        // and continue to save.
                        activity.isProcessing = false
                    }
                } catch (e2: Exception) {
                    // An exception in the scan is only printed, and export carries on with the
                    // steps below.
                    e2.printStackTrace()
                }
                // Playback is paused only when not already paused, while setPlaying(false) runs
                // either way.
                if (!activity.isPaused) {
                    activity.mVideoEditor.pause()
                    activity.mHandler.removeCallbacks(activity.mRunnable)
                }
                activity.setPlaying(false)
                activity.prepareForSave()
                try {
                    val behavior: BottomSheetBehavior<*> = activity.bottomSheetBehavior
                    val state = behavior.state
                    // States 6, 3 and 4 are changed to 5, and any other state is left as it is.
                    if (state == 6 || state == 3 || state == 4) {
                        behavior.state = 5
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With changes, a non-cancelable Save Design dialog is shown at most once, because
                // isExportRequested stays set. Back and export are disabled while it shows, and
                // ActionHandler kind 27 gets the activity and a fresh savedRef. Without changes,
                // saveVideo runs directly.
                if (activity.hasChanges()) {
                    if (!activity.isExportRequested) {
                        activity.isExportRequested = true
                        ViewUtils.disableView(activity.getBinding().layoutContent.btnBack as ImageButton)
                        ViewUtils.disableView(activity.getBinding().layoutContent.btnExport as ImageButton)
                        val savedRef = Ref.BooleanRef()
                        val CustomDialog: DialogFragment = CustomDialog(
                            "Save Design", "Are you sure want to save?", "Save",
                            "Cancel", DrawableIds.ic_save_dialog,
                            ActionHandler(27, activity, savedRef, false)
                        )
                        CustomDialog.isCancelable = false
                        CustomDialog.show(activity.supportFragmentManager, "save_dialog")
                    }
                } else {
                    activity.saveVideo()
                }
            }
            7 -> {
                // Preview stops before DispatchAction kind 11 is queued on the main thread for
                // this sticker.
                val sticker = o as StickerItemView
                activity.stopPreview()
                MainThreadRunner.runOnMainThread(
                    DispatchAction(
                        activity,
                        sticker,
                        11
                    )
                )
            }
            else -> {
                // Here o is the saved file's path. It is passed to MediaScanner, seeking is
                // cleared, export is re-enabled and the loading view is hidden, and
                // VideoSuccessRunnable kind 0 then runs with the path.
                val path = o as String
                ViewUtils.logTagged("VideoCallback: Success ", "SAMPLETAGGGGGGG")
                MediaScanner.scanFile(activity.getActivityContext(), path)
                activity.isSeeking = false
                ViewUtils.setViewEnabled(activity.getBinding().layoutContent.btnExport as ImageButton, true)
                activity.stickerIds?.let { map ->
                    map.entries.forEach {
                        // Each value goes through Number.toInt, so any boxed numeric type works
                        // and a non-number throws.
                        activity.mVideoEditor.deleteSticker((it.value as Number).toInt())
                    }
                    // The map is cleared only after the loop, because removing entries while
                    // iterating them would fail. A null map skips the whole step.
                    map.clear()
                }
                ViewUtils.hideView(activity.getBinding().layoutContent.loadingView)
                MainThreadRunner.runOnMainThread(VideoSuccessRunnable(0, activity, path))
            }
        }
        return Unit
    }
}
