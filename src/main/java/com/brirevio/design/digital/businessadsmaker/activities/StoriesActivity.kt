package com.brirevio.design.digital.businessadsmaker.activities
import androidx.activity.viewModels

import callback.ActionCallback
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
import androidx.lifecycle.MutableLiveData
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
import com.vasundhara.vision.stickerview.OnStickerOperations
import com.vasundhara.vision.stickerview.StickerListener
import com.vasundhara.vision.stickerview.model.ShapeDetailModel
import comparators.ItemComparator as StickerComparator
import defaults.DefaultAction
import app.ui.callbacks2.AppState as AppConstants
import helpers.PermissionDialogListener
import helpers.StoriesCallback
import helpers.StoriesRunnable
import java.io.File
import java.io.FileOutputStream
import layouts.StoriesContentBinding
import listeners.DefaultResultListener
import loaders.StickerLoadCallback
import options.DialogClickHandler
import options.ImageEditOptions
import app.sticker.StickerCallback
import stickers.StickerContainer
import templates.TemplateStickerCallback
import threading.FunctionRunnable
import utils.DimensionUtils
import viewmodels.StoriesViewModel
import app.adapters.LayerListAdapter
import sheet.SheetStateListener
import stories.StoriesZoomListener
import app.update.SwipeTouchCallback
import androidx.recyclerview.widget.ItemTouchHelper
import app.core.dispatch.gone
import app.core.dispatch.logDebug
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.MediaCodecList
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirevio.design.digital.businessadsmaker.model.Anim
import com.brirevio.design.digital.businessadsmaker.model.StickerConfigModel
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.trinity.editor.TimeRange
import kotlin.text.contains
import kotlin.text.startsWith
import app.ui.callbacks.MultiCallback as PermissionRequestAction
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.ActionHandler
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import com.trinity.editor.MediaClip
import com.vasundhara.vision.stickerview.model.UndoRedoModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.editor.options.ImageEditOptionHandler
import observers.LiveDataObserver as ObserverAdapter
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.launch
import layouts.StoriesLayoutBinding
import app.update.ViewModelFactory
import com.trinity.editor.OnVideoOperationListener as OperationListener
import com.trinity.editor.OnRenderListener as RenderListener
import app.sticker.StickerItemView
import app.ui.callbacks2.AppState
import app.ui.callbacks2.DelayedAction
import app.ui.callbacks2.saveStoryImage
import stories.GifStickerTarget
import stories.ImageStickerTarget
import stories.StickerReloadTask
// The image targets take any resource (a Drawable or a Bitmap by their kind); Glide is handed them as the type it loads.
import com.bumptech.glide.request.target.Target
import app.ui.callbacks2.StoriesActionLambda
import app.ui.callbacks2.StoriesClickListener
import app.ui.callbacks2.StoriesImageTarget2
import stories.TemplateLoadTask
import stories.ZoomChangeListener
import app.ui.callbacks.MultiCallback
import app.core.dispatch.ViewUtils
import com.yalantis.ucrop.model.AspectRatio
import androidx.core.content.ContextCompat
import thumb.ThumbLoadListener as LoadListener
import network.HeaderInterceptor
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import story.CanvasSetupRunnable
import story.DraftLoader
import app.ui.callbacks2.StoryDownloader
import app.core.dispatch.makeInvisible as invisible
import app.core.dispatch.logWithTag
import app.core.dispatch.show
import android.os.Bundle
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.apache.commons.io.FilenameUtils
import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brirevio.design.digital.businessadsmaker.fragments.EditDialog
import com.brirevio.design.digital.businessadsmaker.fragments.QrCodeFragment
import app.creation.callbacks.QrCodeClickListener
import com.vasundhara.vision.stickerview.model.StickerDataModel
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import java.text.SimpleDateFormat
import java.util.Date
import android.graphics.Rect
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.vasundhara.vision.stickerview.AutoResizingTextView
import imagesticker.ImageStickerCallback
import kotlin.jvm.internal.Ref
import layout.StoryContentBinding
import app.sticker.EditorListener
import app.sticker.StickerMode
import stories.FrameLayoutChangeListener
import app.ui.callbacks2.StoriesImageTarget
import textsticker.TextStickerCallback
import app.ui.util.Utils
import androidx.lifecycle.ViewModelLazy;
import app.callbacks3.MultiCallback as ConversionCallback
import commands.CommandList;
import app.util2.AppUtils as AppUtilsKt;
import database.DatabaseProvider;
import app.ui.callbacks2.AppState as EditorConfig;
import editor.InsertRecentImageJob;
import editor.InsertRecentVideoJob;
import editor.PostImageTarget;
import bus.AppBus;
import ffmpeg.FFmpegRunner;
import media.MediaUtils;
import service.BackgroundService;
import com.google.gson.reflect.TypeToken;
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment;
import com.brirevio.design.digital.businessadsmaker.model.Listofdata;
import app.sticker.StickerItemView as Sticker;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import app.core.dispatch.ActionDispatcher
import app.custombinding.NavHostHelper
import app.ui.callbacks2.StoriesStickerDeleteJob
import androidx.navigation.NavController
import android.Manifest
import com.karumi.dexter.Dexter
import comparators.ItemComparator
import app.entity.DraftImageEntity
import app.lifecycle.TaggedDelegate
import app.wrapper.DebugLog
import com.qw.soul.permission.SoulPermission as PermissionManager
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.qw.soul.permission.bean.Permissions
import app.ui.callbacks2.StoriesPermissionListener
import app.ui.callbacks2.ToggleBottomSheetJob
import adhelper.AdLauncher
import app.ads2.NativeAdManager
import android.media.MediaScannerConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import androidx.core.view.doOnLayout
import pdf.EditLayerPdf
import strings.StringUtils
import androidx.navigation.Navigation
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import app.core.dispatch.visible

/**
 * Implements the sticker page's listener interfaces, the video editor's render and operation
 * listeners and the text dialog's handler, so all of them call back into the state held by this
 * one activity.
 */
