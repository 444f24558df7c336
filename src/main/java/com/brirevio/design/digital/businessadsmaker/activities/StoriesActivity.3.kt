package com.brirevio.design.digital.businessadsmaker.activities

import A2.h_2
import Wb.d0
import Wb.h0
import Zb.Q_2
import actions.PermissionRequestAction
import ads.NativeAdBinding
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.M_2
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import app.ui.handlers.ActionHandler
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import com.trinity.editor.MediaClip
import com.trinity.editor.TimeRange
import com.trinity.editor.VideoEditor
import com.vasundhara.vision.stickerview.model.UndoRedoModel
import databinding.ActivityBinding
import db.DatabaseProvider
import events.EventCallback
import g2.n_2
import app.editor.options.ImageEditOptionHandler
import handlers.ObserverAdapter
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.t_2
import kotlinx.coroutines.launch
import layouts.StoriesLayoutBinding
import app.update.ViewModelFactory
import operation.OperationListener
import render.RenderListener
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import stories.AppState
import stories.DelayedAction
import stories.GifStickerTarget
import stories.ImageStickerTarget
import stories.StickerReloadTask
import app.ui.callbacks2.StoriesActionLambda
import app.ui.callbacks2.StoriesClickListener
import app.ui.callbacks2.StoriesImageTarget2
import stories.TemplateLoadTask
import stories.ZoomChangeListener
import app.ui.callbacks.MultiCallback
import units.DimensionUtils
import app.core.dispatch.ViewUtils

class StoriesActivity : BaseActivity(), StickerCallback, RenderListener, OperationListener, EventCallback {

    private lateinit var binding: ActivityBinding

    private lateinit var mVideoEditor: VideoEditor
    private var isEditing = false
    private var awaitingGalleryResult = false
    private var isEditing2 = false
    private var isAnimationPreview = false
    private var hasVideoCodec = false
    private var isBlank = false
    private var overlayView: View? = null
    private var adLoader: ImageEditOptionHandler? = null

    private var baseWidth = 0
    private var baseHeight = 0
    private var imageData : ImageDataModel? = null
    private var itemModel: ItemModel? = null
    private lateinit var adapter: NativeAdBinding

    private lateinit var errorState: M_2
    private var prefs: SharedPreferences? = null

    private var filesReady = false
    private var isBackgroundSet = false
    private val draftStickers = ArrayList<TextStickerItem>()
    private var currentBackground: Any? = null
    private var draftId: Any? = null
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0



    /**
     * Keyed by sticker, holding the id the video editor gave it. Insertion order is kept.
     */
    private val stickerIdMap = LinkedHashMap<Any?, Int>()


    private lateinit var mStickerList: ArrayList<StickerItemView?>
    private var isAnimationEnabled = true

    private var hasGifSticker = false
    private var clipPath: String? = null
    private lateinit var mTimeRange: ArrayList<TimeRange>
    private var clipIndex = 0
    private var currentIconPath: String? = null

    private val bitmapCache = HashMap<Any?, Any?>()

    private var isSaving2 = false
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>


