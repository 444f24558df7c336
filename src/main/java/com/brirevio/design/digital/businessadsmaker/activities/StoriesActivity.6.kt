package com.brirevio.design.digital.businessadsmaker.activities

import actions.StoryActionNav
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.M_2
import app.ui.base.BaseActivity
import callbacks.ActionCallback
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.Anim
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel
import com.brirevio.design.digital.businessadsmaker.model.StickerConfigModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel
import com.trinity.editor.TimeRange
import com.trinity.editor.VideoEditor
import com.vasundhara.vision.stickerview.AutoResizingTextView
import com.vasundhara.vision.stickerview.StickerView
import com.vasundhara.vision.stickerview.model.ShapeDetailModel
import databinding.ActivityBinding
import editor.EditorCallback
import imagesticker.ImageStickerCallback
import kotlin.jvm.internal.Ref
import layout.StoryContentBinding
import app.sticker.EditorListener
import app.core.dispatch.ViewUtils
import media.MediaCallback
import sorting.ItemComparator
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import app.sticker.StickerMode
import stories.AppState
import stories.FrameLayoutChangeListener
import app.ui.callbacks2.StoriesActionLambda
import app.ui.callbacks2.StoriesImageTarget
import textsticker.TextStickerCallback
import app.ui.util.Utils
import java.io.File

class StoriesActivity : BaseActivity(), StickerCallback, EditorCallback, StoryActionNav, MediaCallback {

    var isVideoLoaded = false
    var isPlaying = false

    lateinit var binding: ActivityBinding
    var isChanged = false
    var isEditing = false
    var selectedIndex = 0

    var isBlank = false
    var isLoading = false
    var isDialogShown = false

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var currentPosition = 0

    var currentBackground: Any? = null
    var imageData: ImageDataModel? = null

    lateinit var mVideoEditor: VideoEditor
    lateinit var mStickerList: ArrayList<StickerConfigModel>
    var isPaused = false
    lateinit var mTimeRange: ArrayList<TimeRange>
    var isExporting = false
    var ratio = "1:1"

    var isAnimationEnabled = true

    val loadingLiveData = M_2<Boolean?>()
    val errorState = M_2<Throwable?>()
    var onFailureCallback: ActionCallback? = null

    val stickerIdMap: LinkedHashMap<String, Int?> = LinkedHashMap()

    val navigator = StoriesActionLambda(this)

