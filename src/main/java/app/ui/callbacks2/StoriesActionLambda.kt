/*
 * Dispatches the stories editor's UI callbacks through one function type: each instance pairs the
 * activity with a kind number, and invoke runs the branch for that kind on the argument it
 * receives. The largest branch handles an export request. It returns to the main edit options and
 * checks the stickers for premium text features, blocking free users. It then either opens a
 * save-options bottom sheet for still image posts, or asks for confirmation (API 33 and up) or
 * storage permission (older versions) for video exports. The other branches handle preview,
 * saved-video cleanup, cancellation, watermark, sticker tags, undo/redo, editor bundles and
 * post-image cells. They read and change many activity fields, so the order of those writes
 * matters to later callbacks.
 */
package app.ui.callbacks2

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import app.core.dispatch.SavedialogLayoutBinding
import app.core.dispatch.ViewUtils
import app.custombinding.SaveOptionsDialog
import app.dialog.DismissAndInvokeListener
import app.dialog.SaveFormatListener
import app.dispatch4.DispatchTask
import app.editor.options.DimensionListener
import app.editor.options.PermissionListener2
import app.misc.handlers.DualHolder
import app.sticker.DispatchAction
import app.sticker.StickerItemView
import app.util.thread.MainThreadRunner
import app.util2.MediaScanner
import app.util2.languageKey
import app.util2.logError
import app.util2.openSubscriptionForResult
import app.util2.openSubscriptionScreen
import app.util2.setAppLanguage
import app.util2.showTour
import app.wrapper.MultiTypeHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.dialog.CustomLockDialog
import com.karumi.dexter.Dexter
import extras.BundleExtras
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PrefsHelper
import bus.AppBus as PurchaseState

/**
 * Lets one (Any?) -> Any? object stand in for many different listeners; the kind fixed at
 * construction picks the branch and fixes what p1 must be (View, String, Boolean, Bundle or
 * StickerItemView), and a p1 of another type fails with ClassCastException at the cast.
 */
