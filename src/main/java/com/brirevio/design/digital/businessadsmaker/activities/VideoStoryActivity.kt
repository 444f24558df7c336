/*
 * Runs the video story editor: it finds a template's zip in the cache or downloads it, loads the
 * template into a sticker view over a video preview, and handles sticker, panel, picker,
 * permission and export events. The companion helpers scale each template sticker from video
 * pixels to the editor's pixels before adding it. Touching a sticker drives the navigation host,
 * and several methods unwind that host by calling onBackPressed until the wanted options screen is
 * on top. Stickers chosen for animation are saved as PNG files and handed to the native
 * VideoEditor as JSON with staggered timings; the ids it returns are kept in stickerIds until they
 * are deleted. The VideoEditor is created only on arm ABIs, so the lifecycle methods check that it
 * is initialized before they use it.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import app.scroll.DragDropAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import bounds.ContainerBoundsRunnable
import capture.CameraCapture
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.fragments.EditDialog
import com.brirevio.design.digital.businessadsmaker.fragments.QrCodeFragment
import app.creation.callbacks.QrCodeClickListener
import com.brirevio.design.digital.businessadsmaker.model.Anim
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.brirevio.design.digital.businessadsmaker.model.StickerConfigModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerLayerFragment
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.ucrop.UCropActivity
import com.trinity.editor.TimeRange
import com.trinity.editor.VideoEditor
import com.vasundhara.vision.stickerview.AutoResizingTextView
import app.sticker.StickerItemView as Sticker
import com.vasundhara.vision.stickerview.StickerLayerAction
import com.vasundhara.vision.stickerview.StickerListener
import com.vasundhara.vision.stickerview.OnStickerOperations
import app.sticker.StickerCallback
import app.sticker.StickerMode
import com.vasundhara.vision.stickerview.StickerView
import com.vasundhara.vision.stickerview.model.ShapeDetailModel
import com.vasundhara.vision.stickerview.model.StickerDataModel
import database.DatabaseProvider
import databinding.ActivityVideoStoryBinding
import dialogs.DiscardDialogCallback
import duplicate.DuplicateCallback
import editor.ConnectivityObserver
import editor.ReplaceImageTarget
import app.update.ViewModelFactory as ConnectivityLiveData
import helpers.DragDropCallback
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import layers.LayerClickAction
import com.trinity.editor.OnRenderListener as VideoPlaybackListener
import options.EditOptionListener
import progress.DownloadProgressListener
import screen.dpToPx
import sheet.BottomSheetStateCallback
import shapes.ShapeItems
import comparators.ItemComparator as StickerComparator
import stickers.FlyingStickerListener
import app.ui.callbacks.MultiCallback as UndoRedoListener
import editor.ReplaceImageTarget as CroppedImageTarget
import app.ui.callbacks2.AppState as EditorConfig
import story.LoadStoryTask
import story.SaveRecentImageTask
import story.StickerBoundsListener
import story.VideoStoryAction
import story.VideoStoryCollectTask
import story.VideoStoryDialogAction
import story.VideoStoryRunnable
import textedit.TextEditListener
import textsticker.TextStickerCallback
import thumb.ThumbLoadListener
import tasks.ProgressRunnable
import util.StoryDownloadListener
import app.core.dispatch.ViewUtils.applyInsets
import app.core.dispatch.cancelDownloads
import app.core.dispatch.download
import app.core.dispatch.enableView
import app.core.dispatch.gone
import app.core.dispatch.hide
import app.core.dispatch.initDownloader
import app.core.dispatch.logDebug as logMessage
import app.core.dispatch.setOnClick
import app.core.dispatch.show

/**
 * The activity implements the playback listener and the sticker, text and option callbacks itself,
 * so the panels and the sticker view call back into these members. Several overrides near the end
 * only forward to other members.
 */
