package com.brirevio.design.digital.businessadsmaker.activities

import actions.ActionCallback
import adapters.AnimationAdapter
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.View
import androidx.lifecycle.M_2
import app.ui.base.BaseActivity
import bindings.StoriesBinding
import callbacks.ResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.DraftModel
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerLayerFragment
import com.trinity.editor.VideoEditor
import com.vasundhara.vision.stickerview.StickerView
import com.vasundhara.vision.stickerview.model.ShapeDetailModel
import comparators.StickerComparator
import defaults.DefaultAction
import app.scroll.DragDropAdapter
import editor.EditorListener
import handlers.EventHandler
import helpers.AppConstants
import helpers.PermissionDialogListener
import helpers.StoriesCallback
import helpers.StoriesRunnable
import helpers.ViewModelProducer
import java.io.File
import java.io.FileOutputStream
import layouts.StoriesContentBinding
import listeners.DefaultResultListener
import loaders.StickerLoadCallback
import options.DialogClickHandler
import options.ImageEditOptions
import panels.EditorPanel
import app.sticker.StickerCallback
import stickers.StickerContainer
import templates.TemplateStickerCallback
import threading.FunctionRunnable
import utils.DimensionUtils
import viewmodels.StoriesViewModel

class StoriesActivity : BaseActivity(),
    StickerCallback,
    EditorListener, ActionCallback, EventHandler {

    lateinit var binding: StoriesBinding

    @JvmField var canvasWidth = 0
    @JvmField var canvasHeight = 0
    @JvmField var animationType: Int = 0
    @JvmField var baseWidth = 0
    @JvmField var baseHeight = 0
    @JvmField var aspectRatio = "1:1"
    @JvmField var hasWatermark = false
    @JvmField var isLocked = false
    @JvmField var isFirstLaunch = false
    @JvmField val layerList = arrayListOf<Any>()
    @JvmField val adapter = A0.b_2(StoriesViewModel::class, ViewModelProducer(this, 1), ViewModelProducer(this, 0), ViewModelProducer(this, 2))
    @JvmField val bitmapCache = HashMap<Any?, Any?>()
    @JvmField var imageData: ImageDataModel? = null
    @JvmField var prefs: SharedPreferences? = null
    @JvmField var animationAdapter: AnimationAdapter? = null
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    @JvmField var videoEditor: VideoEditor? = null
    /**
     * This starts as true.
     */
    @JvmField var isDownloading = true
    @JvmField var itemModel: ItemModel? = null
    @JvmField var dragDropAdapter: DragDropAdapter? = null
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var currentBackground: Any? = null
    @JvmField val backgroundIds: List<Int> = H1.f_2.A(R.drawable.two_imagebg)
    @JvmField var imageEditOptions: ImageEditOptions? = null
    @JvmField var editorPanel: EditorPanel? = null
    @JvmField var stickerLayerFragment: StickerLayerFragment? = null
    @JvmField var timeRanges: ArrayList<Any>? = null
    @JvmField var stickerList: ArrayList<Any>? = null
    @JvmField val videoCallback: StoriesCallback = StoriesCallback(this, 2)
    @JvmField var onSuccessCallback: ResultListener? = DefaultResultListener(25)
    @JvmField var onFailureCallback: ResultListener? = DefaultResultListener(25)
    @JvmField var onStickerChanged: ResultListener? = DefaultResultListener(26)
    @JvmField var onDraftReady: Function0<Unit> = DefaultAction(28)
    @JvmField var hasPendingUpdate: Boolean = false
    @JvmField var pendingIndex: Int = 0
    @JvmField val draftStickers: ArrayList<Any> = arrayListOf()
    @JvmField val originalBitmaps = LinkedHashMap<Any?, Any?>()
    @JvmField val loadedPaths = HashSet<Any?>()
    @JvmField var draftId: Any? = null
    /**
     * This starts as true until the activity has been resumed.
     */
    @JvmField var isPaused: Boolean = true
    @JvmField var wakeLock: PowerManager.WakeLock? = null
    @JvmField var filesReady = false
    @JvmField var isAnimationEnabled = false
    @JvmField var isSaved = false
    @JvmField var isExporting = false
    @JvmField var isVideoMode = false
    @JvmField var isTextEditing = false
    @JvmField var isImageEditing = false
    @JvmField var isBackgroundChanged = false
    @JvmField var isLayerOpen = false
    @JvmField var isColorPicking = false
    @JvmField var isCropping = false
    @JvmField var isUndoAvailable = false
    @JvmField var isRedoAvailable = false
    @JvmField var isDraftLoaded = false
    @JvmField var isTemplateLoaded = false
    @JvmField var isFontLoaded = false
    @JvmField var isKeyboardOpen = false
    @JvmField var isShareClicked = false
    @JvmField var isStickerMoving = false
    @JvmField var isBlurApplied = false
    @JvmField var canAutoSave = true
    @JvmField var isFirstResume = true
    @JvmField var selectedPosition = 0
    @JvmField var exportWidth = 0
    @JvmField var exportHeight = 0
    @JvmField var selectedView: View? = null
    @JvmField val stickerLiveData = M_2<Any?>()
    @JvmField val layerLiveData = M_2<Any?>()
    @JvmField var templateName = ""
    @JvmField var categoryName = ""
    @JvmField var savedDraftPath = ""
    @JvmField var onLayerChanged: ResultListener? = DefaultResultListener(25)
    @JvmField var onSaveCallback: ResultListener? = null

    companion object {
        const val DEFAULT_STATE = 0

        // Nạp thư viện native.
        init {
            // This runs once, when the companion is first initialized. A missing library throws
            // UnsatisfiedLinkError at that point.
            System.loadLibrary("native-lib")
        }

        @JvmStatic
        fun runOnMainThread(activity: StoriesActivity, block: () -> Unit) {
            // On the main thread the block runs before this returns. From any other thread it is
            // posted and runs later.
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                block()
            } else {
                android.os.Handler(android.os.Looper.getMainLooper()).post(FunctionRunnable(8, block))
            }
        }

        @JvmStatic
        fun saveStickerBitmap(activity: StoriesActivity, bitmap: Bitmap): String {
            // Only the file write is inside the try. A null cacheDir throws from here instead of
            // returning an empty string.
            val absolutePath = activity.cacheDir?.absolutePath
            val dir = File(absolutePath!! + "/sticker")
            dir.mkdirs()
            // The name comes from the current millisecond, so two saves in the same millisecond
            // resolve to the same file and the later one replaces it.
            val file = File(dir, System.currentTimeMillis().toString() + ".png")
            if (file.exists()) file.delete()
            return try {
                val fos = FileOutputStream(file)
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }.also {
                bitmap.recycle()
            }
        }

        @JvmStatic
        fun serializeDraft(activity: StoriesActivity): String? {
            return try {
                val draftId = activity.draftId ?: return null

                val localId: Any = draftId

                val draftModel = DraftModel(
                    AppConstants.draftType,
                    localId,
                    activity.baseWidth,
                    activity.baseHeight,
                    activity.imageData!!.ratio,
                    activity.animationType,
                    if (!activity.isLocked) activity.imageData!! else ImageDataModel().apply { catId =
                        AppConstants.categoryId },
                    null,
                    null,
                    (activity.binding.content as StoriesContentBinding).imgWatermark.visibility != View.VISIBLE
                )

                System.currentTimeMillis()

                val stickers = activity.getStickerView().sticker

                val stickerListText = ArrayList<TextStickerModel>()
                val stickerListAll = ArrayList<ImageStickerModel>()
                var hasLogo = false

                // Children that are not StickerContainer are skipped and are not part of the
                // draft.
                stickers.forEach { sticker ->
                    if (sticker is StickerContainer) {
                        if (sticker.isTextSticker()) {
                            val textSticker = sticker.getTextSticker()
                            Log.d(activity.screenTag,
                                "autoSave: " + textSticker?.mTextAlignment
                            )
                            if (textSticker != null) {
                                // A text sticker that fails to serialize is dropped on its own,
                                // and the rest of the draft is still saved.
                                try {
                                    stickerListText.add(
                                        TextStickerModel(
                                            textSticker.width,
                                            textSticker.height,
                                            sticker.rotation,
                                            sticker.x, sticker.y,
                                            textSticker.text.toString(),
                                            textSticker.mFontName,
                                            textSticker.mTextColor,
                                            textSticker.mTextAlignment,
                                            textSticker.lettersSpacing,
                                            textSticker.lineSpacing,
                                            textSticker.isBold, textSticker.isItalic,
                                            textSticker.textEffect,
                                            textSticker.mProgress,
                                            activity.getStickerView().indexOfChild(sticker),
                                            sticker.editable, 0, 0, 0f, false, false, null, false,
                                            textSticker.rotateX, textSticker.rotateY,
                                            textSticker.color1,
                                            textSticker.color2, textSticker.paint.shader
                                        ).apply {
                                            saveHeight = textSticker.mSaveHeight
                                            saveWidth = textSticker.mSaveWidth
                                            fontSize = textSticker.mTempTextSize
                                            isUnderLine = textSticker.isUnderline
                                            isCapital = textSticker.isCapital
                                            numberList = textSticker.numberList
                                            textFormat = textSticker.mTextFormat

                                        }

                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                        } else {
                            val img = sticker.getImageSticker()
                            img?.let { imgView ->
                                var lastPath = imgView.loadedPath
                                // hasLogo ensures only the first image sticker that passes the
                                // "/logo" check has its file copied. Later matches keep their
                                // loaded path.
                                if (Wb.o_2.h0(imgView.loadedPath, "/logo") && !hasLogo) {
                                    hasLogo = true
                                    Log.d(activity.screenTag, "onResourceReady: " + File(lastPath).absolutePath)
                                    // If the copy yields an empty absolute path, the sticker keeps
                                    // its original loaded path.
                                    lastPath =
                                        if (activity.copyLogoFile(File(lastPath).absolutePath, File(lastPath).absolutePath).absolutePath != "") activity.copyLogoFile(
                                            File(lastPath).absolutePath, File(lastPath).absolutePath
                                        ).absolutePath else imgView.loadedPath
                                }
                                stickerListAll.add(
                                    ImageStickerModel(
                                        imgView.width,
                                        imgView.height,
                                        sticker.rotation,
                                        sticker.x, sticker.y,
                                        imgView.alpha,
                                        imgView.blurImage,
                                        lastPath,
                                        if ((!imgView.shapeType.equals("")))
                                            ShapeDetailModel(imgView.shapeColor, imgView.shapeType,
                                                imgView.cororner[0].toFloat(), imgView.cororner[2].toFloat(), imgView.cororner[1].toFloat(), imgView.cororner[3].toFloat(), null
                                            ) else null,
                                        imgView.portShape, sticker.editable,
                                        imgView.scaleType.ordinal,
                                        imgView.rotateX,
                                        imgView.rotateY, imgView.shapePosition,
                                        sticker.mColor, activity.getStickerView().indexOfChild(sticker)
                                    )
                                )
                            }
                        }
                    }
                }
                draftModel.textStickerList = stickerListText
                draftModel.imageStickerList = stickerListAll
                // This is true when the watermark is hidden. It repeats the value already given to
                // the constructor.
                draftModel.waterMark = (activity.binding.content as StoriesContentBinding).imgWatermark.visibility != View.VISIBLE
                val json = Gson().toJson(draftModel)

                Log.d(activity.screenTag, "autoSave: " + json)
                json
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun restoreDraftPath(activity: StoriesActivity, path: String, isClip: Boolean, cname: String?, mask: Int) {
            // Bit 4 of the mask means no cname was supplied.
            activity.loadPath(0, path, if ((mask and 4) != 0) "" else cname, isClip)
        }

        @JvmStatic
        fun restoreDraftStickers(activity: StoriesActivity) {
            // Sorting happens only when there are at least two items, because fewer need no
            // ordering.
            if (activity.draftStickers.size > 1) {
                Ab.s_2.Z(activity.draftStickers, StickerComparator(13))
            }
            Log.d(activity.screenTag, "addDraftSticker: " + activity.draftStickers.size)
            activity.draftStickers.forEach { sticker ->

                when (sticker) {
                    is ImageStickerModel -> {
                        sticker.shapePosition
                        activity.getStickerView().addImageSticker(
                            sticker.icon!!, sticker.width, sticker.height,
                            sticker.x, sticker.y, sticker.isEditable,
                            sticker.blur,
                            sticker.shape,
                            sticker.porterShape != null && sticker.porterShape != "",
                            sticker.scaleType, sticker.porterShape,
                            sticker.index, false,
                            StickerLoadCallback(15, sticker, activity)
                        )
                    }

                    else -> {
                        // Every item that is not an ImageStickerModel is cast to TextStickerModel,
                        // so any other type throws ClassCastException here.
                        val stickerText = sticker as TextStickerModel
                        val typeface = try {
                            // A font path under cacheDir is loaded from a file, and any other path
                            // is loaded from assets. If either fails, the bundled Times New Roman
                            // asset is used.
                            if (!Wb.o_2.h0(stickerText.fontName,
                                    activity.cacheDir.absolutePath)) {
                                Typeface.createFromAsset(activity.assets, stickerText.fontName)
                            } else {
                                Typeface.createFromFile(
                                    File(stickerText.fontName)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Typeface.createFromAsset(
                                activity.assets,
                                "OfflineFonts/times_new_roman.ttf"
                            )
                        }

                        stickerText.mShader
                        activity.getStickerView().addTextSticker(stickerText.text, typeface,
                            stickerText.width,
                            stickerText.height,
                            stickerText.x,
                            stickerText.y,
                            stickerText.textColor,
                            stickerText.fontName,
                            stickerText.textAlign, stickerText.isBold,
                            stickerText.isItalic,
                            stickerText.lineSpacing,
                            stickerText.lettersSpacing,
                            stickerText.isEditable,
                            stickerText.effect,
                            stickerText.index,
                            stickerText.isUnderLine, false,
                            null,
                            StickerLoadCallback(16, stickerText, activity)
                        )
                    }
                }
            }


            // These steps run only after every draft sticker has been handed to the sticker view.
            // The runnable posted below fires 1.5 seconds later on the main looper.
            activity.popToMainEditOptions()
            activity.onSuccessCallback?.invoke(true)
            Handler(Looper.getMainLooper()).postDelayed(StoriesRunnable(activity, 13), 1500)

        }

        @JvmStatic
        fun enableActionButtons(activity: StoriesActivity) {
            (activity.binding.content as StoriesContentBinding).btnNext.isEnabled = true
            (activity.binding.content as StoriesContentBinding).btnBack.isEnabled = true
        }

        @JvmStatic
        fun addStickerFromItem(
            activity: StoriesActivity,
            item: ImageStickerItem,
            baseUrl: String
        ) {
            // Sticker loads can complete after the activity is gone, so nothing is added to a
            // destroyed activity.
            if (!activity.isDestroyed) {
                try {
                    // Template coordinates are stored against baseWidth x baseHeight and are
                    // rescaled to the canvas through a percentage. For example, base 1080, canvas
                    // 540 and x 540 give 50% and then 270.
                    var mX = item.x!! * 100f / activity.baseWidth
                    var mY = item.y!! * 100f / activity.baseHeight
                    mX = mX * activity.canvasWidth / 100f
                    mY = mY * activity.canvasHeight / 100f
                    // Width and height use integer arithmetic, so fractions are truncated. With
                    // canvas 540, w 200 and base 1080, width is 100. A baseWidth or baseHeight of
                    // 0 throws ArithmeticException here, which the catch below swallows, so no
                    // sticker is added.
                    val width = activity.canvasWidth * item.w!!.toInt() / activity.baseWidth
                    val height = activity.canvasHeight * item.h!!.toInt() / activity.baseHeight
                    activity.getStickerView().addImageSticker(
                        (if (item.icon != "") (if (!activity.isAnimationEnabled) baseUrl + item.icon else item.icon) else "")!!,
                        width,
                        height,
                        mX - DimensionUtils.dp(22f, activity) / 2,
                        mY - DimensionUtils.dp(22f, activity) / 2,
                        item.editable,
                        1,
                        if (item.shape != null) ShapeDetailModel(
                            item.shape!!.color,
                            item.shape!!.type,
                            item.shape!!.leftTop!!.toFloat(),
                            item.shape!!.leftBottom!!.toFloat(),
                            item.shape!!.rightTop!!.toFloat(),
                            item.shape!!.rightBottom!!.toFloat(),
                            item.shape!!.colors,
                            item.shape!!.angle
                        ) else null, item.porter,
                        item.scaleType,
                        (if (item.porterShapeIsUrl) item.porterShape else baseUrl + "/" + item.porterShape),
                        item.index,
                        false,
                        TemplateStickerCallback(activity, item, baseUrl, 5)
                    )


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun showPermissionDialog(activity: StoriesActivity) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.permission_required))
            builder.setMessage(activity.getString(R.string.permission_are_required_to_this_feature))
            builder.setPositiveButton(activity.getString(R.string.oktv), PermissionDialogListener(activity, 2))
            builder.setNegativeButton(activity.getString(R.string.cancel), DialogClickHandler(8))
            // Showing a dialog on a finishing activity raises a window token error, so the dialog
            // is built but only shown while the activity is still alive.
            if (!activity.isFinishing) {
                builder.create().show()
            }
        }
    }
}