    /**
     * Builds staggered fade timings, then adds or updates each sticker in the editor and restarts
     * playback. Every sticker must carry an anim, since a null one throws before the try block.
     */
    fun updateStickers() {

        getStickerView().width
        getStickerView().height
        val totalDuration = 1500f
        // With 3 stickers each fade lasts 500. On an empty list this is Infinity, but the loop
        // below never reads it.
        val fadeDuration = totalDuration / mStickerList.size

        val animHashMap = HashMap<String?, Anim>()
        var delay = 0f
        // The delay grows by half a fade per sticker, so fades overlap. With 3 stickers the delays
        // are 0, 250 and 500, and the durations are 500, 1000 and 1500.
        for (model in mStickerList.sortedWith(ItemComparator(15))) {
            model.anim?.delay = delay
            model.anim?.duration = delay * 2 + fadeDuration
            // Keyed by path, so stickers sharing a path end up sharing the Anim of the last one in
            // sorted order.
            animHashMap[model.path] = model.anim!!
            delay += fadeDuration / 2
        }

        Utils.logCount(stickerIdMap.size, "fadeAnimation: ", TAG)
        // Without a set time range, new stickers are shown from 0 to 5000 ms.
        if (!::mTimeRange.isInitialized) {
            mTimeRange = arrayListOf(TimeRange(0L, 5000L))
        }

        try {
            mStickerList.forEachIndexed { _, model ->
                model.anim = animHashMap.get(model.path)
                val json = Gson().toJson(model)
                // Stickers are matched by name. The first sight adds the sticker and records its
                // id, and later calls only push the new config to that id. Two stickers with the
                // same name share one id.
                if (stickerIdMap.get(model.name) == null) {
                    val id: Int = mVideoEditor.addSticker(json)
                    stickerIdMap.put(model.name, id)
                    mVideoEditor.updateSticker(0, mTimeRange[0].end.toInt(), id)
                } else {
                    val id: Int = stickerIdMap.get(model.name) ?: -1
                    mVideoEditor.updateStickerConfig(json, id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even if adding or updating failed above.
        mVideoEditor.play(false)
    }

    fun getQrFrame(): FrameLayout {
        return (binding.content as StoryContentBinding).mQrFrame
    }

    fun getQrFrameCard(): CardView {
        return (binding.content as StoryContentBinding).mQrFrameCard
    }

    fun getStickerView(): StickerView {
        return (binding.content as StoryContentBinding).stickerViewVasu
    }

    fun setupLayoutListener() {
        // Shared state for the post callback and the layout change listener
        val scale = Ref.FloatRef()
        scale.element = 0.97704345f
        val frameScale = Ref.FloatRef()
        (binding.content as StoryContentBinding).backgroundView?.post(
            com.facebook.appevents.codeless.a(15, this, frameScale)
        )

        val recFrame = Ref.ObjectRef<Rect>()
        recFrame.element = Rect()
        val recCanvas = Ref.ObjectRef<Rect>()
        recCanvas.element = Rect()
        (binding.content as StoryContentBinding).canvasLayout.addOnLayoutChangeListener(
            FrameLayoutChangeListener(this, recFrame, recCanvas, scale, frameScale)
        )
    }

    override fun onTextEditDone(text: String) {
        try {
            Log.d(TAG, "doneStr: ${getCurrentSticker().getTextStickerOrNull()?.mTextFormat}")
            ViewUtils.logMessage("Click DEonew: ", "JANEDOEEEEE")
            getCurrentSticker().getTextStickerOrNull()?.setText(text)

            // For formatted text, the first character of the text is copied to the start of every
            // non-empty line that lacks it. With that character as '*', "*a\nb\n\nc" becomes
            // "*a\n*b\n\n*c". Empty lines are left alone.
            if (getCurrentSticker().getTextStickerOrNull()?.mTextFormat?.trim() != "none") {
                // On empty text this index throws, and the empty catch skips every step after it,
                // including relayout and resize.
                val char: Char = getCurrentSticker().getTextStickerOrNull()?.text.toString()[0]
                ViewUtils.log("Get First Char: $char")

                val list: Array<String> =
                    getCurrentSticker().getTextStickerOrNull()?.text.toString().split("\n").toTypedArray()
                for (i in list.indices) {
                    if (list[i].isNotEmpty() && list[i][0] != char) list[i] =
                        char.toString() + list[i]
                }

                val newText = list.joinToString("\n")
                ViewUtils.log("New Text: $newText")
                getCurrentSticker().getTextStickerOrNull()?.setText(newText)
            }
            // Relayout comes before mapCenterPoint and resizeText, so both work on the new text.
            getCurrentSticker().relayoutTextSticker()
            getCurrentSticker().mapCenterPoint()

            (getCurrentSticker().getTextStickerOrNull() as AutoResizingTextView).resizeText()
            (getCurrentSticker().mEditorListener as EditorListener).onTextUpdated()
        } catch (e: Exception) {
        }
    }

    override fun onFontSelected(typeface: Typeface?, name: String) {
        try {
            if (getStickerView().mSticker!!.isTextSticker()) {
                getStickerView().mSticker!!.getTextStickerOrNull()?.setTypeface(typeface)
                getStickerView().mSticker!!.getTextStickerOrNull()?.mFontName = name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStickerAction() {
    }

    override fun onStickerTextSizeChange(size: Int) {
        try {
            // Curved text is sized through the seek-bar path and returns early. Text in SCALE_D
            // mode is never resized from here.
            if (getStickerView().mSticker!!.getTextStickerOrNull()?.textEffect == "CURVE") {
                if (getStickerView().mSticker!!.currentMode != StickerMode.SCALE_D) {
                    Log.d(TAG, "onStickerTextSizeChange: 1")
                    getStickerView().mSticker!!.changeSizeWithSeekBar(size)
                    return
                }
            }
            Log.d(TAG, "onStickerTextSizeChange: 2")
            if (getStickerView().mSticker!!.isTextSticker()) {
                if (getStickerView().mSticker!!.currentMode != StickerMode.SCALE_D) {
                    getStickerView().mSticker!!.getTextStickerOrNull()
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
                    getStickerView().mSticker!!.getTextStickerOrNull()?.onResizeSizeChange?.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleCropError(result: Intent) {
        val cropError = result.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError)
            Toast.makeText(
                getAppContext(), getString(R.string.please_try_again), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                getAppContext(), getString(R.string.please_try_again), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDuplicateView() {
        val sticker: StickerItemView? = try {
            Log.d(TAG, "onDuplicateView: " + getCurrentSticker().getStickerInfo())
            getCurrentSticker()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (sticker == null) {
            return
        }
        // A text copy gets the original's child index. An image copy below gets the index one
        // above it.
        if (sticker.isTextSticker()) {
            val textSticker = sticker.getTextStickerOrNull() ?: return
            val textModel = TextStickerModel(
                textSticker.width, textSticker.height, sticker.rotation, sticker.x, sticker.y,
                textSticker.text.toString(), textSticker.mFontName, textSticker.mTextColor,
                textSticker.mTextAlignment, textSticker.lettersSpacing, textSticker.lineSpacing,
                textSticker.isBold, textSticker.isItalic, textSticker.textEffect, textSticker.mProgress,
                getStickerView().indexOfChild(sticker), sticker.editable, 0, 0, 0f,
                textSticker.isUnderLine, textSticker.isNumberList, textSticker.mTextFormat,
                textSticker.isBulletList, sticker.rotationX, sticker.rotationY,
                textSticker.color1, textSticker.color2, textSticker.mShader
            )
            val view = getStickerView()
            val text = textModel.text
            val typeface: Typeface = try {
                val fontName = textModel.fontName
                val absolutePath = cacheDir.absolutePath
                // A font name containing the cache directory path is a downloaded file, and any
                // other name is an asset. If loading fails, the default typeface is used.
                if (!fontName.contains(absolutePath)) {
                    Typeface.createFromAsset(assets, textModel.fontName)
                } else {
                    Typeface.createFromFile(File(textModel.fontName))
                }
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
            val width = textModel.width
            val height = textModel.height
            // The copy is placed 20px away from the original, towards the centre
            val x = if (textModel.x < 0f) textModel.x + 20 else textModel.x - 20
            val y = if (textModel.y < 0f) textModel.y + 20 else textModel.y - 20
            val textColor = textModel.textColor
            val fontName = textModel.fontName
            val textAlign = textModel.textAlign
            val isBold = textModel.isBold
            val isItalic = textModel.isItalic
            val lineSpacing = textModel.lineSpacing
            val lettersSpacing = textModel.lettersSpacing
            val isEditable = textModel.isEditable
            val effect = textModel.effect
            val index = textModel.index
            val isUnderLine = textModel.isUnderLine
            textModel.isNumberList
            val textFormat = textModel.textFormat
            textModel.radius
            textModel.mShader
            view.addTextSticker(
                text, typeface, width, height, x, y, textColor, fontName, textAlign, isBold, isItalic,
                lineSpacing, lettersSpacing, isEditable, effect, index, true, isUnderLine, textFormat,
                TextStickerCallback(textModel, this, textSticker, 4)
            )
            isChanged = true
        } else {
            val imageSticker = sticker.getImageStickerOrNull()
            if (imageSticker != null) {
                val imageModel = ImageStickerModel(
                    imageSticker.width, imageSticker.height, sticker.rotation, sticker.x, sticker.y,
                    (sticker.newAlpha / 255.999).toFloat(), imageSticker.blurImage, imageSticker.loadedPath,
                    if (imageSticker.shapeType != "") {
                        ShapeDetailModel(
                            imageSticker.shapeColor, imageSticker.shapeType, imageSticker.cororner[0],
                            imageSticker.cororner[2], imageSticker.cororner[1], imageSticker.cororner[3], null
                        )
                    } else {
                        null
                    },
                    imageSticker.portShape, sticker.editable, imageSticker.scaleType.ordinal,
                    imageSticker.rotateX, imageSticker.rotateY, imageSticker.shapePosition, sticker.mColor,
                    getStickerView().indexOfChild(sticker) + 1
                )
                val view = getStickerView()
                val icon = imageModel.icon!!
                val width = imageModel.width
                val height = imageModel.height
                // Same 20px offset towards the centre as for text copies.
                val x = if (imageModel.x < 0f) imageModel.x + 20 else imageModel.x - 20
                val y = if (imageModel.y < 0f) imageModel.y + 20 else imageModel.y - 20
                val isEditable = imageModel.isEditable
                val blur = imageModel.blur
                imageModel.shapePosition
                view.addImageSticker(
                    icon, width, height, x, y, isEditable, blur, imageModel.shape,
                    imageModel.porterShape != null && imageModel.porterShape != "",
                    imageModel.scaleType, imageModel.porterShape, imageModel.index, true,
                    ImageStickerCallback(imageModel, this, sticker, imageSticker, 2)
                )
            }
        }
    }

    fun handleCropResult(result: Intent) {
        val uri = result.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        val localPath = uri.path!!
        ViewUtils.log("UCrop Reult URI: $localPath")
        try {
            // Graphics with a pending replace reload the chosen image into the current sticker.
            // Other graphics are added as a new image. Any other media type becomes the
            // background.
            if (AppState.mediaType == "Graphics") {
                if (AppState.mediaAction == "replace") {
                    // Files of 2 MB or more are loaded downscaled
                    var isLargeFile = false
                    // If the file is missing or cannot be read, isLargeFile stays false and the
                    // full-size path is used.
                    try {
                        val path = uri.path!!
                        if (File(path).exists()) {
                            val length: Long = File(path).length()
                            val kb = 1024L
                            // Integer division. A 1.9 MB file gives 1 and is not large, while a
                            // 2.0 MB file gives 2.
                            isLargeFile = length / kb / kb > 1L
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val context = getAppContext()
                    if (isLargeFile) {
                        // Large files are capped at 800x800 when decoded.
                        Glide.with(context).load(uri.path!!).override(800, 800)
                            .into(StoriesImageTarget(this, uri, 0))
                    } else {
                        Glide.with(context).e().load(uri.path!!).f(g2.n_2.e).t()
                            .into(StoriesImageTarget(this, uri, 1))
                    }
                } else {
                    val view = getStickerView()
                    val path = uri.path!!
                    val stickerType = StickerView.stickerType
                    view.addImage(path, "")
                }
            } else {
                val path = uri.path!!
                applyBackground(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The sheet is hidden only when it is half-expanded, expanded or collapsed. In any other
        // state, such as already hidden, dragging or settling, it is left as it is.
        val state = bottomSheetBehavior.state
        if (state != BottomSheetBehavior.STATE_HALF_EXPANDED && state != BottomSheetBehavior.STATE_EXPANDED && state != BottomSheetBehavior.STATE_COLLAPSED) {
            return
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onReplace() {
        // Set before the request so the crop result takes the replace branch.
        AppState.mediaAction = "replace"
        requestMediaPermission(if (AppState.isVideo) "Video" else "Graphics", AppState.allowMultiple)
    }
}