class VideoStoryActivity : BaseActivity(), VideoPlaybackListener, com.trinity.editor.OnVideoOperationListener, EditOptionListener,
    TextEditListener, StickerListener, StickerCallback, OnStickerOperations, app.creation.callbacks.EditTextHandler {
    var isLoaded = false
    /**
     * Set in initViews from the bottom sheet. Throughout this class, half-expanded, expanded or
     * collapsed counts as showing, and closing the sheet means setting it to hidden.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * When this is false, the back step that would show the discard dialog finishes the screen
     * instead.
     */
    var canShowDialog = false
    /**
     * When it is set, a touched editable sticker is also selected in this layer list.
     */
    var stickerLayerFragment: StickerLayerFragment? = null
    /**
     * Filled with the sticker view's stickers when the layer drawer opens and after a store pick
     * adds a sticker.
     */
    lateinit var mDragDropAdapter: DragDropAdapter
    lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * The main-thread handler and the playback tick it posts. stopPreview, onStop, onDestroy and a
     * cancelled store pick remove the tick from this handler.
     */
    lateinit var mHandler: Handler
    lateinit var mRunnable: Runnable
    /**
     * Backs both forms of isProcessing. onStart clears it and re-enables export when the screen
     * comes back while it is still set.
     */
    var isExporting = false
    /**
     * Editor and template video sizes in pixels. The companion helpers scale every template
     * sticker by editorWidth/videoWidth and editorHeight/videoHeight, so the video sizes must be
     * non-zero before stickers load.
     */
    var editorWidth = 0
    var editorHeight = 0
    var onStickerChanged: ((Any?) -> Unit)? = null
    var imageData: ImageDataModel? = null
    var stickerCallback: ((Sticker) -> Unit)? = null
    /**
     * The last playback position as a percentage, set by onPlaybackProgress. onResume resumes the
     * editor only after this has passed 0.
     */
    var progressPercent = 0
    var videoWidth = 0
    var videoHeight = 0
    var pendingCount = 0
    var retryCount = 0
    /**
     * Stays false until the template's files are found in the cache or unpacked. While it is
     * false, back cancels the downloads and leaves the screen.
     */
    var isStoryCached = false

    /** [isStoryCached] under the name the download-complete step (VideoStoryDownloadCompleteAction) sets. */
    var isDownloadComplete: Boolean
        get() = isStoryCached
        set(value) {
            isStoryCached = value
        }

    /**
     * Written only through setPlayState, as the opposite of playing. While it is true, the
     * progress bar stops following playback and onStop leaves the editor running.
     */
    var isPaused = false
    /**
     * Back reaches the navigation, sheet, drawer and discard steps only while this is true and no
     * dialog is showing.
     */
    var canGoBack = false
    var isExportStarted = false
    /**
     * Read with !! by addTextStickerFromItem, so it must be set before template text stickers are
     * added.
     */
    var currentItem: ItemModel? = null
    lateinit var mVideoEditor: VideoEditor
    /**
     * The stickers chosen for animation, each saved as a PNG file. onAnimationSelected rebuilds
     * this list, and each entry is sent to the VideoEditor as Gson JSON.
     */
    var mStickerList = ArrayList<StickerConfigModel>()
    /**
     * Only the first range is read: its end is the end time given to every animated sticker and
     * the time shown when playback nears the end.
     */
    lateinit var mTimeRange: ArrayList<TimeRange>
    /**
     * Set by requestImagePick once permission is held and cleared by every onActivityResult. While
     * it is set, onPause keeps the sticker selection.
     */
    var permissionRequested = false
    var isDialogShowing = false

    /**
     * The QR panel's done button (QrCodeFragment): the code is made from the panel's text and colour
     * and placed as a sticker, the step QrCodeClickListener holds for that panel.
     */
    fun openQRDialog() {
        val panel = supportFragmentManager.fragments.filterIsInstance<QrCodeFragment>().lastOrNull() ?: return
        QrCodeClickListener(panel, 1).onClick(panel.binding.textViewRight)
    }

    /** The sticker effect button follows [effect] ([updateStickerEffectButton]), as the effect panels call it. */
    fun onEffectSelected(effect: String) = updateStickerEffectButton(effect)

    /** The same as [onEffectSelected], under the name the sticker restore steps use. */
    fun setSelectedEffect(effect: String) = updateStickerEffectButton(effect)

    /** The log tag ([logTag]) under the name the sticker restore steps log with. */
    @JvmField
    val tag: String = logTag ?: "VideoStoryActivity"

    /** [isDialogShowing] under the name the dialog callbacks use. */
    @set:JvmName("setDialogShowingAlias")
    var dialogShowing: Boolean
        get() = isDialogShowing
        set(value) {
            isDialogShowing = value
        }

    /** Set once the video was edited (its undo button showed); saving then asks first. */
    var isEdited = false

    /** Opens the store's graphics ([openStoreGraphics]) under the name the permission callback uses. */
    fun showCategory(type: String, isAnims: Boolean) = openStoreGraphics(type, isAnims)
    /**
     * While it is set, onResume does not resume the editor and onStop does not stop it.
     */
    var isExportRequested = false
    /**
     * Starts true. Once the story is cached, onBackPressed does nothing while this is true.
     */
    var isBackBlocked = true
    val templateItems = ArrayList<Any>()
    /**
     * The template's stickers that carry an index, queued in index order by the sticker loader
     * (VideoStoryStickerLoader) and added to the page one by one by the export step
     * (VideoExportRoutine).
     */
    @JvmField
    val pendingStickers = ArrayList<Any>()
    /**
     * Maps a sticker name to the id VideoEditor.addSticker returned for it. onDestroy and a new
     * sticker pick (animation -1) delete every id held here, then clear the map.
     */
    val stickerIds = LinkedHashMap<String?, Int>()
    /**
     * Guards onStickerTouchDown: it is false while a touch is being handled, so a second touch
     * arriving then is ignored.
     */
    var isTouchEnabled = true
    // The export dialog hands the exported video's path here: the save's last step (videoStoryAction).
    var actionListener: (Any?) -> Unit = { videoStoryAction(it) }
    val shapeStickerItems = ArrayList<Any>()
    /**
     * onStart posts true here whenever the story is cached.
     */
    val readyLiveData = MutableLiveData<Boolean>()
    val videoStoryAction = VideoStoryAction(this, 8)
    var onStickerStateReset: () -> Unit = {}
    val shapeItems = ArrayList<ShapeItems>()

    private lateinit var mImagePath: String
    private var stickerFileCount = 0

    /**
     * Inflated on first use. onCreate's applyInsets call is the first access, so the views exist
     * before setContentView attaches the root.
     */
    private val _binding: ActivityVideoStoryBinding by lazy {
        ActivityVideoStoryBinding.inflate(layoutInflater)
    }

    /** The screen's binding, as the editor's panels and steps reach it. */
    val binding: ActivityVideoStoryBinding
        /**
         * The getter gets its own JVM name so it does not clash with the getBinding() function
         * declared below.
         */
        @JvmName("bindingValue") get() = _binding

    /**
     * Returns the same lazily inflated instance as binding and viewBinding.
     */
    fun getBinding(): ActivityVideoStoryBinding = _binding

    /** The activity as the host of its dialogs, toasts and permission requests. */
    val stickerViewHost: VideoStoryActivity
        get() = this

    /** Whether a video export is running. */
    fun isProcessing(): Boolean = isExporting

    /** The same export flag as a property, as the export steps set and read it. */
    var isProcessing: Boolean
        /**
         * Both accessors are renamed for the JVM: a plain getter would clash with the
         * isProcessing() function above.
         */
        @JvmName("isProcessingValue") get() = isExporting
        @JvmName("storeProcessing") set(value) { isExporting = value }

    /** True while an export renders the video (the preview's progress is not shown then). */
    var isSeeking = false

    /** The play button's state, as the button steps set it. */
    fun setPlaying(playing: Boolean) = setPlayState(playing)

    /** Stops the preview: the video pauses and the playback tick stops. */
    fun stopPreview() {
        // runCatching covers the case where mVideoEditor was never created (non-arm ABI): reading
        // an uninitialized lateinit throws, and the play state and tick are still reset.
        runCatching { mVideoEditor.pause() }
        setPlayState(false)
        mHandler.removeCallbacks(mRunnable)
    }

    /** Clears the selection and the guide lines so the stickers are exported as they look. */
    fun prepareForSave() = stickerView.prepareForExport()

    /** Whether the design was changed (there is something to undo). */
    fun hasChanges(): Boolean = stickerView.undoCount > 0

    /** Exports the video with its stickers (the save step, VideoStoryTask 12). */
    fun saveVideo() = app.ui.callbacks2.VideoStoryTask(this, 12, 0.toByte()).run()

    /** Slides the option panel in; [button] stays off until the panel closes. */
    fun showOptions(button: android.widget.ImageButton) {
        // The card's tag "open" mirrors the layer drawer's tag convention, so other steps can tell
        // whether the panel is out.
        val content = _binding.layoutContent
        content.panelCard.visibility = View.VISIBLE
        content.panelCard.animate().translationX(0f).setDuration(200L).start()
        content.panelButton.animate().translationX(0f).setDuration(200L).start()
        content.cardPanel.tag = "open"
        button.isEnabled = false
    }

    /** Slides the option panel in for the selected sticker's options. */
    fun showEditOptions(button: android.widget.ImageButton) = showOptions(button)

    /** Slides the option panel out and lets its buttons take taps again. */
    fun closePanel() {
        val content = _binding.layoutContent
        // The panel is moved left by its own measured width, so it slides fully out of view; a
        // width of 0 before layout leaves it in place.
        val width = content.panelCard.width.toFloat()
        content.panelCard.animate().translationX(-width).setDuration(200L).start()
        content.panelButton.animate().translationX(-width).setDuration(200L).start()
        content.cardPanel.tag = "close"
        content.btnPanel.isEnabled = true
        content.btnEdit.isEnabled = true
    }

    /** The template's archive was unpacked: the editor loads it. */
    fun downloadComplete() {
        // storyPath must point at the template's folder before LoadStoryTask runs, because
        // addImageStickerFromItem builds non-URL shape paths from it.
        EditorConfig.storyPath = EditorConfig.basePath
        isStoryCached = true
        lifecycleScope.launch(block = LoadStoryTask(this, false, null))
    }

    fun viewBinding(): ActivityVideoStoryBinding = _binding

    /** The card where a panel (QR maker, recent pictures) opens over the video. */
    fun recentPanel(): androidx.cardview.widget.CardView = _binding.layoutContent.mQrFramesCard

    /** The main options' export hook: told true when an export starts and false when it ends. */
    var animationListener: ((Any?) -> Any?)? = null

    /** Whether the main options show their graphics, motion and animation buttons. */
    val selectionLiveData = MutableLiveData<Boolean>()

    override fun getStickerView(): StickerView = _binding.layoutContent.stickerView

    /**
     * The same card recentPanel() returns. onBackPressed hides it after removing the fragment in
     * mQrFrames.
     */
    val qrFramesCard get() = _binding.layoutContent.mQrFramesCard

    /**
     * Looked up again on each access, so it follows the host currently in the layout.
     * Navigation.findNavController throws IllegalStateException when the view has no controller.
     */
    private val navController get() = Navigation.findNavController(_binding.layoutContent.navHostFragment)

    /**
     * Goes back to the main edit options, as the editor page does: nothing while the animation
     * options are on top; an open sheet is hidden and that is the whole step (unless an export
     * runs); otherwise back is pressed until the main options are on top, at most 16 times.
     */
    fun popToMainEditOptions() {
        // Without a controller there is no destination to compare, so the step ends quietly.
        val controller = try {
            navController
        } catch (e: IllegalStateException) {
            return
        }
        if (controller.currentDestination?.id == R.id.animationFragment) return
        if (!isExporting) {
            val state = bottomSheetBehavior.state
            if (state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                state == BottomSheetBehavior.STATE_EXPANDED ||
                state == BottomSheetBehavior.STATE_COLLAPSED
            ) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return
            }
        }
        // Each press goes through onBackPressed, which may hide the sheet, remove the QR panel or
        // open the discard dialog instead of popping a destination. The cap stops the loop when
        // presses no longer change the destination.
        var attempts = 0
        while (controller.currentDestination?.id != R.id.mainEditOptionFragment && attempts <= 15) {
            onBackPressed()
            attempts++
        }
    }

    /**
     * Helpers that place template stickers on a given activity. They read its editor and video
     * sizes, so those must be measured before the template loads.
     */
    companion object {
        /** Loads the template again (after its stickers were cleared), as the download steps ask. */
        @JvmStatic
        suspend fun reloadStory(activity: VideoStoryActivity, vibrate: Boolean) {
            // The page is cleared first so that loading the template again does not add a second
            // copy of every sticker.
            activity.getStickerView().removeAllStickers()
            story.LoadStoryTask.load(activity)
        }

        /** The screen's lambdas' shared instance marker (the callbacks name it). */
        @JvmField
        val initialState: Int = 0
        @JvmField
        val defaultState = 0

        init {
            // Runs when the class is first loaded, before any instance exists, so the native
            // library is in place before a VideoEditor is created.
            System.loadLibrary("native-lib")
        }

        @JvmStatic
        fun addImageStickerFromItem(activity: VideoStoryActivity, item: ImageStickerItem, basePath: String) {
            val x = item.x!! * 100f / activity.videoWidth * activity.editorWidth / 100f
            val y = item.y!! * 100f / activity.videoHeight * activity.editorHeight / 100f
            // w and h are truncated with toInt before scaling, so a fractional template size loses
            // its fraction before the Int division.
            val width = activity.editorWidth * item.w!!.toInt() / activity.videoWidth
            val height = activity.editorHeight * item.h!!.toInt() / activity.videoHeight
            Log.d(activity.logTag, "addSticker: $item")
            // An empty icon yields an empty path rather than the bare base path.
            val iconPath = if (item.icon != "") basePath + item.icon else ""
            Log.d(
                activity.logTag,
                "addSticker: $iconPath ${activity.editorWidth} ${activity.editorHeight} ${activity.videoWidth} ${activity.videoHeight} $x $y $width $height"
            )
            val view = activity.stickerView
            val path = if (item.icon != "") basePath + item.icon else ""
            // The sticker is shifted up and left by half of this handle size so its content, not
            // its frame, lands on the template position. For example, if dpToPx returns 66, x=180
            // gives left=147.
            val handleSize = dpToPx(22f, activity)
            val left = x - handleSize / 2f
            val top = y - dpToPx(22f, activity) / 2f
            val editable = item.editable
            // When a shape is given, all four corner values must be non-null, or the !! throws
            // before the sticker is added.
            val shapeModel = if (item.shape != null) {
                ShapeDetailModel(
                    item.shape!!.color,
                    item.shape!!.type,
                    item.shape!!.leftTop!!,
                    item.shape!!.leftBottom!!,
                    item.shape!!.rightTop!!,
                    item.shape!!.rightBottom!!,
                    item.shape!!.colors,
                    item.shape!!.angle
                )
            } else {
                null
            }
            // A URL-marked porter shape is used as it is; otherwise it is taken as a file name
            // inside the story folder, joined with "/".
            val porterShape =
                if (item.porterShapeIsUrl) item.porterShape else EditorConfig.storyPath + "/" + item.porterShape
            view.addImageSticker(
                path, width, height, left, top, editable, 1, shapeModel, item.porter,
                item.scaleType, porterShape, item.index, false, app.dispatch3.LambdaDispatcher(item, 27)
            )
        }

        /** [addImageStickerFromItem] under the name the export steps use. */
        @JvmStatic
        fun addImageStickerItem(activity: VideoStoryActivity, item: ImageStickerItem, basePath: String) =
            addImageStickerFromItem(activity, item, basePath)

        /** [addTextStickerFromItem] under the name the export steps use. */
        @JvmStatic
        fun addTextStickerItem(activity: VideoStoryActivity, item: TextStickerItem, storyPath: String) =
            addTextStickerFromItem(activity, item, storyPath)

        @JvmStatic
        fun addTextStickerFromItem(activity: VideoStoryActivity, item: TextStickerItem, storyPath: String) {
            // Recorded before the sticker is built, so anything the text sticker reads while
            // loading sees this template's folder.
            EditorConfig.storyFolderPath = storyPath
            val x = item.x!! * 100f / activity.videoWidth * activity.editorWidth / 100f
            val y = item.y!! * 100f / activity.videoHeight * activity.editorHeight / 100f
            val width = activity.editorWidth * item.w!!.toInt() / activity.videoWidth
            val height = activity.editorHeight * item.h!!.toInt() / activity.videoHeight
            Log.d(activity.logTag, "addTextSticker: " + File(storyPath).name)
            Log.d(
                activity.logTag,
                "addTextSticker: ${activity.editorWidth} ${activity.editorHeight} ${activity.videoWidth} ${activity.videoHeight} $x $y $width $height"
            )
            // For a storyPath ending in "/Story/abc", fonts are read from
            // cacheDir/Story/abc/<fontName>. fontName must be non-null because of the !!.
            val fontDir = File(activity.cacheDir, "Story/" + File(storyPath).name).path
            val fontFile = File(fontDir, item.fontName!!)
            // Typeface.createFromFile throws on a file it cannot read. That error is swallowed and
            // the sticker is added with the null typeface.
            var typeface: Typeface? = null
            try {
                if (fontFile.exists()) {
                    typeface = Typeface.createFromFile(fontFile)
                }
            } catch (e: Exception) {
            }
            val view = activity.stickerView
            // Templates not marked as new get extra room for the sticker handles
            val stickerWidth =
                if (!activity.currentItem!!.isNew) (dpToPx(22f, activity) / 2 + width).toInt() else width
            val stickerHeight =
                if (!activity.currentItem!!.isNew) (dpToPx(22f, activity) / 2 + height).toInt() else height
            val handleSize = dpToPx(22f, activity)
            val left = x - handleSize / 2f
            val top = y - dpToPx(22f, activity) / 2f
            // A missing colour falls back to black. Color.parseColor throws
            // IllegalArgumentException on a string it does not recognise, and nothing here catches
            // that.
            val color = Color.parseColor(item.color ?: "#000000")
            view.addText(
                item.text, typeface, stickerWidth, stickerHeight, left, top, color,
                fontFile.absolutePath, item.align, item.bold, item.italic, item.lineSpacing,
                item.laterSpacing, item.editable, item.effect, item.index, false, false, null,
                TextStickerCallback(17, item, activity)
            )
        }

        @JvmStatic
        fun setupStickerBounds(activity: VideoStoryActivity) {
            val parentTop1 = Ref.FloatRef()
            val lastX = Ref.FloatRef()
            lastX.element = 1f
            val minHeight = activity.resources.getDimension(R.dimen.square5)
            val topBarHeight = Ref.FloatRef()
            activity._binding.layoutContent.layoutStickerContainer.post(
                ContainerBoundsRunnable(parentTop1, activity, topBarHeight, 23)
            )
            activity._binding.layoutContent.layoutVideoContainer.addOnLayoutChangeListener(
                StickerBoundsListener(activity, topBarHeight, lastX)
            )
        }
    }

    /**
     * Hides undo and redo until the sticker view reports something to undo, hides the sheet, and
     * wires the layer list so rows can be reordered by dragging.
     */
    override fun initViews() {
        val flyingStickerView = _binding.layoutContent.flyingStickerView
        flyingStickerView.isShowBorder = true
        flyingStickerView.postInvalidate()
        _binding.layoutContent.btnUndo.hide()
        _binding.layoutContent.btnRedo.hide()
        bottomSheetBehavior = BottomSheetBehavior.from(_binding.bottomSheet.root)
        bottomSheetBehavior.halfExpandedRatio = 0.3f
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val i = displayMetrics.heightPixels

        // The peek height is 30% of the screen height, the same share as halfExpandedRatio. For
        // example, a 2400 px tall display gives 720 px.
        bottomSheetBehavior.peekHeight = (i * 0.3f).toInt()
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateCallback(this, 2))

        _binding.layoutContent.cardLayers.post(VideoStoryRunnable(this, 1, 0.toByte()))

        val images = ArrayList<Sticker>()
        // The adapter starts with an empty list; toggleStickerDrawer and the store result fill it
        // from the sticker view.
        mDragDropAdapter = DragDropAdapter(
            this,
            images,
            LayerClickAction(this, 4),
            StickerLayerAction(this, 3),
            {},
            VideoStoryAction(this, 7)
        )
        val callback = DragDropCallback(mDragDropAdapter)
        // The touch helper has to be attached to the same RecyclerView that shows the adapter, or
        // drag gestures do nothing.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(_binding.layoutContent.rvLayers)
        _binding.layoutContent.rvLayers.layoutManager = LinearLayoutManager(this)
        _binding.layoutContent.rvLayers.adapter = mDragDropAdapter
    }

    /**
     * Creates the native editor, starts the playback tick handler, then decides whether the
     * template is already cached (load now) or must be downloaded (show the download card and
     * start the zip download), and finally wires the toolbar buttons.
     */
    override fun bindListeners() {
        System.gc()

        // The native editor is created only when Build.CPU_ABI starts with "arm" (case-sensitive).
        // On other ABIs mVideoEditor stays uninitialized, so each later use must check
        // ::mVideoEditor.isInitialized.
        if (Build.CPU_ABI.startsWith("arm", false)) {
            mVideoEditor = VideoEditor(appContext)
            mVideoEditor.setSurfaceView(_binding.layoutContent.surfaceView)
            mVideoEditor.setOnRenderListener(this)
            mVideoEditor.setVideoOperationListener(this)
        }
        // Export stays disabled from here until onResume, onStart or an export result enables it.
        _binding.layoutContent.btnExport.isEnabled = false
        getSharedPreferences("data", 0)
        // Bound to the main looper, so the playback tick updates views on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
        mRunnable = ProgressRunnable(this, 26)

        Handler().postDelayed(VideoStoryRunnable(this, 0, 0.toByte()), 2000)
        // The connectivity observer is tied to this activity's lifecycle, so it stops receiving
        // updates when the activity is destroyed.
        ConnectivityLiveData(appContext).observe(this, ConnectivityObserver(this, 6))

        stickerView.setOnUndoRedo(UndoRedoListener(this, 5))

        // Without a model, back runs with isStoryCached still false, which cancels downloads and
        // leaves through the platform's back.
        imageData = intent?.getSerializableExtra("model") as? ImageDataModel
        if (imageData == null) {
            onBackPressed()
        } else {
            val key = imageData!!.zip

            // The key's last path part names the zip. For example, "a/b/story.zip" gives
            // "story.zip", the folder cacheDir/Story/story, and the download name "story.zip".
            val keyParts = key.split("/")
            val keySplit = keyParts[keyParts.size - 1]

            if (!keySplit.contains(".zip")) {
                isStoryCached = false
                Log.e("VideoModule", " checkFilesDownloaded if  -> true")
                onBackPressed()
            } else {
                // replace removes every ".zip" in the name, not only the final extension.
                val finalStorageFileLocation: String = keySplit.replace(".zip", "")
                val folder = cacheDir.toString() + "/Story/" + finalStorageFileLocation
                val files = File(folder).listFiles()
                // A folder that exists but is empty, or cannot be listed, counts as not cached and
                // triggers a new download.
                if (File(folder).exists() && files != null && files.size != 0) {
                    _binding.layoutContent.cardDownload.removeAllViews()
                    _binding.layoutContent.cardDownload.gone()
                    EditorConfig.storyPath = cacheDir.toString() + "/Story/" + finalStorageFileLocation
                    isStoryCached = true
                    Log.e(
                        "VideoModule",
                        "checkFilesDownloaded else -> $finalStorageFileLocation"
                    )
                    lifecycleScope.launch(block = LoadStoryTask(this, false, null))
                } else {
                    Log.e(
                        "VideoModule",
                        "checkFilesDownloaded else Video is downloading -> $finalStorageFileLocation"
                    )
                    _binding.layoutContent.cardDownload.show()
                    _binding.layoutContent.layoutDownloading.cardThumb.transitionName =
                        intent?.getStringExtra("TransitionName")

                    // load thumb image
                    Glide.with(appContext)
                        .load(imageData!!.thumb_image)
                        .override(100, 100)
                        .listener(ThumbLoadListener(this, 2))
                        .into(_binding.layoutContent.layoutDownloading.imgThumb)

                    // The zip is saved under cacheDir/Story with the folder name plus ".zip", so
                    // the listener can unpack it beside the folder it will fill.
                    val mFileName: String = "$finalStorageFileLocation.zip"
                    try {
                        // The downloader is configured on every uncached open, with its database
                        // enabled and 30-second read and connect timeouts. Any exception while
                        // setting it up or starting the request is swallowed, leaving the download
                        // card on screen.
                        val configBuilder = com.downloader.PRDownloaderConfig.newBuilder()
                        configBuilder.databaseEnabled = true
                        configBuilder.readTimeout = 30000
                        configBuilder.connectTimeout = 30000
                        val config = configBuilder.build()
                        initDownloader(applicationContext, config)
                        val request = download(
                            key,
                            cacheDir.toString() + "/Story",
                            mFileName
                        ).build()
                        // Progress and completion go to separate listeners; the completion
                        // listener receives the file name to unpack.
                        request.onProgressListener = DownloadProgressListener(this, 17)
                        request.start(StoryDownloadListener(29, this, mFileName, false))
                    } catch (_: Exception) {
                    }
                }
            }
        }
        // Launched in both the cached and the downloading case, and bound to the lifecycle scope,
        // so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = VideoStoryCollectTask(this, null))

        // Each toolbar button gets its own VideoStoryAction, told apart by the number passed with
        // it.
        _binding.layoutContent.btnPremium.setOnClick(VideoStoryAction(this, 0))
        _binding.layoutContent.btnLayers.setOnClick(VideoStoryAction(this, 1))
        _binding.layoutContent.btnPlayPause.setOnClick(VideoStoryAction(this, 2))
        _binding.layoutContent.btnClose.setOnClick(VideoStoryAction(this, 3))
        _binding.layoutContent.btnUndo.setOnClick(VideoStoryAction(this, 4))
        _binding.layoutContent.btnRedo.setOnClick(VideoStoryAction(this, 5))

        _binding.layoutContent.flyingStickerView.setOnStickerOperationListener(FlyingStickerListener(this))

        _binding.layoutContent.btnExport.setOnClick(VideoStoryAction(this, 6))
    }

    fun handleColorPicked(data: Any) {
        val view = stickerView
        val sticker = Sticker(appContext)
        // mImagePath is never assigned here, so this always fails
        val imagePath = mImagePath
    }

    /**
     * A new picture is added directly, while a replacement is first decoded by Glide at most
     * 800x800 and handed to ReplaceImageTarget. Either way, a showing bottom sheet is hidden
     * afterwards.
     */
    fun addImageSticker(path: String, isReplace: Boolean) {
        if (!isReplace) {
            stickerView.addImage(path, "")
            Log.d(
                logTag,
                "addImageSticker: sticker_View " + (navController.currentDestination?.id == R.id.textEditOptionFragment)
            )
            Log.d(logTag, "onStickerAdded: stickers 3")
        } else {
            Glide.with(appContext)
                .load(path)
                .override(800, 800)
                .into(ReplaceImageTarget(this, path, 1))
        }
        val state = bottomSheetBehavior.state
        if (state != BottomSheetBehavior.STATE_HALF_EXPANDED &&
            state != BottomSheetBehavior.STATE_EXPANDED &&
            state != BottomSheetBehavior.STATE_COLLAPSED
        ) {
            return
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Returns true only when the images permission (API 33 and up) or both the read and write
     * storage permissions (below 33) are granted. A check result of 0 equals
     * PackageManager.PERMISSION_GRANTED.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                this.appContext,
                "android.permission.READ_MEDIA_IMAGES"
            ) == 0
                    && ContextCompat.checkSelfPermission(
                this.appContext,
                "android.permission.READ_MEDIA_IMAGES"
            ) == 0
        } else {
            ContextCompat.checkSelfPermission(
                this.appContext,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == 0
                    && ContextCompat.checkSelfPermission(
                this.appContext,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == 0
        }
    }

    /**
     * Example: 3,725,000 ms gives totalSecs 3725, so 5 s, 2 min and 1 h, shown as "01:02:05".
     * 65,000 ms gives "01:05". Hours wrap at 24, so 25 hours shows as 01.
     */
    fun formatTime(ms: Long): String {
        val totalSecs = ms / 1000
        val secs = totalSecs % 60
        val mins = (totalSecs / 60) % 60
        val hours = (totalSecs / 3600) % 24

        return if (hours > 0)
            String.format("%02d:%02d:%02d", hours, mins, secs)
        else
            String.format("%02d:%02d", mins, secs)
    }

    /**
     * Children are deleted first because File.delete does not remove a non-empty directory. Failed
     * deletes are ignored.
     */
    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            for (child in file.listFiles()) {
                deleteRecursively(child)
            }
        }
        file.delete()
    }

    /**
     * Staggers the animations across 1500 ms: sorted by the comparator, each sticker starts half a
     * slot after the previous one, and its duration grows with its start. With 3 stickers the slot
     * is 500, so the delays are 0, 250 and 500 and the durations are 500, 1000 and 1500.
     */
    fun onStickerAddedSizes() {
        val width = stickerView.width
        val height = stickerView.height
        val progress: Float = 1500f
        // An empty list makes this division infinite, but then neither loop runs, so nothing is
        // sent to the editor.
        val stickerItemsSize = progress / mStickerList.size
        val map = HashMap<String?, Anim>()
        var nextStart = 0f

        // Every sticker must carry an Anim here, or the !! throws. The timings are keyed by path,
        // so two entries with the same path end up sharing the timings of the later one.
        mStickerList.sortedWith(StickerComparator(20)).forEach {
            it.anim?.delay = nextStart
            it.anim?.duration = nextStart * 2 + stickerItemsSize
            map.put(
                it.path,
                it.anim!!
            )
            nextStart += stickerItemsSize / 2
        }

        // Each entry is sent in list order with its staggered Anim and shown from 0 to the end of
        // the first time range, so mTimeRange must hold at least one range.
        mStickerList.forEachIndexed { itemIndex, item ->
            item.anim = map[item.path]

            val jsonStr = Gson().toJson(item)
            // The returned id is stored under the sticker's name; onDestroy and the next sticker
            // pick use it to delete the sticker from the editor.
            val id = mVideoEditor.addSticker(jsonStr)
            stickerIds[item.name] = id

            mVideoEditor.updateSticker(
                0, mTimeRange[0].end.toInt(), id
            )
        }
    }

    /**
     * Closes the layer drawer only when its tag says it is open; any other tag leaves it alone.
     */
    fun hideDrawerIfOpen() {
        if (_binding.layoutContent.cardLayers.tag == "open") {
            toggleStickerDrawer()
        }
    }

    /**
     * Asks for storage permission first and stops there if it is missing; the store is not opened
     * until a later call. The storeType "Graphics" set here is what sends the store's result to
     * the sticker branch of onActivityResult.
     */
    fun openStoreGraphics(maxCountCheck: String, isAnims: Boolean) {
        if (!hasStoragePermission()) {
            this.requestStoragePermission()
            return
        }
        EditorConfig.storeType = "Graphics" // image sticker
        val intent = Intent(this.appContext, StoreActivity::class.java)
        intent.putExtra("type", "Graphics")
        intent.putExtra("parentName", imageData?.name ?: "")
        intent.putExtra("size", imageData?.ratio)
        intent.putExtra("keyword", imageData?.name)
        intent.putExtra("isStory", false)
        intent.putExtra("isAnims", isAnims)
        // In replace mode the current sticker's size goes to the store. currentSticker throws when
        // no sticker is selected or pending.
        if (EditorConfig.imageAction == "replace") {
            intent.putExtra("width", currentSticker.width)
            intent.putExtra("height", currentSticker.height)
        }
        // Request 5001 is also used by openWelbeTix, so both results are handled by the same
        // branch of onActivityResult.
        this.startActivityForResult(intent, 5001)
    }

    /**
     * Slides the layer card, its button and the sticker container together by the card's width,
     * then flips the tag. The button is disabled first, so a second tap during the 200 ms slide
     * returns early at the guard until the button is enabled again.
     */
    fun toggleStickerDrawer() {
        if (_binding.layoutContent.cardLayers == null ||
            !_binding.layoutContent.btnLayers.isEnabled
        ) {
            return
        }
        _binding.layoutContent.btnLayers.isEnabled = false
        // Only the tag "close" opens the drawer; any other tag, including one never set, takes the
        // closing branch.
        if (_binding.layoutContent.cardLayers.tag == "close") {
            // The list is refreshed before opening so that it shows the current stickers in their
            // current order.
            mDragDropAdapter.submitStickers(stickerView.stickers)
            _binding.layoutContent.cardLayers.tag = "open"
            val width = _binding.layoutContent.cardLayers.width
            _binding.layoutContent.btnLayers.animate().translationXBy(width.toFloat()).withEndAction(
                VideoStoryRunnable(this, 2, 0.toByte())
            ).setDuration(200).start()
            _binding.layoutContent.cardLayers.animate().translationXBy(width.toFloat()).withEndAction(
                VideoStoryRunnable(this, 3, 0.toByte())
            ).setDuration(200).start()
            _binding.layoutContent.layoutStickerContainer.animate().translationXBy(width.toFloat()).withEndAction(
                VideoStoryRunnable(this, 4, 0.toByte())
            ).setDuration(200).start()
        } else {
            _binding.layoutContent.cardLayers.tag = "close"
            val width = -_binding.layoutContent.cardLayers.width
            _binding.layoutContent.btnLayers.animate().translationXBy(width.toFloat()).withEndAction(
                VideoStoryRunnable(this, 5, 0.toByte())
            ).setDuration(200).start()
            _binding.layoutContent.cardLayers.animate().translationXBy(width.toFloat()).withEndAction(
                VideoStoryRunnable(this, 6, 0.toByte())
            ).setDuration(200).start()
            _binding.layoutContent.layoutStickerContainer.animate().translationXBy(width.toFloat()).withEndAction(
                VideoStoryRunnable(this, 7, 0.toByte())
            ).setDuration(200).start()
        }
    }

    /**
     * While playing, the button shows ic_play and carries the tag "pause"; otherwise it shows
     * ic_stop with the tag "play". isPaused is always set to the opposite of isPlaying.
     */
    fun setPlayState(isPlaying: Boolean) {
        this.isPaused = !isPlaying
        if (isPlaying) {
            _binding.layoutContent.btnPlayPause.setImageResource(R.drawable.ic_play)
            _binding.layoutContent.btnPlayPause.tag = "pause"
        } else {
            _binding.layoutContent.btnPlayPause.setImageResource(R.drawable.ic_stop)
            _binding.layoutContent.btnPlayPause.tag = "play"
        }
    }

    /**
     * The preference is written with commit, which is synchronous, so it is stored before the
     * permission dialog appears. Request code 1002 is the one onRequestPermissionsResult handles.
     */
    fun requestStoragePermission() {
        try {
            val prefs = this.getSharedPreferences("MySetting", 0)
            val editor = prefs.edit()
            editor.putBoolean("ActivityOpen", false)
            editor.commit()
        } catch (_: java.lang.Exception) {
        }
        ActivityCompat.requestPermissions(
            this.stickerViewHost,
            if (Build.VERSION.SDK_INT >= 33) arrayOf<String>("android.permission.READ_MEDIA_IMAGES") else arrayOf<String>(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            ),
            1002
        )
    }

    /**
     * Shows or hides undo and redo together; several StickerCallback and OnStickerOperations
     * members forward here.
     */
    override fun setToolbarVisible(visible: Boolean) {
        if (visible) {
            _binding.layoutContent.btnUndo.show()
            _binding.layoutContent.btnRedo.show()
        } else {
            _binding.layoutContent.btnUndo.gone()
            _binding.layoutContent.btnRedo.gone()
        }
    }

    /**
     * Writes the bitmap as a full-quality PNG under cacheDir/sticker and returns its absolute
     * path, or "" on failure. The bitmap is recycled in both cases, so the caller must not draw it
     * afterwards.
     */
    fun saveBitmapToCache(bitmap: Bitmap): String {
        val dir = File(this.cacheDir?.absolutePath!!.plus("/sticker"))
        dir.mkdirs()
        // The file name is the current time in milliseconds plus a running count, so two saves in
        // the same millisecond get separate files.
        val file = File(dir, "${System.currentTimeMillis()}_${stickerFileCount++}.png")
        if (file.exists()) {
            file.delete()
        }
        val path: String
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            path = file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap.recycle()
            // Returning "" tells onAnimationSelected to skip this sticker.
            return ""
        }
        bitmap.recycle()
        return path
    }

    /**
     * A tap on the editor only closes the layer drawer, and only when it is open.
     */
    override fun onEditorTapped() {
        hideDrawerIfOpen()
    }

    /**
     * Uses the same request code 5001 as the store, so its "path" result goes through the same
     * store-result handling.
     */
    fun openWelbeTix(original: String?, destinationPath: String, destinationName: String) {
        val intent = Intent(this.appContext, ShapeActivity::class.java)
        intent.putExtra("imgUrl", original)
        intent.putExtra("desPath", destinationPath)
        intent.putExtra("desName", destinationName)
        this.startActivityForResult(intent, 5001)
    }

    /**
     * The button is hidden when exactly one sticker is counted at the time of this callback.
     * Resetting the effect sets the export tag back to "normal" unless an export is running.
     */
    override fun onStickerRemoved(sticker: Sticker) {
        if (stickerView.stickers.size == 1) {
            _binding.layoutContent.btnLayers.hide()
        }
        updateStickerEffectButton("NORMAL")
    }

    /**
     * Moves the option screens to match the touched sticker: it closes the drawer, and a showing
     * sheet is hidden as the whole step. Otherwise it backs out to the main options and opens the
     * text or image options for editable stickers, remembers the sticker in the nav host's tag,
     * then hands the sticker's data to the open tool.
     */
    override fun onStickerTouchDown(sticker: Sticker) {
        hideDrawerIfOpen()
        try {
            // No touch changes screens while the animation options are on top.
            if (navController.currentDestination?.id == R.id.animationFragment) {
                return
            }
            // The guard is set back to true on the sheet-hiding path and after navigation; a
            // second touch while it is false is ignored.
            if (isTouchEnabled) {
                isTouchEnabled = false
                val state = bottomSheetBehavior.state
                if (state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                    state == BottomSheetBehavior.STATE_EXPANDED ||
                    state == BottomSheetBehavior.STATE_COLLAPSED
                ) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    isTouchEnabled = true
                    return
                }
                Log.d(logTag, "onStickerTouchDown: ")
                // A sticker that is already remembered, or the text edit options being on top,
                // only unwinds when the text effect screen is on top. Otherwise the options stay
                // where they are.
                if (navController.currentDestination?.id == R.id.textEditOptionFragment ||
                    _binding.layoutContent.navHostFragment.tag == sticker
                ) {
                    if (navController.currentDestination?.id == R.id.textEffectFragment) {
                        // This loop has no cap: it relies on each back press popping one
                        // destination until the main options are on top.
                        while (true) {
                            if (navController.currentDestination?.id == R.id.mainEditOptionFragment) {
                                if (sticker.isTextSticker() && sticker.editable) {
                                    navController.navigate(
                                        R.id.action_mainEditOptionFragment_to_textEditOptionFragment,
                                        bundleOf()
                                    )
                                }
                                setToolbarVisible(true)
                                break
                            }
                            this.onBackPressed()
                        }
                    }
                } else {
                    Log.d(logTag, "onStickerTouchDown: ")
                    if (_binding.layoutContent.navHostFragment.tag != sticker) {
                        while (true) {
                            if (navController.currentDestination?.id == R.id.mainEditOptionFragment) {
                                if (sticker.isTextSticker() && sticker.editable) {
                                    navController.navigate(
                                        R.id.action_mainEditOptionFragment_to_textEditOptionFragment,
                                        bundleOf()
                                    )
                                }
                                setToolbarVisible(true)
                                break
                            }
                            this.onBackPressed()
                        }
                    }
                }
                // The reset hook runs before the image branch, so a tool can clear its state
                // before new options open.
                onStickerStateReset.invoke()
                // Image stickers also back out to the main options, then open the image options if
                // they are editable. Text stickers were handled by the branches above.
                if (!sticker.isTextSticker() && _binding.layoutContent.navHostFragment.tag != sticker) {
                    while (true) {
                        if (navController.currentDestination?.id == R.id.mainEditOptionFragment) {
                            if (sticker.editable) {
                                navController.navigate(
                                    R.id.action_mainEditOptionFragment_to_imageEditOptionFragment,
                                    bundleOf()
                                )
                            }
                            setToolbarVisible(true)
                            break
                        }
                        this.onBackPressed()
                    }
                }
                // Remembering the sticker here is what lets a second touch on the same sticker
                // skip the navigation above.
                _binding.layoutContent.navHostFragment.tag = sticker
                isTouchEnabled = true
                // Only image stickers read the shape flag from their base image; for any other
                // sticker it is cleared. Failures leave the previous value.
                try {
                    if (sticker.isImageSticker()) {
                        EditorConfig.isShapeSticker = sticker.mBaseImageSticker.isShapeSticker
                    } else {
                        EditorConfig.isShapeSticker = false
                    }
                } catch (e: Exception) {
                }

                // Builds a snapshot of the text view's style, so text stickers need a non-null
                // text view, or the !! casts throw. The catch around this method swallows such a
                // failure.
                if (sticker.isTextSticker() && sticker.editable) {
                    val info = StickerDataModel(
                        sticker.getTextView()?.text.toString(),
                        sticker.getTextView()?.currentTextColor!!,
                        sticker.getTextView()?.mFontName!!,
                        sticker.getTextView()?.mTextAlignment!!,
                        sticker.getTextView()?.isBold!!,
                        sticker.getTextView()?.isItalic!!,
                        sticker.getTextView()?.textSize!!,
                        sticker.getTextView()?.lettersSpacing!!,
                        sticker.getTextView()?.lineSpacing!!,
                        sticker.getTextView()?.textEffect!!,
                        sticker.getTextView()?.mProgress!!,
                        sticker.getTextView()?.isUnderLine!!,
                        sticker.getTextView()?.isNumberList!!,
                        sticker.getTextView()?.isShadow!!,
                        sticker.getTextView()?.mTextFormat!!,
                        sticker.rotationX,
                        sticker.rotationY,
                        sticker.getTextView()?.mShader
                    )

                    // Posted to the nav host, so the listener runs after the navigation above has
                    // been carried out.
                    _binding.layoutContent.navHostFragment.post { itemClickListener?.invoke(info) }
                    Log.d("addStickerOnVideo", "T " + sticker.x + " " + sticker.y)
                    stickerLayerFragment?.selectSticker(sticker)
                } else if (sticker.editable) {
                    Log.d("addStickerOnVideo", "TC " + sticker.x + " " + sticker.y + " ")
                    // Editable image stickers go to stickerCallback; non-editable stickers of
                    // either kind are selected without notifying any tool.
                    stickerCallback?.invoke(sticker)
                    stickerLayerFragment?.selectSticker(sticker)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the text dialog with the current sticker's text, then backs out until the text edit
     * options or the main options are on top. It returns at once if the main options are already
     * there.
     */
    override fun showEditDialog() {
        val dialog = EditDialog()
        val args = Bundle()
        args.putString("text", currentSticker.getTextView()?.text.toString())
        dialog.arguments = args
        dialog.show(supportFragmentManager, "edit_dialog")

        if (navController.currentDestination?.id == R.id.mainEditOptionFragment) {
            return
        }
        while (true) {
            if (navController.currentDestination?.id == R.id.textEditOptionFragment) {
                return
            }
            if (navController.currentDestination?.id == R.id.mainEditOptionFragment) {
                break
            }
            this.onBackPressed()
            Log.d(logTag, "onStickerTouchDownOnlyEffect: 1111113456")
        }
    }

    /**
     * Sets the export button's tag from the effect ("premium" for "CURVE", "normal" otherwise),
     * and does nothing while an export runs.
     */
    override fun updateStickerEffectButton(effect: String) {
        if (!isProcessing()) {
            for (view in stickerView.stickers) {
                if (view is Sticker && view.isTextSticker()) {
                    val isCurve = view.getTextView()?.textEffect == "CURVE"
                }
            }

            if (effect == "CURVE") {
                _binding.layoutContent.btnExport.tag = "premium"
            } else {
                _binding.layoutContent.btnExport.tag = "normal"
            }
        }
    }

    /**
     * The "replace" action set here makes the store's result replace the current sticker instead
     * of adding one. A cancelled crop clears it again.
     */
    override fun onReplaceRequested() {
        logMessage("onReplace Image Video Storys", "ALEXMORGANNNN")
        EditorConfig.imageAction = "replace"
        openStoreGraphics("Graphics", false)
    }

    /**
     * Applies only to text stickers, and records the font name as well, so a duplicate made later
     * finds the same font.
     */
    override fun applyFont(typeface: Typeface?, name: String) {
        if (stickerView.mSticker!!.isTextSticker()) {
            stickerView.mSticker!!.getTextView()?.setTypeface(typeface)
            stickerView.mSticker!!.getTextView()?.mFontName = name
        }
    }

    /**
     * The "complete" tag makes onPlaybackProgress pin the bar at 100 and show the total duration
     * until the tag changes.
     */
    override fun onPlaybackComplete() {
        _binding.layoutContent.btnPlayPause.tag = "complete"
        _binding.layoutContent.btnPlayPause.setImageResource(R.drawable.ic_stop)
    }

    override fun onTextSizeChanged(size: Int) {
        try {
            // Curved text is resized through changeSizeWithSeekBar and returns early. No size is applied
            // while the sticker is in SCALE_D mode.
            if (stickerView.mSticker!!.getTextView()?.textEffect == "CURVE") {
                if (stickerView.mSticker!!.currentMode != StickerMode.SCALE_D) {
                    stickerView.mSticker!!.changeSizeWithSeekBar(size)
                    return
                }
            }
            if (stickerView.mSticker!!.isTextSticker()) {
                if (stickerView.mSticker!!.currentMode != StickerMode.SCALE_D) {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the slider value is applied as raw
                    // pixels, and the resize hook then refits the sticker.
                    stickerView.mSticker!!.getTextView()?.setTextSize(0, size.toFloat())
                    stickerView.mSticker!!.getTextView()?.onResizeSizeChange?.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The text dialog's done hands its text here (EditDialogClickListener).
    override fun onTextEntered(text: String) = onTextEdited(text)

    /**
     * Order matters: the text is set first, then the layout is updated, the text size is fitted
     * and the editor listener is told. The cast requires the text view to be an
     * AutoResizingTextView, or it throws ClassCastException.
     */
    override fun onTextEdited(text: String) {
        currentSticker.getTextView()?.setText(text)
        currentSticker.updateLayout()
        (currentSticker.getTextView() as AutoResizingTextView).adjustTextSize()
        currentSticker.mEditorListener?.onTextUpdated()
    }

    /**
     * Copies the selected sticker's properties into a model and adds a new sticker from it, offset
     * 20 px and marked as a duplicate. If no sticker is selected, or getCurrentSticker throws,
     * nothing is added.
     */
    override fun onDuplicateSticker() {
        val emptyShape: ShapeDetailModel? = null
        val sticker: Sticker? = try {
            currentSticker
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (sticker == null) {
            return
        }
        if (sticker.isTextSticker()) {
            val textView = sticker.getTextView() ?: return
            val model = TextStickerModel(
                textView.width,
                textView.height,
                sticker.rotation,
                sticker.x,
                sticker.y,
                textView.text.toString(),
                textView.mFontName,
                textView.mTextColor,
                textView.mTextAlignment,
                textView.lettersSpacing,
                textView.lineSpacing,
                textView.isBold,
                textView.isItalic,
                textView.textEffect,
                textView.mProgress,
                stickerView.indexOfChild(sticker),
                sticker.editable,
                0,
                0,
                0f,
                textView.isUnderLine,
                textView.isNumberList,
                textView.mTextFormat,
                textView.isShadow,
                sticker.rotationX,
                sticker.rotationY,
                0,
                0,
                textView.mShader
            )
            val view = stickerView
            // Font names that contain the cache path are files from a downloaded template. All
            // other names are read from the app's assets.
            val typeface = if (!model.fontName.contains(cacheDir.absolutePath)) {
                Typeface.createFromAsset(assets, model.fontName)
            } else {
                Typeface.createFromFile(File(model.fontName))
            }
            // Offset the copy so it does not cover the original
            val x = if (model.x < 0f) model.x + 20 else model.x - 20
            val y = if (model.y < 0f) model.y + 20 else model.y - 20
            model.isNumberList
            model.radius
            model.mShader
            // The copy takes the original's child index as its index, and the callback receives
            // the model and the source text view.
            view.addText(
                model.text, typeface, model.width, model.height, x, y, model.textColor,
                model.fontName, model.textAlign, model.isBold, model.isItalic, model.lineSpacing,
                model.lettersSpacing, model.isEditable, model.effect, model.index, true,
                model.isUnderLine, model.textFormat, DuplicateCallback(model, this, textView, 6)
            )
        } else {
            val imageSticker = sticker.getBaseImageSticker()
            if (imageSticker != null) {
                Log.d(logTag, "onDuplicateView:  " + imageSticker.loadedPath)
                // newAlpha on a 0..255 scale becomes a fraction just below 1, for example
                // 255/255.999 ≈ 0.996. A shape is copied only when its type is non-empty.
                val model = ImageStickerModel(
                    imageSticker.width,
                    imageSticker.height,
                    sticker.rotation,
                    sticker.x,
                    sticker.y,
                    (sticker.newAlpha / 255.999).toFloat(),
                    imageSticker.blurImage,
                    imageSticker.loadedPath,
                    if (imageSticker.shapeType != "") {
                        // The corner array is read in the order 0, 2, 1, 3, matching how this
                        // constructor's corner parameters are passed in addImageStickerFromItem.
                        ShapeDetailModel(
                            imageSticker.shapeColor,
                            imageSticker.shapeType,
                            imageSticker.cororner[0],
                            imageSticker.cororner[2],
                            imageSticker.cororner[1],
                            imageSticker.cororner[3],
                            null
                        )
                    } else {
                        emptyShape
                    },
                    imageSticker.portShape,
                    sticker.editable,
                    imageSticker.scaleType.ordinal,
                    imageSticker.rotateX,
                    imageSticker.rotateY,
                    imageSticker.shapePosition,
                    sticker.mColor,
                    stickerView.indexOfChild(sticker)
                )
                val view = stickerView
                val x = if (model.x < 0f) model.x + 20 else model.x - 20
                val y = if (model.y < 0f) model.y + 20 else model.y - 20
                model.shapePosition
                // A porter shape counts only when it is non-null and non-empty; that flag and the
                // shape go to the sticker view together.
                val hasPorterShape = model.porterShape != null && model.porterShape!! != ""
                view.addImageSticker(
                    model.icon!!, model.width, model.height, x, y, model.isEditable, model.blur,
                    model.shape, hasPorterShape, model.scaleType, model.porterShape, model.index,
                    true, DuplicateCallback(model, sticker, imageSticker, 7)
                )
            }
        }
    }

    /**
     * Falls back to the pending sticker, and throws when neither is set; callers such as
     * onDuplicateSticker catch that.
     */
    override fun getCurrentSticker(): Sticker =
        stickerView.mSticker ?: stickerView.mTempSticker!!

    /**
     * Every result is first passed to the text dialog, if it is open, then handled by request
     * code. permissionRequested is cleared on every result, so onPause drops the selection again
     * afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag("edit_dialog")?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        permissionRequested = false
        // This branch reads its output and error from the ucrop extras.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK) {
                val outputUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                try {
                    // The shape and outline assets are decoded on every crop and appended to
                    // shapeItems, paired by index. This needs at least as many outlines as shapes,
                    // or the index fails and the exception is only logged.
                    val shapes = assets.list("shape")
                    val outlines = assets.list("shapeoutlines")
                    val shapeNames = ArrayList<String>()
                    val outlineNames = ArrayList<String>()
                    val shapeBitmaps = ArrayList<Bitmap>()
                    val outlineBitmaps = ArrayList<Bitmap>()
                    shapeNames.addAll(shapes!!)
                    outlineNames.addAll(outlines!!)
                    Log.d("TAG", "loadShape1: " + outlines.size)
                    for (i in 0 until shapeNames.size) {
                        assets.open("shape/" + shapeNames[i]).use { stream ->
                            shapeBitmaps.add(BitmapFactory.decodeStream(stream))
                        }
                    }
                    for (i in 0 until outlineNames.size) {
                        assets.open("shapeoutlines/" + outlineNames[i]).use { stream ->
                            outlineBitmaps.add(BitmapFactory.decodeStream(stream))
                        }
                    }
                    for (i in 0 until shapeNames.size) {
                        val item = ShapeItems()
                        item.shapeBitmap = shapeBitmaps[i]
                        item.outlineBitmap = outlineBitmaps[i]
                        shapeItems.add(item)
                    }
                    val compressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT
                } catch (e: Exception) {
                    Log.d("TAG", "loadShape: " + e.message)
                }
                // A crop made outside the graphics store is handed to handleColorPicked. Inside
                // it, the crop either replaces the current sticker or is added as a new one.
                if (outputUri != null) {
                    if (EditorConfig.storeType != "Graphics") {
                        handleColorPicked(outputUri.path!!)
                        return
                    }
                    if (EditorConfig.imageAction == "replace") {
                        var isLargeImage = false
                        try {
                            val path = outputUri.path!!
                            Log.d(logTag, "addImageSticker: $path")
                            if (File(path).exists()) {
                                // The size is whole megabytes after two integer divisions. A file
                                // of 6,291,456 bytes is 6 MB, which is large; 5,800,000 bytes is 5
                                // MB, which is not.
                                val sizeMb = File(path).length() / 1024 / 1024
                                Log.d(logTag, "addImageSticker: false $sizeMb")
                                if (sizeMb > 5L) {
                                    isLargeImage = true
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Large crops are decoded at most 800x800 before replacing the sticker,
                        // and smaller ones at full size. The number passed to the target tells it
                        // which case it got.
                        if (!isLargeImage) {
                            Glide.with(appContext)
                                .load(outputUri.path!!)
                                .into(CroppedImageTarget(this, outputUri, 1))
                        } else {
                            Glide.with(appContext)
                                .load(outputUri.path!!)
                                .override(800, 800)
                                .into(CroppedImageTarget(this, outputUri, 0))
                        }
                    } else {
                        stickerView.addImage(outputUri.path!!, "")
                    }
                    val state = bottomSheetBehavior.state
                    if (state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                        state == BottomSheetBehavior.STATE_EXPANDED ||
                        state == BottomSheetBehavior.STATE_COLLAPSED
                    ) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                } else {
                    Toast.makeText(stickerViewHost, "Image Crop failed", Toast.LENGTH_SHORT).show()
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled crop clears the action, so the next pick adds a sticker instead of
                // replacing one.
                EditorConfig.imageAction = ""
            } else if (resultCode == 96) {
                // Both cases show the same retry message; the error is only logged when present.
                val error = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
                if (error != null) {
                    Log.e(logTag, "handleCropError: ", error)
                    Toast.makeText(this.appContext, "Please try again", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this.appContext, "Please try again", Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode == 100) {
            Log.d(logTag, "onActivityResult: $resultCode")

            // The picked URI is saved as a recent picture on GlobalScope, which is not tied to
            // this activity, while the sticker is added right away. selectedUri must be non-null
            // here, or the !! throws.
            if (resultCode == 103) {
                val selectedUri = data?.getStringExtra("EXTRA_SELECTED_URI")

                Log.d(logTag, "onActivityResult: 123456789")
                val repo = DatabaseProvider.getDatabase(appContext)
                GlobalScope.launch(block = SaveRecentImageTask(repo, selectedUri, null))
                this.addImageSticker(
                    selectedUri!!,
                    EditorConfig.imageAction == "replace"
                )
                // When the closeAfterPick flag is set, one extra back press follows the pick and
                // is handled by onBackPressed.
                if (EditorConfig.closeAfterPick) {
                    this.onBackPressed()
                }
            }
        } else if (requestCode == 2022) {
            if (resultCode == RESULT_OK) {
                // A successful camera shot always goes through the replace path with the image at
                // CameraCapture.imagePath.
                this.addImageSticker(CameraCapture.imagePath, true)
            }
        } else if (requestCode == 3030) {
            // Restarts the screen with the same intent, with transitions turned off on both sides
            // so the restart does not show an animation.
            if (resultCode == 4303) {
                this.finish()
                this.overridePendingTransition(0, 0)
                this.startActivity(this.intent)
                this.overridePendingTransition(0, 0)
            }
        } else if (requestCode == 5001) {
            // With the "Graphics" store type, a path is added or replaces the current sticker,
            // depending on imageAction. Any other type goes to handleColorPicked with either the
            // path or the picked colour (-1 when there is none).
            if (resultCode == RESULT_OK) {
                val path = data?.getStringExtra("path")
                val fromGallery = data?.getBooleanExtra("fromGallery", false)
                Log.d(logTag, "onActivityResult12212: $path")
                if (EditorConfig.storeType != "Graphics") {
                    if (path == null) {
                        handleColorPicked(data?.getIntExtra("color", -1) ?: -1)
                        return
                    }
                    handleColorPicked(path)
                    return
                }
                // fromGallery is read with !!, so a RESULT_OK without data throws here. A null
                // path skips the add in either case.
                if (!fromGallery!!) {
                    if (path != null) {
                        addImageSticker(
                            path,
                            EditorConfig.imageAction == "replace"
                        )
                    }
                    mDragDropAdapter.submitStickers(stickerView.stickers)
                } else if (path != null) {
                    addImageSticker(
                        path,
                        EditorConfig.imageAction == "replace"
                    )
                    mDragDropAdapter.submitStickers(stickerView.stickers)
                }
            } else {
                // A cancelled or empty pick resumes the preview and restarts the progress tick 10
                // ms later. This branch uses mVideoEditor without checking that it was created.
                mVideoEditor.resume()

                mHandler.removeCallbacks(mRunnable)
                mHandler.postDelayed(
                    mRunnable,
                    10
                )
                setPlayState(false)
            }
            // While an export runs, returning from the store puts the export tag back to "normal".
            if (isProcessing()) {
                val radius = resources.getDimension(R.dimen.square9)
                _binding.layoutContent.btnExport.tag = "normal"
            }
        } else if (requestCode == 6001) {
            // Whatever the result, the export button is enabled again and isExportStarted cleared,
            // so a new export can start.
            if (resultCode == RESULT_OK) {
                val radius = resources.getDimension(R.dimen.square9)
                _binding.layoutContent.btnExport.tag = "normal"
            }
            isExportStarted = false
            Log.d(logTag, "binding.layoutContent.btnExport: 11")

            _binding.layoutContent.btnExport.isEnabled = true
        }
    }

    /**
     * Back decides in this order: a download still running is cancelled and the screen closes; a
     * blocked back does nothing; an open QR panel is removed; then, if allowed, a showing sheet is
     * hidden, a sub-option screen is popped, the layer drawer is closed, and on the main options
     * the discard dialog is offered.
     */
    override fun onBackPressed() {
        if (!isStoryCached) {
            cancelDownloads()
            super.onBackPressed()
            return
        }
        if (isBackBlocked) {
            return
        }

        // After the panel is removed, a sticker view click while the text edit options are on top
        // lets the text tool refresh. An exception after the commit falls through to the remaining
        // back steps.
        if (supportFragmentManager.findFragmentById(R.id.mQrFrames) != null) {
            val fragment = supportFragmentManager.findFragmentById(R.id.mQrFrames)
            if (fragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
                try {
                    Log.d(logTag, "onStickerAdded: stickers 2")
                    if (navController.currentDestination?.id == R.id.textEditOptionFragment) {
                        stickerView.performClick()
                    }
                    _binding.layoutContent.mQrFramesCard.visibility = View.GONE
                    return
                } catch (_: Exception) {
                }
            }
        }
        // Screens that unwind by calling onBackPressed in a loop rely on this branch: each call
        // pops one destination unless the sheet is showing, in which case it only hides the sheet.
        if (canGoBack && !isDialogShowing) {
            if (navController.currentDestination != null) {
                if (navController.currentDestination?.id != R.id.mainEditOptionFragment) {
                    val state = bottomSheetBehavior.state
                    if (state != BottomSheetBehavior.STATE_HALF_EXPANDED &&
                        state != BottomSheetBehavior.STATE_EXPANDED &&
                        state != BottomSheetBehavior.STATE_COLLAPSED
                    ) {
                        super.onBackPressed()
                        // Landing on the main options drops the remembered sticker, clears the
                        // selection and hides borders and handles, so the next touch on any
                        // sticker opens its options again.
                        if (navController.currentDestination?.id == R.id.mainEditOptionFragment) {
                            _binding.layoutContent.navHostFragment.tag = ""
                            stickerView.clearSelection()
                            val view = stickerView
                            view.showBorder = false
                            view.showIcons = false
                            view.invalidate()
                            setToolbarVisible(true)
                        }
                        return
                    }
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    return
                }
            }
            val state = bottomSheetBehavior.state
            if (state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                state == BottomSheetBehavior.STATE_EXPANDED ||
                state == BottomSheetBehavior.STATE_COLLAPSED
            ) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return
            }

            if (this._binding.layoutContent.cardLayers.tag == "open") {
                toggleStickerDrawer()
                return
            }

            // Playback is paused before the dialog, so the video does not run behind it.
            // isDialogShowing blocks further back handling until onResume clears it.
            mVideoEditor.pause()
            setPlayState(false)
            val dialog: DialogFragment = CustomDialog(
                "Discard Template",
                "Are you sure you want to\ndiscard without saving the changes?",
                "Continue",
                "Discard",
                R.drawable.ic_draft_dialog,
                DiscardDialogCallback(this, 10)
            )
            // The discard dialog cannot be dismissed by tapping outside it. A finishing activity
            // gets no dialog, and a failure to show it closes the screen.
            dialog.isCancelable = false
            isDialogShowing = true
            try {
                if (canShowDialog) {
                    if (!isFinishing) {
                        dialog.show(supportFragmentManager, "discard_dialog")
                    }
                } else {
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    /**
     * The binding is inflated and its insets applied before the content view is set. The window is
     * then drawn edge to edge with light system bars and a transparent status bar, and any failure
     * there is ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyInsets(this, _binding.layoutContent.viewTop, _binding.layoutContent.viewBottom)
        setContentView(_binding.root)

        try {
            this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)

            val window = this.window
            val layoutParams = window.attributes
            // The translucent-status flag is cleared because it would override the transparent
            // status bar colour set next.
            layoutParams.flags =
                layoutParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.attributes = layoutParams
            this.window.statusBarColor = 0
        } catch (_: Exception) {
        }
    }

    /**
     * Releases the native side first (every sticker id, then stop, tick and destroy), then
     * recycles every sticker bitmap not already recycled. Errors while recycling are ignored so
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        if (::mVideoEditor.isInitialized) {
            for (value in stickerIds.values) {
                mVideoEditor.deleteSticker(value)
            }
            stickerIds.clear()
            mVideoEditor.stop()
            mHandler.removeCallbacks(mRunnable)
            mVideoEditor.destroy()
        }
        try {
            for (view in stickerView.stickers) {
                val sticker = view as Sticker
                val bitmap = sticker.mBitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    sticker.mBitmap!!.recycle()
                }
            }
        } catch (_: Exception) {
        }

        super.onDestroy()
    }

    /**
     * Re-enables the close button, re-attaches the surface view, and dismisses the edit, save and
     * discard dialogs by tag so they are not restored over a stale screen. It also drops the
     * selection unless a pick is pending, and hides a showing sheet.
     */
    override fun onPause() {
        super.onPause()
        try {
            enableView(_binding.layoutContent.btnClose, true)
            if (::mVideoEditor.isInitialized) {
                mVideoEditor.setSurfaceView(_binding.layoutContent.surfaceView)
            }
            if (supportFragmentManager.findFragmentByTag("edit_dialog") != null) {
                (supportFragmentManager.findFragmentByTag("edit_dialog") as EditDialog).dismiss()
            }
            if (supportFragmentManager.findFragmentByTag("save_dialog") != null) {
                (supportFragmentManager.findFragmentByTag("save_dialog") as CustomDialog).dismiss()
            }
            if (supportFragmentManager.findFragmentByTag("discard_dialog") != null) {
                (supportFragmentManager.findFragmentByTag("discard_dialog") as CustomDialog).dismiss()
            }

            // While a permission or pick flow is running, the selection is kept so the result can
            // replace or edit the same sticker.
            if (!permissionRequested) {
                stickerView.releaseSelection()
            }
            val state = bottomSheetBehavior.state
            if (state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                state == BottomSheetBehavior.STATE_EXPANDED ||
                state == BottomSheetBehavior.STATE_COLLAPSED
            ) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only request 1002, from requestStoragePermission, is handled here; all other codes go to the
     * superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1002) {
            // An empty result array, as delivered when a request is interrupted, counts as not
            // granted.
            if (grantResults.isNotEmpty()
                && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            ) {
                // Records a grant only when every requested permission is granted.
                this.appContext.getSharedPreferences("data", 0).edit().putBoolean("permission", true)
                    .apply()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this.stickerViewHost,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                // Shown when the system would not show a rationale for the write permission. The
                // dialog's buttons get VideoStoryDialogAction with different numbers.
                Log.d(logTag, "onRequestPermissionsResult: ")
                val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(this.appContext)
                builder.setMessage("Storage Permission Required To Load Image From External Storage.")

                builder.setNegativeButton("Cancel", VideoStoryDialogAction(this, 0))

                builder.setPositiveButton("OK", VideoStoryDialogAction(this, 1))

                builder.show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Re-attaches the surface view and re-enables export. If playback had begun (progressPercent
     * above 0) and no export was requested, it also resumes the editor, forces a 1080x1920 frame
     * for 9:16 templates, and posts a follow-up step 500 ms later.
     */
    override fun onResume() {
        super.onResume()
        if (::mVideoEditor.isInitialized) {
            mVideoEditor.setSurfaceView(_binding.layoutContent.surfaceView)
        }
        if (isProcessing()) {
            _binding.layoutContent.btnPremium.gone()
        }

        // Any dialog is treated as gone when the screen resumes, so back handling works again.
        this.isDialogShowing = false
        enableView(_binding.layoutContent.btnExport, true)

        if (progressPercent > 0) {
            if (::mVideoEditor.isInitialized && !isExportRequested) {
                mVideoEditor.resume()

                if (imageData != null && imageData!!.ratio == "9:16") {
                    mVideoEditor.setFrameSize(
                        1080,
                        1920
                    )
                }
                Handler(Looper.getMainLooper()).postDelayed(VideoStoryRunnable(this, 11, 0.toByte()), 500L)
            }
        }
    }

    /**
     * A cached story reports ready on each start and hides the download card. An export flag left
     * set from before is cleared and export enabled.
     */
    override fun onStart() {
        super.onStart()
        if (isStoryCached) {
            readyLiveData.postValue(true)
            _binding.layoutContent.cardDownload.gone()
        }
        if (isExporting) {
            isExporting = false
            Log.d(logTag, "binding.layoutContent.btnExport: 5")
            enableView(_binding.layoutContent.btnExport, true)
        }
    }

    /**
     * The editor is stopped only when it exists, no export was requested and playback is not
     * already paused. The play state is reset first, so the button shows stopped.
     */
    override fun onStop() {
        super.onStop()
        if (::mVideoEditor.isInitialized && !isExportRequested && !isPaused) {
            setPlayState(false)
            mVideoEditor.stop()
            mHandler.removeCallbacks(mRunnable)
        }
    }

    /**
     * Touches that reach the activity (not consumed by a child view) close the layer drawer.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        hideDrawerIfOpen()
        return super.onTouchEvent(event)
    }

    /**
     * Updates the time label only when its text changes. Unless playback completed or is paused,
     * it maps the position to a percentage; from 98% the bar is pinned to 100 and the label shows
     * the first range's end.
     */
    override fun onPlaybackProgress(currentMs: Long, totalMs: Long, isEnd: Boolean) {
        val formatted = formatTime(currentMs)
        if (formatted != _binding.layoutContent.txtCurrentDuration.text) {
            _binding.layoutContent.txtCurrentDuration.text = formatted
        }
        if (_binding.layoutContent.btnPlayPause.tag != "complete") {
            if (!isPaused) {
                // totalMs must be non-zero, since Long division by zero throws. For example, 4900
                // of 5000 ms gives 98, which pins the bar at 100.
                progressPercent = (currentMs * 100 / totalMs).toInt()
                if (progressPercent != _binding.layoutContent.progressBar.progress) {
                    _binding.layoutContent.progressBar.progress = progressPercent
                }
                if (progressPercent >= 98) {
                    _binding.layoutContent.progressBar.progress = 100
                    if (mTimeRange.size > 0) {
                        val endTimeStr = formatTime(mTimeRange[0].end)
                        if (_binding.layoutContent.txtCurrentDuration.text != endTimeStr) {
                            _binding.layoutContent.txtCurrentDuration.text = endTimeStr
                        }
                    }
                }
            }
        } else {
            // After completion the bar and progressPercent stay at 100 and the label copies the
            // total duration, so onResume treats playback as started.
            _binding.layoutContent.progressBar.progress = 100
            progressPercent = 100
            _binding.layoutContent.txtCurrentDuration.text = _binding.layoutContent.txtTotalDuration.text.toString()
        }

        if (isEnd) {
            onPlaybackComplete()
        }
    }

    /**
     * Enables the layer button as soon as the page holds any sticker.
     */
    override fun onStickerAdded(sticker: Sticker) {
        if (stickerView.stickers.size > 0) {
            enableView(_binding.layoutContent.btnLayers, true)
        }
        Log.d(logTag, "onStickerAdded: stickers 1")
    }

    /**
     * Animation id -1 with apply rebuilds mStickerList from the stickers marked for animation; -1
     * without apply just shows the sticker view again. Any other id hides the sticker view, sets
     * the id on every entry and, for ids 1 to 3, sends the staggered stickers to the editor.
     */
    override fun onAnimationSelected(animationId: Int, isApply: Boolean) {
        Log.d(logTag, "onAnimationSelect: $isApply $animationId")
        if (animationId == -1) {
            // Old state is cleared before rebuilding: the selection, the saved PNG folder, the
            // list, and every editor sticker with its id. Each marked sticker with a bitmap is
            // then saved again.
            if (isApply) {
                stickerView.clearSelection()
                deleteRecursively(File(cacheDir?.absolutePath + "/sticker"))
                mStickerList.clear()
                for (value in stickerIds.values) {
                    mVideoEditor.deleteSticker(value)
                }

                stickerIds.clear()
                for (sticker in stickerView.sticker) {
                    if (sticker is Sticker && sticker.isSelectedForAnim) {
                        val bitmap = sticker.bitmap
                        if (bitmap != null) {
                            val path = saveBitmapToCache(bitmap)
                            // Stickers whose PNG could not be written are left out of the list.
                            if (path != "") {
                                val x = sticker.x
                                val y = sticker.y
                                // The name is the saved file's name plus "Sticker". It
                                // becomes the key in stickerIds. The placeholder Anim keeps id -1
                                // until a real animation is chosen.
                                mStickerList.add(
                                    StickerConfigModel(
                                        File(path).nameWithoutExtension.plus("Sticker"),
                                        path,
                                        x,
                                        y,
                                        1f,
                                        -sticker.rotation,
                                        sticker.width,
                                        sticker.height,
                                        stickerView.width,
                                        stickerView.height,
                                        (sticker.x + (sticker.width / 2)),
                                        (sticker.y + (sticker.height / 2)),
                                        Anim(
                                            animationId,
                                            400f,
                                            0f
                                        )
                                    ).apply {
                                        // The right and bottom edges are the saved position plus
                                        // the sticker's size, alongside the centre passed above
                                        // (position plus half the size, using Int division).
                                        this.tempTyBottom = y + sticker.height
                                        this.tempTxRight = x + sticker.width
                                    }
                                )
                            }
                        }
                    }
                }
            } else {
                stickerView.show()
            }
            return
        }
        if (stickerView.visibility == View.VISIBLE) {
            stickerView.clearSelection()
        }
        // The page is hidden so that only the animated copies rendered by the editor are seen.
        stickerView.visibility = View.INVISIBLE
        Log.d(logTag, "onAnimationSelect: $animationId")
        for (item in mStickerList) {
            item.anim?.type = animationId
        }
        // Ids 2 and 3 use onStickerAddedSizes; id 1 repeats its timing with a different
        // comparator. Other ids only change the type on the list entries.
        when (animationId) {
            1 -> {
                val width = stickerView.width
                val height = stickerView.height
                val map = HashMap<String?, Anim>()
                val progress: Float = 1500f
                // With 4 stickers the slot is 375 ms: the delays are 0, 187.5, 375 and 562.5, and
                // the durations are 375, 750, 1125 and 1500.
                val stickerItemsSize = progress / mStickerList.size
                var nextStart = 0f
                mStickerList.sortedWith(StickerComparator(22)).forEach {
                    it.anim?.delay = nextStart
                    it.anim?.duration = nextStart * 2 + stickerItemsSize
                    map.put(
                        it.path,
                        it.anim!!
                    )
                    nextStart += stickerItemsSize / 2
                }

                mStickerList.forEachIndexed { itemIndex, item ->
                    item.anim = map[item.path]
                    val jsonStr = Gson().toJson(item)
                    val id = mVideoEditor.addSticker(jsonStr)
                    stickerIds[item.name] = id

                    mVideoEditor.updateSticker(
                        0, mTimeRange[0].end.toInt(), id
                    )
                }
            }

            2 -> {
                onStickerAddedSizes()
            }

            3 -> {
                onStickerAddedSizes()
            }
        }
    }

    /**
     * Only records that a pick is under way when permission is held; without permission it asks
     * for it instead.
     */
    override fun requestImagePick() {
        if (hasStoragePermission()) {
            permissionRequested = true
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Hides the bottom sheet when it is showing; otherwise nothing happens.
     */
    override fun onDrawerDismissed() {
        val state = bottomSheetBehavior.state
        if (state != BottomSheetBehavior.STATE_HALF_EXPANDED &&
            state != BottomSheetBehavior.STATE_EXPANDED &&
            state != BottomSheetBehavior.STATE_COLLAPSED
        ) {
            return
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * When the sheet is showing, hiding it is the whole step. Otherwise it backs out until the
     * animation options are on top, and stops early if the main options come first.
     */
    override fun returnToAnimationOptions() {
        val state = bottomSheetBehavior.state
        if (state != BottomSheetBehavior.STATE_HALF_EXPANDED &&
            state != BottomSheetBehavior.STATE_EXPANDED &&
            state != BottomSheetBehavior.STATE_COLLAPSED
        ) {
            while (true) {
                if (navController.currentDestination?.id == R.id.mainEditOptionFragment) {
                    return
                }
                if (navController.currentDestination?.id == R.id.animationFragment) {
                    break
                }
                this.onBackPressed()
            }
            return
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Text stickers take the colour as their text colour, and image stickers as a colour filter on
     * their base image. Without a selected sticker the NullPointerException is swallowed and
     * nothing changes.
     */
    override fun onColorSelected(color: Int) {
        try {
            if (stickerView.mSticker!!.isTextSticker()) {
                stickerView.mSticker!!.getTextView()?.setTextColor(color)
            } else {
                val view: ImageView = stickerView.mSticker!!.getBaseImageSticker()!!
                view.setColorFilter(color)
            }
        } catch (e: Exception) {
        }
    }

    // What the option tools ask of this screen (StickerCallback), on the members that do it here.
    override fun getStickerLayout(): StickerView = getStickerView()

    override fun getSticker_host(): StickerView = getStickerView()

    override fun applyColor(color: Int) = onColorSelected(color)

    override fun showOptions(show: Boolean) = setToolbarVisible(show)

    override fun onOptionsVisible(visible: Boolean) = setToolbarVisible(visible)

    override fun duplicateSticker() = onDuplicateSticker()

    override fun onDone() = returnToAnimationOptions()

    override fun onImportClicked() = requestImagePick()

    /**
     * The size slider sets a text sticker's size, except while it is scaled by hand; the opacity
     * slider sets an image sticker's alpha (0..255).
     */
    override fun onSeekBarValueChanged(value: Int, scaling: Boolean) {
        val sticker = stickerView.mSticker ?: return
        if (sticker.isTextSticker()) {
            if (!scaling) onTextSizeChanged(value)
        } else {
            sticker.newAlpha = value
            sticker.getImageStickerOrNull()?.alpha = value / 255f
        }
    }

    /**
     * Locking is the inverse of interactive, applied to every sticker on the page.
     */
    override fun setInteractive(interactive: Boolean) {
        for (view in stickerView.stickers) (view as Sticker).setLock(!interactive)
    }

    // As on the story editor, a finished sticker tool asks nothing more of this screen.
    override fun onStickerAction() {
    }

    // The text tool's effect button opens the text effect choices of the selected text sticker,
    // starting from its effect and glow, as the tool's effect tab does.
    override fun showTextEffectDialog() {
        val text = stickerView.mSticker?.getTextView() ?: return
        navController.navigate(
            R.id.textEffectFragment,
            bundleOf("effect" to text.textEffect, "glowColor" to text.currentTextColor, "glowWidth" to text.mStokeWidth.toInt())
        )
    }

    // What the sticker view and its stickers ask of this screen (OnStickerOperations).
    override fun stickerView(): StickerView = getStickerView()

    // Any touch on a sticker closes the layer drawer, as a touch-down does first.
    override fun onStickerTouch() = onEditorTapped()

    // A sticker picked by touch opens its edit options, as the sticker view's touch-down does.
    override fun onStickerSelected(sticker: Sticker) = onStickerTouchDown(sticker)

    // A text sticker entering its editing asks for the text in the edit dialog.
    override fun onTextEditStart() = showEditDialog()

    /**
     * Forwards to the optional hook property of the same name. Nothing happens when it is unset.
     */
    override fun onStickerChanged(sticker: Sticker) {
        onStickerChanged?.invoke(sticker)
    }

    override fun refreshStickers() = onStickerAction()

    override fun setOperationsEnabled(enabled: Boolean) = setToolbarVisible(enabled)

    override fun onAnimationSelect(position: Int, apply: Boolean) = onAnimationSelected(position, apply)

    // Handed a touched or restored text sticker's text and style (the position tool sets it); the
    // text tool sets fragmentCallBack.
    var itemClickListener: ((StickerDataModel) -> Unit)? = null
    /**
     * Set by the text tool; this class only stores it for that tool to read back.
     */
    var fragmentCallBack: ((Any?) -> Any?)? = null
}