class StoriesActivity : BaseActivity(),
    StickerCallback, OnStickerOperations, StickerListener,
    RenderListener, OperationListener, app.creation.callbacks.EditTextHandler {

    /**
     * Set in onCreate before setContentView. Its content is reached by casting binding.content to
     * StoriesContentBinding, StoriesLayoutBinding or StoryContentBinding, so the view names each
     * cast reads must exist in the inflated layout.
     */
    lateinit var binding: StoriesBinding

    /** Whether the premium features dialog is up; its dismissal (MultiRoleWrapper) clears it. */
    @JvmField var proDialogShown = false

    /**
     * Whether the store opens on the category this screen was opened with (AppState.catId) rather
     * than its template's: a blank poster has no template of its own.
     */
    val usePresetCategory: Boolean get() = isBlank

    /**
     * The page's size in pixels. addStickerFromItem and addTextSticker scale template coordinates
     * to it, and replaceColorClip and saveVideo draw a picture background at this size.
     */
    @JvmField var canvasWidth = 0
    @JvmField var canvasHeight = 0
    /**
     * The size the template was designed at; a sticker's x, y, w and h are measured against these,
     * and serializeDraft stores both in the draft.
     */
    @JvmField var baseWidth = 0
    @JvmField var baseHeight = 0
    /**
     * The page's ratio text, read from the "ratio" extra or the template's model; a blank page
     * copies it into its ImageDataModel.
     */
    @JvmField var aspectRatio = "1:1"
    /**
     * Holds whether the opening intent had the "isDraft" extra (readIntentData). When set, the
     * draft loads through DraftLoader, and onBackPressed shows the discard dialog rather than
     * closing straight away.
     */
    @JvmField var hasWatermark = false
    /**
     * When true, serializeDraft stores a bare ImageDataModel holding only the category id instead
     * of imageData. onResume and onActivityResult clear it.
     */
    @JvmField var isLocked = false
    /**
     * onBackPressed closes without the discard dialog only when this is false and the screen is
     * not on a draft.
     */
    @JvmField var isFirstLaunch = true
    @JvmField val layerList = arrayListOf<Any>()
    /**
     * Makes the screen's StoriesViewModel from this activity's view model store and default
     * factory; nothing is built until its value is first read.
     */
    @JvmField val adapter = ViewModelLazy(StoriesViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    @JvmField val bitmapCache = HashMap<Any?, Any?>()
    /**
     * The "data" preferences, opened in bindListeners.
     */
    @JvmField var prefs: SharedPreferences? = null
    @JvmField var videoEditor: VideoEditor? = null
    /**
     * While false, back goes straight to the default handling after ViewUtils.resetState; while
     * true it goes through the editor's own panels and the discard dialog. onStart hides the
     * loading view while it is true.
     */
    @JvmField var isDownloading = true
    /**
     * The template's parsed data.json, or the logo JSON, set by loadStoryData. addTextSticker
     * reads its isNew flag to size texts, and a photo picked for a template slot is written into
     * its postImage list.
     */
    @JvmField var itemModel: ItemModel? = null
    /**
     * Created once, non-cancellable, with the please-wait text; startVideoProcessing shows it,
     * building it first when it is still null.
     */
    @JvmField var progressDialog: ProgressDialog? = null
    /**
     * The page's background as last loaded: a picture path or an Int colour, -1 (white) on a blank
     * page. applyBackground does nothing while it is null and uses it as the undo before-state
     * when the stack has no model.
     */
    @JvmField var currentBackground: Any? = null
    @JvmField val backgroundIds: List<Int> = listOf(R.drawable.two_imagebg)
    @JvmField var imageEditOptions: ImageEditOptions? = null
    @JvmField var stickerLayerFragment: StickerLayerFragment? = null
    @JvmField var timeRanges: ArrayList<Any>? = null
    @JvmField var stickerList: ArrayList<Any>? = null
    @JvmField val videoCallback: StoriesCallback = StoriesCallback(this, 2)
    /**
     * Called with true once restoreDraftStickers has handed every draft sticker to the sticker
     * page.
     */
    @JvmField var onSuccessCallback: ResultListener? = DefaultResultListener(25)
    @JvmField var onFailureCallback: ResultListener? = DefaultResultListener(25)
    /**
     * Handed each changed sticker by the onStickerChanged override.
     */
    @JvmField var onStickerChanged: ResultListener? = DefaultResultListener(26)
    /**
     * Run on each sticker touch-down that reaches the navigation step, after the text navigation
     * and before the image navigation.
     */
    @JvmField var onDraftReady: Function0<Unit> = DefaultAction(28)
    /**
     * While true, back stops short of the discard dialog. It is set once the dialog is built,
     * cleared by onResume, and cleared again as each template photo slot reloads.
     */
    @JvmField var hasPendingUpdate: Boolean = false
    @JvmField var pendingIndex: Int = 0
    /**
     * Stickers waiting to be placed: image and text draft models for restoreDraftStickers, which
     * sorts them with StickerComparator, and TextStickerItem entries that loadStoryData places
     * after everything else.
     */
    @JvmField val draftStickers: ArrayList<Any> = arrayListOf()
    @JvmField val originalBitmaps = LinkedHashMap<Any?, Any?>()
    @JvmField val loadedPaths = HashSet<Any?>()
    /**
     * The background a draft restores: the picture path or colour last applied by applyBackground
     * or loadStoryData, -1 on a blank page. serializeDraft returns null while it is null, so no
     * draft can be written before a background exists.
     */
    @JvmField var draftId: Any? = null
    /**
     * Guards onStickerTouchDown: its navigation runs only while this is true. It is cleared on
     * entry and set back at the end, so a touch reported during that work, which presses back in
     * loops, does not start a second navigation.
     */
    @JvmField var isPaused: Boolean = true
    /**
     * Held by convertToGif while the GIF conversion runs; a partial wake lock keeps the CPU
     * running with the screen off.
     */
    @JvmField var wakeLock: PowerManager.WakeLock? = null
    /**
     * Set when the template's unpacked folder is already in the cache and no download is needed.
     */
    @JvmField var filesReady = false
    /**
     * While true, back is ignored, and addStickerFromItem uses each icon as given instead of
     * joining it to the base folder.
     */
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
    /**
     * While true the screen is in its full-page mode. Back and onStop restore the bottom panel at
     * 0.88, the home back icon, the header and the sticker page and return to the main options;
     * onResume leaves the preview controls hidden while it is set.
     */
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
    @JvmField val stickerLiveData = MutableLiveData<Any?>()
    @JvmField val layerLiveData = MutableLiveData<Any?>()
    @JvmField var templateName = ""
    @JvmField var categoryName = ""
    /** The store categories of the page's image stickers, gathered again on each save tap. */
    @JvmField val usedStickerCategories = HashSet<String>()
    @JvmField var savedDraftPath = ""
    @JvmField var onLayerChanged: ResultListener? = DefaultResultListener(25)
    @JvmField var onSaveCallback: ResultListener? = null

    /**
     * Steps that other callbacks call with the activity as argument, plus bitmap, file and codec
     * helpers that need no instance.
     */
    companion object {
        /** The screen's lambdas' shared instance marker (the callbacks name it). */
        @JvmField
        val NO_SOURCE: Int = 0
        /** The media permission was refused: the same settings dialog as a permanent denial. */
        @JvmStatic
        fun onPermissionsRefused(activity: StoriesActivity) = showPermissionDialog(activity)

        /** Opens the store on [type] (e.g. "Backgrounds") for [activity]; [kind] is the caller's section code. */
        @JvmStatic
        fun openSection(activity: StoriesActivity, type: String, isAnims: Boolean, kind: Int) = activity.showCategory(type, isAnims)
        const val DEFAULT_STATE = 0

        // Nạp thư viện native.
        init {
            // Runs once, when the class is first initialised and before any instance exists, so a
            // missing library throws UnsatisfiedLinkError at that point rather than at the first
            // native call.
            System.loadLibrary("native-lib")
        }

        /**
         * Runs block at once on the main thread; from any other thread it is posted to the main
         * looper and runs after the messages already queued there.
         */
        @JvmStatic
        fun runOnMainThread(activity: StoriesActivity, block: () -> Unit) {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                block()
            } else {
                android.os.Handler(android.os.Looper.getMainLooper()).post(FunctionRunnable(8, block))
            }
        }

        /**
         * Writes bitmap as a full-quality PNG to cacheDir/sticker/<milliseconds>.png and returns
         * its path, or "" when writing fails. The bitmap is recycled in both cases, so the caller
         * must not draw it again; saveVideo passes each sticker's bitmap through here.
         */
        @JvmStatic
        fun saveStickerBitmap(activity: StoriesActivity, bitmap: Bitmap): String {
            val absolutePath = activity.cacheDir?.absolutePath
            val dir = File(absolutePath!! + "/sticker")
            dir.mkdirs()
            // Two bitmaps saved in the same millisecond get the same name, and the earlier file is
            // deleted before the second is written.
            val file = File(dir, System.currentTimeMillis().toString() + ".png")
            if (file.exists()) file.delete()
            return try {
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }.also {
                // Runs after either branch, so a failed write still frees the bitmap.
                bitmap.recycle()
            }
        }

        /**
         * Builds the page's draft from the background, base size, ratio, animation, template model
         * and every text and image sticker with its stacking index, and returns it as Gson JSON.
         */
        @JvmStatic
        fun serializeDraft(activity: StoriesActivity): String? {
            return try {
                // Without a background there is nothing to restore, so no draft is made.
                val draftId = activity.draftId ?: return null

                val localId: Any = draftId

                // When isLocked the template model is swapped for an empty one carrying only the
                // category id. The last argument is true when the watermark view is not visible.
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

                // Only StickerContainer children are written; any other child of the page is left
                // out of the draft.
                stickers.forEach { sticker ->
                    if (sticker is StickerContainer) {
                        // Text stickers keep size, rotation, position, text, font name, colours,
                        // spacing, effect and child index; the index lets restoring keep the
                        // stacking order.
                        if (sticker.isTextSticker()) {
                            val textSticker = sticker.getTextSticker()
                            Log.d(activity.screenTag,
                                "autoSave: " + textSticker?.mTextAlignment
                            )
                            // Each text sticker is built in its own try, so one that fails drops
                            // only itself from the draft.
                            if (textSticker != null) {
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
                                            textSticker.isBold(), textSticker.isItalic(),
                                            textSticker.textEffect,
                                            textSticker.mProgress,
                                            activity.getStickerView().indexOfChild(sticker),
                                            sticker.editable, 0, 0, 0f, false, false, null, false,
                                            textSticker.rotateX, textSticker.rotateY,
                                            textSticker.color1,
                                            textSticker.color2, textSticker.paint.shader
                                        ).apply {
                                            // Fields the constructor does not take are set
                                            // afterwards, so the restored text gets the same saved
                                            // size, font size, underline, capitals, numbering and
                                            // format.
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
                            // Image stickers keep the path they were loaded from; a sticker with
                            // no image part is skipped.
                            val img = sticker.getImageSticker()
                            img?.let { imgView ->
                                var lastPath = imgView.loadedPath
                                // Only the first sticker whose path contains "/logo" is copied
                                // under a timestamped name; later logo stickers keep their own
                                // paths.
                                if (imgView.loadedPath.contains("/logo") && !hasLogo) {
                                    hasLogo = true
                                    Log.d(activity.screenTag, "onResourceReady: " + File(lastPath).absolutePath)
                                    // If the copy yields an empty path, the sticker keeps
                                    // its original loaded path.
                                    val logoCopy = activity.copyLogoFile(File(lastPath).absolutePath, File(lastPath).absolutePath)
                                    lastPath =
                                        if (logoCopy.path != "") logoCopy.absolutePath else imgView.loadedPath
                                }
                                // The shape is kept only when shapeType is non-empty. The corner
                                // array is read in the order 0, 2, 1, 3 into the model's four
                                // corner slots, the same order onDuplicateView uses.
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
                // The lists are set after the model is built, since its constructor is given null
                // for both.
                draftModel.textStickerList = stickerListText
                draftModel.imageStickerList = stickerListAll
                draftModel.isWaterMark = (activity.binding.content as StoriesContentBinding).imgWatermark.visibility != View.VISIBLE
                val json = Gson().toJson(draftModel)

                Log.d(activity.screenTag, "autoSave: " + json)
                json
            } catch (e: Exception) {
                // A null imageData or any failure while reading the stickers ends here with null,
                // so every caller must handle a missing draft.
                null
            }
        }

        /** Places a converted GIF (or other picked media) at [path]: the draft path step under the name the GIF step calls. */
        @JvmStatic
        fun addTextSticker(activity: StoriesActivity, path: String, isClip: Boolean, cname: String?, mask: Int) =
            restoreDraftPath(activity, path, isClip, cname, mask)

        /**
         * restoreDraftPath(path, isClip) on the activity passes mask 4: 4 and 4 is 4, not 0, so
         * its category is always "". A mask without bit 4 keeps cname as given.
         */
        @JvmStatic
        fun restoreDraftPath(activity: StoriesActivity, path: String, isClip: Boolean, cname: String?, mask: Int) {
            // Bit 4 of the mask means no cname was supplied.
            activity.loadPath(0, path, if ((mask and 4) != 0) "" else cname, isClip)
        }

        /**
         * Puts every model in draftStickers onto the page, image models through addImageSticker
         * and all others as text through addTextSticker, each with a StickerLoadCallback.
         * Afterwards it returns to the main options, reports success and posts StoriesRunnable
         * kind 13 to run 1.5 s later.
         */
        @JvmStatic
        fun restoreDraftStickers(activity: StoriesActivity) {
            if (activity.draftStickers.size > 1) {
                activity.draftStickers.sortWith(StickerComparator(13))
            }
            Log.d(activity.screenTag, "addDraftSticker: " + activity.draftStickers.size)
            activity.draftStickers.forEach { sticker ->

                when (sticker) {
                    is ImageStickerModel -> {
                        sticker.shapePosition
                        // icon must be non-null; the porter-shape flag is true only for a
                        // non-null, non-empty shape name.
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
                        // Anything that is not an ImageStickerModel is cast to TextStickerModel,
                        // so the list must hold only these two model types when this runs.
                        val stickerText = sticker as TextStickerModel
                        val typeface = try {
                            // A font path inside the cache folder is a downloaded file; any other
                            // name is read from the app's assets.
                            if (!stickerText.fontName.contains(
                                    activity.cacheDir.absolutePath)) {
                                Typeface.createFromAsset(activity.assets, stickerText.fontName)
                            } else {
                                Typeface.createFromFile(
                                    File(stickerText.fontName)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A font that cannot be loaded falls back to the bundled fallback font
                            // asset, so the text still appears.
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


            // These follow-up steps run right after the stickers are handed to the page, not from
            // their load callbacks.
            activity.popToMainEditOptions()
            activity.onSuccessCallback?.invoke(true)
            Handler(Looper.getMainLooper()).postDelayed(StoriesRunnable(activity, 13), 1500)

        }

        @JvmStatic
        fun enableActionButtons(activity: StoriesActivity) {
            (activity.binding.content as StoriesContentBinding).btnNext.isEnabled = true
            (activity.binding.content as StoriesContentBinding).btnBack.isEnabled = true
        }

        /**
         * Places one template image sticker, scaled from the template's size to the page's.
         * Example: x 540 with baseWidth 1080 is 50 %, which on a 720-wide page is 360; w 300 gives
         * 720 * 300 / 1080 = 200. Nothing happens once the activity is destroyed, and a failure
         * such as a null coordinate skips this sticker only.
         */
        @JvmStatic
        fun addStickerFromItem(
            activity: StoriesActivity,
            item: ImageStickerItem,
            baseUrl: String
        ) {
            if (!activity.isDestroyed) {
                try {
                    // Position goes through a percentage in floats; size below uses integer
                    // arithmetic, so w 301 gives 720 * 301 / 1080, truncated to 200.
                    var mX = item.x!! * 100f / activity.baseWidth
                    var mY = item.y!! * 100f / activity.baseHeight
                    mX = mX * activity.canvasWidth / 100f
                    mY = mY * activity.canvasHeight / 100f
                    val width = activity.canvasWidth * item.w!!.toInt() / activity.baseWidth
                    val height = activity.canvasHeight * item.h!!.toInt() / activity.baseHeight
                    // An empty icon stays ""; otherwise the file name is joined to baseUrl unless
                    // animation is on. Position moves up and left by half of 22 dp, the offset
                    // addTextSticker uses too. A porter shape that is not a URL is joined to
                    // baseUrl with a "/".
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

        /**
         * Asks the user to allow the needed permissions: OK runs PermissionDialogListener kind 2,
         * Cancel runs DialogClickHandler kind 8. Nothing is shown while the activity is finishing.
         */
        @JvmStatic
        fun showPermissionDialog(activity: StoriesActivity) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.permission_required))
            builder.setMessage(activity.getString(R.string.permission_are_required_to_this_feature))
            builder.setPositiveButton(activity.getString(R.string.oktv), PermissionDialogListener(activity, 2))
            builder.setNegativeButton(activity.getString(R.string.cancel), DialogClickHandler(8))
            if (!activity.isFinishing) {
                builder.create().show()
            }
        }

        /**
         * Returns true as soon as one H.264 encoder accepts both the width and the height in its
         * supported ranges, and false when none does or no such encoder exists. Alignment and
         * frame rates are only logged. Example: 1080 by 1920 is true for an encoder whose widths
         * include 1080 and heights include 1920.
         */
        fun isResolutionSupported(width: Int, height: Int): Boolean {
            var isSupported = false

            val mMediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (codecInfo in mMediaCodecList.codecInfos) {
                // Decoders are skipped; only an encoder can write the export.
                if (!codecInfo.isEncoder)
                    continue
                for (type in codecInfo.supportedTypes) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(type, ignoreCase = true)) {
                        val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                        val videoCapabilities = capabilities.videoCapabilities
                        val sizeAlignment = videoCapabilities.widthAlignment

                        val frameRateRange = videoCapabilities.supportedFrameRates
                        val widthRange = videoCapabilities.supportedWidths
                        val heightRange = videoCapabilities.supportedHeights

                        // The height is checked only when the width fits.
                        isSupported = widthRange.contains(width)
                        if (isSupported)
                            isSupported = heightRange.contains(height)

                        Log.d("H.264Encoder", "Found encoder with\n$widthRange x $heightRange @ $frameRateRange fps aligned to $sizeAlignment")

                        if (isSupported)
                            return isSupported
                    }
                }
            }
            return isSupported
        }

        /**
         * Draws drawable into a new ARGB_8888 bitmap of exactly width by height, stretched to
         * fill. setBounds changes the drawable's own bounds, and callers pass the drawable that is
         * on screen.
         */
        fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            drawable.setBounds(0, 0, width, height) // Set the bounds
            drawable.draw(canvas) // Draw the drawable on the canvas

            return bitmap
        }

        /**
         * Returns a copy of bitmap stretched to width by height, or null when it cannot be made,
         * as with a zero-sized source. Example: 500 by 400 to 1000 by 800 scales by 2 on both
         * axes. Filtering is off, so enlarged pixels are not smoothed, and the source is not
         * recycled.
         */
        fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
            return try {
                val originalWidth = bitmap.width
                val originalHeight = bitmap.height

                // Create a matrix for scaling
                val matrix = Matrix()
                val scaleWidth = width.toFloat() / originalWidth
                val scaleHeight = height.toFloat() / originalHeight
                matrix.postScale(scaleWidth, scaleHeight)

                // Create a new bitmap scaled to the desired size
                val scaledBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, originalWidth, originalHeight, matrix, false
                )

                scaledBitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns "folder/file" on success. Returns "" when the MediaStore insert or its output
         * stream gives null. From Q on, an "image/jpg" record gets JPEG bytes, any other PNG.
         */
        fun saveBitmapToGallery(activity: StoriesActivity, bitmap: Bitmap, fileName: String, mimeType: String, folderName: String): String {

            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            logDebug("Here Save", "ALEXSMITHIIIII")

            // From Android 10 on the picture goes through MediaStore under RELATIVE_PATH
            // folderName; saveImage joins the returned "folder/file" to the external storage root
            // to name the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Images.Media.RELATIVE_PATH, folderName)
                }

                val resolver = activity.contentResolver

                val uri2 = activity.contentResolver.insert(uri, values)

                uri2?.let {
                    resolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(if (mimeType == "image/jpg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, outputStream)
                        // Returning from inside use still closes the stream first.
                        return "$folderName/$fileName"
                    }
                }
            } else {
                // Before Android 10 the file is written straight into the public folder, replacing
                // a file of the same name; a write failure throws to the caller.
                val imagesDir = Environment.getExternalStoragePublicDirectory(folderName).absolutePath
                val file = File(imagesDir, fileName)
                File(imagesDir).mkdirs()

                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(if (mimeType == "image/jpg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, outputStream)
                    return "$folderName/$fileName"
                }
            }
            return ""
        }

        /**
         * Scales bitmap to fit inside fitWidth by fitHeight with its proportions kept. Example:
         * 1000 by 1000 into 720 by 1280 gives scales 0.72 and 1.28; the smaller, 0.72, yields 720
         * by 720. The result uses the source's config, or ARGB_8888 when it has none, and the
         * source is kept.
         */
        fun fitBitmapInto(bitmap: Bitmap, fitWidth: Int, fitHeight: Int): Bitmap {
            // Compute scale to fit
            val scaleX = fitWidth.toFloat() / bitmap.width
            val scaleY = fitHeight.toFloat() / bitmap.height
            val scale = minOf(scaleX, scaleY)

            val newWidth = (bitmap.width * scale).toInt()
            val newHeight = (bitmap.height * scale).toInt()

            val matrix = Matrix().apply {
                postScale(scale, scale)
            }

            val result = Bitmap.createBitmap(newWidth, newHeight, bitmap.config ?: Bitmap.Config.ARGB_8888)

            val canvas = android.graphics.Canvas(result)
            canvas.drawBitmap(bitmap, matrix, null)

            return result
        }
    }

    /**
     * Built in initViews from the bottom sheet. Many methods treat its half-expanded, expanded and
     * collapsed states as showing and hide it before doing anything else.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var mDragDropAdapter: LayerListAdapter
    /**
     * An ItemTouchHelper driving drag and swipe on the layer list through SwipeTouchCallback;
     * touchHelper exposes it to the layer rows.
     */
    lateinit var animationAdapter: ItemTouchHelper
    /**
     * Created in bindListeners only when the CPU ABI starts with "arm"; the animation and video
     * steps use it, and onAnimationSelect runs them only on such devices.
     */
    lateinit var mVideoEditor: VideoEditor

    /**
     * Set when the screen closes after a discard; isClosing reads and writes it.
     */
    var isEditing: Boolean = false
    /**
     * Set from the "isFromLogo" extra: the design comes as the logo maker's JSON, its background
     * and fonts are full paths, and loading starts straight from bindListeners.
     */
    var isEditing2: Boolean = false

    /** The store's media loader (made for this screen), which starts loading before the store opens. */
    val adsManager: Lazy<viewmodel.AdsManager> = viewModels<viewmodel.AdsManager>()

    /** The same loader under the name the media permission listener uses. */
    val keyProvider: Lazy<viewmodel.AdsManager>
        get() = adsManager

    /** Set as the screen closes after a discard ([isEditing]), under the name the discard dialog uses. */
    var isClosing: Boolean
        get() = isEditing
        set(value) {
            isEditing = value
        }

    /** The screen was opened on a saved draft ("isDraft", kept in [hasWatermark]). */
    val isEditingDraft: Boolean
        get() = hasWatermark

    /** Whether the design changed since it opened ([isChanged]), as the discard dialog asks it. */
    val hasChanges: Boolean
        get() = isChanged

    /** Set while a draft save was asked for from the discard dialog. */
    var saveDraft = false

    /** The sticker page, under the name the discard dialog clears the selection through. */
    val editor: StickerView
        get() = getStickerView()

    /**
     * Sent to the shape screen as its "isFromLogo" extra.
     */
    var isFromLogo: Boolean = false

    /**
     * The stickers handed to the video editor, each with its animation. saveVideo fills it;
     * replaceColorClip and saveVideo empty it first. applyStickers, updateStickers and
     * applyRiseLeftAnimation need every entry to carry an anim, since they read it with !!.
     */
    lateinit var mStickerList: ArrayList<StickerConfigModel>

    var editorPanel: DraftImageEntity? = null
    /**
     * The clip time ranges. Only the first entry's end is read, as the end time of each newly
     * added sticker; replaceColorClip and saveVideo each append another 0 to 5000 ms range.
     */
    lateinit var mTimeRange: ArrayList<TimeRange>

    var currentPath: String? = null
    var outputPath: String? = null

    /**
     * Opens this app's page in the system settings as a new task, kept out of history and recents;
     * a null activity does nothing.
     */
    fun openAppSettings(activity: Activity?) {
        activity ?: return
        val intent = Intent()

        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:${activity.packageName}")

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        activity.startActivity(intent)
    }

    /**
     * Starts the shape screen for a result under request code 5001, which onActivityResult turns
     * into a sticker, a background or a trim step.
     */
    fun openShapeActivity(imgUrl: String?, des: String, name: String) {
        val intent = Intent(getAppContext(), ShapeActivity::class.java)
        intent.putExtra("imgUrl", imgUrl)
        intent.putExtra("desPath", des)
        intent.putExtra("desName", name)
        intent.putExtra("isFromLogo", isFromLogo)
        startActivityForResult(intent, 5001)
    }

    /**
     * Both arguments are only logged; each call shows the animation layout and starts its fade-in.
     */
    fun showAnimationPreview(animPosition: Int, isSubItem: Boolean) {
        Log.d(screenTag, "onAnimationSelect: toggle $isSubItem $animPosition")
        binding.content.animationLayout.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        binding.content.animationLayout.startAnimation(anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The export progress dialog hands the saved video's path to this step (kind 2).
        navigator = StoriesActionLambda(this, 2)
        // The binding is set before the content view, whose set-up (bindListeners, then
        // initViews) reads it.
        binding = StoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Prepares the editor's views: the progress dialog, the hidden panels, the bottom sheet, the
     * layer list with drag support, the zoom listener and the layout listener.
     */
    override fun initViews() {

        if (progressDialog == null) {
            progressDialog = ProgressDialog(getAppContext()).apply {
                setMessage(getString(R.string.please_wait))
            }
            progressDialog?.setCancelable(false)
        }

        binding.content.stickerView.isShowBorder = true
        binding.content.stickerView.postInvalidate()
        binding.content.animationLayout.setOnClickListener { }
        binding.content.topPanel.gone()
        binding.content.optionsPanel.gone()
        binding.content.bottomPanel.gone()
        binding.content.actionPanel.gone()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root as ConstraintLayout)
        // Half-expanded covers 30 %, and the peek height is 30 % of the screen height, e.g. 720 px
        // on a 2400 px screen.
        bottomSheetBehavior.halfExpandedRatio = 0.3F
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }

        val height = displayMetrics.heightPixels
        bottomSheetBehavior.peekHeight = (height * 0.3f).toInt()

        bottomSheetBehavior.addBottomSheetCallback(SheetStateListener(this, 1))

        binding.content.editorContainer.post { }

        // The layer list's rows route their own clicks, drags, locks and visibility; its hooks here
        // have nothing more to do, and a visibility change redraws the page.
        mDragDropAdapter = LayerListAdapter(
            context = this,
            list = ArrayList<StickerItemView>(),
            touchHandler = object : app.sticker.StickerTouchListener {},
            actionHandler = object : app.callbacks.PropertyChangedCallback3 {},
            onSelectionChanged = {},
            changeListener = { getStickerView().invalidateStickers() }
        )

        // Drag and swipe on the layer list are handled by SwipeTouchCallback over the same adapter
        // the list shows.
        animationAdapter = ItemTouchHelper(SwipeTouchCallback(mDragDropAdapter))
        animationAdapter.attachToRecyclerView(binding.content.layersRecyclerView)
        binding.content.layersRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.content.layersRecyclerView.adapter = mDragDropAdapter

        val layout = binding.content.zoomLayout
        val zoomListener = StoriesZoomListener(this)
        // The zoom layout's listener list may still be null, so it is created before adding.
        if (layout.listeners == null) {
            layout.listeners = ArrayList()
        }
        val listeners = layout.listeners
        listeners!!.add(zoomListener)

        // Each call of setupLayoutListener adds another layout listener; bindListeners and the
        // blank-page set-up call it as well.
        setupLayoutListener()

        // Only a draft or a blank page starts the bottom sheet's editor step here.
        if (intent.hasExtra("isDraft") || intent.extras!!.getBoolean("isBlank", false)) {
            launchEditor()
        }
    }

    /**
     * Spreads 2000 ms of sticker entrances evenly over mStickerList in zIndex order, sends each
     * sticker to the video editor, then starts playback. Example: four stickers give a gap of 500,
     * delays 0, 500, 1000 and 1500 and durations 500, 1000, 1500 and 2000.
     */
    fun applyStickers() {

        val width = getStickerView().getWidth()
        val height = getStickerView().getHeight()

        val duration = 2000f
        val gap = duration / mStickerList.size
        var start = 0f

        val map = HashMap<String, Anim>()

        // The timing is keyed by path, so stickers sharing a path all end with the timing of the
        // last of them in zIndex order.
        for (data in mStickerList.sortedBy { it.zIndex }) {
            data.anim?.delay = start
            data.anim?.duration = start + gap
            map[data.path] = data.anim!!
            start += gap
        }

        // With no ranges yet the page is one 0 to 5000 ms clip, so new stickers show from 0 to
        // 5000.
        if (!::mTimeRange.isInitialized) {
            mTimeRange = arrayListOf(TimeRange(0, 5000))
        }

        mStickerList.forEachIndexed { index, stickerData ->
            stickerData.anim = map[stickerData.path]

            val stickerJson = Gson().toJson(stickerData)

            // A name already in stickerIdMap is reconfigured with the new JSON rather than added
            // again, so names must differ between stickers; saveVideo names them Sticker0,
            // Sticker1 and so on.
            if (stickerIdMap[stickerData.name] == null) {
                val stickerId = mVideoEditor.addSticker(stickerJson)
                stickerIdMap[stickerData.name] = stickerId
                // A new sticker shows from 0 to the end of the first time range.
                mVideoEditor.updateSticker(0, mTimeRange[0].end.toInt(), stickerId)
            } else {
                val stickerId = stickerIdMap[stickerData.name] ?: -1
                mVideoEditor.updateStickerConfig(stickerJson, stickerId)
            }
        }

        mVideoEditor.play(
            false
        )
    }

    /**
     * Wires the editor: the video editor on ARM devices, preferences, observers, the undo/redo
     * callback, the intent's flags and data, the template load and the click actions.
     */
    override fun bindListeners() {
        // The video editor is made only for ARM CPUs; elsewhere mVideoEditor stays uninitialised.
        if (Build.CPU_ABI.startsWith( "arm" , false)) {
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
        handler.postDelayed(r, 2000L)

        (binding.content as StoriesLayoutBinding).stickerView.setOnUndoRedo(MultiCallback(this, 4))

        isEditing2 = intent.extras!!.getBoolean("isFromLogo", false)
        isBlank = intent.extras!!.getBoolean("isBlank", false)

        ViewUtils.printLog("is Blank: $isBlank", "AAA")

        // A logo design has no zip to wait for, so its data loads as soon as the intent is read.
        if (isEditing2) {
            ViewUtils.debugLog("is From Logo", "EDITORLOG")
            readIntentData()
            startVideoProcessing()

        } else {
            ViewUtils.debugLog("is Not From Logo", "EDITORLOG")
            readIntentData()
        }

        setupLayoutListener()
        // AppState.itemList is shared state; it starts empty for this screen.
        AppState.itemList = ArrayList()
        // Only a template launches TemplateLoadTask, in the lifecycle scope, so it is cancelled
        // when the activity is destroyed.
        if (!isBlank) {
            lifecycleScope.launch(block = TemplateLoadTask(this))

        }

        val width = if ((binding.content as StoriesLayoutBinding).canvasLayout.width > (binding.content as StoriesLayoutBinding).canvasLayout.height) {
            (binding.content as StoriesLayoutBinding).canvasLayout.width
        } else {
            (binding.content as StoriesLayoutBinding).canvasLayout.height
        }

        ViewUtils.setClickAction(
            (binding.content as StoriesLayoutBinding).imgWatermark, StoriesActionLambda(this, 6))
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

        // Added after the listener from initViews, so the zoom layout reports to both.
        val screenTouchListener = ZoomChangeListener(this)

        if ((binding.content as StoriesLayoutBinding).zoomLayout.listeners == null) {
            (binding.content as StoriesLayoutBinding).zoomLayout.listeners = java.util.ArrayList()
        }

        (binding.content as StoriesLayoutBinding).zoomLayout.listeners!!.add(screenTouchListener)
    }

    /**
     * Switches the page's background to originalPath, a picture path (String) or a colour (Int);
     * any other type throws at the cast. The change goes onto the undo stack, the new background
     * goes into draftId for drafts, and a showing bottom sheet is hidden. While currentBackground
     * is null nothing happens, not even the undo entry.
     */
    fun applyBackground(originalPath: Any?) {
        val prevModel = getStickerView().getLastModel()
        if (currentBackground == null) return
        // The undo stack's last background is the before-state; with an empty stack the current
        // background is used.
        val beforeBg = prevModel?.background ?: currentBackground
        // Both models carry a fresh, empty sticker view; only their background field differs.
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
        getStickerView().addUndoRedo(beforeModel, afterModel)

        draftId = originalPath

        if (originalPath is String) {
            ViewUtils.log("MMYYY Width: ${canvasWidth} | Height${canvasHeight} | Path: $originalPath")
            // Stays false until the loaded picture reaches the page through StoriesImageTarget2.
            isBackgroundSet = false
            ViewUtils.visible((binding.content as StoriesLayoutBinding).progressBar)
            val context = getAppContext()

            val request =
                Glide.with(context).`as`(Drawable::class.java)
                    .load(originalPath)

            request.into(StoriesImageTarget2(this, 0) as Target<Drawable>)

        } else {
            (binding.content as StoriesLayoutBinding).ivBackground.setImageDrawable(
                GradientDrawable().apply {
                    // A colour shows at once as a plain GradientDrawable, which replaceColorClip
                    // and saveVideo recognise as a colour background.
                    setColor(originalPath as Int)
                }
            )
        }
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Adds the picked image at [path] (replacing the selected one when [isClip]), with no category
     * name: the form the pickers (QR maker, recent art, store pages) call.
     */
    fun restoreDraftPath(path: String, isClip: Boolean) = restoreDraftPath(this, path, isClip, null, 4)

    /**
     * With isCropFunction false the picture is added by the page as a new sticker; with it true,
     * as callers pass their replace flag, it is loaded here and handed to a target for the
     * selected sticker. A showing bottom sheet is hidden either way.
     */
    fun addImageSticker(i: Int, path: String, cname: String, isCropFunction: Boolean) {
        if (!isCropFunction) {
            Log.d("FATZ", "PATH: $path | addImageSticker: if f $cname")
            getStickerView().addImage(path, cname)
        } else {
            Log.d(tag, "addImageSticker: else f ${getCurrentSticker()}")
            Log.d(tag, "onResourceReady: ${getStickerView().getMSticker()}")
            Log.d(tag, "onResourceReady: $i")

            // Any path containing ".gif" goes the GIF way, wherever that text appears in it.
            if (path.contains(".gif")) {
                val context = getAppContext()
                val request = Glide
                    .with(context)
                    .asDrawable()
                    .load(path)

                // A GIF is loaded as a Drawable so Glide can give an animated one.
                request.into(GifStickerTarget(this, path, cname, 0))
            } else {
                val context = getAppContext()
                // Stills are decoded for an 800 by 800 target, cached on disk as the transformed
                // result and not held in memory, so a large picture is not kept at full size.
                val request =
                    Glide.with(context)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true)
                        .override(800, 800)

                // The target gets the shape position i along with the path and category.
                request.into(ImageStickerTarget(this, path, cname, i))
            }
        }
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Rebuilds the animation preview: draws the current background into temp.png under
     * AppState.basePath/color and puts it in the video editor at clipIndex as a 0 to 5000 ms clip.
     * It then serializes the page, clears every sticker from the page and the editor, and launches
     * StickerReloadTask on the IO dispatcher with idx and that draft.
     */
    fun replaceColorClip(idx: Int) {

        try {
            // A colour is drawn at the canvas layout's size, a picture at canvasWidth by
            // canvasHeight.
            val bmp: Bitmap? =
                if ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() is GradientDrawable) {
                    drawableToBitmap((binding.content as StoriesLayoutBinding).ivBackground.getDrawable(), (binding.content as StoriesLayoutBinding).canvasLayout.width, (binding.content as StoriesLayoutBinding).canvasLayout.height)
                } else if ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() != null) {
                    drawableToBitmap((binding.content as StoriesLayoutBinding).ivBackground.getDrawable(), canvasWidth, canvasHeight)
                } else {
                    ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() as BitmapDrawable).bitmap
                }

            if (bmp != null) {

                val dir = File(AppState.basePath + "/color")
                dir.mkdirs() // ensure folder exists
                // The file name is fixed, so each call replaces the last clip picture.
                val singleFile = File(dir, "temp.png")

                // delete old file if exists
                if (singleFile.exists()) singleFile.delete()
                var path: String
                try {
                    FileOutputStream(singleFile).use { fos ->
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                    }
                    path = singleFile.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    path = ""
                }
                if ((binding.content as StoriesLayoutBinding).ivBackground.getDrawable() is GradientDrawable) {
                    bmp.recycle()
                }
                // clipPath and currentIconPath both name the clip picture for later steps.
                clipPath = path
                currentIconPath = path
                if (!::mTimeRange.isInitialized) {
                    mTimeRange = java.util.ArrayList()
                }

                val range = TimeRange(0, 5000)
                mTimeRange.add(range)
                val clip = MediaClip(clipPath, range)

                // clipIndex is the clip's position in the editor, stored when the clip was first
                // inserted (shapeItems).
                mVideoEditor.replaceClip(clipIndex, clip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Made here when no export has made it yet, so the clear below has a list.
        if (!::mStickerList.isInitialized) {
            mStickerList = java.util.ArrayList()
        }
        // the page's stickers as they are now, which StickerReloadTask puts back
        val current = serializeDraft()
        (binding.content as StoriesLayoutBinding).stickerView.removeAllStickers()
        // Sticker bitmaps saved by an earlier export are deleted with their folder.
        val temFolder = File(cacheDir?.absolutePath + "/" + "sticker")
        deleteRecursively(temFolder)
        mStickerList.clear()
        // Every sticker the editor holds is deleted by id and the map cleared, so the next
        // animation step adds them anew instead of updating ids that no longer exist.
        for (stickerId in stickerIdMap.values) {
            mVideoEditor.deleteSticker(stickerId)
        }
        mVideoEditor.releaseSticker()
        stickerIdMap.clear()


        // A fresh counter starting at 0 for the reload task.
        val fontCheckList = IntRef()

        val database = DatabaseProvider.getDatabase(getAppContext())

        lifecycleScope.launch(
            Dispatchers.IO,
            block = StickerReloadTask(this, idx, fontCheckList, database, current)
        )
    }


    /**
     * Places one template text sticker, scaled from the template's size to the page's as in
     * addStickerFromItem. Example: x 270 on a 1080 base and a 720 page is 25 %, so 180, then moved
     * left by half of 22 dp. itemModel must be set, as its isNew flag is read; any failure, such
     * as a colour text that does not parse, skips this text.
     */
    fun addTextSticker(item: com.brirevio.design.digital.businessadsmaker.model.TextStickerItem, fontsPath: String) {
        try {

            val absX = item.x!! * 100f / baseWidth * canvasWidth / 100f
            val absY = item.y!! * 100f / baseHeight * canvasHeight / 100f

            val absW = canvasWidth * item.w!!.toInt() / baseWidth
            val absH = canvasHeight * item.h!!.toInt() / baseHeight

            val file = File(item.fontName!!).exists()

            Log.d("FATZ", "From Logo: " +isEditing2 +" |File Exist: "+file+" | addTextSticker: " + canvasWidth + " "+canvasHeight + " " + baseWidth + " " +baseHeight + " "+absX + " "+absY+" "+absW+" "+absH +" | FontName: " + item.fontName!!)

            // A template font is a file name inside fontsPath; a logo's font name is already a
            // full path.
            val fontFile = if (!isEditing2) File(fontsPath, item.fontName!!) else File(item.fontName!!)
            ViewUtils.log("My Main File Exist: ${fontFile.exists()}")
            var typeface: Typeface? = null
            // A missing or unreadable font leaves typeface null, and the text is still added.
            try {
                if (fontFile.exists()) {
                    typeface = Typeface.createFromFile(if (!isEditing2) fontFile else File(item.fontName!!))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(tag, "addTextSticker:rotate ${item.rotate}")
            // For a template model that is not new, half of 22 dp is added to each size; a new
            // model keeps the scaled size as it is.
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

    /**
     * A blank page; when it has no stickers, back finishes the screen at once.
     */
    var isBlank: Boolean = false
    /**
     * Cleared in onResume; while false, popToMainEditOptions first hides a showing bottom sheet
     * and stops there.
     */
    var isSaving: Boolean = false
    var isSaving2: Boolean = false
    var isCustomRatio: Boolean = false
    /**
     * Cleared, with the content view re-enabled, when the 6001 result arrives.
     */
    var isCropping2: Boolean = false
    /**
     * Set when an animation is picked; back is ignored while it is true.
     */
    var isAnimating: Boolean = false
    /**
     * Whether the animation preview is on, as onAnimationSelect set it with position -1.
     */
    var isAnimationPreview: Boolean = false
    /**
     * Whether the background is on the page; set at once for a colour, later for a picture.
     */
    var isBackgroundSet = false
    /**
     * Posted false once a blank page is set up.
     */
    val loadingLiveData = MutableLiveData<Boolean?>()
    /**
     * Posted the opening model's ratio text, or "null" when there is no model.
     */
    val errorState = MutableLiveData<String>()



    /**
     * Adds uCrop options to overrideOptions.secondary, which must be a Bundle. Free-style cropping
     * is always on; when a Graphics sticker is being replaced, five ratios are offered, the third
     * being the sticker's own size, e.g. 300 by 200 for a 300 by 200 sticker.
     */
    fun configureCrop(overrideOptions: app.core.dispatch.ActionHandler) {
        val callbackCallbacks = Bundle()
        callbackCallbacks.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)

        if (AppState.category == "Graphics" && AppState.action == "replace") {

            val customRatio=AspectRatio(
                getString(StringIds.aspect_ratio),
                getCurrentSticker().width.toFloat(),
                getCurrentSticker().height.toFloat()
            )
            val aspectRatios=arrayOf(
                AspectRatio("1:1",1f,1f),
                AspectRatio("3:4",3f,4f),
                customRatio,
                AspectRatio("9:16",9f,16f),
                AspectRatio("16:9",16f,9f))

            // Index 2 selects the sticker-sized ratio by default
            callbackCallbacks.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2)
            callbackCallbacks.putParcelableArrayList(
                "com.yalantis.ucrop.AspectRatioOptions",
                arrayListOf(*aspectRatios)
            )
        }
        (overrideOptions.secondary as Bundle).putAll(callbackCallbacks)
    }


    /**
     * Reads the opening intent and starts the matching load: a draft through DraftLoader, a blank
     * page of the given size, a template whose unpacked folder is cached, or a template that must
     * be downloaded first.
     */
    fun readIntentData() {
        // A missing "model" extra, or one of another type, gives null.
        imageData = intent?.getSerializableExtra("model") as? ImageDataModel
        errorState.postValue(imageData?.ratio.toString())
        isBlank = intent.hasExtra("isBlank")
        hasWatermark=intent.hasExtra("isDraft")

        try {
            val model = imageData
            if (model == null) {
                Log.d(screenTag, "checkFilesDownloaded: 1 " + AppState.catId)
                // With no model the category comes from the "catId" extra, 0 when absent.
                AppState.catId = intent?.getIntExtra("catId", 0)!!
            } else {
                AppState.catId = model.catId
                aspectRatio=intent?.getStringExtra("ratio")?: "1:1"
                Log.d(screenTag, "checkFilesDownloaded: 2 "+aspectRatio)
            }
        } catch (e: java.lang.Exception) {

            "catcheException = 56 ${AppState.path}".logWithTag("NIRALIKHENI")
        }

        // Without a model, a draft or a blank flag there is nothing to show, so the screen goes
        // back and stops here.
        if (imageData == null && !isBlank && !hasWatermark) {
            onBackPressed()
            return
        }
        if(isBlank || hasWatermark){

            if(hasWatermark){
                // A draft loads in the lifecycle scope; the rest of this branch sets up a blank
                // page.
                lifecycleScope.launch(block = DraftLoader(this))
            }else{
                // On a blank page the watermark row is hidden when the user is not subscribed and
                // has not removed the watermark.
                if (!isSubscribed()&&!AppState.watermarkRemoved) {
                    Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 3")
                    binding.storyContent.rlWaterMark.gone()
                }
                isDownloading = true
                binding.storyContent.container.removeAllViews()
                binding.storyContent.container.gone()
                // A blank page starts white: -1 as an ARGB colour has every bit set.
                currentBackground = -1
                draftId = -1
                binding.storyContent.previewBg.setImageDrawable(GradientDrawable().apply { setColor(-1) })
                isBackgroundSet = true
                loadingLiveData.postValue(false)
                // A blank page must come with "ratio"; without it the !! throws.
                aspectRatio  = intent?.getStringExtra("ratio")!!

                val width = intent.getIntExtra("width", 0)
                val height = intent.getIntExtra("height", 0)
                // The requested size is kept as the export size that saveImage draws the page
                // into.
                canvasWidth2 = width
                canvasHeight2 = height
                // The canvas is sized once it is laid out, and again 1 s later through the second
                // runnable below.
                binding.storyContent.canvasView.post(CanvasSetupRunnable(width, this, height, 0))
                // Working files for a blank page go under the cache's create folder.
                AppState.path = this.cacheDir.absolutePath + "/create"
                binding.storyContent.saveButton.isEnabled = true
                setupLayoutListener()
                // A placeholder model with id -1, so later steps that read imageData find one.
                imageData = ImageDataModel(-1, 1, "Custom Card",
                    "", "", "", false ,
                    0,
                    "", aspectRatio, 0
                )


                imageData?.run { ratio = aspectRatio }
                try {
                    Handler(Looper.getMainLooper()).postDelayed(
                        CanvasSetupRunnable(this, width, height, 1), 1000
                    )
                } catch (e: java.lang.Exception) {
                    "aaaa 22222 ----->>  Exception $e".logWithTag("NIRALIKHENI")
                    e.printStackTrace()
                }
            }

        }else{
            if (!isSubscribed()) {
                Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 4")
                binding.storyContent.rlWaterMark.gone()
            }

            // The template is named after the last part of its zip path: a/b/summer.zip gives
            // summer, unpacked under cacheDir/Story/summer.
            val path: String = imageData!!.zip
            val list = path.split("/")
            var name = list[list.size - 1]
            "name name name = 1 $name".logWithTag("NIRALIKHENI")
            // replace removes every ".zip" in the name, not only the last one.
            if (name.contains(".zip")) {
                name = name.replace(".zip", "")
                AppState.folderName = name
                val folder = "" + cacheDir.toString() + "/Story/" + name

                val files = File(folder).listFiles()
                // A missing or empty folder means the files still have to be downloaded.
                if (!File(folder).exists() || files == null || files.isEmpty()
                ) {

                    binding.storyContent.container.show()
                    val transData3 = intent?.getStringExtra("TransitionName")
                    // The thumbnail holder takes the transition name passed by the screen that
                    // opened this one, for the shared-element transition.
                    binding.storyContent.thumbHolder.cardView.transitionName = transData3
                    val context = getAppContext()
                    Glide.with(context)
                        .load(imageData!!.thumb_image)
                        .listener(LoadListener(this, 1))
                        .into(binding.storyContent.thumbHolder.thumbImage)
                    val downloadFile = "$name.zip"

                    // The download uses 30 s connect and read timeouts and adds HeaderInterceptor
                    // to each request.
                    val client = OkHttpClient.Builder()
                        .addInterceptor(HeaderInterceptor(1))
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build()

                    // The download runs on an IO thread; StoryDownloader gets the zip path, the
                    // client, this screen and the zip's file name.
                    CoroutineScope(Dispatchers.IO).launch {
                        StoryDownloader(path, client, this@StoriesActivity, downloadFile).download()
                    }
                } else {
                    binding.storyContent.container.removeAllViews()
                    binding.storyContent.container.gone()
                    filesReady  = true
                    AppState.path = cacheDir.toString() + "/Story/" + name
                    isDownloading =  true
                    // Cached files load at once through startVideoProcessing.
                    startVideoProcessing()
                }
            } else if (!isEditing2) {
                // A path without ".zip" closes the screen, except for a logo design, which loads
                // from its JSON instead.
                isDownloading = true
                "checkFilesDownloaded = 56 ${AppState.path}".logWithTag("NIRALIKHENI")
                onBackPressed()
            }
        }

    }


    /**
     * From API 33 the picture permission is checked; earlier, storage read and write must both be
     * granted. 0 is PERMISSION_GRANTED.
     */
    fun hasMediaPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                getAppContext(),
                "android.permission.READ_MEDIA_IMAGES"
            ) == 0 && ContextCompat.checkSelfPermission(
                getAppContext(),
                "android.permission.READ_MEDIA_IMAGES"
            ) == 0
        }else ContextCompat.checkSelfPermission(
            getAppContext(),
            "android.permission.READ_EXTERNAL_STORAGE"
        ) == 0 && ContextCompat.checkSelfPermission(
            getAppContext(),
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ) == 0

    }

    /**
     * Shows or hides the preview layer and its hint; before the binding exists it does nothing.
     */
    fun setPreviewVisible(visible: Boolean) {
        if (::binding.isInitialized) {
            binding.storyContent.run{
                if (visible) {
                    previewLayer.show()
                    previewHint.show()
                } else {
                    previewLayer.gone()
                    previewHint.gone()
                }
            }
        }
    }

    /**
     * Copies source to target through file channels, making the parent folders and the file first.
     * On failure the target is deleted, which createTimestampedCopy checks to tell that the copy
     * failed; only the file creation before the try can still throw IOException out of here.
     */
    @Throws(IOException::class)
    fun copyFile(source: File, target: File) {

        if (!target.parentFile.exists()) target.parentFile.mkdirs()

        if (!target.exists()) target.createNewFile()

        var  src:  FileChannel? = null
        var dst:  FileChannel? = null
        try {
            src = FileInputStream(source).channel
            dst = FileOutputStream(target).channel
            dst.transferFrom(src, 0, src.size())
            Log.d(screenTag, "onResourceReady: ${source.absolutePath}")
            Log.d(screenTag, "onResourceReady: ${target.absolutePath}")
        } catch (e: Exception) {
            Log.d(screenTag, "onResourceReady: ${e.message}")
            target.delete()
        } finally {
            // Both channels are closed whether or not the copy worked.
            src?.close()
            dst?.close()
        }

    }

    /**
     * Closes the layer panel when it is open.
     */
    fun onEditingFinished() {
        handleOpenTagClick()
    }

    /**
     * Copies a file, or a folder with everything under it, to target. Errors are printed; an
     * unreadable folder is skipped and its siblings are still copied.
     */
    fun copyDirectory(source: String, target: String) {
        try {
            val source = File(source)
            val target = File(target)
            if (source.isDirectory) {
                val files = source.list()
                val length = files.size
                for (i1 in 0 until length) {
                    val src = File(source, files[i1])
                    copyDirectory(src.path, File(target, files[i1]).path)
                }
            } else {
                copyFile(source, target)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies source into the folder target under its own name, e.g. logo.png becomes
     * target/logo.png; a folder is copied with its contents. A name containing a NUL character is
     * refused by require, and that failure, like any other, is only printed.
     */
    fun copyToDirectory(source: String, target: String) {
        try {
            val source = File(source)
            var name = source.name
            require(name.indexOf(0.toChar()) < 0) {
                "Null character present in file/path name. There are no " +
                        "known legitimate use cases for such data, but several injection attacks may use it"
            }
            val index = FilenameUtils.indexOfExtension(name)
            if (index != -1) {
                name = name.substring(0, index)
            }

            val file=File(File(target).absolutePath, "/" + name + "." + FilenameUtils.getExtension(source.name))
            if (source.isDirectory) {
                val files = source.list()
                val length = files.size
                for (i1 in 0 until length) {
                    val src = File(source, files[i1])
                    copyDirectory(src.path, File(file, files[i1]).path)
                }
            } else {
                copyFile(source, file)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            File("")
        }
    }

    /**
     * When the page holds one sticker or none at this call, the action and save buttons become
     * invisible while keeping their space. The effect tag is then reset to normal for a
     * non-subscriber.
     */
    override fun onStickerRemoved(sticker: StickerItemView) {
        if (getStickerView().stickers.size <= 1) {
            binding.apply {
                storyContent.run {
                    actionButton.invisible()
                    saveButton.invisible()
                }
            }
        }
        onEffectSelected("NORMAL")
    }

    lateinit var navigator: StoriesActionLambda
    // The image options' reset, run when an image sticker is touched (ImageEditOptionFragment sets it).
    var adLoader: ((StickerItemView) -> Unit)? = null
    var isGuestMode = false

    /**
     * Set by onMediaAccessRequested when media access is already held; cleared on every activity
     * result.
     */
    var isMirrored = false
    var isInitialized = false

    /**
     * The template photo slot tapped last (currentCell); a picked photo goes to the postImage
     * entry whose imageId equals this view's id.
     */
    var overlayView: View? = null

    /**
     * Shrinks the touched sticker's handles to match the zoom, then, unless the animation screen
     * is on top, navigates to that sticker's options: back to the main options, then into the text
     * or image options when it is editable, and passes its data to the open panel.
     */
    override fun onStickerTouchDown(eachStickerItemView: StickerItemView) {
        handleOpenTagClick()
        val z = binding.storyContent.zoomView.scale
        Log.d("FATZ", "onZoom: ${z} ${AppState.zoomLevel}")
        eachStickerItemView.mZoomScale = z
        // Handles shrink as the canvas zooms in
        val scale1 = (4 - z) / 3.toFloat()
        // Example: zoom 1 gives 1, zoom 2.5 gives 0.5 and zoom 4 gives 0; all six handles get the
        // same factor on both axes.
        eachStickerItemView.mBottomRightIv.scaleX = scale1
        eachStickerItemView.mBottomRightIv.scaleY = scale1                 // Scale for y-axis
        eachStickerItemView.mTopRightIv.scaleX = scale1
        eachStickerItemView.mTopRightIv.scaleY = scale1
        eachStickerItemView.mTopLeftIv.scaleX = scale1
        eachStickerItemView.mTopLeftIv.scaleY = scale1
        eachStickerItemView.mBottomLeftIv.scaleX = scale1
        eachStickerItemView.mBottomLeftIv.scaleY = scale1
        eachStickerItemView.mRightCenterIv.scaleX = scale1
        eachStickerItemView.mRightCenterIv.scaleY = scale1
        eachStickerItemView.mBottomCenterIv.scaleX = scale1
        eachStickerItemView.mBottomCenterIv.scaleY = scale1


        // findNavController throws when the host has no controller; that and any other failure
        // below end the touch handling here.
        try {
        if (Navigation.findNavController(binding.storyContent.navHostContainer)
                .currentBackStackEntry?.destination?.id == ViewIds.animationFragment
        ) {
            return
        }
        if (isPaused) {
            isPaused = false
            // A showing bottom sheet is only hidden; the options are not changed on this touch.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            } else {
                Log.d(screenTag, "onStickerTouchDown: ")
                // When the text options are not on top and the host is not tagged with this
                // sticker, the host goes back to the main options and, for an editable text
                // sticker, opens the text options.
                if (Navigation.findNavController(binding.storyContent.navHostContainer)
                        .currentBackStackEntry?.destination?.id != ViewIds.textEditOptionFragment
                    && binding.storyContent.navHostContainer.getTag() != eachStickerItemView
                ) {
                    Log.d(screenTag, "onStickerTouchDown: ")
                    if (binding.storyContent.navHostContainer.getTag() != eachStickerItemView) {
                        // Go back until the main edit options are showing
                        while (true) {
                            if (Navigation.findNavController(binding.storyContent.navHostContainer)
                                    .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
                            ) {
                                if (eachStickerItemView.isTextSticker() && eachStickerItemView.getEditable()) {
                                    Navigation.findNavController(
                                        binding.storyContent.navHostContainer
                                    )
                                        .navigate(
                                            ViewIds.action_mainEditOptionFragment_to_textEditOptionFragment,
                                            bundleOf()
                                        )
                                }
                                setEditMode(true)
                                break
                            } else onBackPressed()
                        }
                    }
                } else if (Navigation.findNavController(binding.storyContent.navHostContainer)
                        .currentBackStackEntry?.destination?.id == ViewIds.textEffectFragment
                ) {
                    // Reached only when this same sticker is touched again while the text effect
                    // screen is on top: it goes back to the main options and reopens the text
                    // options.
                    while (true) {
                        if (Navigation.findNavController(binding.storyContent.navHostContainer)
                                .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
                        ) {
                            if (eachStickerItemView.isTextSticker() && eachStickerItemView.getEditable()) {
                                Navigation.findNavController(
                                    binding.storyContent.navHostContainer
                                )
                                    .navigate(
                                        ViewIds.action_mainEditOptionFragment_to_textEditOptionFragment,
                                        bundleOf()
                                    )
                            }
                            setEditMode(true)
                            break
                        } else onBackPressed()
                    }
                }
                // Runs for every touch that passes the checks above, after the text navigation.
                onDraftReady.invoke()
                if (!eachStickerItemView.isTextSticker()) {
                    // An image sticker other than the tagged one goes back to the main options
                    // and, when editable, opens the image options.
                    if (binding.storyContent.navHostContainer.getTag() != eachStickerItemView) {
                        while (true) {
                            if (Navigation.findNavController(binding.storyContent.navHostContainer)
                                    .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
                            ) {
                                if (eachStickerItemView.getEditable()) {
                                    Navigation.findNavController(
                                        binding.storyContent.navHostContainer
                                    )
                                        .navigate(
                                            ViewIds.action_mainEditOptionFragment_to_imageEditOptionFragment,
                                            bundleOf()
                                        )
                                }
                                setEditMode(true)
                                break
                            } else onBackPressed()
                        }
                    }
                }
                // The host remembers the sticker, so touching it again does not reopen its
                // options.
                binding.storyContent.navHostContainer.setTag(eachStickerItemView)
                isPaused = true
                try {
                    // The premium flag takes the base image sticker's ready value, and false for a
                    // sticker without one.
                    if (eachStickerItemView.hasBaseImageSticker()) AppState.isPremium =
                        eachStickerItemView.mBaseImageSticker.ready
                    else AppState.isPremium = false
                } catch (ignored: Exception) {
                }
                if (eachStickerItemView.isTextSticker() && eachStickerItemView.getEditable()) {
                    // The text's content and style are read for the text panel; each field read
                    // with !! must be non-null, or the throw is caught below and the call ends.
                    val stickerDataModel = StickerDataModel(
                        eachStickerItemView.getTextStickerOrNull()?.getText()
                            .toString(),
                        eachStickerItemView.getTextStickerOrNull()
                            ?.getCurrentTextColor()!!,
                        eachStickerItemView.getTextStickerOrNull()
                            ?.mFontName!!,
                        eachStickerItemView.getTextStickerOrNull()
                            ?.mTextAlignment!!,
                        eachStickerItemView.getTextStickerOrNull()?.bold!!,
                        eachStickerItemView.getTextStickerOrNull()?.italic!!,
                        eachStickerItemView.getTextStickerOrNull()?.getTextSize()!!,
                        eachStickerItemView.getTextStickerOrNull()?.lettersSpacing!!,
                        eachStickerItemView.getTextStickerOrNull()?.lineSpacing!!,
                        eachStickerItemView.getTextStickerOrNull()?.textEffect!!,
                        eachStickerItemView.getTextStickerOrNull()?.mProgress!!,
                        eachStickerItemView.getTextStickerOrNull()?.underLine!!,
                        eachStickerItemView.getTextStickerOrNull()?.capital!!,
                        eachStickerItemView.getTextStickerOrNull()?.numberList!!,
                        eachStickerItemView.getTextStickerOrNull()?.mTextFormat!!,
                        eachStickerItemView.rotationX,
                        eachStickerItemView.rotationY,
                        eachStickerItemView.getTextStickerOrNull()?.mShader
                    )
                    // Posted so the panel opened by the navigation above exists when the data
                    // arrives.
                    binding.storyContent.navHostContainer.post { showTextOptions(stickerDataModel) }
                    Log.d(
                        "addStickerOnVideo",
                        "T " + eachStickerItemView.getX() + " " + eachStickerItemView.getY()
                    )
                    stickerLayerFragment?.refreshStickerState(eachStickerItemView)
                } else if (eachStickerItemView.getEditable()) {
                    Log.d(
                        "addStickerOnVideo",
                        "TC " + eachStickerItemView.getX() + " " + eachStickerItemView.getY() + " "
                    )
                    // adLoader is the image options' reset, set by the image option panel; it is
                    // null until then.
                    adLoader?.invoke(eachStickerItemView)
                    stickerLayerFragment?.refreshStickerState(eachStickerItemView)
                }
            }
        }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies a file or folder into the parent folder of destFilePath under the source's base name
     * with a timestamp, e.g. logo.png becomes logo_<yyyyMMdd_HHmmss>.png; copies made within the
     * same second share a name. Returns File("") when the name has a NUL character, the copy fails
     * or anything throws, and serializeDraft checks for that empty path.
     */
    fun createTimestampedCopy(sourceFilePath: String, destFilePath: String): File {
        val originalFile = File(sourceFilePath)

        return try {
            // Strip the extension from the source name
            var baseName = originalFile.name
            if (baseName.indexOf('\u0000') >= 0) {
                throw IllegalArgumentException("Null character present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it")
            }
            val extensionIndex = FilenameUtils.indexOfExtension(baseName)
            if (extensionIndex != -1) {
                baseName = baseName.substring(0, extensionIndex)
            }
            // Create a destination file with a timestamped name
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val destFile = File(File(destFilePath).parent, "/" +
                    baseName + "_" + timestamp + "." + FilenameUtils.getExtension(originalFile.name)
            )
            Log.d(screenTag, "onResourceReady: " + destFile.absolutePath)
            // Check if it's a directory or a file
            if (originalFile.isDirectory) {
                // Copy the directory and its contents
                originalFile.list().forEach { child ->
                    copyDirectory(File(originalFile, child).path, File(destFile, child).path)
                }
            } else {
                // Copy the file
                copyFile(originalFile, destFile)
                // copyFile deletes a failed target, so a missing file here means the copy failed.
                if (!destFile.exists()) return File("")
            }
            destFile
        } catch (e: Exception) {
            e.printStackTrace();
            return File("")
        }
    }
    /**
     * Opens the text edit dialog with the selected text sticker's text, or an empty string when
     * that text is not an Editable. Nothing opens while a dialog tagged edit_dialog is already
     * shown. Afterwards, unless the main options are on top, back is pressed until the text
     * options or the main options show.
     */
    fun showEditTextDialog() {
        val editText: Editable? = getCurrentSticker().getTextStickerOrNull()?.getText() as? Editable
        var str = ""
        if (editText is EditText) {
            str = editText.text.toString()
        } else if (editText is TextView) {
            str = editText.text.toString()
        } else if (editText != null) {
            str = editText.toString()
        }
        val editDialog = EditDialog()
        val bundle = Bundle()
        bundle.putString("text", str)
        editDialog.arguments = bundle
        if (supportFragmentManager.findFragmentByTag("edit_dialog") != null) {
            return
        }
        editDialog.show(supportFragmentManager, "edit_dialog")
        if (Navigation.findNavController(binding.storyContent.navHostContainer)
                .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
        ) {
            return
        }
        while (true) {
            if (Navigation.findNavController(binding.storyContent.navHostContainer)
                    .currentBackStackEntry?.destination?.id == ViewIds.textEditOptionFragment
            ) {
                return
            }
            if (Navigation.findNavController(binding.storyContent.navHostContainer)
                    .currentBackStackEntry?.destination?.id == ViewIds.mainEditOptionFragment
            ) {
                break
            } else this.onBackPressedDispatcher.onBackPressed()
        }

    }

    /**
     * Children are deleted first, since File.delete removes only an empty folder; a plain file or
     * a missing path just gets the one delete call.
     */
    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles().forEach { deleteRecursively(it) }
        }
        file.delete()
    }

    /**
     * For non-subscribers the tag view is tagged premium for the CURVE effect and normal for any
     * other; a subscriber's tag is left as it is.
     */
    fun onEffectSelected(string: String) {
        if (!isSubscribed()) {
            if (string == "CURVE") {
                resources.getDimension(Dimens.square9)
                binding.storyContent.tagView.setTag("premium")
            } else {
                resources.getDimension(Dimens.square9)
                binding.storyContent.tagView.setTag("normal")
            }
        }
    }

    /**
     * Shows the progress dialog when opened with "isFromVideo", then loads the template data in
     * the lifecycle scope on the main thread. A call after the data has loaded returns at once
     * through loadStoryData's own flag.
     */
    fun startVideoProcessing(){
        if (intent.extras != null && intent.extras!!.getBoolean(
                "isFromVideo",
                false
            )){
            if(progressDialog != null ) progressDialog!!.show()
            else {
                progressDialog = ProgressDialog(getAppContext())
                progressDialog?.apply {
                    setMessage(resources.getString(StringIds.please_wait))

                    setCancelable(false)
                    show()
                }
            }
        }
        lifecycleScope.launch { loadStoryData() }
    }

    var isVideoLoaded = false
    var isPlaying = false

    /**
     * Whether the design changed since it opened; hasChanges and isEdited read it, and duplicating
     * a text sticker sets it.
     */
    var isChanged = false

    /** [onEffectSelected] under the name the sticker restore steps use. */
    fun setSelectedEffect(effect: String) = onEffectSelected(effect)

    /** The design's sticker page, whose size a replacing store pick is made to fit. */
    fun getEditorView(): View = getStickerView()

    /** [isChanged] under the name the undo/redo callback sets it by (a shown undo button marks the design edited). */
    var isEdited: Boolean
        get() = isChanged
        set(value) {
            isChanged = value
        }

    /** The layer list's drag helper ([animationAdapter]) under the name the layer rows use. */
    val touchHelper: ItemTouchHelper
        get() = animationAdapter

    /** Opens the store on [type] once the media permission is there (the store opens from its grant). */
    fun showCategory(type: String, isAnims: Boolean) = requestMediaPermission(type, isAnims)

    /** The same as [showCategory] for still graphics. */
    fun openStoreGraphics(type: String) = requestMediaPermission(type, false)
    var selectedIndex = 0

    var isLoading = false
    var isDialogShown = false

    var currentPosition = 0

    var ratio = "1:1"

    /**
     * Gives the stickers overlapping entrances within 1500 ms, sends them to the video editor and
     * plays. Each starts half a slot after the previous, and its duration is twice its delay plus
     * a slot. Example: three stickers give a slot of 500, delays 0, 250 and 500 and durations 500,
     * 1000 and 1500.
     */
    fun updateStickers() {

        getStickerView().width
        getStickerView().height
        val totalDuration = 1500f
        val fadeDuration = totalDuration / mStickerList.size

        val animHashMap = HashMap<String?, Anim>()
        var delay = 0f
        // The order comes from ItemComparator(15); the timings are then keyed by path, so stickers
        // sharing a path share the last timing.
        for (model in mStickerList.sortedWith(ItemComparator(15))) {
            model.anim?.delay = delay
            model.anim?.duration = delay * 2 + fadeDuration
            animHashMap[model.path] = model.anim!!
            delay += fadeDuration / 2
        }

        Utils.logCount(stickerIdMap.size, "fadeAnimation: ", TAG)
        if (!::mTimeRange.isInitialized) {
            mTimeRange = arrayListOf(TimeRange(0L, 5000L))
        }

        try {
            mStickerList.forEachIndexed { _, model ->
                model.anim = animHashMap.get(model.path)
                val json = Gson().toJson(model)
                // Same add-or-update rule as applyStickers: a new name is added and shown from 0
                // to the first range's end, a known one gets the new config.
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
        mVideoEditor.play(false)
    }

    fun getQrFrame(): FrameLayout {
        return (binding.content as StoryContentBinding).mQrFrame
    }

    fun getQrFrameCard(): CardView {
        return (binding.content as StoryContentBinding).mQrFrameCard
    }

    /**
     * The page every sticker operation goes through; the other page getters all return it.
     */
    override fun getStickerView(): StickerView {
        return (binding.content as StoryContentBinding).stickerViewVasu
    }

    // The option tools reach the one sticker page under these names too.
    override fun getStickerLayout(): StickerView = getStickerView()

    override fun getSticker_host(): StickerView = getStickerView()

    override fun applyColor(color: Int) = onColorSelected(color)

    override fun duplicateSticker() = onDuplicateView()

    // The font import asks for media access first, as the image picker does.
    override fun onImportClicked() = onMediaAccessRequested()

    // The text tool's done button goes back to the main edit options.
    override fun onDone() = popToMainEditOptions()

    // An option screen shows the preview controls; a tool opened from it hides them.
    override fun showOptions(show: Boolean) = setPreviewVisible(show)

    override fun onOptionsVisible(visible: Boolean) = setPreviewVisible(visible)

    // Stickers locked while a tool works on the page cannot be moved.
    override fun setInteractive(interactive: Boolean) = setAllStickersLocked(!interactive)

    /**
     * The size tool sets a text sticker's size; the opacity tool, the same slider, an image
     * sticker's alpha (0..255). While the sticker is being scaled by hand its size follows the
     * gesture, so the slider's value is not applied back.
     */
    override fun onSeekBarValueChanged(value: Int, scaling: Boolean) {
        // With no selected sticker there is nothing to change.
        val sticker = getStickerView().mSticker ?: return
        if (sticker.isTextSticker()) {
            if (!scaling) onStickerTextSizeChange(value)
        } else {
            sticker.newAlpha = value
            // The view's alpha is the value over 255, e.g. 128 gives about 0.5; newAlpha keeps the
            // raw value, which onDuplicateView reads.
            sticker.getImageStickerOrNull()?.alpha = value / 255f
        }
    }

    // The text tool's effect button opens the text effect choices of the selected text sticker,
    // starting from its effect and glow, as the tool's effect tab does.
    override fun showTextEffectDialog() {
        val text = getCurrentSticker().getTextStickerOrNull() ?: return
        Navigation.findNavController(binding.storyContent.navHostContainer).navigate(
            ViewIds.textEffectFragment,
            bundleOf("effect" to text.textEffect, "glowColor" to text.currentTextColor, "glowWidth" to text.mStokeWidth.toInt())
        )
    }

    // What the sticker view and its stickers ask of this screen (OnStickerOperations).
    override fun stickerView(): StickerView = getStickerView()

    // Any touch on a sticker closes the layer panel, as a touch-down does first.
    override fun onStickerTouch() = onEditingFinished()

    // A sticker picked by touch opens its edit options, as the sticker view's touch-down does.
    override fun onStickerSelected(sticker: StickerItemView) = onStickerTouchDown(sticker)

    // A text sticker entering its editing asks for the text in the edit dialog.
    override fun onTextEditStart() = showEditTextDialog()

    /**
     * Inside the body, onStickerChanged names the ResultListener field, not this method, so the
     * call forwards the sticker instead of recursing.
     */
    override fun onStickerChanged(sticker: StickerItemView) {
        onStickerChanged?.invoke(sticker)
    }

    // Asked after the graphics panel opens, as onStickerAction is.
    override fun refreshStickers() = onStickerAction()

    // The editing controls go off while the animation screen opens and come back with the main
    // options (setEditMode(true) when a sticker's options open), as the video editor's toolbar.
    override fun setOperationsEnabled(enabled: Boolean) = setPreviewVisible(enabled)

    /**
     * Edit mode only switches the preview controls.
     */
    fun setEditMode(enabled: Boolean) = setPreviewVisible(enabled)

    // Handed a touched text sticker's text and style, and (by the undo/redo listener) a restored
    // one's, as the video editor's (the position panel sets it). The text tool sets fragmentCallBack.
    var itemClickListener: ((StickerDataModel) -> Unit)? = null
    var fragmentCallBack: ((Any?) -> Any?)? = null

    /** A touched text sticker's style goes to the open panel's hook: the position panel's or the text tool's. */
    fun showTextOptions(model: StickerDataModel) {
        itemClickListener?.invoke(model)
        fragmentCallBack?.invoke(model)
    }

    /**
     * Connects the page's scaling to layout: the background's share is measured once it is laid
     * out, and FrameLayoutChangeListener reads the shared holders on each layout of the canvas.
     * Each call posts another measure and adds another listener; earlier ones stay.
     */
    fun setupLayoutListener() {
        // Shared state for the post callback and the layout change listener
        val scale = Ref.FloatRef()
        // The Ref holders let the posted step and the listener share values after this method
        // returns; scale starts at this fixed value.
        scale.element = 0.97704345f
        // Stays 0 until onBackgroundLaidOut sees non-zero widths.
        val frameScale = Ref.FloatRef()
        (binding.content as StoryContentBinding).backgroundView?.post(
            { onBackgroundLaidOut(frameScale) }
        )

        val recFrame = Ref.ObjectRef<Rect>()
        recFrame.element = Rect()
        val recCanvas = Ref.ObjectRef<Rect>()
        recCanvas.element = Rect()
        (binding.content as StoryContentBinding).canvasLayout.addOnLayoutChangeListener(
            FrameLayoutChangeListener(this, recFrame, recCanvas, scale, frameScale)
        )
    }

    /** The text dialog's Done with the text typed. */
    override fun onTextEntered(text: String) = onTextEditDone(text)

    /**
     * Sets the typed text on the selected text sticker. With a list format it adds the first
     * line's first character to the start of every other non-empty line that lacks it, then lays
     * the sticker out again and tells its editor listener. Failures are dropped without a trace.
     */
    fun onTextEditDone(text: String) {
        try {
            Log.d(TAG, "doneStr: ${getCurrentSticker().getTextStickerOrNull()?.mTextFormat}")
            ViewUtils.logMessage("Click DEonew: ", "JANEDOEEEEE")
            getCurrentSticker().getTextStickerOrNull()?.setText(text)

            // A format of "none", spaces trimmed, or an empty text skips the prefixing.
            if (getCurrentSticker().getTextStickerOrNull()?.mTextFormat?.trim() != "none" &&
                getCurrentSticker().getTextStickerOrNull()?.text.toString().isNotEmpty()) {
                // Empty text skips this block, so relayout and resize still run.
                val char: Char = getCurrentSticker().getTextStickerOrNull()?.text.toString()[0]
                ViewUtils.log("Get First Char: $char")

                val list: Array<String> =
                    getCurrentSticker().getTextStickerOrNull()?.text.toString().split("\n").toTypedArray()
                for (i in list.indices) {
                    // Example: "• a", "b", "", "c" becomes "• a", "•b", "", "•c"; the character is
                    // added without a space, and empty lines stay empty.
                    if (list[i].isNotEmpty() && list[i][0] != char) list[i] =
                        char.toString() + list[i]
                }

                val newText = list.joinToString("\n")
                ViewUtils.log("New Text: $newText")
                getCurrentSticker().getTextStickerOrNull()?.setText(newText)
            }
            // Layout, centre mapping and resizing run for every text, prefixed or not.
            getCurrentSticker().relayoutTextSticker()
            getCurrentSticker().mapCenterPoint()

            (getCurrentSticker().getTextStickerOrNull() as AutoResizingTextView).resizeText()
            (getCurrentSticker().mEditorListener as EditorListener).onTextUpdated()
        } catch (e: Exception) {
        }
    }

    /**
     * Only a selected text sticker takes the font. The name is what a draft saves, and restoring
     * reads a name inside the cache folder as a file and any other as an asset, so the name must
     * have one of those forms.
     */
    fun onFontSelected(typeface: Typeface?, name: String) {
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

    /**
     * A curved text not being scaled by hand resizes through changeSizeWithSeekBar; any other text
     * not in SCALE_D mode gets the size in pixels and its resize hook runs. In SCALE_D mode
     * nothing changes, curved or not.
     */
    fun onStickerTextSizeChange(size: Int) {
        try {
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
                    // Example: 48 sets 48 px, not 48 sp, since the unit is COMPLEX_UNIT_PX.
                    getStickerView().mSticker!!.getTextStickerOrNull()
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
                    getStickerView().mSticker!!.getTextStickerOrNull()?.onResizeSizeChange?.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the crop error when the result carries one; the user sees the same please-try-again
     * toast either way.
     */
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

    /**
     * Copies the current sticker into a new one 20 px away: a text sticker through a
     * TextStickerModel and its font, an image sticker through an ImageStickerModel. When getting
     * the current sticker throws, nothing happens.
     */
    fun onDuplicateView() {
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
        if (sticker.isTextSticker()) {
            val textSticker = sticker.getTextStickerOrNull() ?: return
            val textModel = TextStickerModel(
                textSticker.width, textSticker.height, sticker.rotation, sticker.x, sticker.y,
                textSticker.text.toString(), textSticker.mFontName, textSticker.mTextColor,
                textSticker.mTextAlignment, textSticker.lettersSpacing, textSticker.lineSpacing,
                textSticker.isBold(), textSticker.isItalic(), textSticker.textEffect, textSticker.mProgress,
                getStickerView().indexOfChild(sticker), sticker.editable, 0, 0, 0f,
                textSticker.isUnderLine, textSticker.isNumberList, textSticker.mTextFormat,
                textSticker.isBulletList, sticker.rotationX, sticker.rotationY,
                textSticker.color1, textSticker.color2, textSticker.mShader
            )
            val view = getStickerView()
            val text = textModel.text
            // The font comes from the cache file or the assets as when restoring a draft; a
            // failure falls back to Typeface.DEFAULT.
            val typeface: Typeface = try {
                val fontName = textModel.fontName
                val absolutePath = cacheDir.absolutePath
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
            // Example: x 150 becomes 130 and x -30 becomes -10; y moves by the same rule.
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
            // Marks the design as changed for the discard dialog.
            isChanged = true
        } else {
            val imageSticker = sticker.getImageStickerOrNull()
            if (imageSticker != null) {
                // Alpha is newAlpha over 255.999, so 255 gives about 0.996; the copy's index is
                // one above the original's.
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

    /**
     * Applies a crop result from its output URI: for a Graphics replace the cropped file is loaded
     * into the selected sticker, another Graphics crop becomes a new sticker, and any other crop
     * becomes the background. A showing bottom sheet is hidden afterwards.
     */
    fun handleCropResult(result: Intent) {
        val uri = result.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        val localPath = uri.path!!
        ViewUtils.log("UCrop Reult URI: $localPath")
        try {
            if (AppState.mediaType == "Graphics") {
                if (AppState.mediaAction == "replace") {
                    // Files of 2 MB or more are loaded downscaled
                    var isLargeFile = false
                    try {
                        val path = uri.path!!
                        if (File(path).exists()) {
                            val length: Long = File(path).length()
                            val kb = 1024L
                            // Whole megabytes by integer division: 1.9 MB gives 1 and loads at
                            // full size; 2 MB gives 2 and is downscaled.
                            isLargeFile = length / kb / kb > 1L
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val context = getAppContext()
                    if (isLargeFile) {
                        // A large file goes to target kind 0 as a Drawable limited to 800 by 800;
                        // a smaller one goes to kind 1 as a Bitmap, cached on disk only.
                        Glide.with(context).load(uri.path!!).override(800, 800)
                            .into(StoriesImageTarget(this, uri, 0) as Target<Drawable>)
                    } else {
                        Glide.with(context).asBitmap().load(uri.path!!).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)
                            .into(StoriesImageTarget(this, uri, 1) as Target<Bitmap>)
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

        val state = bottomSheetBehavior.state
        if (state != BottomSheetBehavior.STATE_HALF_EXPANDED && state != BottomSheetBehavior.STATE_EXPANDED && state != BottomSheetBehavior.STATE_COLLAPSED) {
            return
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Marks the next pick as a replacement and asks for media access for the video or graphics
     * store; the store opens once access is granted.
     */
    override fun onReplace() {
        AppState.mediaAction = "replace"
        requestMediaPermission(if (AppState.isVideo) "Video" else "Graphics", AppState.allowMultiple)
    }

    override fun getCurrentSticker(): Sticker {
        // Falls back in order: the selected sticker, the page's temporary sticker, the page's
        // first child, then a new sticker; the result is never null.
        var mySticker: Sticker? = null
        try {
            Log.d("TAG = getCurrentSticker", "getCurrentSticker: try")
            mySticker = getStickerView().mSticker
            if (mySticker == null) mySticker = getStickerView().mTempSticker!!
        } catch (e: Exception) {

            if (getStickerView().getChildAt(0) != null) {
                Log.d("TAG = getCurrentSticker", "getCurrentSticker: if")
                // Child 0 is tried. If it is not a Sticker, a new
                // Sticker(this) is returned that is not attached to the sticker view.
                mySticker = try {
                    Log.d("TAG = getCurrentSticker", "getCurrentSticker: catch try")
                    getStickerView().getChildAt(0) as Sticker
                } catch (ex: Exception) {
                    Log.d("TAG = getCurrentSticker", "getCurrentSticker: catch catch")
                    Sticker(this)
                }

            } else {
                Log.d("TAG = getCurrentSticker", "getCurrentSticker: else")
                mySticker = Sticker(this)
            }
        }

        return mySticker!!
    }

    var isGalleryMode = false

    /**
     * The page's clip index in the video editor (shapeItems); replaceColorClip and saveVideo
     * replace the clip there.
     */
    var  clipIndex = 0

    /**
     * The output GIF path set by convertToGif.
     */
    var currentText: String? = null

    var isCancelled: Boolean = false

    /**
     * Set while a photo is picked for a template slot (isPostImageClick); the next activity result
     * clears it.
     */
    var awaitingGalleryResult = false

    /**
     * Set before a store or shape result adds a sticker; onStickerAdded then selects the added
     * sticker once and clears it.
     */
    var hasDuplicatedSticker: Boolean = false

    /**
     * Hands the result to the edit dialog and to every fragment, clears isLocked and isMirrored,
     * fills a template photo slot if one was being picked, then acts on the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("FATZ", "-- onActivityResult:$resultCode $requestCode  69")
        val fragment3 = supportFragmentManager.findFragmentByTag("edit_dialog")
        fragment3?.onActivityResult(requestCode, resultCode, data)

        isLocked = false
        isMirrored = false

        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {

            fragment.onActivityResult(requestCode, resultCode, data)
        }


        // A slot pick answers with result 103 and the chosen URI in EXTRA_SELECTED_URI; any other
        // result leaves the slots as they are.
        if (awaitingGalleryResult) {
            awaitingGalleryResult = false

            if (resultCode == 103) {
                ViewUtils.logTagged("Heree 130","STORYLOGGGGG")
                val selectedUriString = data?.getStringExtra("EXTRA_SELECTED_URI")
                Log.d(screenTag, "onActivityResult: 123456789")



                val item = itemModel
                if (item != null) {
                    val draftImagesForItem = item.postImage
                    if (draftImagesForItem != null) {
                        // Only the slot whose imageId is the tapped view's id takes the new
                        // picture.
                        for (postItem in draftImagesForItem) {
                            val view = overlayView
                            if (view != null && postItem.imageId == view.id) {
                                postItem.icon = selectedUriString
                            }
                        }
                    }
                    val draftImages = item.postImage
                    if (draftImages != null) {
                        for (postItem in draftImages) {
                            // Every slot is reloaded: its shape from the asset base URL through
                            // kind 0, and its picture through kind 1, cached on disk only.
                            hasPendingUpdate = false
                            Glide.with(appContext)
                                .load(EditorConfig.assetBaseUrl + "/" + postItem.shape)
                                .into(PostImageTarget(this, postItem, 0))


                            Glide.with(appContext)
                                .load(postItem.icon)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(true)
                                .into(PostImageTarget(this, postItem, 1))
                        }


                    }
                }
            }
        }



        // Code 1000 only checks and logs the picked media.
        if (requestCode == 1000) {
            ViewUtils.logTagged("1000 Code is hereee","STORYLOGGGGG")
            if (resultCode != RESULT_OK) return
            val selectedMediaUri = data?.dataString ?: return
            ViewUtils.log("Here 1000 Code Fom Video Selected: $selectedMediaUri")


        }
        else if (requestCode == EditorConfig.textListRequestCode) {
            // The text list screen returns a JSON list; the i-th text goes to the i-th text
            // sticker in page order, and a list longer than the stickers stops at the first
            // missing one.
            if (data != null) {
                val listOfString: ArrayList<Listofdata> = Gson().fromJson(
                    data.getStringExtra("from"),
                    object : TypeToken<ArrayList<Listofdata>>() {}.type
                )


                val stickers = getStickerView().stickers

                // only the stickers that hold text receive the new texts
                val timerIndexes = stickers.filter { (it as Sticker).isTextSticker() }

                try {


                    for (x in listOfString.indices) {
                        ViewUtils.log(listOfString[x].text)
                        val textView = (timerIndexes[x] as Sticker).getTextView()

                        if (textView != null) {
                            textView.text = listOfString[x].text

                        }


                        val textView1 = (timerIndexes[x] as Sticker).getTextView()
                        (textView1 as AutoResizingTextView).resizeText()
                    }
                } catch (e: Exception) {
                }
            }
        }
        else if (requestCode == 100) {
            ViewUtils.log("--- onActivityResult: $resultCode | ${AppUtilsKt.rateShown}")
            // Store result 103 carries the chosen media in EXTRA_SELECTED_URI.
            if (resultCode == 103) {
                hasDuplicatedSticker = true

                val selectedUriString = data?.getStringExtra("EXTRA_SELECTED_URI")!!
                Log.d("FATZ", "onActivityResultonActivityResult: $selectedUriString")
                Log.d("FATZ", "onActivityResult: 123456789")
                // When rateShown is false the recent pictures panel opens in the QR frame and the
                // pick is stored as a recent image; otherwise the flag is cleared, the pick is
                // stored as a recent video and placed, replacing when the action is replace.
                if (!AppUtilsKt.rateShown) {

                    AppUtilsKt.subscribed=true
                    (appContext as StoriesActivity).getContainerCard().visibility = View.VISIBLE
                    (appContext as StoriesActivity).supportFragmentManager.beginTransaction()
                        .replace((appContext as StoriesActivity).getFragmentContainer().id, RecentArtFragment())
                        .commit()

                    (appContext as StoriesActivity).getContainerCard().visibility = android.view.View.VISIBLE
                    (appContext as StoriesActivity).supportFragmentManager.beginTransaction()
                        .replace((appContext as StoriesActivity).getFragmentContainer().id, RecentArtFragment())
                        .commit()

                    val database = DatabaseProvider.getDatabase(appContext)
                    // The recent-image insert runs in GlobalScope, not tied to this screen.
                    GlobalScope.launch(block = InsertRecentImageJob(database, selectedUriString, null))



                } else {
                    AppUtilsKt.rateShown = false
                    ViewUtils.logTagged("Heree Adding a videos","STORYLOGGGGG")
                    val database = DatabaseProvider.getDatabase(appContext)
                    GlobalScope.launch(block = InsertRecentVideoJob(database, selectedUriString, null))



                    addMediaSticker(
                        selectedUriString,
                        EditorConfig.actionMode == "replace"
                    )



                    // closeAfterAdd sends the screen back once the sticker is placed.
                    if (EditorConfig.closeAfterAdd) {
                        onBackPressed()
                    }
                }
            }
        } else if (requestCode == 2022) {
            if (resultCode == RESULT_OK) {
                // Code 2022 places the path held in AppBus, replacing the selected sticker.
                addMediaSticker(AppBus.pendingMediaPath, true, "")
            }
        } else if (requestCode == 5001) {
            // The shape screen's result, started with 5001.
            ViewUtils.refreshView(binding.editorLayout.contentView)


            // The do-while runs once; break leaves it early so the steps after it still run.
            do {
                if (resultCode != RESULT_OK) break
                hasDuplicatedSticker = true

                val path = data?.getStringExtra("path")

                var isGalleryImportedStickerImage: Boolean? = data?.getBooleanExtra("fromGallery", false)
                Log.d(screenTag, "onActivityResult12212:  -1 $isGalleryImportedStickerImage")
                Log.d("FATZ", "onActivityResult12212: $path")
                if (isGalleryImportedStickerImage == null) isGalleryImportedStickerImage = false
                try {
                    // A GIF path marks the design as having a GIF sticker, which sends saving
                    // through the video path.
                    if (path!!.contains(".gif")) {
                        hasGifSticker = true
                    }
                } catch (e: Exception) {
                }




                try {
                    // Keeps access to the picked URI; a failure here is ignored.
                    ViewUtils.takeUriPermission(this@StoriesActivity, Uri.parse(path))
                } catch (e1: Exception) {
                }


                // A gallery video is trimmed first: TrimActivity gets the path and the page size
                // and answers under 550.
                if (isGalleryImportedStickerImage && path!!.contains(".mp4")) {

                    Log.d(screenTag, "onActivityResult: ")

                    if (path != "") {

                        ViewUtils.log("Width: $canvasWidth | Height$canvasHeight")

                        val intent = Intent(this@StoriesActivity, TrimActivity::class.java)
                        intent.putExtra("videoPath", path)
                        intent.putExtra("mWidth", canvasWidth)
                        intent.putExtra("mHeight", canvasHeight)
                        startActivityForResult(intent, 550)
                    }


                    break
                } else if (EditorConfig.selectedCategory == "Graphics" || EditorConfig.selectedCategory == "Video" || EditorConfig.isStickerMode) {
                    Log.d("STORYLOG", "undoredo state--->1-- " + EditorConfig.isStickerMode)
                    // Graphics, Video or sticker mode place the path as a sticker with its shape
                    // position and category, replacing when the action is replace.
                    if (path != null) {
                        if (path.contains("qr")) {
                            placeSticker(
                                data!!.getIntExtra("shapePosition", 0),
                                path,
                                data.getStringExtra("category_name") ?: "",
                                EditorConfig.actionMode == "replace"
                            )
                        } else if (isGalleryImportedStickerImage != true) {
                            ViewUtils.logTagged("is here getting","STORYLOGGGGG")
                            placeSticker(
                                data!!.getIntExtra("shapePosition", 0),
                                path,
                                data.getStringExtra("category_name") ?: "",
                                EditorConfig.actionMode == "replace"
                            )
                        } else {
                            val category = data!!.getStringExtra("category_name") ?: ""
                            val pos = data.getIntExtra("shapePosition", 0)
                            Log.d(screenTag, "shapePosition:shapePosition $pos")
                            placeSticker(pos,path,category
                                , EditorConfig.actionMode == "replace")
                        }

                    }
                } else {
                    try {
                        // With no path the result is a colour, -1 when absent; this return skips
                        // the tag reset and the delayed runnable below.
                        if (path == null) {
                            Log.d("STORYLOG", "undoredo state--->2-- $path")
                            applyBackground(data?.getIntExtra("color", -1) ?: -1)
                            return
                        }
                        applyBackground(path)
                        Log.d("STORYLOG", "undoredo state--->3-- " + EditorConfig.isStickerMode)
                    } catch (e: Exception) {
                    }
                }
                break
            } while (true)
            // The content view's tag goes back to normal while the screen still runs, and
            // StoriesRunnable kind 1 follows 2 s later.
            if (isActivityRunning()) {
                binding.editorLayout.contentView.setTag("normal")
            }


            Handler(Looper.getMainLooper()).postDelayed(StoriesRunnable(this, 1), 2000)
        } else if (requestCode == 203) {
            // Code 203: RESULT_OK applies the crop, 204 reports an error, any other result does
            // nothing.
            if (resultCode != RESULT_OK) {
                if (resultCode == 204) {
                    handleCropError(data!!)
                }
            } else {
                handleCropResult(data!!)
            }
        } else if (requestCode == 69) {
            // The uCrop result: OK applies the crop, 96 reports an error, cancel clears the
            // pending action.
            Log.d("FATZ", "UCrop onActivityResult: $resultCode")
            when (resultCode) {
                RESULT_OK -> {
                    handleCropResult(data!!)
                }

                96 -> {
                    handleCropError(data!!)
                }

                RESULT_CANCELED -> {
                    EditorConfig.actionMode = ""
                }
            }
        } else if (requestCode == 6001) {
            // Code 6001 re-enables the content view whatever the result.
            if (resultCode == RESULT_OK) {
                resources.getDimension(R.dimen.square9)

                binding.editorLayout.contentView.setTag("normal")
            }
            isCropping2 = false
            binding.editorLayout.contentView.setEnabled(true)
        } else if (requestCode == 550) {
            if (data == null) {
                return
            }
            // The trimmed output; only a GIF is placed, replacing when the action is replace.
            val filepath =
                File(data.getStringExtra("outputPath")!!).absolutePath
            if (filepath != "") {
                val icon = data.getStringExtra("category_name") ?: ""

                if (filepath.contains(".gif")) {
                    addMediaSticker(
                        filepath,
                        EditorConfig.actionMode == "replace",
                        icon
                    )
                }
            }
        } else if (requestCode == 3030) {
            // Result 4303 restarts the screen with the same intent and no transition animations.
            if (resultCode == 4303) {
                Log.d(screenTag, "onActivityResult: 1")
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
                overridePendingTransition(0, 0)
                return
            }
        }


    }

    /**
     * Converts the video at filepath into a GIF beside it with the same base name (clip.mp4 gives
     * clip.gif), kept in currentText. ffmpeg runs through FFmpegRunner while a partial wake lock
     * and a foreground BackgroundService keep it going, and ConversionCallback kind 9 gets the
     * outcome.
     */
    fun convertToGif(filepath: String) {
        val file = File(filepath)
        if (!file.exists()) file.mkdirs()
        val filename = file.absoluteFile.parent + File.separator + file.nameWithoutExtension + ".gif"
        if (!file.exists()) file.mkdirs()

        try {
            currentText = filename
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d(screenTag, "handleCropStart: $filepath")

        var command = CommandList()

        // ffmpeg command that turns the first five seconds of the clip into a GIF
        val startMs = 0
        val endMs = 5000

        val stringBuilder =
            StringBuilder()
        val formatter = Formatter(stringBuilder, Locale.getDefault())
        // Times are formatted as minutes and seconds with the milliseconds appended: 0 gives
        // "00:00.0" and 5000 gives "00:05.0".
        val startSeconds: String = androidx.media3.common.util.Util.getStringForTime(
            stringBuilder,
            formatter,
            startMs.toLong()
        )
        val endSeconds: String = androidx.media3.common.util.Util.getStringForTime(stringBuilder, formatter, endMs.toLong())
        val startM = "$startSeconds.${(startMs % 1000)}"
        val endM = "$endSeconds.${(endMs % 1000)}"
        // The command built here is cleared below; only the codec choice, gif for a non-empty
        // path, is kept.
        val codec = if (filepath.length > 0) {
            command.clear()
            command.add("ffmpeg")
            command.add("-y")
            command.add("-ss")
            command.add(startM)
            command.add("-t")
            command.add("5")
            command.add("-i")
            command.add(filepath)
            command.add("-f")
            command.add(currentText!!)

            "gif"
        } else {
            "mpeg4"
        }

        // The final command seeks to the start, reads the input, keeps 00:05.0 of it, encodes with
        // the chosen codec at 25 frames a second, copies the audio and writes currentText,
        // replacing any old file (-y).
        command.clear()
        command.add("ffmpeg")
        command.add("-y")
        command.add("-ss")
        command.add(startM)
        command.add("-i")
        command.add(filepath)
        command.add("-t")
        command.add(endM)
        command.add("-c:v")
        command.add(codec)
        command.add("-r")
        command.add("25")
        command.add("-b:v")
        command.add("10320K")
        command.add("-c:a")
        command.add("copy")
        command.add("-preset")
        command.add("ultrafast")
        command.add(currentText!!)


        Log.d(screenTag, "handleCropStart: $currentText")



        try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                StoriesActivity::class.java.getName()
            )
            wakeLock!!.acquire()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d(screenTag, "handleCropStart: " + e.message)
        }


        val xi = Intent(
            this@StoriesActivity,
            BackgroundService::class.java
        )
        xi.putExtra("path", currentText)
        xi.putExtra("type", "convert")
        // Started as a foreground service, told the output path and the "convert" type.
        ContextCompat.startForegroundService(this@StoriesActivity, xi)



        FFmpegRunner.execute(command, MediaUtils.getDuration(filepath), ConversionCallback(this, 9))
    }

    private var isUpdateQueued = false

    /**
     * Back steps out of one thing at a time: animations block it, the full-page mode and the QR
     * panel close first, then the option panels and the bottom sheet, then the layer panel; only
     * after all that does it close the screen or show the discard dialog.
     */
    override fun onBackPressed() {
        // finish does not return, so the later steps still run; the discard dialog stays away
        // because it checks isFinishing.
        if (isBlank && getStickerView().stickers.isEmpty()) {
            finish()
        }
        if (!isDownloading) {
            ViewUtils.resetState()
            super.onBackPressed()
            AppState.currentTag = ""
            return
        }

        ViewUtils.logDebug("------1: " + !hasPendingUpdate + " " + isAnimationEnabled + " | " + isAnimating + " | " + isDraftLoaded + " | " + (supportFragmentManager.findFragmentById(
                    ViewIds.mQrFrame
                ) != null))

        // Back is ignored while animation is enabled or an animation is being applied.
        if (isAnimationEnabled) return

        if (isAnimating)
            return

        // Leaves the full-page mode and returns to the main options; on the animation screen it
        // hides a showing sheet or goes back a step and, on reaching the main options, clears the
        // selection and hides borders and handles.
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
                if (behaviour.state == BottomSheetBehavior.STATE_COLLAPSED ||
                    behaviour.state == BottomSheetBehavior.STATE_EXPANDED ||
                    behaviour.state == BottomSheetBehavior.STATE_HALF_EXPANDED
                ) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    super.onBackPressed()
                    AppState.currentTag = ""
                    val currentEntry1 = NavHostHelper.findController(binding.content.navHost).backStack.currentEntry()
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

        // An open QR panel is removed and the stickers unlocked; the return is inside the try, so
        // a failure while hiding falls through to the steps below.
        val qrFragment = supportFragmentManager.findFragmentById(ViewIds.mQrFrame)
        if (qrFragment != null) {
            supportFragmentManager.beginTransaction().remove(qrFragment).commit()
            try {
                setAllStickersLocked(false)
                ViewUtils.hide(binding.content.qrContainer)
                binding.content.qrBackdrop.visibility = View.GONE
                return
            } catch (_: Exception) {
            }
        }

        // Once the discard dialog has been built, back does nothing until onResume clears the
        // flag.
        if (!hasPendingUpdate) {
            Log.d(screenTag, "onBackPressed: ")
            if (NavHostHelper.findController(binding.content.navHost).backStack.currentEntry() != null) {
                val curEntry = NavHostHelper.findController(binding.content.navHost).backStack.currentEntry()
                // On any panel other than the main options, a showing sheet is hidden, or else the
                // panel is popped.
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
            // An open layer panel is closed instead of leaving.
            if (binding.content.stickerSheet.tag == "open") {
                launchEditorCoroutine()
                return
            }
            // Counts stickers whose base image was loaded from a path ending in .gif.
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
            // While hasVideoCodec is set, back stops here.
            if (hasVideoCodec) return
            // With a GIF the dialog's first button reads continue, otherwise draft.
            val draftLabel = if (hasGifSticker) getString(StringIds.continue_name) else getString(StringIds.draft)
            val discardDialog = CustomDialog(
                getString(StringIds.discard_template),
                getString(StringIds.are_you_sure_you_want_to_discard_without_saving_the_changes),
                draftLabel,
                getString(StringIds.discard),
                DrawableIds.ic_draft_dialog,
                ActionDispatcher(29, this, draftLabel, false)
            )
            discardDialog.isCancelable = false
            hasPendingUpdate = true
            // Not the first launch and not a draft: the screen closes without asking. A design
            // with a GIF closes as it is; otherwise StoriesStickerDeleteJob starts on the IO
            // dispatcher first and isEditing marks the discard.
            if (!isFirstLaunch && !hasWatermark) {
                Log.d("Dialog", "onPositive: click")
                val statusTag = AppState.lastTag
                if (hasGifSticker) {
                    finish()
                    return
                }
                // It runs in the lifecycle scope, which is cancelled when the finishing activity
                // is destroyed.
                lifecycleScope.launch(Dispatchers.IO) { StoriesStickerDeleteJob(this@StoriesActivity).run() }
                isEditing = true
                finish()
            } else {
                if (!isFinishing) {
                    discardDialog.show(supportFragmentManager, "discard_dialog")
                }
            }
        }
    }

    var dragDropAdapter: LayerListAdapter? = null

    var hasLockedSticker: Boolean = false

    // Sticker name -> id returned by the video editor
    val stickerIdMap: LinkedHashMap<String?, Int> = LinkedHashMap()

    lateinit var launcher: ViewModelLazy<*>

    // The animation panel sets it once attached; the preview it starts may come first.
    var onAnimationChanged: (Boolean) -> Unit = {}

    /**
     * Clears the back guard, the lock and the saving flag, shows the preview controls unless in
     * full-page mode, sets the watermark views by subscription, leaves the animation screen if it
     * is on top, and posts DelayedAction kinds 2 and 3 at 100 ms and 1 s.
     */
    override fun onResume() {
        super.onResume()
        hasPendingUpdate = false
        isLocked = false
        isSaving = false

        if (!isDraftLoaded) {
            setPreviewVisible(true)
        }

        Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: " + AppState.isActive + " " + isSubscribed())
        if (isSubscribed()) {
            Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 6")
            try {
                ViewUtils.hide(binding.storyContent.watermarkClickView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ViewUtils.hide(binding.storyContent.watermarkView)
        } else {
            // A non-subscriber sees the remove-watermark button when the watermark is visible or
            // AppState.isActive is false.
            if (binding.storyContent.watermarkView.visibility == View.VISIBLE || !AppState.isActive) {
                ViewUtils.show(binding.storyContent.watermarkRemoveButton)
            }
        }

        try {
            val navBuilder = Navigation.findNavController(binding.storyContent.navHostView)
            val currentEntry = navBuilder.currentBackStackEntry
            if (currentEntry != null && currentEntry.destination.id == ViewIds.animationFragment) {
                onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 2), 100L)
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 3), 1000L)
    }

    /**
     * Hides the loading view while isDownloading is set; coming back with hasVideoCodec set clears
     * it and re-enables save and back.
     */
    override fun onStart() {
        super.onStart()
        if (isDownloading) {
            ViewUtils.hide(binding.storyContent.loadingView)
        }
        DebugLog.logValue("onStart: ", screenTag, hasVideoCodec)
        if (hasVideoCodec) {
            hasVideoCodec = false
            ViewUtils.enable(binding.storyContent.saveButton, true)
            ViewUtils.enable(binding.storyContent.backButton, true)
        }
    }

    /**
     * Leaving the screen in full-page mode undoes that mode: the preview stops, the bottom panel
     * and back icon are restored, the top actions and sticker page show, and the main options come
     * back.
     */
    override fun onStop() {
        super.onStop()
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

    override fun onPlaybackProgress(from: Long, to: Long, z: Boolean) {
    }

    override fun onPlaybackComplete() {
    }

    /**
     * An open layer panel, tagged "open", is closed through launchEditorCoroutine.
     */
    fun handleOpenTagClick() {
        if (binding.storyContent.layerToggle.tag == "open") {
            launchEditorCoroutine()
        }
    }

    /**
     * Enables the top actions and save button, lays the current sticker out again when it is text,
     * and updates its size and handles; when a duplicate or store pick is pending, the added
     * sticker is selected once.
     */
    override fun onStickerAdded(sticker: StickerItemView) {
        if (getStickerView().stickers.size > 0) {
            ViewUtils.enable(binding.storyContent.topActionLayout, true)
            ViewUtils.enable(binding.storyContent.saveButton, true)
        }

        // A picture has no text to lay out again (refreshLayout reads the sticker's text).
        if (getCurrentSticker().isTextSticker()) getCurrentSticker().refreshLayout()
        getCurrentSticker().updateSizeAndIcons()

        // A duplicated sticker is the last one in the list and gets selected
        getStickerView().stickers.forEachIndexed { index, _ ->
            if (hasDuplicatedSticker) {
                // Only the last index acts, so the sticker is tapped once per call and the flag
                // cleared.
                if (index == getStickerView().stickers.size - 1) {
                    sticker.onSingleTap()
                    hasDuplicatedSticker = false
                }
            }
        }
    }

    /**
     * Every child of the page must be a StickerItemView, or the cast throws.
     */
    fun setAllStickersLocked(z: Boolean) {
        for (item in getStickerView().stickers) {
            val sticker = item as StickerItemView
            sticker.setLock(z)
        }
    }

    /**
     * Position -1 turns the preview on or off; any other position applies that animation: the
     * controls are disabled, the undo stack records the change, stickers hide for a non-zero
     * animation, and each sticker's anim type is set before the timing step for that position
     * runs. Only ARM devices do anything, and failures are printed.
     */
    override fun onAnimationSelect(position: Int, z: Boolean) {
        Log.d("JANEROE", "undoredo state--->5- " + AppState.isActive)
        try {
            val cpuAbi = Build.CPU_ABI
            // Animations are only available on ARM devices
            if (cpuAbi.startsWith("arm", false)) {
                Log.d(screenTag, "onAnimationSelect: position " + position)

                if (position == -1) {
                    isAnimationPreview = z

                    // Turning the preview on closes the layer panel, tells the animation panel,
                    // and rebuilds the clip and stickers through replaceColorClip.
                    if (z) {
                        if (binding.storyContent.layerToggle.tag == "open") {
                            launchEditorCoroutine()
                        }
                        showAnimationPreview(3, true)
                        onAnimationChanged.invoke(true)
                        replaceColorClip(position)
                    } else {
                        // Turning it off shows the overlay and stickers and pauses the editor when
                        // it exists.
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

                // DelayedAction kind 0 runs 2 s later for position 5 and 1.5 s later for the
                // others.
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

                // Undo gets the previous model, or a blank one with animation 0, as before-state
                // and a blank model carrying the new animation type as after-state.
                getStickerView().addUndoRedo(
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

                mStickerList.forEach {
                    it.anim?.type = position
                }

                // 1 uses the rise-left timing, 5 and 6 the even 2000 ms spread, and 2, 3, 4 and 7
                // the overlapping 1500 ms timing; 0 and any other position add no timing.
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

    /**
     * Asks for media access before opening the store on className: from API 33 for images, audio
     * and video through the permission library with TaggedDelegate kind 4, earlier for storage
     * write through Dexter and StoriesPermissionListener. Failures are swallowed.
     */
    fun requestMediaPermission(className: String, hasFlag: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionManager.getInstance().checkAndRequestPermissions(
                        Permissions.build(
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

    /**
     * With access held only isMirrored is set; otherwise the system request goes out under code
     * 1002.
     */
    fun onMediaAccessRequested() {
        if (hasMediaPermission()) {
            isMirrored = true
        } else {
            requestStoragePermissions()
        }
    }

    /**
     * The raw states are BottomSheetBehavior's constants: 6 half-expanded, 3 expanded, 4 collapsed
     * and 5 hidden.
     */
    fun hideBottomSheet() {
        val state = bottomSheetBehavior.state
        if (state == 6 || state == 3 || state == 4) {
            bottomSheetBehavior.state = 5
        }
    }

    /**
     * ToggleBottomSheetJob runs on the IO dispatcher in a scope of its own, not the activity's
     * lifecycle scope.
     */
    fun launchEditorCoroutine() {
        CoroutineScope(Dispatchers.IO).launch(
            block = ToggleBottomSheetJob(this, null)
        )
    }

    /**
     * Goes back until the main edit options are on top. It does nothing without a controller or on
     * the animation screen, and when not saving a showing sheet is hidden and that is all the call
     * does.
     */
    fun popToMainEditOptions() {
        var navBuilder: NavController? = null
        try {
            navBuilder = Navigation.findNavController(binding.storyContent.navHostView)
        } catch (e: IllegalStateException) {
        }

        if (navBuilder == null) return

        val navController = navBuilder

        try {
            val currentEntry = navController.currentBackStackEntry
            if (currentEntry != null && currentEntry.destination.id == ViewIds.animationFragment) {
                return
            }
        } catch (e: Exception) {
        }

        if (!isSaving) {
            val state = bottomSheetBehavior.state
            if (state == 6 || state == 3 || state == 4) {
                bottomSheetBehavior.state = 5
                return
            }
        }

        // Go back until the main edit options screen is on top, with a bounded number of tries
        val maxBackAttempts = 15
        // At most 16 presses: the check runs before each press with attempts 0 to 15 and stops
        // once attempts reaches 16.
        var attempts = 0

        while (true) {
            val currentEntry = navController.currentBackStackEntry
            if (currentEntry != null &&
                currentEntry.destination.id == ViewIds.mainEditOptionFragment
            ) {
                break
            }
            if (attempts > maxBackAttempts) {
                break
            }
            // Each press may close something else first, such as a sheet or the QR panel, so one
            // panel can take several presses.
            onBackPressed()
            attempts++
        }
    }

    /**
     * Asks for the media permissions of this Android version under request code 1002.
     */
    fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

    /**
     * Colours the selected sticker: a text sticker's text colour, or an image sticker's colour
     * filter and stored image colour. With nothing selected the !! throws and only a stack trace
     * results.
     */
    fun onColorSelected(color: Int) {
        try {
            if (getStickerView().mSticker!!.isTextSticker()) {
                getStickerView().mSticker!!.getTextStickerOrNull()?.setTextColor(color)
            } else {
                getStickerView().mSticker!!.getBaseImageSticker()!!.setColorFilter(color)
                val imageSticker = getStickerView().mSticker!!.getBaseImageSticker()
                imageSticker!!.setMImageColor(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same overlapping timing as updateStickers over 1500 ms, ordered by ItemComparator(17).
     * Example: two stickers give an offset of 750, delays 0 and 375 and durations 750 and 1500.
     */
    fun applyRiseLeftAnimation() {
        val imageMap: HashMap<String?, Anim> = HashMap()
        val totalDuration = 1500.0f
        val offsetPerSticker = totalDuration / mStickerList.size

        var accumulatedDelay = 0.0f

        // Stickers start one after another, each overlapping half of the previous one
        mStickerList.sortedWith(ItemComparator(17)).forEach {
            it.anim?.delay = accumulatedDelay
            it.anim?.duration = accumulatedDelay * 2 + offsetPerSticker
            imageMap.put(
                it.path,
                it.anim!!
            )
            accumulatedDelay += offsetPerSticker / 2
        }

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

                // Same add-or-update rule by name as applyStickers.
                if (stickerIdMap[item.name] == null) {
                    val indexStrick = mVideoEditor.addSticker(str)
                    stickerIdMap[item.name] = indexStrick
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

    // ─── Mutable State ────────────────────────────────────────────────────────

    var animationType: Int = 0

    /**
     * The opening template's model; serializeDraft needs it non-null.
     */
    var imageData: ImageDataModel? = null

    /**
     * The export size saveImage draws into; 0, as for a template or draft, means the page's own
     * view size.
     */
    var canvasWidth2 = 0
    var canvasHeight2 = 0

    // ─── Video Editor & Frames ────────────────────────────────────────────────

    var hasVideoCodec: Boolean = false
    /**
     * Whether the page holds a GIF sticker; saveImage and back recompute it, and a true value
     * sends saving through the video path.
     */
    var hasGifSticker: Boolean = false

    // ─── Callbacks ────────────────────────────────────────────────────────────

    lateinit var editorController: ActionCallback
    /**
     * Set by the animation panel to enable or disable itself; isStickerVisible falls back to a
     * no-op while it is unset.
     */
    lateinit var onDismiss: (Boolean) -> Unit

    /**
     * The QR panel's done button (QrCodeFragment): the code is made from the panel's text and colour
     * and placed as a sticker, the step QrCodeClickListener holds for that panel.
     */
    fun openQRDialog() {
        val panel = supportFragmentManager.fragments.filterIsInstance<QrCodeFragment>().lastOrNull() ?: return
        QrCodeClickListener(panel, 1).onClick(panel.binding.textViewRight)
    }

    /**
     * A video was saved to the creations (StoriesActionLambda 2, after the scan): the creations list
     * reloads on its next resume, which is what MainActivity.shouldRefresh is for.
     */
    fun onVideoSaved(path: String) {
        Log.d(screenTag, "onVideoSaved: $path")
        MainActivity.shouldRefresh = true
    }

    /**
     * The same switch as [onDismiss], which the animation panel sets to enable or disable itself,
     * under the name the saved-video step calls it by (with false). Before the panel was ever
     * opened there is none to switch, and the call does nothing.
     */
    val isStickerVisible: (Boolean) -> Unit
        get() = if (::onDismiss.isInitialized) onDismiss else { _ -> }

    /** The open animation panel's row selection, told the animation an undo or redo puts back. */
    var onAnimationPositionChanged: ((Int) -> Unit)? = null

    /**
     * Saves the design. A still design, with no animation and no GIF sticker, is drawn into a
     * bitmap and, with isShow, saved in text's format (PNG, JPG or PDF), value "0" at normal size
     * and any other at double size for subscribers; without isShow it is saved as PNG. Anything
     * animated goes to saveVideo. editorController is told true at the start.
     */
    fun saveImage(text: String, value: String, isShow: Boolean) {

        val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
        val sharedPreferencesDate = getSharedPreferences("MySetting", MODE_PRIVATE)
        val editorDate = sharedPreferencesDate.edit()
        // Counts saves in the MySetting preferences.
        editorDate.putInt("setSaved5AdsCount", sharedPreferencesDate.getInt("setSaved5AdsCount", 0) + 1)
        editorDate.commit()
        sharedPreferencesDate.getInt("setSaved5AdsCount", 0)

        editorController.invoke(true)

        // A GIF sticker on the canvas sends the export through the video path
        hasGifSticker = getStickerView().stickers.count { sticker ->
            val stickerItemView = sticker as? StickerItemView
            // A sticker counts when its base image was loaded from a path ending in .gif.
            stickerItemView?.hasBaseImageSticker() == true &&
                    stickerItemView.getBaseImageSticker()?.let { item ->

                      Log.d(screenTag, "bindCallbacks: ${ item.loadedPath}")
                        StringUtils.endsWith(item.loadedPath ,".gif")

                    } == true
        } != 0

        if (animationType == 0 && !hasGifSticker) {
            if (!isSubscribed()) {
                Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 2")
                // The watermark click view is hidden for a non-subscriber only when the screen is
                // on a draft in gallery mode.
                if (hasWatermark && isGalleryMode) {
                    ViewUtils.invisible(binding.storyContent.rlWaterMarlClick)
                }
            }

            try {
                // The selection, borders and handles are cleared and the save buttons hidden
                // before drawing, so none of them end up in the picture.
                getStickerView().deselect()
                getStickerView().apply {
                    showBorder = false
                    showIcons = false
                    invalidate()
                }
                ViewUtils.invisible(binding.storyContent.rlSaveButtons)


                var bitmap: Bitmap

                // Without an export size the page is drawn at its view size.
                if (canvasWidth2 == 0) {
                    bitmap = Bitmap.createBitmap(
                        binding.storyContent.canvasView.width,
                        binding.storyContent.canvasView.height,
                        Bitmap.Config.ARGB_8888
                    )

                    val canvas = Canvas(bitmap)
                    binding.storyContent.canvasView.draw(canvas)
                } else {
                    bitmap = Bitmap.createBitmap(
                        canvasWidth2,
                        canvasHeight2,  // Target size
                        Bitmap.Config.ARGB_8888
                    )
                    bitmap.eraseColor(Color.TRANSPARENT)

                    // Step 2: Create a matrix that represents the transformation

                    val matrix = Matrix()

                    // Step 3: Calculate the translation matrix to center the original view
                    var translateX = ((canvasWidth2 / 2) - (binding.storyContent.canvasView.width / 2f))
                    var translateY = ((canvasHeight2 / 2) - (binding.storyContent.canvasView.height / 2f))
                    // Example: a 360 by 640 view into 1080 by 1920 is moved by (360, 640), then
                    // scaled by 3 about (540, 960); the view's corner (0, 0) lands at (0, 0) and
                    // the view fills the bitmap.
                    matrix.postTranslate(translateX, translateY)

                    // Step 4: Calculate the scale factor to fit the original view into the new bitmap
                    var scaleX = canvasWidth2.toFloat() / binding.storyContent.canvasView.width
                    var scaleY = canvasHeight2.toFloat() / binding.storyContent.canvasView.height
                    matrix.postScale(scaleX, scaleY, canvasWidth2 / 2f, canvasHeight2/ 2f)



                    val canvas = Canvas(bitmap)
                    canvas.concat(matrix)

                    // Draw the original view onto the new canvas with the transformation applied
                    binding.storyContent.canvasView.draw(canvas)
                }

                // Before Android 11 the folder is under external storage; from 11 on it is in the
                // app's own pictures folder. Only the older-version branch without isShow writes
                // into it.
                val folder: File = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    File(Environment.getExternalStorageDirectory(), getString(R.string.app_name))
                } else {
                    File(
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        getString(R.string.app_name)
                    )
                }
                if (!folder.exists()) folder.mkdirs()


                ViewUtils.log("Click Save: ${text} | InnerSelected: $value")
                if (isShow) {
                    when (text) {

                        "PNG" -> {
                            ViewUtils.log("Heree Save PNG")

                            // Value "0" saves at the bitmap's size for everyone.
                            if (value == "0") {
                                var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.png" }
                                    ?: "${System.currentTimeMillis()}.png"
                                var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                var uri =
                                    saveBitmapToGallery(this@StoriesActivity, bitmap, fileName, "image/png", path)
                                // An empty answer means nothing was written, and the method ends
                                // here.
                                if (uri == "") return
                                // The file's path is rebuilt from the external storage root plus
                                // the folder and name saveBitmapToGallery returned.
                                var currentPhotoPath =
                                    Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                ViewUtils.log(currentPhotoPath)
                                var file = File(currentPhotoPath)
                                // On API 30 and above the file is recorded for My creations and the
                                // result screen follows (saveStoryImage); the progress bar hides.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    GlobalScope.launch {
                                        withContext(Dispatchers.Main) {
                                            saveStoryImage(currentPhotoPath, bitmap)
                                            hasVideoCodec = false
                                            ViewUtils.gone(binding.storyContent.progressBar)
                                        }
                                    }
                                } else {
                                    // Before Android 11 the file is scanned so the gallery lists
                                    // it; then an ad shows for non-subscribers when showHome is
                                    // set, with the path toast after it, or else the toast shows
                                    // after 1.5 s.
                                    GlobalScope.launch {
                                        MediaScannerConnection.scanFile(
                                            this@StoriesActivity,
                                            arrayOf(file.absolutePath),
                                            null,
                                            null
                                        )
                                    }
                                    hasVideoCodec = false
                                    ViewUtils.gone(binding.storyContent.progressBar)
                                    if (!isSubscribed() && AppUtilsKt.showHome) {
                                        AdLauncher.show(
                                            NativeAdManager.instance,
                                            this@StoriesActivity,
                                            getString(R.string.save_image)
                                        ) {
                                            Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            { Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show() },
                                            1500
                                        )
                                    }
                                }
                            } else {
                                // Any other value is the double-size save, for subscribers only;
                                // others are sent to the subscription screen.
                                if (isSubscribed()) {
                                    // Double the view's size, e.g. 360 by 640 becomes 720 by 1280.
                                    var currentBitmap = scaleBitmap(bitmap,binding.storyContent.canvasView.width * 2, binding.storyContent.canvasView.height * 2)!!
                                    var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.png" }
                                        ?: "${System.currentTimeMillis()}.png"
                                    var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                    var uri =
                                        saveBitmapToGallery(this@StoriesActivity, currentBitmap, fileName, "image/png", path)
                                    if (uri == "") return
                                    var currentPhotoPath =
                                        Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                    ViewUtils.log(currentPhotoPath)
                                    var file = File(currentPhotoPath)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        GlobalScope.launch {
                                            withContext(Dispatchers.Main) {
                                                saveStoryImage(currentPhotoPath, currentBitmap)
                                                hasVideoCodec = false
                                                ViewUtils.gone(binding.storyContent.progressBar)
                                            }
                                        }
                                    } else {
                                        GlobalScope.launch {
                                            MediaScannerConnection.scanFile(
                                                this@StoriesActivity,
                                                arrayOf(file.absolutePath),
                                                null,
                                                null
                                            )
                                        }
                                        hasVideoCodec = false
                                        ViewUtils.gone(binding.storyContent.progressBar)
                                        if (!isSubscribed() && AppUtilsKt.showHome) {
                                            AdLauncher.show(
                                                NativeAdManager.instance,
                                                this@StoriesActivity,
                                                getString(R.string.save_image)
                                            ) {
                                                Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                { Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show() },
                                                1500
                                            )
                                        }
                                    }
                                } else {
                                   AppUtilsKt.openSubscriptionForResult(this@StoriesActivity)
                                }
                            }

                        }
                        "JPG" -> {
                            ViewUtils.log("Heree Save JPG")
                            if (value == "0") {
                                var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.jpg" }
                                    ?: "${System.currentTimeMillis()}.jpg"
                                var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                // As for PNG, but the image/jpg type makes saveBitmapToGallery
                                // write JPEG bytes.
                                var uri =
                                    saveBitmapToGallery(this@StoriesActivity, bitmap, fileName, "image/jpg", path)
                                if (uri == "") return
                                var currentPhotoPath =
                                    android.os.Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                ViewUtils.log(currentPhotoPath)
                                var file = File(currentPhotoPath)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    GlobalScope.launch {
                                        withContext(Dispatchers.Main) {
                                            saveStoryImage(currentPhotoPath, bitmap)
                                            hasVideoCodec = false
                                            ViewUtils.gone(binding.storyContent.progressBar)
                                        }
                                    }
                                } else {
                                    GlobalScope.launch {
                                        MediaScannerConnection.scanFile(
                                            this@StoriesActivity,
                                            arrayOf(file.absolutePath),
                                            null,
                                            null
                                        )
                                    }
                                    hasVideoCodec = false
                                    ViewUtils.gone(binding.storyContent.progressBar)
                                    if (!isSubscribed() && AppUtilsKt.showHome) {
                                        AdLauncher.show(
                                            NativeAdManager.instance,
                                            this@StoriesActivity,
                                            getString(R.string.save_image)
                                        ) {
                                            Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            { Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show() },
                                            1500
                                        )
                                    }
                                }
                            } else {
                                if (isSubscribed()) {
                                    var currentBitmap = scaleBitmap(bitmap,binding.storyContent.canvasView.width * 2, binding.storyContent.canvasView.height * 2)!!
                                    var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.jpg" }
                                        ?: "${System.currentTimeMillis()}.jpg"
                                    var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                    var uri =
                                        saveBitmapToGallery(this@StoriesActivity, currentBitmap, fileName, "image/jpg", path)
                                    if (uri == "") return
                                    var currentPhotoPath =
                                        Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                    ViewUtils.log(currentPhotoPath)
                                    var file = File(currentPhotoPath)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        GlobalScope.launch {
                                            withContext(Dispatchers.Main) {
                                                saveStoryImage(currentPhotoPath, currentBitmap)
                                                hasVideoCodec = false
                                                ViewUtils.gone(binding.storyContent.progressBar)
                                            }
                                        }
                                    } else {
                                        GlobalScope.launch {
                                            MediaScannerConnection.scanFile(
                                                this@StoriesActivity,
                                                arrayOf(file.absolutePath),
                                                null,
                                                null
                                            )
                                        }
                                        hasVideoCodec = false
                                        ViewUtils.gone(binding.storyContent.progressBar)
                                        if (!isSubscribed() && AppUtilsKt.showHome) {
                                            AdLauncher.show(
                                                NativeAdManager.instance,
                                                this@StoriesActivity,
                                                getString(R.string.save_image)
                                            ) {
                                                Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                { Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show() },
                                                1500
                                            )
                                        }
                                    }
                                } else {
                                   AppUtilsKt.openSubscriptionForResult(this@StoriesActivity)
                                }
                            }

                        }
                        "PDF" -> {

                            // PDF is for subscribers only; value "0" uses the view's size, any
                            // other double.
                            if (isSubscribed()) {
                                val pdfCreator = EditLayerPdf(this@StoriesActivity)
                                pdfCreator.prepare()
                                val savePath = AppState.savePath
                                val appName = getString(R.string.app_name)
                                val pdfBitmap = if (value == "0")
                                    scaleBitmap(bitmap,binding.storyContent.canvasView.width, binding.storyContent.canvasView.height)!! else scaleBitmap(bitmap,binding.storyContent.canvasView.width * 2, binding.storyContent.canvasView.height * 2)!!
                                pdfCreator.save(appName, pdfBitmap)
                            } else {
                               AppUtilsKt.openSubscriptionForResult(this@StoriesActivity)
                            }

                            ViewUtils.log("Heree Save PDF")


                        }
                    }
                    // With isShow the method ends here, before editorController is told false
                    // below.
                    return
                }
                else{
                    // Android 11+ saves through the gallery, older versions write into the app folder
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Without isShow, Android 11 and later save a PNG to the gallery and hide
                        // the progress bar; the screen stays open.
                        var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.png" }
                            ?: "${System.currentTimeMillis()}.png"
                        var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                        var uri =
                            saveBitmapToGallery(this@StoriesActivity, bitmap, fileName, "image/png", path)
                        if (uri == "") return
                        var currentPhotoPath =
                            Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    hasVideoCodec = false
                                    ViewUtils.gone(binding.storyContent.progressBar)
                                }
                            }
                    } else {
                        // Older versions write the PNG into folder, scan it, and close the screen
                        // after the ad or after 1.5 s.
                        var file: File
                        file = if (imageData != null) {
                            File(
                                folder.absolutePath + File.separator + "${imageData!!.name}_${System.currentTimeMillis()}.png"
                            )
                        } else {
                            File(folder.absolutePath + File.separator + "${System.currentTimeMillis()}.png")
                        }
                        val out = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.close()
                        GlobalScope.launch {
                            MediaScannerConnection.scanFile(
                                this@StoriesActivity,
                                arrayOf(file.absolutePath),
                                null,
                                null
                            )
                        }
                        hasVideoCodec = false
                        ViewUtils.gone(binding.storyContent.progressBar)
                        if (!isSubscribed() && AppUtilsKt.showHome) {
                            AdLauncher.show(
                                NativeAdManager.instance,
                                this@StoriesActivity,
                                getString(R.string.save_image)
                            ) {
                                finish()
                            }
                        } else {
                            Handler(Looper.getMainLooper()).postDelayed(
                                { finish() },
                                1500
                            )
                        }

                    }
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after a save without isShow, or after a failure caught above.
            editorController.invoke(false)
        }
        else {
            // An animated design needs at least one sticker; with none the user is told and
            // nothing is saved.
            val addStickerView = getStickerView()
            var stickerCounts = 0
            for (sticker in addStickerView.sticker) {

                if (sticker is StickerItemView) {
                    stickerCounts++
                }
            }
            if (stickerCounts == 0) {
                editorController.invoke(false)
                Toast.makeText(
                    this,
                    getString(R.string.please_add_at_least_one_sticker_or_text),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }

            // The sticker page and the watermark click view are hidden before the video export
            // begins.
            ViewUtils.invisible(getStickerView())
            Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 7")
            ViewUtils.invisible(binding.storyContent.rlWaterMarlClick)
            saveVideo()
        }


    }

    /**
     * The path of the clip picture, the same as clipPath.
     */
    var currentIconPath: String? = null

    /**
     * The picture written from the background for the video clip: temp.png in the color folder.
     */
    var clipPath: String? = null

    fun slideUp(view: View) {
    }

    fun slideDown(view: View) {
    }

    /**
     * A visible bottom sheet is only hidden and nothing is saved, so a second call is needed to
     * save. Otherwise, on mainEditOptionFragment this writes the canvas background as the clip and
     * hands the page's stickers to the video (the page gets them back) and exports it, and on any other destination it goes back.
     */
    fun saveVideo() {

        binding.content.layProgress.visible()
        logDebug("Save Video Here", "JANEROEIIIII")

        if (isFinishing.not() && isDestroyed.not()) {
            binding.content.progressing.gone()
        }
        binding.content.btnDone.gone()
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            else -> {
                when (val navhost =
                    Navigation.findNavController(binding.content.editParent).currentBackStackEntry?.destination?.id) {
                    R.id.mainEditOptionFragment -> {

                        // Write the canvas background to a PNG and put it in as the clip at clipIndex
                        try {
                            // A colour background is drawn at fullLay's size, a picture at
                            // canvasWidth by canvasHeight.
                            val drawable: Drawable? = binding.content.image.drawable
                            val bitmap = when {
                                drawable is GradientDrawable -> {
                                    drawableToBitmap(
                                        drawable,
                                        binding.content.fullLay.width,
                                        binding.content.fullLay.height
                                    )
                                }

                                drawable != null -> {
                                    drawableToBitmap(drawable, canvasWidth, canvasHeight)
                                }

                                else -> {
                                    (drawable as (BitmapDrawable)).bitmap
                                }
                            }

                            logDebug("Bitmap: ${bitmap.width}", "LLL")
                            // A bitmap exactly 1000 wide is fitted into the page, e.g. 1000 by
                            // 1000 into 720 by 1280 gives 720 by 720; any other width is used as
                            // it is.
                            val aftBitmap = if (bitmap.width == 1000) {
                                val fitBitmapInto = bitmap.fitBitmapInto(canvasWidth, canvasHeight)
                                logDebug(
                                    "After Bitmap: ${fitBitmapInto.width} Bitmap Height: ${fitBitmapInto.height}",
                                    "LLL"
                                )
                                fitBitmapInto
                            } else {
                                bitmap
                            }

                            // The clip picture has a fixed name, so each export replaces the last
                            // one.
                            val file = File("$rootPath/color")
                            file.mkdirs()
                            val outFile = File(file, "temp.png")
                            if (File(file, "temp.png").exists()) {
                                File(file, "temp.png").delete()
                            }
                            logDebug(
                                "SAveVideo = else ++ $rootPath" + " ++" + file,
                                "LOGOACTIVITYJANE"
                            )
                            FileOutputStream(outFile).use { fos ->
                                aftBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                fos.flush()
                            }
                            val path = outFile.absolutePath

                            // Only a colour background's bitmap is recycled after writing.
                            if (binding.content.image.drawable is GradientDrawable)
                                aftBitmap.recycle()

                            clipPath = path
                            currentIconPath = clipPath
                            logDebug(
                                "path ==> $path  is exist ;${File(clipPath!!).exists()} ",
                                "LOGOACTIVITYJANE"
                            )


                            if (!::mTimeRange.isInitialized) {
                                mTimeRange = ArrayList()
                            }
                            // The clip covers 0 to 5000 ms, and the same range is appended to
                            // mTimeRange.
                            val timeRange = TimeRange(0, 5_000)
                            mTimeRange.add(timeRange)
                            val mediaClip = MediaClip(clipPath, timeRange)

                            val intc = clipIndex
                            mVideoEditor.replaceClip(intc, mediaClip)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logDebug("saveVideo===>?> $e", "JANEDOE")
                        }

                        // Stickers from an earlier preview or export are deleted from the editor
                        // by id before this export's stickers are added.
                        stickerIdMap.values.forEach {
                            mVideoEditor.deleteSticker(it)
                        }

                        stickerIdMap.clear()
                        // made by the motion preview's first step (replaceColorClip); a GIF-only design has had none
                        if (!::mStickerList.isInitialized) mStickerList = ArrayList()
                        mStickerList.clear()
                        // the page's stickers, drawn as they look, play in the video with the design's animation
                        getStickerView().prepareForExport()
                        // Each sticker with a non-zero size is saved as a PNG and listed with its
                        // position, its rotation negated (15 degrees goes in as -15), its size,
                        // the page's size, its centre and the design's animation, with page order
                        // as zIndex. Example: x 100, y 50, 200 by 80 gives centre (200, 90).
                        getStickerView().stickers.filterIsInstance<StickerItemView>().filter { it.width > 0 && it.height > 0 }.forEachIndexed { index, it ->
                            mStickerList.add(StickerConfigModel("Sticker$index", saveStickerBitmap(this, it.bitmap), it.x, it.y, 1f, -it.rotation,
                                it.width, it.height, getStickerView().width, getStickerView().height, it.x + it.width / 2, it.y + it.height / 2,
                                Anim(animationType, 400f, 0f)).apply { zIndex = index })
                        }
                        // the page as it is now, which StickerReloadTask puts back
                        val current = serializeDraft()
                        Log.d(tag, "saveVideo: RemoveSticker Sticker $currentIconPath")
                        // The stickers leave the page only after serializeDraft has read them; the
                        // other order would save an empty page.
                        getStickerView().removeAllStickers()

                        val database: AppDatabase = DatabaseProvider.getDatabase(getAppContext())
                        lifecycleScope.launch(Dispatchers.IO, block = StickerReloadTask(this, clipIndex, IntRef(), database, current))
                        // Same timing choice as onAnimationSelect, except that 0 and any unlisted
                        // type use updateStickers, so a GIF-only design gets the overlapping
                        // timing.
                        when (animationType) {
                            1 -> applyRiseLeftAnimation()
                            5, 6 -> applyStickers()
                            else -> updateStickers()
                        }
                        app.ui.callbacks2.VideoSaveProgress(this).show()
                    }

                    else -> onBackPressed()
                }
            }
        }
    }

    // ----- the same editor parts under the other names its panels and steps use -----

    /** The card over the page where a panel (QR maker, recent pictures) opens, and the frame it is put in. */
    val qrFrameCard: CardView
        @JvmName("qrFrameCardValue") get() = getQrFrameCard()
    val qrFrame: FrameLayout
        @JvmName("qrFrameValue") get() = getQrFrame()

    /**
     * getContainerCard, getFragmentContainer, recentPanel and recentContainer name the same card
     * and frame under the names different panels use.
     */
    fun getContainerCard(): CardView = getQrFrameCard()

    fun getFragmentContainer(): FrameLayout = getQrFrame()

    fun recentPanel(): CardView = getQrFrameCard()

    fun recentContainer(): FrameLayout = getQrFrame()

    /** The sticker page. */
    val stickerView: StickerView
        @JvmName("stickerViewValue") get() = getStickerView()

    /** The log tag (the screen's class name). */
    val tag: String?
        get() = screenTag

    /** The folder the editor keeps its working files in (the colour clip, the background). */
    val rootPath: String
        get() = AppState.basePath

    /** The design's animation, as the animation panel opens on it. */
    val animIndex: Int
        get() = animationType

    /** The page's aspect ratio ("728:180" ...) as the main options read it to show the motion button. */
    val selectionLiveData = MutableLiveData<String>()

    /** Whether the main options show their motion and animation buttons. */
    val updateLiveData = MutableLiveData<Boolean>()

    /** Opens the editor's content: the bottom sheet's editor step runs in the background. */
    fun launchEditor() = launchEditorCoroutine()

    /**
     * True while the activity is neither finishing nor destroyed; onActivityResult checks it
     * before touching views.
     */
    fun isActivityRunning(): Boolean = !isFinishing && !isDestroyed

    /** Opens the shape screen on a picture, as the crop panel's shape button asks. */
    fun startShapeActivity(imgUrl: String?, directory: String?, fileName: String?) =
        openShapeActivity(imgUrl, directory ?: "", fileName ?: "")

    /**
     * saveVideo calls bitmap.fitBitmapInto(w, h); the three-argument function in the companion
     * does the work.
     */
    private fun Bitmap.fitBitmapInto(fitWidth: Int, fitHeight: Int): Bitmap = fitBitmapInto(this, fitWidth, fitHeight)

    /** Places a picked picture (a QR code, a graphic, a gallery image) with its frame shape, or puts it in the selected sticker. */
    fun placeSticker(shapePosition: Int, path: String, categoryName: String, replace: Boolean) =
        addImageSticker(shapePosition, path, categoryName, replace)

    /** Places a picked picture, GIF or converted clip, or puts it in the selected sticker. */
    fun addMediaSticker(path: String, replace: Boolean, categoryName: String = "") =
        addImageSticker(0, path, categoryName, replace)

    /** Loads a picked picture by the draft path step's name (the draft's index, path, category, crop flag). */
    fun loadPath(index: Int, path: String, categoryName: String?, isCropFunction: Boolean) =
        addImageSticker(index, path, categoryName ?: "", isCropFunction)

    /** A timestamped copy of the logo file kept with a draft. */
    fun copyLogoFile(sourceFilePath: String, destFilePath: String): File = createTimestampedCopy(sourceFilePath, destFilePath)

    /**
     * Set once a load has started; loadStoryData resets it only when there was no JSON to read, so
     * a later call can try again.
     */
    private var storyDataLoaded = false

    /**
     * Loads the template in the folder AppState.path (its data.json, the editor's ItemModel), or the
     * logo maker's logo ("logojson", which has no folder), onto the page, once: the page takes the
     * design's proportions, then the background (picture or colour), the image stickers and the text
     * stickers are placed, scaled to the page.
     */
    suspend fun loadStoryData() {
        // set at once (both the cached-files branch and the template wait load a cached template); unset when there is no page
        if (storyDataLoaded) return
        storyDataLoaded = true
        val folder = AppState.path
        // a logo from the logo maker (isEditing2) comes as its page's JSON, its pictures and fonts as addresses and files
        val json = (if (isEditing2) intent.getStringExtra("logojson") else withContext(Dispatchers.IO) {
            // The file is read on the IO dispatcher; a missing data.json gives null.
            File(folder, "data.json").takeIf { it.exists() }?.readText()
        }) ?: run { storyDataLoaded = false; return }
        // A JSON that does not parse stops here with the flag still set, so later calls return at
        // once.
        val model = try {
            Gson().fromJson(json, ItemModel::class.java)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            null
        } ?: return
        itemModel = model
        aspectRatio = model.ratio
        binding.storyContent.container.removeAllViews()
        binding.storyContent.container.gone()
        val canvas = binding.storyContent.canvasView
        // The canvas is sized to the template's width and height once it is laid out.
        canvas.post(story.CanvasSetupRunnable(model.width, this, model.height, 0))
        // the user's saved logo is put in the template's logo place before the image stickers are placed
        val logoPlaced = Ref.BooleanRef()
        // Runs on the IO dispatcher and is waited for, so whether the logo was placed is known
        // before the stickers below.
        withContext(Dispatchers.IO) { app.ui.callbacks2.StickerCoroutine(this@StoriesActivity, model, logoPlaced)(this) }
        // placed once the page is laid out at its new size, which the text placement reads (DispatchRunnable 4)
        canvas.post { canvas.doOnLayout {
            val background = model.image
            // The page's background is kept as the one a background change steps back to (currentBackground);
            // draftId keeps the background (its file, or its colour) a draft of this design restores
            if (!background.isNullOrEmpty()) {
                // A logo's background is already a full path or address; a template's is a file
                // name in its folder.
                val picture = if (isEditing2) background else File(folder, background).absolutePath
                currentBackground = picture
                draftId = picture
                // the background counts as set once it is on the page (StoriesImageTarget2 kind 0)
                Glide.with(this).load(picture).into(StoriesImageTarget2(this, 0) as Target<Drawable>)
            } else if (!model.color.isNullOrEmpty()) {
                try {
                    // A colour text that does not parse, unlike "#FF0000", is printed and leaves
                    // the background as it was.
                    currentBackground = Color.parseColor(model.color)
                    draftId = currentBackground
                    binding.content.ivBackground.setImageDrawable(GradientDrawable().apply { setColor(currentBackground as Int) })
                    isBackgroundSet = true
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            // a logo sticker's picture is in the cache's logo folder, an address is whole, the rest are the template's files
            model.imageSticker?.forEach { addStickerFromItem(this, it, if (it.logo) "$cacheDir/logo/" else if (it.url) "" else "$folder/") }
            // the text stickers (a festival template's contact texts filled from the saved details)
            app.dispatch5.DispatchRunnable(this, model, Ref.BooleanRef(), logoPlaced, 4).run()
            // the texts given a layer index (a logo's) wait in draftStickers in that order: placed last
            draftStickers.forEach { if (it is TextStickerItem) addTextSticker(it, folder) }
        } }
    }

    /** The page's background is laid out: [frameScale] takes the page's share of its frame's width. */
    fun onBackgroundLaidOut(frameScale: Ref.FloatRef) {
        val background = (binding.content as StoryContentBinding).backgroundView
        val canvasWidth = binding.storyContent.canvasView.width
        if (background.width > 0 && canvasWidth > 0) {
            // Example: a 720 px canvas in a 900 px background gives 0.8; zero widths leave the
            // value as it was.
            frameScale.element = canvasWidth.toFloat() / background.width
        }
    }

    /** Puts the bottom panel's edge back where the main options have it (index -1: no sub-panel open). */
    fun setGuidelineState(index: Int, expanded: Boolean) {
        // Example: index 2 with expanded true gives 0.5; index -1, or a panel not expanded, gives
        // 0.88.
        binding.content.bottomGuideline.setGuidelinePercent(if (index >= 0 && expanded) 0.5f else 0.88f)
    }

    /** The design's page view (its size is the size the design is saved at). */
    fun getStoryView(): View = binding.storyContent.canvasView

    /** The draft of the page as JSON (null when it cannot be made). */
    fun serializeDraft(): String? = serializeDraft(this)

    /** The template photo slot tapped last, under the name the slot's tap step uses (overlayView). */
    var currentCell: View?
        get() = overlayView
        set(value) {
            overlayView = value
        }

    /** A photo is being picked for a template photo slot (the gallery result goes to the slot). */
    var isPostImageClick: Boolean
        get() = awaitingGalleryResult
        set(value) {
            awaitingGalleryResult = value
        }

    /** The index of the page's clip in the video editor (insertClip's answer), under the name the clip step stores it by. */
    var shapeItems: Int
        get() = clipIndex
        set(value) {
            clipIndex = value
        }
}