    override fun bindListeners() {
        // mVideoEditor is assigned only in this branch. Every later use of the lateinit field
        // needs this branch to have run.
        if (Build.CPU_ABI.d0( "arm" , false)) {
            mVideoEditor = VideoEditor(getAppContext())
            mVideoEditor.setSurfaceView((binding.content as StoriesLayoutBinding).surfaceView)
            mVideoEditor.setOnRenderListener(this)
            mVideoEditor.setVideoOperationListener(this)
        }

        (binding.content as StoriesLayoutBinding).btnUndo.setEnabled(false)

        prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
        FirebaseAnalytics.getInstance(getAppContext())
        ViewModelFactory(getAppContext()).observe(this, ObserverAdapter(14, StoriesActionLambda(this, 3)))

        val handler = Handler(Looper.getMainLooper())
        val r = DelayedAction(this, 9)
        // Runs once on the main thread, 2 seconds after setup.
        handler.postDelayed(r, 2000L)

        (binding.content as StoriesLayoutBinding).stickerView.setOnUndoRedo(MultiCallback(this, 4))

        // Throws if the activity was started without extras, and both flags default to false.
        isEditing2 = intent.extras!!.getBoolean("isFromLogo", false)
        isBlank = intent.extras!!.getBoolean("isBlank", false)

        ViewUtils.printLog("is Blank: $isBlank", "AAA")

        // Intent data is read in both branches, but video processing starts only for the logo
        // flow.
        if (isEditing2) {
            ViewUtils.debugLog("is From Logo", "EDITORLOG")
            readIntentData()
            startVideoProcessing()

        } else {
            ViewUtils.debugLog("is Not From Logo", "EDITORLOG")
            readIntentData()
        }

        setupLayoutListener()
        // The list is reset before the template task is launched, so that task always starts from
        // an empty list.
        AppState.itemList = ArrayList()
        if (!isBlank) {
            lifecycleScope.launch(block = TemplateLoadTask(this))

        }

        val width = if ((binding.content as StoriesLayoutBinding).canvasLayout.width > (binding.content as StoriesLayoutBinding).canvasLayout.height) {
            (binding.content as StoriesLayoutBinding).canvasLayout.width
        } else {
            (binding.content as StoriesLayoutBinding).canvasLayout.height
        }

        ViewUtils.setClickAction(
            (binding.content as StoriesLayoutBinding).btnSave, StoriesActionLambda(this, 6))
        ViewUtils.setClickAction(
            (binding.content as StoriesLayoutBinding).btnText, StoriesActionLambda(this, 7))


        ViewUtils.setClickAction(
            (binding.content as StoriesLayoutBinding).btnSticker, StoriesActionLambda(this, 9))
        ViewUtils.setClickAction(
            (binding.content as StoriesLayoutBinding).btnBackground, StoriesActionLambda(this, 11))

        (binding.content as StoriesLayoutBinding).timelineView.listener = PermissionRequestAction(this, 3)

        ((binding.content as StoriesLayoutBinding).btnPlay.setOnClickListener(StoriesClickListener(this,1) ))
        ((binding.content as StoriesLayoutBinding).btnBack.setOnClickListener(StoriesClickListener(this,0) ))

        ViewUtils.setClickAction(
            (binding.content as StoriesLayoutBinding).btnUndo, StoriesActionLambda(this, 0))

        ViewUtils.setClickAction(
            (binding.content as StoriesLayoutBinding).btnRedo, StoriesActionLambda(this, 1))

        val screenTouchListener = ZoomChangeListener(this)

        // The listener list may be null, so it is created before the first listener is added.
        if ((binding.content as StoriesLayoutBinding).zoomLayout.listeners == null) {
            (binding.content as StoriesLayoutBinding).zoomLayout.listeners = java.util.ArrayList()
        }

        (binding.content as StoriesLayoutBinding).zoomLayout.listeners!!.add(screenTouchListener)
    }

