package com.brirevio.design.digital.businessadsmaker.activities

import A0.b_2
import I0.A_2
import Wb.v_2
import Zb.H_2
import Zb.Q_2
import app.adapters.LayerListAdapter
import animation.AnimationAdapter
import android.Manifest
import android.app.ProgressDialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.M_2
import app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.model.Anim
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.brirevio.design.digital.businessadsmaker.model.StickerConfigModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerLayerFragment
import com.karumi.dexter.Dexter
import com.trinity.editor.TimeRange
import com.trinity.editor.VideoEditor
import com.vasundhara.vision.stickerview.model.UndoRedoModel
import common.NavHelper
import common.StoriesBinding
import comparators.ItemComparator
import creation.CreationCallbacks
import database.DraftImageEntity
import app.lifecycle.TaggedDelegate
import editor.EditorCallback
import app.wrapper.DebugLog
import navigation.NavigationCallback
import permissions.PermissionManager
import resources.DrawableIds
import resources.ViewIds
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import stories.AppState
import stories.DelayedAction
import app.ui.callbacks2.ListenerAdapter
import app.ui.callbacks2.StoriesActionLambda
import app.ui.callbacks2.StoriesPermissionListener
import app.ui.callbacks2.ToggleBottomSheetJob
import app.core.dispatch.ViewUtils

