package com.brirevio.design.digital.businessadsmaker.activities

import app.listeners.ExtraListener
import app.events.GenericListener
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import app.actions.ActionCallback
import app.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import android.app.ProgressDialog
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.vasundhara.vision.stickerview.StickerView
import app.core.dispatch.ActionDispatcher
import app.custombinding.ActivityBinding
import app.custombinding.NavHostHelper
import app.ids.DrawableIds
import app.ids.StringIds
import app.ids.ViewIds
import app.core.dispatch.ViewUtils
import app.creation.callbacks.CreationCallbacks
import app.state.AppState
import app.ui.callbacks2.StoriesStickerDeleteJob
import app.util.StringUtils
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

class StoriesActivity : BaseActivity(), StickerCallback,
    CreationCallbacks, GenericListener, ExtraListener {

    private lateinit var binding: ActivityBinding

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var progressDialog: ProgressDialog? = null
    private var baseHeight = 0

    private var canvasHeight2 = 0
    private var isCancelled = false
    private var isInitialized = false

    var editorController: ActionCallback? = null

    private var hasPendingUpdate = false

    private var isUpdateQueued = false
    private var isBlank = false
    private var isDownloading = false
    private var isAnimationEnabled = true
    private var isAnimating = false
    private var isDraftLoaded = false
    private var hasGifSticker = false
    private var hasVideoCodec = false
    private var isFirstLaunch = false
    private var hasWatermark = false
    private var isEditing = false

    /**
     * Order matters: each branch either consumes the press and returns or falls through to the
     * next. The discard prompt is reached only when nothing else (animation, draft overlay, QR
     * screen, nav stack, bottom sheet) handled it.
     */
    override fun onBackPressed() {
        if (isBlank && getStickerView().stickers.isEmpty()) {
            finish()
        }
        // Outside the downloading state, back takes the default route and clears the shared tag.
        // Everything below applies only while isDownloading is true.
        if (!isDownloading) {
            ViewUtils.resetState()
            super.onBackPressed()
            AppState.currentTag = ""
            return
        }

        ViewUtils.logDebug("------1: " + !hasPendingUpdate + " " + isAnimationEnabled + " | " + isAnimating + " | " + isDraftLoaded + " | " + (supportFragmentManager.findFragmentById(
                    ViewIds.mQrFrame
                ) != null))

        // While animation is enabled or running, the press is swallowed entirely.
        if (isAnimationEnabled) return

        if (isAnimating)
            return

        if (isDraftLoaded) {
            setGuidelineState(-1, false)
            binding.content.guideline.setGuidelinePercent(0.88f)
            slideUp(binding.content.bottomPanel)
            binding.content.backButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    DrawableIds.ic_back_home
                )
            )
            ViewUtils.hide(binding.content.overlayPanel)
            // Turns the draft flag off, so the next press skips this branch and reaches the QR or
            // navigation handling.
            isDraftLoaded = !isDraftLoaded
            ViewUtils.show(binding.content.headerLayout)
            showAnimationPreview(2, false)

            ViewUtils.show(getStickerView())
            ViewUtils.log("------1","JOHNDOEEEEEE")
            setPreviewVisible(true)

            popToMainEditOptions()
            val currentEntry = NavHostHelper.findController(binding.content.navHost).backStack.currentEntry()
            if (currentEntry?.destination?.id == ViewIds.animationFragment) {
                val behaviour = bottomSheetBehavior
                // An open sheet in any visible state is hidden first. The nav stack pops only when
                // the sheet is already hidden.
                if (behaviour.state == BottomSheetBehavior.STATE_COLLAPSED ||
                    behaviour.state == BottomSheetBehavior.STATE_EXPANDED ||
                    behaviour.state == BottomSheetBehavior.STATE_HALF_EXPANDED
                ) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    super.onBackPressed()
                    AppState.currentTag = ""
                    val currentEntry1 = NavHostHelper.findController(binding.content.navHost).backStack.currentEntry()
                    // After popping back to the main edit options, the tag is cleared and the
                    // canvas deselected with borders and icons off, so no selection remains.
                    if (currentEntry1?.destination?.id == ViewIds.mainEditOptionFragment) {
                        binding.content.navHost.tag = ""
                        ViewUtils.log("------2","JOHNDOEEEEEE")
                        setPreviewVisible(true)
                        getStickerView().resetSelection()

                        getStickerView().apply {
                            showBorder = (false)
                            showIcons = (false)
                            invalidate()
                        }
                    }
                }
            }
            return
        }

        val qrFragment = supportFragmentManager.findFragmentById(ViewIds.mQrFrame)
        if (qrFragment != null) {
            // On any exception, the press falls through to the navigation and discard checks below
            // instead of returning.
            supportFragmentManager.beginTransaction().remove(qrFragment).commit()
            try {
                setAllStickersLocked(false)
                ViewUtils.hide(binding.content.qrContainer)
                binding.content.qrBackdrop.visibility = View.GONE
                return
            } catch (_: Exception) {
            }
        }

        // hasPendingUpdate is set further down before the dialog shows or the activity finishes.
        // Later presses then skip this whole block.
        if (!hasPendingUpdate) {
            Log.d(screenTag, "onBackPressed: ")
            if (NavHostHelper.findController(binding.content.navHost).backStack.currentEntry() != null) {
                val curEntry = NavHostHelper.findController(binding.content.navHost).backStack.currentEntry()
                if (curEntry?.destination?.id != ViewIds.mainEditOptionFragment) {
                    val stickerBehaviour = bottomSheetBehavior
                    if (stickerBehaviour.state == BottomSheetBehavior.STATE_COLLAPSED ||
                        stickerBehaviour.state == BottomSheetBehavior.STATE_EXPANDED ||
                        stickerBehaviour.state == BottomSheetBehavior.STATE_HALF_EXPANDED
                    ) {
                        stickerBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
                        return
                    }
                    super.onBackPressed()
                    AppState.currentTag = ""
                    val finalEntry = NavHostHelper.findController(binding.content.navHost).backStack.currentEntry()
                    if (finalEntry?.destination?.id == ViewIds.mainEditOptionFragment) {
                        binding.content.navHost.tag = ""
                        setPreviewVisible(true)
                        ViewUtils.log("Here---- 2","JOHNDOEEEEEE")

                        getStickerView().resetSelection()
                        getStickerView().apply {
                            showBorder = (false)
                            showIcons = (false)
                            invalidate()
                        }
                    }
                    return
                }
            }

            val behaviour = bottomSheetBehavior
            if (behaviour.state == BottomSheetBehavior.STATE_COLLAPSED ||
                behaviour.state == BottomSheetBehavior.STATE_EXPANDED ||
                behaviour.state == BottomSheetBehavior.STATE_HALF_EXPANDED
            ) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                ViewUtils.log("Here---- 1","JOHNDOEEEEEE")
                return
            }
            // A sheet tagged "open" is handled by the editor coroutine instead of leaving the
            // screen.
            if (binding.content.stickerSheet.tag == "open") {
                launchEditorCoroutine()
                return
            }
            // Counts stickers whose base image path ends in ".gif". Only whether the count is zero
            // is used.
            var gifStickerCount = 0
            for (sticker in getStickerView().stickers) {
                if (sticker is StickerItemView) {
                    val stickerItemView = sticker as StickerItemView
                    if (stickerItemView.hasBaseImageSticker()) {
                        val baseSticker = stickerItemView.getBaseImageSticker()
                        if (baseSticker != null) {
                            Log.d(screenTag, "bindCallbacks: " + baseSticker.getLoadedPath())
                            if (StringUtils.endsWith(baseSticker.getLoadedPath(), ".gif")) {
                                gifStickerCount++
                            }
                        }
                    }
                }
            }
            ViewUtils.log("Here---- 23","JOHNDOEEEEEE")
            hasGifSticker = gifStickerCount != 0
            // With a video codec, the press stops here after recording the GIF flag: no dialog and
            // no finish.
            if (hasVideoCodec) return
            // Templates with GIF stickers get the continue label instead of draft. The same label
            // goes to both the dialog and the dispatcher.
            val draftLabel = if (hasGifSticker) getString(StringIds.continue_name) else getString(StringIds.draft)
            val discardDialog = CustomDialog(
                getString(StringIds.discard_template),
                getString(StringIds.are_you_sure_you_want_to_discard_without_saving_the_changes),
                draftLabel,
                getString(StringIds.discard),
                DrawableIds.ic_draft_dialog,
                ActionDispatcher(29, this, draftLabel, false)
            )
            // Not cancelable, so the user must pick one of the two buttons.
            discardDialog.isCancelable = false
            hasPendingUpdate = true
            // When neither isFirstLaunch nor hasWatermark is set, the dialog is never shown. GIF
            // templates finish at once, and others start the delete job on the IO dispatcher
            // before finishing.
            if (!isFirstLaunch && !hasWatermark) {
                Log.d("Dialog", "onPositive: click")
                val statusTag = AppState.lastTag
                if (hasGifSticker) {
                    finish()
                    return
                }
                lifecycleScope.launch(Dispatchers.IO, block = StoriesStickerDeleteJob(this@StoriesActivity, null))
                isEditing = true
                finish()
            } else {
                // Skips showing the dialog when the activity is already finishing.
                if (!isFinishing) {
                    discardDialog.show(supportFragmentManager, "discard_dialog")
                }
            }
        }
    }

}