    fun applyBackground(originalPath: Any?) {
        val prevModel = getStickerView().getLastModel()
        // With no current background, nothing is recorded or applied, not even an undo step.
        if (currentBackground == null) return
        // The undo "before" state is the last model's background, or the current background when
        // there is no last model.
        val beforeBg = prevModel?.getBackground() ?: currentBackground
        val beforeModel = UndoRedoModel(
            StickerItemView(getAppContext()),
            0f, 0f,
            0f,
            0f, 0f,
            0, 0,
            null, false,
            false,
            beforeBg, false,
            false, null, false, 0
        )
        val afterModel = UndoRedoModel(
            StickerItemView(getAppContext()),
            0f, 0f,
            0f,
            0f, 0f,
            0, 0,
            null, false,
            false,
            originalPath, false,
            false, null, false, 0
        )
        // The undo pair is recorded before the new background is shown.
        getStickerView().addUndoRedo(beforeModel, afterModel)

        draftId = originalPath

        // originalPath must be a String path, loaded asynchronously with the progress bar shown,
        // or an Int colour. Any other type fails the cast.
        if (originalPath is String) {
            ViewUtils.log("MMYYY Width: ${canvasWidth} | Height${canvasHeight} | Path: $originalPath")
            // Cleared here; the image target sets it once loading finishes.
            isBackgroundSet = false
            ViewUtils.visible((binding.content as StoriesLayoutBinding).progressBar)
            val context = getAppContext()

            val request =
                Glide.b(context).c(context).d(Drawable::class.java)
                    .J(originalPath)

            request.G(StoriesImageTarget2(this, 0), null, request, h_2.a)

        } else {
            (binding.content as StoriesLayoutBinding).ivBackground.setImageDrawable(
                GradientDrawable().apply {
                    setColor(originalPath as Int)
                }
            )
        }
        // Hides the bottom sheet only from a visible state, leaving it alone while dragging or
        // settling.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun addImageSticker(i: Int, path: String, cname: String, isCropFunction: Boolean) {
        // Without cropping, the path goes straight to the sticker view. With cropping, the image
        // is loaded first and the target adds it.
        if (!isCropFunction) {
            Log.d("FATZ", "PATH: $path | addImageSticker: if f $cname")
            getStickerView().addImage(path, cname)
        } else {
            Log.d(tag, "addImageSticker: else f ${getCurrentSticker()}")
            Log.d(tag, "onResourceReady: ${getStickerView().getMSticker()}")
            Log.d(tag, "onResourceReady: $i")

            if (path.h0(".gif")) {
                val context = getAppContext()
                val request = Glide
                    .b(context).c(context)
                    .k()
                    .J(path)

                request.G(GifStickerTarget(this, path, cname, 0), null, request, h_2.a)
            } else {
                val context = getAppContext()
                val request =
                    Glide.b(context).c(context)
                        .p(path)
                        .f(n_2.e)
                        .t()
                        .l(800, 800)

                request.G(ImageStickerTarget(this, path, cname, i), null, request, h_2.a)
            }
        }
        // Same rule as in applyBackground: hide the sheet only when it is visible.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun replaceColorClip(idx: Int) {

        try {
            val bmp: Bitmap? =
                if ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() is GradientDrawable) {
                    // A gradient has no intrinsic size, so it is drawn at the canvas view's
                    // measured size. Other drawables use canvasWidth and canvasHeight.
                    drawableToBitmap((binding.content as StoriesLayoutBinding).ivBackground.getDrawable(), (binding.content as StoriesLayoutBinding).canvasLayout.width, (binding.content as StoriesLayoutBinding).canvasLayout.height)
                } else if ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() != null) {
                    drawableToBitmap((binding.content as StoriesLayoutBinding).ivBackground.getDrawable(), canvasWidth, canvasHeight)
                } else {
                    ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() as BitmapDrawable).bitmap
                }

            if (bmp != null) {

                val dir = File(AppState.basePath + "/color")
                dir.mkdirs() // ensure folder exists
                // A fixed file name, so each call overwrites the previous colour image.
                val singleFile = File(dir, "temp.png")

                // delete old file if exists
                if (singleFile.exists()) singleFile.delete()
                var path: String
                try {
                    val fos = FileOutputStream(singleFile)
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    path = singleFile.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    path = ""
                }
                if ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() is GradientDrawable) {
                    bmp.recycle()
                }
                clipPath = path
                currentIconPath = path
                if (!::mTimeRange.isInitialized) {
                    mTimeRange = java.util.ArrayList()
                }

                // A new range is appended on every call, so mTimeRange grows with each background
                // change.
                val range = TimeRange(0, 5000)
                mTimeRange.add(range)
                val clip = MediaClip(clipPath, range)

                // Replaces the clip at clipIndex instead of appending, so the timeline keeps a
                // single background clip.
                mVideoEditor.replaceClip(clipIndex, clip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This reset runs even when building the colour clip failed, because that block catches
        // its own exceptions.
        if (!::mStickerList.isInitialized) {
            mStickerList = java.util.ArrayList()
        }
        (binding.content as StoriesLayoutBinding).stickerView.removeAllStickers()
        val temFolder = File(cacheDir?.absolutePath + "/" + "sticker")
        deleteRecursively(temFolder)
        mStickerList.clear()
        // Editor ids are read from stickerIdMap before it is cleared, so every sticker added to
        // the editor is removed.
        for (stickerId in stickerIdMap.values) {
            mVideoEditor.deleteSticker(stickerId)
        }
        mVideoEditor.releaseSticker()
        stickerIdMap.clear()


        val fontCheckList = t_2(0)

        val database = DatabaseProvider.getDatabase(getAppContext())

        // Stickers are rebuilt only after every old sticker has been removed from the view, the
        // cache folder and the editor.
        lifecycleScope.launch(
            Q_2.b,
            block = StickerReloadTask(this, idx, fontCheckList, database)
        )
    }


    /**
     * Any null field or bad colour string throws inside the try, and only that sticker is dropped.
     */
    fun addTextSticker(item: com.brirevio.design.digital.businessadsmaker.model.TextStickerItem, fontsPath: String) {
        try {

            // Scales a point from the template's base size to the canvas: x * canvasWidth /
            // baseWidth, e.g. x 540 on a 1080-wide base over a 720-wide canvas gives 360. A zero
            // base width makes these floats infinite.
            val absX = item.x!! * 100f / baseWidth * canvasWidth / 100f
            val absY = item.y!! * 100f / baseHeight * canvasHeight / 100f

            // Integer maths, so the result is truncated: 720 * 300 / 1080 gives 200. A zero base
            // size throws ArithmeticException here, which the outer catch swallows, so the sticker
            // is skipped.
            val absW = canvasWidth * item.w!!.toInt() / baseWidth
            val absH = canvasHeight * item.h!!.toInt() / baseHeight

            val file = File(item.fontName!!).exists()

            Log.d("FATZ", "From Logo: " +isEditing2 +" |File Exist: "+file+" | addTextSticker: " + canvasWidth + " "+canvasHeight + " " + baseWidth + " " +baseHeight + " "+absX + " "+absY+" "+absW+" "+absH +" | FontName: " + item.fontName!!)

            // Without isFromLogo, fontName is a file name inside fontsPath. With it, fontName is
            // already a full path.
            val fontFile = if (!isEditing2) File(fontsPath, item.fontName!!) else File(item.fontName!!)
            ViewUtils.log("My Main File Exist: ${fontFile.exists()}")
            // Stays null when the font file is missing or fails to load, and the text is then
            // added with a null typeface.
            var typeface: Typeface? = null
            try {
                if (fontFile.exists()) {
                    typeface = Typeface.createFromFile(if (!isEditing2) fontFile else File(item.fontName!!))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(tag, "addTextSticker:rotate ${item.rotate}")
            // Every text is shifted up and left by half of 22dp. Items that are not new also grow
            // by that same half, e.g. 22px at density 2.
            getStickerView().addText(
                item.text,
                typeface,
                if (!itemModel!!.isNew) (DimensionUtils.dpToPx(22f, this) / 2 + absW).toInt() else absW,
                if (!itemModel!!.isNew) (DimensionUtils.dpToPx(22f, this) / 2 + absH).toInt() else absH,
                absX - DimensionUtils.dpToPx(22f, this) / 2,
                absY - DimensionUtils.dpToPx(22f, this) / 2,
                Color.parseColor(item.color!!),
                if (!isEditing2) fontFile.absolutePath else item.fontName!!,
                item.align,
                item.bold,
                item.italic,
                item.lineSpacing,
                item.laterSpacing,
                item.editable,
                item.effect,
                item.index,
                false,
                false,
                null,
                ActionHandler(14, item, this)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ViewUtils.debugLog("Heree 1212312312", "EDITORLOG")
    }

}
