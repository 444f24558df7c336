/*
 * Runs a video export inside a dialog that cannot be cancelled, shows its progress on a wheel, and
 * on success stores a draft row and hands the output path to the host activity. onAttach picks the
 * host's callback. onViewCreated builds the output path into AdsDialogState.videoPath, works out
 * an export size with even sides from the width and height arguments, and starts
 * TrinityVideoExport with this dialog as its listener. The export callbacks drive the rest:
 * progress moves the wheel, completion stores the draft on an IO thread, and failure or cancel
 * just closes the dialog. The resumed and draftStored flags hold back the hand-off while the
 * dialog is paused, and onDestroy cancels an unfinished export and releases the exporter.
 */
package com.brirevio.design.digital.businessadsmaker.dialog

import app.wrapper.DebugLog
import app.core.dispatch.ActionDispatcher
import app.core.dispatch.ViewUtils
import com.trinity.editor.ExportInfo
import com.trinity.editor.OnExportListener as ExportCallback
import callback.ActionCallback
import logging.LogHelper
import app.core.dispatch.ViewUtils as DebugUtils
import ads.AdsDialogState
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.viewbinding.ViewBindings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dialog.ExportVideoCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.widgets.cprogress.ProgressWheel
import com.trinity.editor.TrinityVideoExport

import java.io.File

class ProgressDialog : DialogFragment(), ExportCallback {

    /**
     * Filled in onCreateView; its secondary view is the progress wheel, and because it is
     * nullable, progress updates that arrive without it are skipped.
     */
    private var binding: ActionDispatcher? = null
    /**
     * Created and started in onViewCreated, then cancelled or released in onDestroy.
     */
    private lateinit var videoExport: TrinityVideoExport
    private var model: ImageDataModel? = null
    private lateinit var exportInfo: ExportInfo
    /**
     * Set in onAttach from the host activity and called with the video path in showExported.
     */
    private var hostListener: ActionCallback? = null