class StoriesActivity : BaseActivity(), StickerCallback,
    CreationCallbacks, EditorCallback,
    NavigationCallback {
    lateinit var binding: StoriesBinding
    var baseHeight: Int = 0
    var baseWidth: Int = 0
    var canvasHeight2: Int = 0
    var progressDialog: ProgressDialog? = null
    var dragDropAdapter: LayerListAdapter? = null
    var animationAdapter: AnimationAdapter? = null
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var stickerLayerFragment: StickerLayerFragment? = null

    var isInitialized: Boolean = false
    var isDraftLoaded: Boolean = false
    var isLocked: Boolean = false
    var isEditing: Boolean = false

    var isSaving: Boolean = false
    var isDownloading: Boolean = false
    var hasLockedSticker: Boolean = false
    var hasDuplicatedSticker: Boolean = false

    var isAnimating: Boolean = false
    var isAnimationPreview: Boolean = false
    var isAnimationEnabled: Boolean = true

    var hasVideoCodec: Boolean = false
    var hasGifSticker: Boolean = false
    var hasPendingUpdate: Boolean = false

    val stickerIdMap: LinkedHashMap<String?, Int> = LinkedHashMap()
    lateinit var mVideoEditor: VideoEditor
    lateinit var mStickerList: ArrayList<StickerConfigModel>
    val layerList = ArrayList<Any>()
    lateinit var mTimeRange: ArrayList<TimeRange>
    var editorPanel: DraftImageEntity? = null
    var imageData: ImageDataModel? = null
    var itemModel: ItemModel? = null

    lateinit var launcher: b_2
    lateinit var loadingLiveData: M_2
    var onFailureCallback: ((Any?) -> Unit)? = null

    lateinit var navigator: StoriesActionLambda
    var editorController: ((Any?) -> Unit)? = null
    lateinit var onAnimationChanged: (Boolean) -> Unit

    override fun onResume() {
        super.onResume()
        // Coming back to the screen clears these flags, so a save or lock from before the pause
        // never carries over.
        hasPendingUpdate = false
        isLocked = false
        isSaving = false

        if (!isDraftLoaded) {
            setPreviewVisible(true)
        }

        Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: " + AppState.isActive + " " + isSubscribed())
        // Subscribers have both watermark views hidden; others get the remove button when the
        // watermark is showing or AppState is not active.
        if (isSubscribed()) {
            Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 6")
            try {
                ViewUtils.hide(binding.storyContent.watermarkClickView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ViewUtils.hide(binding.storyContent.watermarkView)
        } else {
            if (binding.storyContent.watermarkView.visibility == View.VISIBLE || !AppState.isActive) {
                ViewUtils.show(binding.storyContent.watermarkRemoveButton)
            }
        }

        try {
            val navBuilder = NavHelper.findNavController(binding.storyContent.navHostView)
            val currentEntry = navBuilder.b.f()
            // Resuming with the animation screen on top backs out of it.
            if (currentEntry != null && currentEntry.b.b == ViewIds.animationFragment) {
                onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 2), 100L)
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 3), 1000L)
    }

    override fun onStart() {
        super.onStart()
        if (isDownloading) {
            ViewUtils.hide(binding.storyContent.loadingView)
        }
        DebugLog.logValue("onStart: ", screenTag, hasVideoCodec)
        // Handled once: the flag is cleared so save and back are enabled only on the first start
        // after it was set.
        if (hasVideoCodec) {
            hasVideoCodec = false
            ViewUtils.enable(binding.storyContent.saveButton, true)
            ViewUtils.enable(binding.storyContent.backButton, true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen with a draft loaded stops the preview, restores the bottom panel at
        // the 0.88 guideline and returns to the main edit options.
        if (isDraftLoaded) {
            DebugLog.logValue("onStop: ", screenTag, isDraftLoaded)
            isDraftLoaded = false

            onAnimationSelect(-1, false)

            binding.storyContent.bottomGuideline.setGuidelinePercent(0.88f)
            slideUp(binding.storyContent.bottomPanel)
            binding.storyContent.backButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_back_home))

            ViewUtils.hide(binding.storyContent.animationBar)

            isDraftLoaded = false
            ViewUtils.visible(binding.storyContent.topActionLayout)
            showAnimationPreview(1, false)

            ViewUtils.visible(getStickerView())
            popToMainEditOptions()
        }
    }

    override fun onRangeChanged(from: Long, to: Long, z: Boolean) {
    }

    fun handleOpenTagClick() {
        // ToggleBottomSheetJob is only launched while the layer toggle is tagged "open".
        if (binding.storyContent.layerToggle.tag == "open") {
            launchEditorCoroutine()
        }
    }

    override fun onStickerAdded(sticker: StickerItemView) {
        // The top actions and save are only enabled once at least one sticker exists.
        if (getStickerView().stickers.size > 0) {
            ViewUtils.enable(binding.storyContent.topActionLayout, true)
            ViewUtils.enable(binding.storyContent.saveButton, true)
        }

        getCurrentSticker().refreshLayout()
        getCurrentSticker().updateSizeAndIcons()

        // A duplicated sticker is the last one in the list and gets selected
        getStickerView().stickers.forEachIndexed { index, _ ->
            if (hasDuplicatedSticker) {
                if (index == getStickerView().stickers.size - 1) {
                    sticker.onSingleTap()
                    // Cleared here so only the next duplication selects a sticker.
                    hasDuplicatedSticker = false
                }
            }
        }
    }

    fun setAllStickersLocked(z: Boolean) {
        for (item in getStickerView().stickers) {
            // Every item must be a StickerItemView; any other type throws ClassCastException here.
            val sticker = item as StickerItemView
            sticker.setLock(z)
        }
    }

    override fun onAnimationSelect(position: Int, z: Boolean) {
        Log.d("JANEROE", "undoredo state--->5- " + AppState.isActive)
        try {
            // Only an ABI string containing "arm" (case-sensitive) gets past this check; on other
            // devices the whole selection is silently ignored.
            val cpuAbi = Build.CPU_ABI
            // Animations are only available on ARM devices
            if (v_2.d0(cpuAbi, "arm", false)) {
                Log.d(screenTag, "onAnimationSelect: position " + position)

                // Position -1 toggles the preview rather than choosing an animation: true starts
                // it, false shows the overlay again and pauses the editor if it was ever created.
                if (position == -1) {
                    isAnimationPreview = z

                    if (z) {
                        if (binding.storyContent.layerToggle.tag == "open") {
                            launchEditorCoroutine()
                        }
                        showAnimationPreview(3, true)
                        onAnimationChanged.invoke(true)
                        replaceColorClip(position)
                    } else {
                        ViewUtils.visible(binding.storyContent.animationOverlay)
                        showAnimationPreview(4, false)
                        ViewUtils.visible(getStickerView())
                        try {
                            if (::mVideoEditor.isInitialized) {
                                mVideoEditor.pause()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return
                }

                isAnimating = true
                ViewUtils.disable(binding.storyContent.topActionLayout)
                ViewUtils.disable(binding.storyContent.saveButton)
                setPreviewVisible(false)
                ViewUtils.disable(binding.storyContent.saveButton)
                ViewUtils.disable(binding.storyContent.animationOptionButton)
                ViewUtils.disable(binding.storyContent.backButton)

                // Position 5 waits 2000 ms before the delayed action runs; every other position
                // waits 1500 ms.
                val delayTime = if (position == 5) 2000L else 1500L
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 0), delayTime)

                if (binding.storyContent.previewContainer.visibility == View.INVISIBLE) {
                    showAnimationPreview(4, true)
                    ViewUtils.hide(getStickerView())
                }

                ViewUtils.hide(binding.storyContent.animationOverlay)
                animationType = position

                if (position != 0) {
                    ViewUtils.visible(binding.storyContent.animationOptionButton)
                } else {
                    ViewUtils.hide(binding.storyContent.animationOptionButton)
                }

                // The first model falls back to a placeholder with type 0 when lastModel is null;
                // the second always carries the newly chosen animationType.
                getStickerView().e(
                    getStickerView().lastModel ?: UndoRedoModel(
                        StickerItemView(getAppContext()),
                        0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, null, false, false, null,
                        false, false, null, true, 0
                    ), UndoRedoModel(
                        StickerItemView(getAppContext()),
                        0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, null, false, false, null,
                        false, false, null, true, animationType
                    )
                )

                if (getStickerView().visibility == View.VISIBLE) {
                    binding.storyContent.playerView.refresh()
                }

                if (animationType != 0) {
                    getStickerView().visibility = View.INVISIBLE
                } else {
                    ViewUtils.visible(getStickerView())
                }

                // Every sticker's anim type is set before the dispatch below, so the helpers read
                // the new position; stickers with a null anim are skipped.
                mStickerList.forEach {
                    it.anim?.type = position
                }

                // Positions 2, 3, 4 and 7 share updateStickers and 5 and 6 share applyStickers;
                // position 0 and unknown positions apply nothing.
                when (position) {
                    1 -> applyRiseLeftAnimation()
                    2 -> updateStickers()
                    3 -> updateStickers()
                    4 -> updateStickers()
                    5 -> applyStickers()
                    6 -> applyStickers()
                    7 -> updateStickers()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var animationType: Int = 0

    fun requestMediaPermission(className: String, hasFlag: Boolean) {
        try {
            // API 33 and up asks for the three READ_MEDIA permissions; older versions ask only for
            // WRITE_EXTERNAL_STORAGE through Dexter. Any exception is swallowed, so no result
            // arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().request(
                        ListenerAdapter.ofNames(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ),
                        TaggedDelegate(4, this, className, hasFlag)
                    )
                }
            } else {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(
                        StoriesPermissionListener(
                            this,
                            className,
                            hasFlag
                        )
                    )
                    .check()
            }
        } catch (e: Exception) {
        }
    }

    override fun onMediaAccessRequested() {
        if (hasMediaPermission()) {
            isMirrored = true
        } else {
            requestStoragePermissions()
        }
    }

    override fun hideBottomSheet() {
        val state = bottomSheetBehavior.state
        // BottomSheetBehavior states: 6 half-expanded, 3 expanded, 4 collapsed; 5 hides the sheet.
        if (state == 6 || state == 3 || state == 4) {
            bottomSheetBehavior.state = 5
        }
    }

    fun launchEditorCoroutine() {
        H_2.u(
            H_2.b(Q_2.b),
            null,
            null,
            ToggleBottomSheetJob(this, null),
            3
        )
    }

    override fun popToMainEditOptions() {
        var navBuilder: A_2? = null
        try {
            navBuilder = NavHelper.findNavController(binding.storyContent.navHostView)
        } catch (e: IllegalStateException) {
        }

        if (navBuilder == null) return

        val navController = navBuilder.b

        try {
            val currentEntry = navController.f()
            // Leaves the stack as it is while the animation screen is on top.
            if (currentEntry != null && currentEntry.b.b == ViewIds.animationFragment) {
                return
            }
        } catch (e: Exception) {
        }

        // While not saving, an open sheet is hidden and that counts as the whole back action; the
        // navigation stack is left alone.
        if (!isSaving) {
            val state = bottomSheetBehavior.state
            if (state == 6 || state == 3 || state == 4) {
                bottomSheetBehavior.state = 5
                return
            }
        }

        // Go back until the main edit options screen is on top, with a bounded number of tries
        val maxBackAttempts = 15
        var attempts = 0

        while (true) {
            val currentEntry = navController.f()
            if (currentEntry != null &&
                currentEntry.b.b == ViewIds.mainEditOptionFragment
            ) {
                break
            }
            // attempts runs from 0 to 16 before this stops it, so at most 16 back presses; a null
            // entry also keeps pressing back.
            if (attempts > maxBackAttempts) {
                break
            }
            onBackPressed()
            attempts++
        }
    }

    var isMirrored: Boolean = false

    fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches use request code 1002, so the result is matched by that code whatever
            // the API level.
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
                ),
                1002
            )
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1002
            )
        }
    }

    override fun onColorSelected(color: Int) {
        try {
            // With no sticker selected the !! throws, the exception is caught, and the colour is
            // dropped.
            if (getStickerView().mSticker!!.isTextSticker()) {
                getStickerView().mSticker!!.getTextStickerOrNull()?.setTextColor(color)
            } else {
                // Image stickers get both the colour filter and the stored image colour, so the
                // colour is kept with the sticker as well as drawn.
                getStickerView().mSticker!!.getBaseImageSticker()!!.setColorFilter(color)
                val imageSticker = getStickerView().mSticker!!.getBaseImageSticker()
                imageSticker!!.setMImageColor(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyRiseLeftAnimation() {
        val imageMap: HashMap<String?, Anim> = HashMap()
        val totalDuration = 1500.0f
        // Example with 3 stickers: offset is 500, delays are 0, 250 and 500, durations are 500,
        // 1000 and 1500, so they end at 500, 1250 and 2000 ms. With an empty list this is
        // Infinity, but the loop below never runs.
        val offsetPerSticker = totalDuration / mStickerList.size

        var accumulatedDelay = 0.0f

        // Stickers start one after another, each overlapping half of the previous one
        mStickerList.sortedWith(ItemComparator(17)).forEach {
            it.anim?.delay = accumulatedDelay
            it.anim?.duration = accumulatedDelay * 2 + offsetPerSticker
            // Keyed by path, so stickers that share a path all receive the Anim stored last for
            // that path.
            imageMap.put(
                it.path,
                it.anim!!
            )
            accumulatedDelay += offsetPerSticker / 2
        }

        // Without an earlier range, new stickers span 0 to 5000 ms.
        if (!::mTimeRange.isInitialized) {
            mTimeRange = ArrayList<TimeRange>().apply { add(TimeRange(0L, 5000L)) }
        }

        try {
            Log.d(
                screenTag,
                "riseLeftAnimation: " + mStickerList.size + " " + stickerIdMap.size
            )
            mStickerList.forEachIndexed { index, item ->

                item.anim = imageMap[item.path]

                val str = Gson().toJson(item)
                ViewUtils.logMessage(str.toString())
                Log.d(screenTag, "riseLeftAnimation: " + item.name)

                Log.d(screenTag, "riseLeftAnimation: " + stickerIdMap[item.name])

                // stickerIdMap keeps each name added to the editor only once; later calls update
                // the config at the stored index instead of adding a copy.
                if (stickerIdMap[item.name] == null) {
                    val indexStrick = mVideoEditor.addSticker(str)
                    stickerIdMap[item.name] = indexStrick
                    // A newly added sticker is shown from 0 up to the end of the first time range.
                    mVideoEditor.updateSticker(
                        0,
                        mTimeRange[0].getEnd().toInt(),
                        indexStrick
                    )
                } else {
                    mVideoEditor.updateStickerConfig(
                        str,
                        stickerIdMap[item.name] ?: -1
                    )
                }

            }
            Log.d(
                screenTag,
                "riseLeftAnimation: " + mStickerList.size + " " + stickerIdMap.size
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mVideoEditor.play(false)
    }

}