class StoriesActionLambda(
    val activity: StoriesActivity,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Each branch ends by returning Unit, so callers get no result; the work is done through side
     * effects on the activity and its views.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val activity = activity
        when (kind) {
            // Export button: p1 is the clicked view. Redo and export are disabled first, so
            // repeated taps cannot start a second export while this one runs.
            0 -> {
                p1 as View
                activity.binding.content.ibRedo.isEnabled = false
                activity.binding.content.btnExport.isEnabled = false
                // Both delayed actions are posted before the isAnimationEnabled check, so they
                // still run one and two seconds later even when the branch returns early.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, 6), 1000)
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, 7), 2000)
                if (activity.isAnimationEnabled) {
                    return unit
                }
                // The clicked view stays disabled from here on in this branch; nothing below turns
                // it back on.
                p1.isEnabled = false
                val behavior = activity.bottomSheetBehavior
                val state = behavior.state
                // BottomSheetBehavior states 6, 3 and 4 are half-expanded, expanded and collapsed;
                // only a visible sheet is hidden, and a sheet that is already hidden, dragging or
                // settling is left alone.
                if (state == 6 || state == 3 || state == 4) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
                // Goes back until the main edit options are shown
                while (true) {
                    // Each pass reads the nav host's current entry again, because onBackPressed
                    // pops one destination at a time; the loop only leaves through the return
                    // statements further down.
                    val currentEntry = Navigation.findNavController(activity.binding.content.navHost).currentBackStackEntry
                    // A null back-stack entry is treated like a wrong destination and also
                    // triggers back.
                    if (currentEntry == null || currentEntry.destination.id != R.id.mainEditOptionFragment) {
                        activity.onBackPressed()
                    } else {
                        // The sheet is hidden a second time after navigation, since the back
                        // presses can bring it back; failures here are only printed so the export
                        // can go on.
                        try {
                            val bottomSheetBehavior = activity.bottomSheetBehavior
                            val currentState = bottomSheetBehavior.state
                            if (currentState == 6 || currentState == 3 || currentState == 4) {
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // Gathers one tag per premium feature found ("curve", "font",
                            // "format", "anim"); duplicates are kept, so two curved stickers give
                            // ["curve", "curve"].
                            val tempArraylist : ArrayList<String> = ArrayList()

                            // isCropping2 guards the premium check. When it is already set, the
                            // check is skipped and save is re-enabled. Otherwise it is set here
                            // and cleared only when the export is not blocked, so a blocked export
                            // leaves it true for the next tap.
                            if (activity.isCropping2){
                                activity.binding.content.btnSave.isEnabled  = true
                            } else {
                                activity.isCropping2 = true
                                // Handed to DispatchTask together with the tag list when the
                                // export is blocked.
                                val formatRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                                formatRef.element = ""
                                var mHasText = false
                                Log.d(activity.screenTag, "sticker_View: ${activity.stickerView.stickers.size}")
                                // Collects the premium text features used by the stickers
                                for ( item in activity.stickerView.stickers){
                                    if (item is StickerItemView) {
                                        if (item.isTextSticker){
                                            Log.d(activity.screenTag, "mTextFormat: ${item.textStickerOrNull?.mTextFormat}")
                                            // A curved text sticker always sets mHasText, even
                                            // with a free font and no bullet format, so curve
                                            // alone makes the export premium.
                                            if (item.textStickerOrNull?.textEffect == "CURVE"){
                                                tempArraylist.add("curve")
                                                val mFont = item.textStickerOrNull?.mFontName
                                                if (mFont != null && mFont.contains("kriadl_premium")) {
                                                    tempArraylist.add("font")
                                                }
                                                // Checks the formats bullet2 to bullet9 against the
                                                // sticker's text format. A text format can equal
                                                // only one of them, so each sticker adds "format" at
                                                // most once.
                                                for (i in 2..9) {
                                                    val vb = "bullet$i"
                                                    if (item.textStickerOrNull?.mTextFormat == vb) {
                                                        Log.d(activity.screenTag, "bindCallbacks: $vb")
                                                        tempArraylist.add("format")
                                                    }
                                                }
                                                mHasText = true
                                            } else {
                                                // For straight text, a font name containing the
                                                // premium marker adds "font" and sets mHasText
                                                // whatever the format; the bullet format then only
                                                // adds a tag.
                                                val vb = item.textStickerOrNull?.mFontName

                                                if (vb != null && vb.contains("kriadl_premium")){

                                                    tempArraylist.add("font")

                                                    for (i in 2..9) {
                                                        val vb = "bullet$i"
                                                        if (item.textStickerOrNull?.mTextFormat == vb) {
                                                            Log.d(activity.screenTag, "bindCallbacks: $vb")
                                                            tempArraylist.add("format")
                                                        }
                                                    }
                                                    mHasText = true
                                                }else{
                                                    // With a free font, a bullet2 to bullet9 format
                                                    // alone makes the sticker premium; break stops after
                                                    // the first match.
                                                    for (i in 2..9) {
                                                        val vb = "bullet$i"
                                                        if (item.textStickerOrNull?.mTextFormat == vb) {
                                                            tempArraylist.add("format")
                                                            mHasText = true
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The shared category list is cleared and refilled from the
                                // current stickers on every check, so it holds categories of base
                                // image stickers only. An empty category name is skipped; repeated
                                // names are added again.
                                val stickerCategories = activity.usedStickerCategories

                                stickerCategories.clear()
                                for (item in activity.stickerView.stickers){
                                    if (item is StickerItemView) {
                                        if (item.hasBaseImageSticker()){
                                            val classBase = item.baseImageSticker
                                            if (classBase != null && classBase.categoryName != "")
                                                stickerCategories.add(classBase.categoryName)
                                        }
                                    }
                                }

                                val mAnimationType = activity.animationType

                                // Animation types 2 and 5 count as premium features even without
                                // any text sticker.
                                if (  mAnimationType == 2 || mAnimationType == 5){
                                    tempArraylist.add("anim")
                                    mHasText = true
                                }

                                // With no stickers at all, nothing is blocked, even when the
                                // animation type added "anim" above.
                                if ( activity.stickerView.stickers.size ==  0)
                                    mHasText = false

                                // Free users with a premium feature are stopped here: the tag list
                                // goes to DispatchTask after 200 ms and save stays disabled, since
                                // isCropping2 is not cleared.
                                if (mHasText && !activity.isPremiumUser()){
                                    Handler(Looper.getMainLooper()).postDelayed(DispatchTask(tempArraylist, activity, formatRef, 20), 200)
                                    return unit
                                }else{
                                    activity.binding.content.btnSave.isEnabled = true
                                    activity.isCropping2 = false
                                }
                            }

                        } catch (e: Exception) {
                            // If the check throws, save is re-enabled and the export goes on as if
                            // nothing premium was found.
                            activity.binding.content.btnSave.isEnabled = true
                            e.printStackTrace()
                        }

                        // A toggle tagged "open" starts the editor coroutine and shows save
                        // instead of exporting.
                        if (activity.binding.content.btnToggle.tag == "open") {
                            activity.launchEditorCoroutine()
                            ViewUtils.setViewVisible(activity.binding.content.btnSave, true)
                            return unit
                        } else {
                            activity.isLocked= false
                            // The post images count as selected unless one has a null or empty icon.
                            activity.isInitialized = true
                            // If itemModel or its postImage list is null, isInitialized stays
                            // true; one null or empty icon is enough to make it false.
                            activity.itemModel?.postImage?.forEach { it ->
                                if (it.icon == null ||it.icon =="")
                                {
                                    activity.isInitialized = false
                                }
                            }
                            // Both warnings only show a toast and do not return; isInitialized and
                            // isBackgroundSet are checked again only on the video path below.
                            if (!activity.isInitialized) {
                                Toast.makeText(
                                    activity.getAppContext(),
                                    activity.getString(R.string.please_select_post_image),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            if (!activity.isBackgroundSet) {
                                Toast.makeText(
                                    activity.getAppContext(),
                                    activity.getString(R.string.please_wait_for_image_is_loading),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }

                            // A still image post, animation type 0 with no GIF sticker, is saved
                            // through the format and size sheet; everything else takes the video
                            // path.
                            if (activity.animationType == 0 && !activity.hasGifSticker){
                                logError("=====?1 ${activity.animationType} ++${activity.hasGifSticker}")
                                if (activity.stickerView.stickers.isEmpty()) {
                                    ViewUtils.showToast(activity, "Please add one view.")
                                } else {
                                    val width = activity.binding.content.canvasView.width
                                    val height = activity.binding.content.canvasView.height
                                    val saveDialog = SaveOptionsDialog()
                                    saveDialog.listener = SaveImageCallback(activity, 0)
                                    val bottomSheetDialog = BottomSheetDialog(activity, 0)
                                    saveDialog.dialog = bottomSheetDialog
                                    // The layout is inflated without a parent and every view is
                                    // looked up by id. A missing id throws NullPointerException
                                    // naming the resource, before the dialog is built.
                                    val dialogView = LayoutInflater.from(activity)
                                        .inflate(R.layout.savedialog_layout, null, false)
                                    // Fails like a generated view binding when a view of the layout is missing
                                    fun missingView(id: Int): Nothing = throw NullPointerException(
                                        "Missing required view with ID: " + dialogView.resources.getResourceName(id)
                                    )
                                    val closeView = ViewBindings.findChildViewById<ImageFilterView>(dialogView, R.id.closeid)
                                        ?: missingView(R.id.closeid)
                                    val dimensionGroup = ViewBindings.findChildViewById<RadioGroup>(dialogView, R.id.dimentionid)
                                        ?: missingView(R.id.dimentionid)
                                    val dimensionOne = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.dimentiononeid)
                                        ?: missingView(R.id.dimentiononeid)
                                    val dimensionTwo = ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.dimentiontwoid)
                                        ?: missingView(R.id.dimentiontwoid)
                                    val formatView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.formate)
                                        ?: missingView(R.id.formate)
                                    val formatGroup = ViewBindings.findChildViewById<RadioGroup>(dialogView, R.id.formategroupid)
                                        ?: missingView(R.id.formategroupid)
                                    // The JPG, PDF and PNG buttons are only checked for presence;
                                    // the binding object does not take them.
                                    ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.jpgid)
                                        ?: missingView(R.id.jpgid)
                                    ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.pdfid)
                                        ?: missingView(R.id.pdfid)
                                    val pdfProIconView = ViewBindings.findChildViewById<ImageFilterView>(dialogView, R.id.pdfproiconid)
                                        ?: missingView(R.id.pdfproiconid)
                                    val pdfProView = ViewBindings.findChildViewById<ImageFilterView>(dialogView, R.id.pdfproid)
                                        ?: missingView(R.id.pdfproid)
                                    ViewBindings.findChildViewById<RadioButton>(dialogView, R.id.pngid)
                                        ?: missingView(R.id.pngid)
                                    val qualityView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.qulity)
                                        ?: missingView(R.id.qulity)
                                    val saveAsView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.saveAs)
                                        ?: missingView(R.id.saveAs)
                                    val saveButton = ViewBindings.findChildViewById<TextView>(dialogView, R.id.savebtn)
                                        ?: missingView(R.id.savebtn)
                                    // The layout root must be a RelativeLayout, or this cast
                                    // throws.
                                    val rootLayout = dialogView as RelativeLayout
                                    val dialogBinding = SavedialogLayoutBinding(
                                        rootLayout, closeView, dimensionGroup, dimensionOne, dimensionTwo,
                                        formatView, formatGroup, pdfProIconView, pdfProView, qualityView,
                                        saveAsView, saveButton
                                    )
                                    // Format and dimension are cleared and then set to JPG and "0"
                                    // below, so the dialog always opens on those defaults until a
                                    // listener changes them.
                                    saveDialog.format = ""
                                    saveDialog.dimension = ""
                                    // Throws if no language has been stored under languageKey; the
                                    // language is applied before any string below is read.
                                    val language = PrefsHelper.getString(languageKey)!!
                                    activity.setAppLanguage(language)
                                    bottomSheetDialog.setContentView(rootLayout)
                                    bottomSheetDialog.setCancelable(true)
                                    bottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                    // Both the window and the material sheet container are made
                                    // transparent, so only the inflated layout's own background
                                    // shows.
                                    bottomSheetDialog.window!!
                                        .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                                        .setBackgroundResource(android.R.color.transparent)
                                    // The normal size is the canvas size, the high size doubles
                                    // each side: a 540 by 960 canvas gives "540 X 960" and "1080 X
                                    // 1920".
                                    val normalText = activity.resources.getString(R.string.normal) +
                                        "\n " + width + " X " + height
                                    val highText = activity.resources.getString(R.string.high) +
                                        "\n" + width * 2 + " X " + height * 2
                                    qualityView.text = activity.getString(R.string.quallity)
                                    saveAsView.text = activity.getString(R.string.saveAs)
                                    formatView.text = activity.getString(R.string.format)
                                    saveButton.text = activity.getString(R.string.SAVE)
                                    ViewUtils.setOnClick(closeView, DismissAndInvokeListener(saveDialog, 0))
                                    // Both PDF pro markers are shown only while
                                    // PurchaseState.isPro is false.
                                    pdfProView.visibility = if (PurchaseState.isPro) View.GONE else View.VISIBLE
                                    pdfProIconView.visibility = if (!PurchaseState.isPro) View.VISIBLE else View.GONE
                                    dimensionOne.text = normalText
                                    dimensionTwo.text = highText
                                    saveDialog.format = "JPG"
                                    saveDialog.dimension = "0"
                                    // Changing the format may rework the dimension labels, so the
                                    // listener gets both texts and the binding.
                                    formatGroup.setOnCheckedChangeListener(
                                        SaveFormatListener(saveDialog, dialogBinding, normalText, highText)
                                    )
                                    dimensionGroup.setOnCheckedChangeListener(DimensionListener(saveDialog, 2))
                                    // The save button uses listener kind 1, the close icon uses
                                    // kind 0, both on the same dialog object.
                                    ViewUtils.setOnClick(saveButton, DismissAndInvokeListener(saveDialog, 1))
                                    bottomSheetDialog.show()
                                }
                                // Returns after the image path whether or not a dialog was shown.
                                return unit

                            }else{
                                ViewUtils.logMessage("is Video Saving", "JANEDOEEEEE")
                            }
                            logError("=====?3  ${activity.animationType} ++${activity.hasGifSticker}")


                            // API 33 and up skip the storage permission request and go straight to
                            // the confirmation dialog.
                            if (Build.VERSION.SDK_INT >= 33) {
                                logError("=====?2 ${activity.animationType} ++${activity.hasGifSticker}")
                                try {
                                    // Mode 0 is private mode; commit writes synchronously, and a
                                    // failure is ignored so the export is not stopped.
                                    val preferences = activity.getSharedPreferences("MySetting", 0)
                                    val edit = preferences.edit()
                                    edit.putBoolean("ActivityOpen", false)
                                    edit.commit()
                                } catch (unused: java.lang.Exception) {
                                }

                                // The confirmation only opens when every post image is set and the
                                // background has loaded; otherwise the toasts above are all the
                                // user gets.
                                if (activity.isInitialized && activity.isBackgroundSet) {

                                    // hasVideoCodec stops a second confirmation dialog from
                                    // opening while one is already pending.
                                    if (!activity.hasVideoCodec) {
                                        activity.hasVideoCodec = true
                                        ViewUtils.hideView(activity.binding.content.btnSave)
                                        val dialogState = kotlin.jvm.internal.Ref.BooleanRef()
                                        // This point is reached only when the still-image test
                                        // above failed, so the video title, text and icon are the
                                        // ones chosen.
                                        val isImagePost = activity.animationType == 0 && !activity.hasGifSticker
                                        val mMessage = if (isImagePost) activity.getString(R.string.save_design)
                                            else activity.getString(R.string.save_video)
                                        val mDesc = activity.getString(
                                            if (isImagePost) R.string.are_you_sure_want_to_save_this_post
                                            else R.string.are_you_sure_want_to_save_this_video
                                        )

                                        val mBtnPostive = activity.getString(R.string.save)
                                        val mBtnNegative = activity.getString(R.string.cancel)

                                        val mDrawable = if (isImagePost) R.drawable.ic_save_dialog
                                            else R.drawable.ic_save_video_dialog

                                        // The BooleanRef is shared with the listener, which gets
                                        // the dialog's outcome.
                                        var mListener = DualHolder(activity, dialogState)

                                        var CustomDialog = CustomDialog(
                                            mMessage,
                                            mDesc,
                                            mBtnPostive,
                                            mBtnNegative,
                                            mDrawable,
                                            mListener
                                        )
                                        // Not cancelable, so the dialog can only be left through
                                        // its buttons.
                                        CustomDialog.isCancelable = false

                                        try {
                                            // An exception from show clears hasVideoCodec, so
                                            // the export can be tried again.
                                            CustomDialog.show(
                                                activity.getSupportFragmentManager(),
                                                "save_dialog"
                                            )
                                        } catch (e: Exception) {
                                            activity.hasVideoCodec = false
                                        }
                                    }
                                }
                                return unit
                            } else {
                                // Below API 33 the export waits for write-storage permission;
                                // PermissionListener2 kind 3 handles the result.
                                Dexter.withContext(activity)
                                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .withListener(
                                        PermissionListener2(activity, 3)
                                    ).check()
                                return unit
                            }

                        }
                    }
                }
            }
            // Preview mode: hides the edit controls and export/save, fades in the preview panel
            // and resets the zoom to 1 without animation.
            1 -> {
                p1 as View
                activity.setPreviewVisible(false)
                ViewUtils.hideView(activity.binding.content.btnExport)
                ViewUtils.hideView(activity.binding.content.btnSave)
                activity.isAnimating = true
                ViewUtils.hideView(activity.binding.content.ivClose)
                activity.isDraftLoaded = true
                ViewUtils.showView(activity.binding.content.rlTop)
                ViewUtils.showView(activity.binding.content.rlBottom)
                ViewUtils.fadeIn(activity.binding.content.panelMain)
                activity.binding.content.zoomSlider.zoomTo(1f, false)
                activity.binding.content.ivClose.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_close_edit_layer
                    )
                )
                // A guideline at 100 percent gives the whole height to the area above it.
                activity.binding.content.guideline.setGuidelinePercent(1f)
                // Visibility 0 is View.VISIBLE; the toolbar is slid down only while shown.
                if (activity.binding.content.bottomToolbar.visibility == 0) {
                    activity.slideDown(activity.binding.content.bottomToolbar)
                }
                ViewUtils.fadeIn(activity.binding.content.previewPanel)
                Log.d(activity.screenTag, "onBackPressed: true AnimationRunning")
                // DelayedAction kind 5 runs 1.5 seconds later, after the fades have started.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, 5), 1500)
                return unit


            }
            2 -> {
                // p1 is the saved video file path. The media scan, sticker hiding and list
                // clearing come first; if any of them throws, the editor stickers are left
                // untouched.
                val path = p1 as String
                try {
                    MediaScanner.scanFile(activity.getAppContext(), path)
                    activity.isStickerVisible.invoke(false)
                    activity.mStickerList.clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return unit
                }
                val stickerIdMap = activity.stickerIdMap
                try {
                    // Every sticker the video editor still holds is deleted before the release,
                    // then the id map is emptied so it matches the editor.
                    for (stickerId in stickerIdMap.values) {
                        activity.mVideoEditor.deleteSticker(stickerId)
                    }

                    activity.mVideoEditor.releaseSticker()
                    stickerIdMap.clear()

                    // GlobalScope.launch without a dispatcher runs onVideoSaved on a background
                    // thread, apart from the main-thread action below; the two are not ordered.
                    GlobalScope.launch {
                        activity.onVideoSaved(path)
                    }
                    MainThreadRunner.runOnMainThread(StoriesPathAction(0, activity, path))
                    return unit
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return unit
            }
            3 -> {
                // p1 is a nullable Boolean; null changes nothing.
                p1 as Boolean?
                if (p1 != null) {
                    val isCancelled = p1
                    activity.isCancelled = isCancelled
                    // Leaves the screen only when no download is running and the operation was not
                    // cancelled.
                    if (!activity.isDownloading && !isCancelled) {
                        activity.onBackPressed()
                    }
                }
                return unit

            }
            // p1 must be a non-null Boolean: the rewarded ad was watched. True removes the watermark;
            // false opens the subscription screen for a result.
            4 -> {
                var isPurchased = p1 as Boolean
                if (isPurchased)
                    ViewUtils.hideView(activity.binding.content.imgWatermark)
                else {
                    activity.openSubscriptionForResult()
                }
                return unit
            }
            5 -> {
                // p1 must be the tapped StickerItemView; the tag click is handled before
                // DispatchAction kind 10 is posted to the main thread with that sticker.
                val instanceOf = p1 as StickerItemView
                activity.handleOpenTagClick()
                MainThreadRunner.runOnMainThread(DispatchAction(activity, instanceOf, 10))
                return unit
            }
            6 -> {
                p1 as View
                // Without showTour the subscription screen opens directly; otherwise a lock dialog
                // offers pro or a video ad.
                if (!showTour) {
                    activity.openSubscriptionScreen()
                } else {
                    // The watermark tap area is disabled so the dialog cannot be opened twice;
                    // this branch does not enable it again.
                    activity.binding.content.rlWaterMarlClick.isEnabled = false
                    val mTitle = activity.getString(R.string.remove_watermark)
                    val mBtnPostive = activity.getString(R.string.get_pro)
                    val mBtnMiddle = activity.getString(R.string.to_remove_watermark)
                    val mIcon = R.drawable.ic_watermark_dialog_icon
                    val mBtnNegative = activity.getString(R.string.watch_video_ad)
                    val mSubTitle = activity.getString(R.string.to_edit_image_without_watermark)

                    var mListener = MultiTypeHolder(activity , 27)
                    var CustomDialog = CustomLockDialog(
                        mTitle, mBtnPostive, mBtnMiddle, mIcon, mBtnNegative,
                        mSubTitle, mListener
                    )
                    // Not cancelable, so one of its buttons must be used to leave it;
                    // MultiTypeHolder kind 27 receives the choice.
                    CustomDialog.isCancelable = false
                    CustomDialog.show(activity.getSupportFragmentManager(), "ads_dialog")
                }
                return unit
            }
            7 -> {
                p1 as View
                activity.onBackPressed()
                return unit

            }
            8 -> {
                // Fills the caller's Bundle for the editor: the clip path, the ratio of the item
                // model (or the activity's aspect ratio when there is none), type "image" and the
                // logo flag, then the wallpaper extras from imageData.
                p1 as Bundle
                p1.putString("path", activity.clipPath)
                if (activity.itemModel != null) {
                    p1.putString("ratio", activity.itemModel!!.ratio)
                } else {
                    p1.putString("ratio", activity.aspectRatio)
                }
                p1.putString("type", "image")
                p1.putBoolean("isFromLogo", activity.isEditing2)

                BundleExtras.putWallPaperFlag(activity.imageData, p1, "isWallPaper")
                BundleExtras.putWallPaperId(activity.imageData, p1, "wallPaperId")
                return unit

            }
            9 -> {

                p1 as View
                // Undo while the toggle is open only starts the editor coroutine. Otherwise the
                // clicked view stays disabled after the undo; this branch does not turn it back
                // on.
                if (activity.binding.content.btnToggle.tag == "open") {
                    activity.launchEditorCoroutine()
                } else {
                    p1.isEnabled = false
                    activity.stickerView!!.undo()
                }
                return unit
            }
            10 -> {
                // Does the same Bundle filling as kind 8, field for field.
                val bundle = p1 as Bundle
                bundle.putString("path", activity.clipPath)
                if (activity.itemModel != null) {
                    bundle.putString("ratio", activity.itemModel!!.ratio)
                } else {
                    bundle.putString("ratio", activity.aspectRatio)
                }
                bundle.putString("type", "image")
                bundle.putBoolean("isFromLogo", activity.isEditing2)
                BundleExtras.putWallPaperFlag(activity.imageData, bundle, "isWallPaper")
                BundleExtras.putWallPaperId(activity.imageData, bundle, "wallPaperId")
                return unit
            }
            11 -> {

                p1 as View
                // Save is disabled before either branch runs. The delayed action kind 4 is
                // scheduled two seconds after a redo.
                activity.binding.content.btnSave.isEnabled = false
                if (activity.binding.content.btnToggle.tag == "open") {
                    activity.launchEditorCoroutine()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAction(activity, 4), 2000)
                    p1.isEnabled = false
                    // The redo view stays disabled after the call; this branch does not turn it
                    // back on.
                    activity.stickerView!!.redo()
                }
                return unit

            }
            else -> {
                // Any kind not listed above handles a post-image cell click; p1's tag must hold
                // the cell view, or the cast fails.
                p1 as View
                activity.isPostImageClick = true
                activity.currentCell = p1.tag as View
                // With media permission the activity is marked locked; without it, the permission
                // request is started and isLocked is not changed.
                if (activity.hasMediaPermission()) {
                    activity.isLocked = true
                } else {
                    activity.requestStoragePermissions()
                }
                return unit
            }
        }
    }

}