    // this is used only for dialog dynamic resize
    private var dialog: Dialog? = null
    var duration: String? = ""
    /**
     * Set when the exporter reports completion; onDestroy cancels the export only while this is
     * false.
     */
    private var exportDone = false
    /**
     * Set once the draft row is written; onResume uses it to finish a hand-off that a pause held
     * back.
     */
    private var draftStored = false
    /**
     * Starts true because the dialog first appears in the foreground, and is false between onPause
     * and onResume.
     */
    private var resumed = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // this is used only for dialog dynamic resize
        dialog = getDialog()
        val dm = DisplayMetrics()
        this.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // Seven eighths of the screen width: 1440 px gives 1440 - 180 = 1260.
        val dialogWidth = Math.round((width - width / 8).toFloat())
            .toInt()
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.setLayout(dialogWidth, dialogHeight)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be a VideoStoryActivity or a StoriesActivity; any other context makes the
        // cast throw ClassCastException.
        hostListener = if (context is VideoStoryActivity) {
            context.actionListener
        } else {
            (context as StoriesActivity).navigator
        }
    }

    /**
     * its called when the dialog closures outside the dialog view
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Leaves only the inflated layout visible, not the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutIds.dialog_progress, null, false)

        // every required child must exist, else the layout is reported by its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val frameAdsLayouts = ViewBindings.findChildViewById<FrameLayout>(rootView, ViewIds.frameAdsLayouts)
            ?: missingView(ViewIds.frameAdsLayouts)
        // Only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<TextView>(rootView, ViewIds.textView14) ?: missingView(ViewIds.textView14)
        val wheelProgress = ViewBindings.findChildViewById<ProgressWheel>(rootView, ViewIds.wheelprogress)
            ?: missingView(ViewIds.wheelprogress)

        val root = rootView as ConstraintLayout
        // ActionDispatcher holds the root, the frame for ads and the progress wheel, in that
        // order.
        binding = ActionDispatcher(root, frameAdsLayouts, wheelProgress)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an export that is still running when the dialog is destroyed; release follows in
        // either case.
        if (!exportDone) {
            videoExport.cancel()
        }
        videoExport.release()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // The post happens only when coming back from a pause after the draft row was stored.
        // Posting to the main looper runs it after onResume has returned.
        if (resumed.not() && draftStored) {
            Handler(Looper.getMainLooper()).post { showExported() }
        }
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("FATZ", "onViewCreated: ")
        // Back presses and outside touches no longer close the dialog, so it is closed from the
        // export callbacks instead.
        isCancelable = false
        // The caller must put an ImageDataModel under "model"; its name goes into the file name
        // below, where the !! throws if it is missing.
        model = (requireArguments().getSerializable("model") as ImageDataModel?)
        Log.d("LOGOACTIVITYALEX", "onViewCreated: " + DebugUtils.toJson(model))
        // Before API 30 the folder sits under the root of external storage; from 30 on it sits
        // under the public Pictures directory. Both use a subfolder that DebugLog.concat builds
        // from the app name and "/Video".
        if (Build.VERSION.SDK_INT < 30) {
            val mediaStorageDir = File(
                Environment.getExternalStorageDirectory(),
                DebugLog.concat(getString(StringIds.app_name), "/Video")
            )
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            // The path joins the folder, a separator, the model name and an underscore, then
            // passes the current time in milliseconds and ".mp4" to LogHelper.appendAndBuild. The
            // result is kept in the shared AdsDialogState so that showExported can hand it on
            // later.
            AdsDialogState.videoPath =
                File(
                    LogHelper.appendAndBuild(
                        StringBuilder().append(mediaStorageDir.absolutePath).append(File.separator)
                            .append(model!!.name).append("_"),
                        System.currentTimeMillis(), ".mp4"
                    )
                ).absolutePath
        } else {
            val mediaStorageDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ), DebugLog.concat(getString(StringIds.app_name), "/Video")
            )
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            val file = File(
                LogHelper.appendAndBuild(
                    StringBuilder().append(mediaStorageDir.absolutePath).append(File.separator)
                        .append(model!!.name).append("_"),
                    System.currentTimeMillis(), ".mp4"
                )
            )
            AdsDialogState.videoPath = file.absolutePath
            DebugUtils.log("=====?--->===11-" + file.absolutePath + " ++" + file.absolutePath + " ")
        }


        val dm = DisplayMetrics()
        this.requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        // A missing width or height defaults to 0, and duration must be present or the !! throws.
        val width: Int = requireArguments().getInt("width", 0)
        val height: Int = requireArguments().getInt("height", 0)
        val isSub: Boolean = requireArguments().getBoolean("isSub", false)
        duration = requireArguments().getString("duration")!!
        exportInfo = ExportInfo(AdsDialogState.videoPath)
        ViewUtils.logError("Width: $width | Height: $height", "LOGOACTIVITYALEX")
        // The shorter side is fixed at 720 and the other is scaled by the aspect ratio of the
        // arguments, rounded up, then raised to an even number. For example, 1920 x 1080 gives w =
        // ceil(720*1920/1080) = 1280 and h = 720, while 1000 x 999 gives ceil(720.72) = 721, which
        // becomes 722.
        var w = 720
        var h = 720
        if (width > height) { //Landscape
            w = Math.ceil((h * width / height.toFloat()).toDouble()).toInt()
            if (w % 2 != 0) {
                w += 1
            }
        } else { //Portrait or Square
            // Portrait 1080 x 1920 gives h = 1280, and equal sides give 720 x 720. If both
            // arguments are 0, 0 / 0f is NaN, which toInt() turns into 0, so h becomes 0.
            h = Math.ceil((w * height / width.toFloat()).toDouble()).toInt()
            if (h % 2 != 0) {
                h += 1
            }
        }

        exportInfo.width = w
        exportInfo.height = h

        ViewUtils.logError(ViewUtils.toJson2(exportInfo), "ALEXMORGANIIII")

        Log.d(
            "ALEXMORGANIIII",
            "saveVideo: TrinityCore:" + File(AdsDialogState.videoPath).parentFile?.exists()
        )
        // Makes sure the output folder exists right before the export writes into it.
        val parentDir = File(AdsDialogState.videoPath).parentFile
        if (parentDir != null) {
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
        }
        Log.d(
            "ALEXMORGANIIII",
            "saveVideo: TrinityCore2:" + File(AdsDialogState.videoPath).parentFile?.exists()
        )

        val mContext = requireContext()
        videoExport = TrinityVideoExport(mContext)
        // Starts the export with this dialog as its listener; the on* callbacks below follow from
        // it.
        videoExport.export(exportInfo, this)

    }

    // The names the export's draft-row coroutines read.
    val imageData: ImageDataModel? get() = model
    val info: ExportInfo get() = exportInfo

    override fun onExportProgress(progress: Float) {
        (binding?.secondary as ProgressWheel?)?.setProgress((progress * 100).toInt())
    }

    /** Stores the video's draft row; then the host hears of it, now or when the dialog is back on screen. */
    override fun onExportComplete() {
        // Set before the draft work starts, so a destroy from this point on releases the exporter
        // without cancelling it.
        exportDone = true
        @Suppress("UNCHECKED_CAST")
        val storeDraft = ExportVideoCoroutine(this, null) as suspend CoroutineScope.() -> Any?
        lifecycleScope.launch {
            // The draft row is written off the main thread, and withContext returns to the main
            // dispatcher before the flags below are touched.
            withContext(Dispatchers.IO, storeDraft)
            draftStored = true
            // If the dialog is paused now, onResume calls showExported once it is back on screen.
            if (resumed) showExported()
        }
    }

    override fun onExportFailed(error: Int) {
        Log.e("ProgressDialog", "onExportFailed: $error")
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state;
        // the host is not called back on failure.
        dismissAllowingStateLoss()
    }

    override fun onExportCanceled() {
        dismissAllowingStateLoss()
    }

    /** Closes the dialog and hands the exported video's path to the host. */
    private fun showExported() {
        // The dismiss is requested first, and only then does the host receive the path.
        dismissAllowingStateLoss()
        hostListener?.invoke(AdsDialogState.videoPath)
    }


}
