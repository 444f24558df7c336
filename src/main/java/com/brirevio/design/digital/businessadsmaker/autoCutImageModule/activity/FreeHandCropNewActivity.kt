/*
 * Runs the freehand cut-out screen. An image path from the intent is loaded through Glide into a
 * callback, and initDrawingView scales it to fit between the top and bottom bars. It then builds a
 * DrawingView for marking, erasing, offsetting and zooming, and a hidden CutOutView for tracing an
 * outline over the same scaled bitmap. Tool buttons switch which view is visible, the DrawingView
 * mode, the seek bar shown and the ZoomLayout gestures; undoRedoDisabled doubles as the flag that
 * cut mode is active. A separate path sends the scaled bitmap to the HMS ML Kit segmentation
 * analyzer. Done leads to a skip-area dialog or a save confirmation, and prepareResult trims the
 * shared BitmapHolder picture to its opaque pixels.
 */
package com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity

import kotlinx.coroutines.Dispatchers
import android.app.Dialog
import android.app.ProgressDialog
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import bus.AppBus
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.otaliastudios.zoom.ZoomLayout
import app.crop.callbacks.CropActivityRunnable
import app.crop.callbacks.CropResourceCallback
import app.crop.callbacks.CutDialogClickListener
import app.crop.callbacks.ProgressDialogCoroutine
import app.crop.callbacks.SaveBitmapCoroutine
import app.crop.callbacks.SeekBarListener
import app.crop.callbacks.SegmentationListener
import cropactions.ZoomEngineListener
import cropview.CutOutView
import cropview.CutMask
import app.shared.BitmapHolder
import cropview.DrawingView
import cropview.UndoRedoTask
import databinding.FreeHandCropBinding
import app.core.dispatch.ActionDispatcher as CustomDialogListener
import handlers.DiscardDialogListener
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.wrapper.MultiTypeHolder
import app.bridge.DelegateHolder

class FreeHandCropNewActivity : AppCompatActivity() {
    /**
     * Assigned only in onCreate, after every required child view has been found, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FreeHandCropBinding
    /**
     * The save button, looked up again by id after the binding is set; onCreate starts it
     * disabled.
     */
    lateinit var saveImage: ImageView

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun scaleKeepAspect(image: Bitmap, height: Int): Bitmap {
            // Width over height, so values above 1 mean a landscape image.
            val aspect = image.width.toFloat() / image.height
            val width: Int
            val targetHeight: Int
            // For a wide image the source width is kept and the height follows from it, so 800x400
            // (aspect 2) gives width 800 and height 400.
            if (aspect > 1) {
                width = image.width
                targetHeight = (width / aspect).toInt()
            } else {
                // For portrait or square images the requested height is used and the width follows
                // it, so a 400x800 image with height 500 gives aspect 0.5 and width 250.
                targetHeight = height
                width = (targetHeight * aspect).toInt()
            }
            // Filtering is on here, unlike the nearest-neighbour scale in initDrawingView.
            return Bitmap.createScaledBitmap(image, width, targetHeight, true)
        }

        @JvmStatic
        fun runSaveTask(activity: FreeHandCropNewActivity, bitmap: Bitmap) {
            // The scope is created fresh on the IO dispatcher and is not tied to the activity
            // lifecycle, so the save keeps running if the screen is finished or recreated.
            CoroutineScope(Dispatchers.IO).launch { SaveBitmapCoroutine(activity, bitmap) }
        }
    }

    /**
     * Euclid's algorithm by recursion: gcd(1080, 1920) goes to (1920, 1080), (1080, 840), (840,
     * 240), (240, 120), (120, 0) and returns 120.
     */
    fun gcd(a: Int, b: Int): Int = if (b != ZERO) gcd(b, a % b) else a

    /**
     * Returns the reduced aspect ratio as "w:h", followed by the raw width and height as strings,
     * without loading any pixels.
     */
    fun getImageInfo(path: String): Array<String> {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)

        val width = options.outWidth
        val height = options.outHeight

        // A zero width or height skips the gcd step and yields "0:0".
        val result: String = if (width != ZERO && height != ZERO) {
            val gcd = gcd(height, width)
            // When width is larger, reducedWidth is also larger, so the string is width:height;
            // 1920x1080 has gcd 120 and gives "16:9".
            if (width > height) {
                val reducedHeight = height / gcd
                val reducedWidth = width / gcd
                if (reducedHeight > reducedWidth) "$reducedHeight:$reducedWidth" else "$reducedWidth:$reducedHeight"
            } else {
                // Here width is not larger, so the else string is chosen and the order is again
                // width:height; 1080x1920 gives "9:16".
                val reducedWidth = width / gcd
                val reducedHeight = height / gcd
                if (reducedWidth > reducedHeight) "$reducedHeight:$reducedWidth" else "$reducedWidth:$reducedHeight"
            }
        } else {
            "0:0"
        }

        return arrayOf(result, width.toString(), height.toString())
    }

    /**
     * Set when the segmentation request starts. Within this method it is cleared only by the catch
     * block in autoBackgraoundTras, and while true a new automatic cut shows a toast instead.
     */
    var isAutoCropping = false
    var isProcessing = false
    /**
     * Holds the outline-tracing view. It is created in initDrawingView and stays hidden until
     * onClickCut shows it.
     */
    var cutOutView: CutOutView? = null
    var previewBitmap: Bitmap? = null
    var discardDialog: CustomDialog? = null
    var saveDialog: CustomDialog? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Not read or written by any code in this class.
     */
    var hasUserModifiedAfterAutoCrop = false
    /**
     * Shared by onclickBack and onclickDone, so a tap on either one blocks both for 1000 ms.
     */
    var lastClickTime: Long = 0
    var mainLayout: RelativeLayout? = null
    var drawButton: ImageView? = null
    var eraseButton: ImageView? = null
    var offsetButton: ImageView? = null
    var zoomButton: ImageView? = null
    var newCutButton: ImageView? = null
    /**
     * True only while cut mode is active. cropView and onclickDone use it to choose between the
     * outline and the marking.
     */
    var undoRedoDisabled = false
    /**
     * The top and bottom bar heights in pixels. initDrawingView derives them from 110 dp and 80 dp
     * and subtracts them from the screen height available to the image.
     */
    var barHeight = 0
    var bottomBarHeight = 0
    /**
     * Both ratios are height over width. initDrawingView compares them to choose whether the image
     * fits by width or by height.
     */
    var imageAspectRatio = 0.0
    var screenAspectRatio = 0.0
    var drawingView: DrawingView? = null
    var screenWidth = 0
    var screenHeight = 0
    /**
     * The on-screen size of the working bitmap, which is also used for the layout params of both
     * views.
     */
    var bitmapWidth = 0
    var bitmapHeight = 0
    /**
     * True only while the offset tool is selected; every other tool button clears it.
     */
    var offsetMode: Boolean = false
    /**
     * The source that initDrawingView scales. setupDrawingView sets it just before the first
     * initDrawingView call.
     */
    var originalBitmap: Bitmap? = null
    /**
     * The bitmap that is marked, cut and segmented. It is replaced by the fitted copy each time
     * initDrawingView runs.
     */
    var scaledBitmap: Bitmap? = null
    var sizeSeekBar: SeekBar? = null
    var offsetSeekBar: SeekBar? = null
    var zoomSeekBar: SeekBar? = null
    var seekBarContainer: ConstraintLayout? = null
    /**
     * Set by onclickDone once the DrawingView has any paths, and not cleared anywhere in this
     * class.
     */
    var hasPaths: Boolean = false
    /**
     * Read from the "isTool" intent extra, with true as the default when the extra is missing.
     */
    var isTool: Boolean = true

    /** Set when the automatic cut's trace found a foreground pixel to mark. */
    var autoCropPending = false

    /** The done button (the save image button). */
    val doneButton: ImageView
        get() = saveImage

    /** The tool whose selection the save keeps: the cut outline in cut mode once confirmed, else the marking. */
    val cropView: CutMask?
        get() = if (undoRedoDisabled && cutOutView?.hasCut == true) cutOutView else drawingView

    /**
     * Trims the finished picture (BitmapHolder) to the part that is not transparent, so that the
     * saved cut-out has no empty border, and returns it.
     */
    fun prepareResult(): Bitmap? {
        // With no picture in the holder there is nothing to trim.
        val bitmap = BitmapHolder.bitmap ?: return null
        // Reads every pixel once into a row-major array, so pixel (x, y) sits at index y * width +
        // x.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var left = bitmap.width
        var top = bitmap.height
        var right = -1
        var bottom = -1
        // Grows a bounding box around every pixel whose alpha is not zero. In a 100x100 picture
        // opaque only in x 10..89 and y 20..79, the box becomes left 10, top 20, right 89, bottom
        // 79.
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                if (Color.alpha(pixels[y * bitmap.width + x]) != 0) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        // A fully transparent picture leaves right and bottom at -1, so it is returned unchanged.
        if (right < left || bottom < top) return bitmap
        // When the opaque area already touches all four edges, no copy is made.
        if (left == 0 && top == 0 && right == bitmap.width - 1 && bottom == bitmap.height - 1) return bitmap
        // Width and height include both edges, so the example above gives an 80x60 crop taken from
        // (10, 20).
        val trimmed = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
        // Writes the trimmed picture back so that later readers of BitmapHolder see the same
        // result.
        BitmapHolder.bitmap = trimmed
        return trimmed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and setContentView attaches it once all lookups
        // succeed.
        val rootView = layoutInflater.inflate(R.layout.activity_free_hand_crop_new, null, false)
        var id: Int
        // Binds the required views; a missing one ends the loop and throws below
        do {
            // Each step records the id before the lookup. A break leaves that id in place, so the
            // exception after the loop names the view that is missing.
            id = R.id.appBar
            val appBar = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: break
            id = R.id.bannerads
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
            id = R.id.btnActionBack
            val btnActionBack = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: break
            id = R.id.btnPreview
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.btnlayout
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: break
            id = R.id.checkboxOuter
            ViewBindings.findChildViewById<CheckBox>(rootView, id) ?: break
            id = R.id.igmAuto
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.imgDraw
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.imgErase
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.imgNewCut
            val imgNewCut = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.imgOffset
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.imgZoom
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.mainLayout
            val mainLayoutView = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break
            id = R.id.menuRestoreOffset
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: break
            id = R.id.redo
            val redo = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: break
            id = R.id.saveImage
            ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: break
            id = R.id.seekbarOffset
            ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
            id = R.id.seekbarSize
            ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
            id = R.id.seekbarZoom
            ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
            id = R.id.texView5
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.texView6
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.textView3
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.textView31
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.textView4
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.textView8
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.textView9
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.txtView02
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.txtView22
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.undo
            val undo = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: break
            id = R.id.view122
            val view122 = ViewBindings.findChildViewById<View>(rootView, id) ?: break
            id = R.id.view13
            val view13 = ViewBindings.findChildViewById<View>(rootView, id) ?: break
            id = R.id.zoomLayout
            val zoomLayout = ViewBindings.findChildViewById<ZoomLayout>(rootView, id) ?: break

            // Only the views the binding needs are passed; the other lookups only check that the
            // view exists.
            binding = FreeHandCropBinding(
                rootView as ConstraintLayout, appBar, btnActionBack, imgNewCut, mainLayoutView,
                redo, undo, view122, view13, zoomLayout
            )
            // Stays the only exit on success; falling out of the do-while(false) always means that
            // a view was missing.
            setContentView(binding.root)

            saveImage = findViewById(R.id.saveImage)
            val bannerads = findViewById<LinearLayout>(R.id.bannerads)
            // Stays disabled here until other code enables it; the failure branch of the automatic
            // cut is one place that does so.
            saveImage.isEnabled = false

            try {
                // The coroutine starts once the lifecycle reaches CREATED, and any exception while
                // launching is ignored.
                lifecycleScope.launchWhenCreated { ProgressDialogCoroutine(this@FreeHandCropNewActivity) }
            } catch (e: Exception) {
            }

            isTool = intent.getBooleanExtra("isTool", true)
            Log.d("EditImageActivity", "onCreate: isTool $isTool")
            Dialog(this)
            mainLayout = findViewById(R.id.mainLayout)
            sizeSeekBar = findViewById(R.id.seekbarSize)
            offsetSeekBar = findViewById(R.id.seekbarOffset)
            zoomSeekBar = findViewById(R.id.seekbarZoom)

            seekBarContainer = findViewById(R.id.menuRestoreOffset)
            val previewButton = findViewById<TextView>(R.id.btnPreview)
            val drawCutOutside = findViewById<CheckBox>(R.id.checkboxOuter)
            zoomButton = findViewById(R.id.imgZoom)
            newCutButton = findViewById(R.id.imgNewCut)
            offsetButton = findViewById(R.id.imgOffset)
            eraseButton = findViewById(R.id.imgErase)
            drawButton = findViewById(R.id.imgDraw)
            val offsetText = findViewById<TextView>(R.id.textView8)
            val eraseText = findViewById<TextView>(R.id.textView4)
            val sizeText = findViewById<TextView>(R.id.texView5)
            val zoomText = findViewById<TextView>(R.id.textView9)
            try {
                isTool = intent.getBooleanExtra("isTool", true)
                intent.getBooleanExtra("isSubscription", false)
                // The loaded bitmap is delivered to CropResourceCallback rather than returned
                // here, so scaledBitmap and the drawing view are set up later, asynchronously.
                Glide.with(this).asBitmap().load(intent.getStringExtra("ImagePath"))
                    .into(CropResourceCallback(this, 0))
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                // These flags let the layout extend under the status bar and request dark status
                // and navigation icons.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                val window = window
                val attributes = window.attributes
                // Clears only the translucent-status bit and keeps all other window flags, so the
                // transparent status bar color set below can take effect.
                attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                window.attributes = attributes
                getWindow().statusBarColor = Color.TRANSPARENT
            } catch (e: Exception) {
            }

            // The app bar is drawn under the status bar, so its height becomes the action bar
            // dimension plus the status bar height; 144 px plus a 72 px status bar gives 216 px.
            val layoutParams = binding.appBar.layoutParams
            var statusBarHeight = 0
            val actionbarHeight = resources.getDimension(R.dimen.square48)
            // Looks up the platform dimension by name; when it is not found the id is 0 and only
            // the action bar height is used.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            layoutParams.height = (actionbarHeight + statusBarHeight).toInt()
            binding.appBar.requestLayout()
            return
        } while (false)
        // Reached only through a break above, with id holding the view that was not found.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // Both confirmation dialogs are found by the tags they were shown with and dismissed, so
        // neither one is left open when the screen goes to the background.
        if (supportFragmentManager.findFragmentByTag("save_dialog") != null) {
            val savedDialog = supportFragmentManager.findFragmentByTag("save_dialog") as CustomDialog
            savedDialog.dismiss()
        }
        if (supportFragmentManager.findFragmentByTag("discard_dialog") != null) {
            val savedDialog = supportFragmentManager.findFragmentByTag("discard_dialog") as CustomDialog
            savedDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("EditImageActivity", "onResume: ${AppBus.state} false")
        // Clears any outline drawn before the pause, along with any dialog the cut view was
        // showing.
        cutOutView?.resetCut()
        if (cutOutView != null) {
            cutOutView!!.dialog?.dismiss()
        }
        // The runnable runs on the main thread one second after resuming.
        Handler(Looper.getMainLooper()).postDelayed(CropActivityRunnable(this, 3), 1000)
        saveImage.alpha = 1.0f
        // A hidden cut view means cut mode is not active, so the draw tool is selected again. This
        // only happens once a DrawingView exists.
        if (cutOutView != null && cutOutView!!.visibility == View.GONE) {
            drawingView?.let { onclickSize(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("EditImageActivity", "onStart: ")
    }

    fun getCutOutBitmap(): Bitmap? {
        // Returns null when the DrawingView has no white bitmap; otherwise it needs both
        // drawingView and scaledBitmap to be set.
        val whiteBitmap = drawingView!!.whiteBitmap
        if (whiteBitmap != null) {
            // Asks for garbage collection before allocating an ARGB_8888 bitmap, which takes 4
            // bytes per pixel.
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
            val bitmap = Bitmap.createBitmap(whiteBitmap.width, whiteBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Cuts the marked white area out of the scaled image
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            // The scaled image is drawn first with no paint. The white bitmap is then drawn with
            // DST_OUT, which removes the image wherever the white bitmap is opaque, so the result
            // keeps only the unmarked pixels.
            canvas.drawBitmap(scaledBitmap!!, 0.0f, 0.0f, null)
            canvas.drawBitmap(whiteBitmap, 0.0f, 0.0f, paint)
            // Clears the transfer mode so the paint holds no compositing state.
            paint.xfermode = null
            return bitmap
        }
        return null
    }

    fun setupDrawingView() {
        val bitmap = scaledBitmap
        // initDrawingView scales originalBitmap and not its argument, so this assignment has to
        // come before that call.
        originalBitmap = bitmap
        if (bitmap != null) {
            initDrawingView(bitmap)
        } else {
            Toast.makeText(this, getString(R.string.invalid_image), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // The brush starts at 5 on a 0..100 bar, and the DrawingView is told the same size so the
        // bar and the brush agree.
        sizeSeekBar!!.progress = 5
        sizeSeekBar!!.max = 100
        drawingView?.setBrushSize(5)
        // Each SeekBarListener gets a different index (0 size, 1 offset, 2 zoom) so that one
        // listener class can serve all three bars.
        sizeSeekBar!!.setOnSeekBarChangeListener(SeekBarListener(this, ZERO))

        // The offset bar starts at its midpoint, 50 of 100.
        offsetSeekBar!!.progress = 50
        offsetSeekBar!!.max = 100
        // Posting makes the runnable wait until the DrawingView has been through a layout pass.
        drawingView!!.post(CropActivityRunnable(this, 4))
        offsetSeekBar!!.setOnSeekBarChangeListener(SeekBarListener(this, 1))

        // The zoom gesture is limited to 1x through 2x, and the zoom bar runs from 0 to 200.
        binding.zoomLayout.setMaxZoom(2f)
        binding.zoomLayout.setMinZoom(1f)
        zoomSeekBar!!.max = 200
        zoomSeekBar!!.setOnSeekBarChangeListener(SeekBarListener(this, 2))

        // The same listener class handles both the click and the start events of drawing.
        drawingView!!.setOnDrawClickListener(SegmentationListener(this))
        drawingView!!.setOnDrawStartListener(SegmentationListener(this))

        drawingView!!.setOnRedoStartListener(DelegateHolder(this))

        binding.zoomLayout.engine.addListener(ZoomEngineListener(this, ZERO))

        // When marks already exist and something is painted, undo and redo are dimmed to half
        // alpha.
        if (drawingView!!.paths.size > 0 && hasPaths) {
            if (drawingView!!.hasPaintedArea() || hasRedPixels()) {
                findViewById<View>(R.id.undo).setAlpha(0.5f)
                findViewById<View>(R.id.redo).setAlpha(0.5f)
            }
        }
    }

    fun hasRedPixels(): Boolean {
        // Scans the mark bitmap pixel by pixel for the exact value that pointPaint and
        // highlightPaint are given. It returns at the first match, so the full scan happens only
        // when there is no match.
        val pixels = IntArray(drawingView!!.markBitmap!!.width * drawingView!!.markBitmap!!.height)
        drawingView!!.markBitmap!!.getPixels(pixels, 0, drawingView!!.markBitmap!!.width, 0, 0, drawingView!!.markBitmap!!.width, drawingView!!.markBitmap!!.height)
        for (i1 in 0 until drawingView!!.markBitmap!!.width * drawingView!!.markBitmap!!.height) {
            // The comparison is exact ARGB equality, so a pixel with a different alpha or a
            // blended edge does not count.
            if (pixels[i1] == -0x10000) {
                return true
            }
        }
        return false
    }

    fun initDrawingView(bitmap: Bitmap?) {
        // Only the screen size class is kept; it decides the 50 px margin in the portrait-fit
        // branch below.
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val scale = resources.displayMetrics.density.toDouble()
        // Converts the 110 dp top bar and the 80 dp bottom bar to pixels; at density 3 they become
        // 330 and 240.
        barHeight = (110 * scale).toInt()
        bottomBarHeight = (80 * scale).toInt()
        Log.e("EditImageActivity", "performAction: bar:$barHeight  $bottomBarHeight")
        screenWidth = resources.displayMetrics.widthPixels
        // The height left for the image. A 2400 px tall screen at density 3 leaves 2400 - 330 -
        // 240 = 1830.
        screenHeight = resources.displayMetrics.heightPixels - barHeight - bottomBarHeight
        Log.e("EditImageActivity", "performAction: " + screenWidth + " = " + screenHeight)
        screenAspectRatio = screenHeight.toDouble() / screenWidth
        imageAspectRatio = bitmap!!.height.toDouble() / bitmap.width
        // An image flatter than the free area fills the width. On a 1080x1830 area (ratio 1.69), a
        // 1000x800 image (ratio 0.8) becomes 1080 wide and 864 tall.
        if (imageAspectRatio < screenAspectRatio) {
            bitmapWidth = screenWidth
            bitmapHeight = (bitmap.height.toDouble() / bitmap.width * bitmapWidth).toInt()
        } else {
            // Otherwise the image fills the height, so a 600x1200 image becomes 1830 tall and 915
            // wide. Large screens take 50 px off both sides.
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                bitmapHeight = screenHeight - 50
                bitmapWidth = (bitmap.width.toDouble() / bitmap.height * screenHeight).toInt() - 50
            } else {
                bitmapHeight = screenHeight
                bitmapWidth = (bitmap.width.toDouble() / bitmap.height * bitmapHeight).toInt()
            }
        }
        Log.e("EditImageActivity", "performAction: $bitmapWidth = $bitmapHeight")
        Log.d("EditImageActivity", "performAction:$screenAspectRatio:$imageAspectRatio")
        // The pixels come from originalBitmap while the target size came from the argument, so
        // both must describe the same image. Filtering is off, so the scale is nearest-neighbour.
        val resized = Bitmap.createScaledBitmap(originalBitmap!!, bitmapWidth, bitmapHeight, false)
        scaledBitmap = resized

        val width = bitmapWidth
        val height = bitmapHeight
        // Every list, path, matrix and point is set here rather than by the view, and the view's
        // image size equals the fitted bitmap size.
        val drawView = DrawingView(this@FreeHandCropNewActivity)
        drawView.strokePaths = ArrayList()
        drawView.strokePoints = ArrayList()
        drawView.removedPaths = ArrayList()
        drawView.paths = ArrayList()
        val paths = drawView.paths
        drawView.undoStack = ArrayList()
        drawView.redoStack = ArrayList()
        drawView.radius = 200
        drawView.minDistance = 15
        drawView.actionIndex = 0
        drawView.logTag = "jane.doe"
        drawView.startPoint = PointF()
        drawView.midPoint = PointF()
        drawView.lastPoint = PointF()
        val zoomMatrix = Matrix()
        drawView.zoomMatrix = zoomMatrix
        val savedMatrix = Matrix()
        drawView.savedMatrix = savedMatrix
        drawView.touchMatrix = Matrix()
        drawView.isZooming = false
        drawView.viewWidth = width
        drawView.viewHeight = height
        drawView.imageWidth = width
        drawView.imageHeight = height
        // Software rendering is selected for the view; the PorterDuff paints below use SRC_IN,
        // SRC_ATOP and DST_IN modes.
        drawView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        drawView.drawPath = Path()
        drawView.erasePath = Path()
        drawView.offsetPath = Path()
        drawView.touchPath = Path()
        drawView.strokePaths = ArrayList()

        val erasePaint = Paint()
        drawView.erasePaint = erasePaint
        // Each stroke paint takes its width from the static DrawingView.strokeWidth at the moment
        // it is created, before the width is changed below.
        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        erasePaint.color = 0
        erasePaint.isAntiAlias = true
        erasePaint.style = Paint.Style.STROKE
        erasePaint.strokeJoin = Paint.Join.ROUND
        erasePaint.strokeCap = Paint.Cap.ROUND
        // Erase strokes use colour 0, fully transparent, under SRC_IN.
        erasePaint.strokeWidth = DrawingView.strokeWidth.toFloat()

        val restorePaint = Paint()
        drawView.restorePaint = restorePaint
        // Restore strokes use SRC_ATOP, so they only paint over pixels that are already present.
        restorePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        restorePaint.isAntiAlias = true
        restorePaint.style = Paint.Style.STROKE
        restorePaint.strokeJoin = Paint.Join.ROUND
        restorePaint.strokeCap = Paint.Cap.ROUND
        restorePaint.strokeWidth = DrawingView.strokeWidth.toFloat()

        val highlightPaint = Paint()
        drawView.highlightPaint = highlightPaint
        highlightPaint.isAntiAlias = true
        // Highlight strokes are semi-transparent (alpha 150) and also use SRC_ATOP.
        highlightPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        highlightPaint.color = -0x10000
        highlightPaint.alpha = 150
        highlightPaint.style = Paint.Style.STROKE
        highlightPaint.strokeJoin = Paint.Join.ROUND
        highlightPaint.strokeCap = Paint.Cap.ROUND
        highlightPaint.strokeWidth = DrawingView.strokeWidth.toFloat()

        zoomMatrix.postTranslate(0f, 0f)
        savedMatrix.set(zoomMatrix)

        val maskPaint = Paint()
        drawView.maskPaint = maskPaint
        // DST_IN keeps the destination only where the source is opaque, which is what lets this
        // paint act as a mask.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        maskPaint.isAntiAlias = true
        // strokeWidth is static and shared with every DrawingView. It is set to 40 for updateBrush
        // here and to 50 further down.
        DrawingView.strokeWidth = 40
        drawView.updateBrush()

        val config = Bitmap.Config.ARGB_8888
        val markBitmap = Bitmap.createBitmap(width, height, config)
        drawView.markBitmap = markBitmap
        drawView.markCanvas = Canvas(markBitmap)
        val pointPaint = Paint()
        drawView.pointPaint = pointPaint
        pointPaint.color = -0x10000
        drawView.sourceBitmap = resized
        // The first assignment is replaced at once by a mutable copy, so edits to the source do
        // not touch scaledBitmap.
        val sourceBitmap = resized.copy(config, true)
        drawView.sourceBitmap = sourceBitmap

        val maskBitmap = Bitmap.createBitmap(width, height, config)
        // The mask bitmap and its canvas are static, and they start fully opaque white.
        DrawingView.maskBitmap = maskBitmap
        val maskCanvas = Canvas(maskBitmap)
        DrawingView.maskCanvas = maskCanvas
        maskCanvas.save()
        // Fills the whole mask with opaque white.
        maskCanvas.drawARGB(255, 255, 255, 255)

        val eraseBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, config)
        drawView.eraseBitmap = eraseBitmap
        val eraseCanvas = Canvas(eraseBitmap)
        drawView.eraseCanvas = eraseCanvas
        eraseCanvas.save()

        // The radius becomes half of the shorter side, so 1080x864 gives 432; this replaces the
        // 200 set earlier.
        drawView.radius = if (width > height) height / 2 else width / 2
        val pixelCount = width * height
        val sourcePixels = IntArray(pixelCount)
        drawView.sourcePixels = sourcePixels
        // Copies the mutable source into a row-major array with one int per pixel. resultPixels
        // gets an array of the same length.
        sourceBitmap.getPixels(sourcePixels, 0, sourceBitmap.width, 0, 0, sourceBitmap.width, sourceBitmap.height)
        drawView.resultPixels = IntArray(pixelCount)
        drawView.ringBitmap = BitmapFactory.decodeResource(drawView.resources, R.drawable.ic_ring)
        drawView.ringSelectedBitmap = BitmapFactory.decodeResource(drawView.resources, R.drawable.ic_ring_select)
        drawView.imageCenter = PointF((width / 2).toFloat(), (height / 2).toFloat())
        drawView.viewCenter = PointF((drawView.width / 2).toFloat(), (drawView.height / 2).toFloat())
        drawView.fitImage()
        drawView.undoList = ArrayList()
        drawView.redoList = ArrayList()
        // The view starts in mode 1, the same mode that onclickSize selects for the draw tool.
        DrawingView.strokeWidth = 50
        DrawingView.mode = 1
        paths.clear()
        drawingView = drawView

        // Both views get the fitted bitmap size, so their coordinates line up with each other and
        // with scaledBitmap.
        val layoutParams = RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight)
        layoutParams.addRule(RelativeLayout.ALIGN_BASELINE)
        drawView.layoutParams = layoutParams

        val adapter = MultiTypeHolder(this, 9)
        val scaled = scaledBitmap!!
        val width1 = scaled.width
        val height1 = scaled.height
        if (binding.mainLayout.width != 0 && binding.mainLayout.height != 0) {
            var newWidth = width1
            var newHeight = height1

            if (width1 >= height1) {
                val ratio = width1.toFloat() / binding.mainLayout.width
                newWidth = binding.mainLayout.width
                newHeight = (height1 / ratio).toInt()
                if (newHeight >= binding.mainLayout.height) newHeight = binding.mainLayout.height
            } else if (height1 > width1) {
                val ratio = height1.toFloat() / binding.mainLayout.height
                newHeight = binding.mainLayout.height
                newWidth = (width1 / ratio).toInt()
                if (newWidth >= binding.mainLayout.width) newWidth = binding.mainLayout.width
            } else {
                Log.d("TAG", "scaleBitmap: ")
            }

            try {
                Bitmap.createScaledBitmap(scaled, newWidth, newHeight, true)
            } catch (ignored: Exception) {
            }
        } else {
            Log.e("FATZ", "Layout dimensions are zero")
        }

        // The cut view wraps the same fitted bitmap as the drawing view. It starts hidden, so the
        // marking view is what the user sees first.
        val cutOut = CutOutView(this@FreeHandCropNewActivity, resized, adapter)
        cutOutView = cutOut
        val cutOutViewParams = RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight)
        cutOutViewParams.addRule(RelativeLayout.ALIGN_BASELINE)
        cutOut.layoutParams = cutOutViewParams

        cutOutView?.visibility = View.GONE
        // Posted to the main layout so the runnable waits until the layout pass, once the views
        // can be attached and measured.
        mainLayout!!.post(CropActivityRunnable(this, 1))

        @Suppress("UNUSED_VARIABLE") val mode = DrawingView.mode
        drawingView!!.changeMode(1)
    }

    fun setUndoRedoEnabled(isEnabled: Boolean) {
        // The flag and the buttons always change together. Disabling marks cut mode, which
        // onclickDone and cropView read, and dims both buttons to half alpha.
        if (isEnabled) {
            undoRedoDisabled = false
            binding.undo.isEnabled = true
            binding.redo.isEnabled = true
            binding.undo.alpha = 1.0f
            binding.redo.alpha = 1.0f
        } else {
            undoRedoDisabled = true
            binding.undo.isEnabled = false
            binding.redo.isEnabled = false
            binding.undo.alpha = 0.5f
            binding.redo.alpha = 0.5f
        }
    }

    fun onclickUndoButton(view: View) {
        try {
            if (drawingView!!.canUndo()) {
                Log.d("EditImageActivity", "alpha: alpha 6")
                view.alpha = 1.0f
                // Task code 1 undoes and code 0 redoes. The button alpha shows availability as
                // checked before the task runs.
                UndoRedoTask(drawingView!!, 1).execute("")
            } else {
                view.alpha = 0.6f
            }
            if (drawingView!!.canRedo()) {
                Log.d("EditImageActivity", "alpha: alpha 7")
                // After an undo the redo button is refreshed as well, since its availability may
                // have changed.
                findViewById<View>(R.id.redo).alpha = 1.0f
            } else {
                findViewById<View>(R.id.redo).alpha = 0.6f
            }
        } catch (e: Exception) {
            Log.e("EditImageActivity", "onRedoStart a: ${e.message}")
        }
    }

    fun onclickRedoButton(view: View) {
        try {
            if (drawingView!!.canRedo()) {
                Log.d("EditImageActivity", "alpha: alpha 3")
                view.alpha = 1.0f
                Log.d(drawingView!!.logTag, "Redo")
                // Redo mirrors undo: it runs the task with code 0, then refreshes the undo button.
                // Any exception is only logged.
                UndoRedoTask(drawingView!!, 0).execute("")
            } else {
                view.alpha = 0.6f
            }
            if (drawingView!!.canUndo()) {
                Log.d("EditImageActivity", "alpha: alpha 4")
                findViewById<View>(R.id.undo).alpha = 1.0f
                findViewById<View>(R.id.undo).alpha = 1.0f
            } else {
                findViewById<View>(R.id.undo).alpha = 0.6f
            }
        } catch (e: Exception) {
            Log.e("EditImageActivity", "onRedoStart b: ${e.message}")
        }
    }

    fun onclickReset(view: View?) {
        // Clears the container and rebuilds both views from scaledBitmap; originalBitmap is not
        // changed here, and it is what gets scaled.
        mainLayout!!.removeAllViews()
        initDrawingView(scaledBitmap)
    }

    fun onclickSize(view: View?) {
        setUndoRedoEnabled(true)
        drawingView?.visibility = View.VISIBLE
        cutOutView?.visibility = View.GONE

        try {
            // The try covers the null-asserted seek bars and views. If one is missing, the mode
            // change stops partway, but the colour updates below still run.
            offsetMode = false
            @Suppress("UNUSED_VARIABLE") val mode = DrawingView.mode
            drawingView!!.changeMode(1)
            seekBarContainer!!.visibility = View.VISIBLE
            binding.view122.visibility = View.VISIBLE
            sizeSeekBar!!.visibility = View.VISIBLE
            offsetSeekBar!!.visibility = View.GONE
            zoomSeekBar!!.visibility = View.GONE
        } catch (e: Exception) {
        }

        // Every tool except zoom turns off zoom, scroll and fling, so touches reach the drawing
        // view and do not move the image.
        binding.zoomLayout.setZoomEnabled(false)
        binding.zoomLayout.setScrollEnabled(false)
        binding.zoomLayout.setFlingEnabled(false)
        findViewById<TextView>(R.id.texView5).setTextColor(resources.getColor(R.color.selected_red))
        findViewById<TextView>(R.id.textView9).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView4).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView8).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.texView6).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView31).setTextColor(resources.getColor(R.color.black))
        eraseButton!!.setColorFilter(resources.getColor(R.color.black))
        offsetButton!!.setColorFilter(resources.getColor(R.color.black))
        zoomButton!!.setColorFilter(resources.getColor(R.color.black))
        newCutButton!!.setColorFilter(resources.getColor(R.color.black))
        drawButton!!.setColorFilter(resources.getColor(R.color.selected_red))
    }

    fun onclickErase(view: View?) {
        setUndoRedoEnabled(true)
        cutOutView?.visibility = View.GONE
        drawingView?.visibility = View.VISIBLE
        offsetMode = false
        @Suppress("UNUSED_VARIABLE") val mode = DrawingView.mode
        // Erasing is mode 0 and drawing is mode 1; the button highlight and the size bar are the
        // same for both.
        drawingView!!.changeMode(0)
        seekBarContainer!!.visibility = View.VISIBLE
        binding.view122.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        binding.zoomLayout.setZoomEnabled(false)
        binding.zoomLayout.setScrollEnabled(false)
        binding.zoomLayout.setFlingEnabled(false)
        findViewById<TextView>(R.id.textView4).setTextColor(resources.getColor(R.color.selected_red))
        findViewById<TextView>(R.id.texView5).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView8).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView9).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.texView6).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView31).setTextColor(resources.getColor(R.color.black))
        newCutButton!!.setColorFilter(resources.getColor(R.color.black))
        eraseButton!!.setColorFilter(resources.getColor(R.color.selected_red))
        offsetButton!!.setColorFilter(resources.getColor(R.color.black))
        zoomButton!!.setColorFilter(resources.getColor(R.color.black))
        drawButton!!.setColorFilter(resources.getColor(R.color.black))
    }

    fun onclickOffset(view: View?) {
        setUndoRedoEnabled(true)
        cutOutView?.visibility = View.GONE
        drawingView?.visibility = View.VISIBLE
        // Offset keeps the drawing view in mode 1 and sets only offsetMode, showing the offset bar
        // in place of the size bar.
        offsetMode = true
        seekBarContainer!!.visibility = View.VISIBLE
        binding.view122.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        offsetSeekBar!!.visibility = View.VISIBLE
        binding.zoomLayout.setZoomEnabled(false)
        binding.zoomLayout.setScrollEnabled(false)
        binding.zoomLayout.setFlingEnabled(false)
        findViewById<TextView>(R.id.textView8).setTextColor(resources.getColor(R.color.selected_red))
        findViewById<TextView>(R.id.texView5).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView4).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView9).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.texView6).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView31).setTextColor(resources.getColor(R.color.black))
        @Suppress("UNUSED_VARIABLE") val mode = DrawingView.mode
        drawingView!!.changeMode(1)
        newCutButton!!.setColorFilter(resources.getColor(R.color.black))
        eraseButton!!.setColorFilter(resources.getColor(R.color.black))
        offsetButton!!.setColorFilter(resources.getColor(R.color.selected_red))
        zoomButton!!.setColorFilter(resources.getColor(R.color.black))
        drawButton!!.setColorFilter(resources.getColor(R.color.black))
    }

    fun onclickZoom(view: View?) {
        setUndoRedoEnabled(true)
        cutOutView?.visibility = View.GONE
        drawingView?.visibility = View.VISIBLE
        offsetMode = false
        seekBarContainer!!.visibility = View.VISIBLE
        binding.view122.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        @Suppress("UNUSED_VARIABLE") val mode = DrawingView.mode
        // Zoom puts the view in mode 4 and turns on pinch and scroll, but fling stays off.
        drawingView!!.changeMode(4)
        binding.zoomLayout.setZoomEnabled(true)
        binding.zoomLayout.setScrollEnabled(true)
        binding.zoomLayout.setFlingEnabled(false)
        findViewById<TextView>(R.id.textView9).setTextColor(resources.getColor(R.color.selected_red))
        findViewById<TextView>(R.id.texView5).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView4).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView8).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.texView6).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView31).setTextColor(resources.getColor(R.color.black))
        eraseButton!!.setColorFilter(resources.getColor(R.color.black))
        offsetButton!!.setColorFilter(resources.getColor(R.color.black))
        zoomButton!!.setColorFilter(resources.getColor(R.color.selected_red))
        drawButton!!.setColorFilter(resources.getColor(R.color.black))
        newCutButton!!.setColorFilter(resources.getColor(R.color.black))
    }

    fun onclickBack(view: View?) {
        // Taps that come within one second of the last back or done tap are ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // Disables save while the discard dialog opens; the runnable posted 500 ms later runs on
        // the main thread.
        saveImage.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed(CropActivityRunnable(this, 2), 500)
        onBackPressed()
    }

    override fun onBackPressed() {
        // super is never called, so back never closes the screen directly; it either does nothing
        // while the save dialog shows or opens the discard confirmation.
        if (saveDialog != null && saveDialog!!.isVisible) {
            return
        }
        val dialog = CustomDialog(
            getString(R.string.discard_cut_out),
            getString(R.string.are_you_sure_you_want_to_discard_without_saving_the_changes), "Continue",
            getString(R.string.discard), R.drawable.ic_draft_dialog,
            DiscardDialogListener(this, 9)
        )
        // The dialog cannot be dismissed by tapping outside it, so the user has to choose one of
        // its buttons.
        dialog.isCancelable = false
        discardDialog = dialog
        dialog.show(supportFragmentManager, "discard_dialog")
    }

    fun onClickCut(view: View?) {
        // Disabling undo and redo also marks cut mode for onclickDone and cropView.
        setUndoRedoEnabled(false)
        Log.d("FATZ", "Click Here")
        binding.view122.visibility = View.GONE
        cutOutView?.visibility = View.VISIBLE
        // Clears any earlier outline, so each visit to cut mode starts empty.
        cutOutView?.resetCut()
        drawingView?.visibility = View.GONE
        seekBarContainer!!.visibility = View.GONE
        sizeSeekBar!!.visibility = View.INVISIBLE
        zoomSeekBar!!.visibility = View.INVISIBLE
        offsetSeekBar!!.visibility = View.INVISIBLE

        findViewById<TextView>(R.id.texView5).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView9).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView4).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView8).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.texView6).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView31).setTextColor(resources.getColor(R.color.selected_red))
        eraseButton!!.setColorFilter(resources.getColor(R.color.black))
        offsetButton!!.setColorFilter(resources.getColor(R.color.black))
        zoomButton!!.setColorFilter(resources.getColor(R.color.black))
        newCutButton!!.setColorFilter(resources.getColor(R.color.selected_red))
        drawButton!!.setColorFilter(resources.getColor(R.color.black))

        binding.zoomLayout.setZoomEnabled(false)
        binding.zoomLayout.setScrollEnabled(false)
        binding.zoomLayout.setFlingEnabled(false)
    }

    fun autoBackgraoundTras(view: View?) {
        // Blocks a second segmentation request while the flag is set.
        if (isAutoCropping) {
            Toast.makeText(
                this,
                getString(R.string.image_is_already_cropped),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        findViewById<TextView>(R.id.texView5).setTextColor(resources.getColor(R.color.selected_red))
        findViewById<TextView>(R.id.textView9).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView4).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.textView8).setTextColor(resources.getColor(R.color.black))
        findViewById<TextView>(R.id.texView6).setTextColor(resources.getColor(R.color.black))
        try {
            // The flag is set before the dialog and the analyzer call, so a quick second tap is
            // rejected even before the first result arrives.
            isAutoCropping = true
            progressDialog?.show()
            // Requests exact segmentation with the given analyzer type and scene; the analyzer
            // reads scaledBitmap, not the full-size image.
            val setting =
                MLImageSegmentationSetting.Factory()
                    .setExact(true)
                    .setAnalyzerType(0)
                    .setScene(2).create()
            val analyzer: MLImageSegmentationAnalyzer? =
                MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
            if (analyzer != null) {
                // The analysis runs asynchronously. Success and failure go to
                // SegmentationListener, and a null analyzer or a null task just returns with the
                // flag still set.
                val task = analyzer.asyncAnalyseFrame(MLFrame.Creator().setBitmap(scaledBitmap).create())
                if (task != null) {
                    task.addOnSuccessListener(SegmentationListener(this))
                    task.addOnFailureListener(SegmentationListener(this))
                    // The analyzer is stopped after either result, and an IOException while
                    // stopping is ignored.
                    task.addOnCompleteListener {
                        try {
                            analyzer.stop()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If the request fails to start, the flag is cleared, the progress dialog is dismissed
            // and save is enabled again.
            isAutoCropping = false
            try {
                progressDialog?.dismiss()
                saveImage.isEnabled = true
            } catch (ignored: Exception) {
            }
            Log.e("EditImageActivity", "convertAutoCutImage: " + e.message)
        }
    }

    fun skipAreaSaveDialog(view: View) {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(getString(R.string.select_area_to_crop_image))
        // Both buttons receive the tapped view; index 0 is the select-area button and index 1 is
        // skip.
        dialog.setPositiveButton("Select Area", CutDialogClickListener(this, view, 0))
        dialog.setNegativeButton("Skip", CutDialogClickListener(this, view, 1))
        dialog.setIcon(android.R.drawable.ic_dialog_alert)
        dialog.setCancelable(false)
        dialog.show()
    }

    fun onclickDone(view: View) {
        // Shares the one-second debounce with onclickBack through lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        // Back is disabled before the discard-dialog check, and the runnable posted 500 ms later
        // runs either way.
        binding.btnActionBack.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed(CropActivityRunnable(this, 0), 500)
        if (discardDialog != null && discardDialog!!.isVisible) {
            return
        }
        drawingView?.invalidate()
        // Once any path exists, hasPaths stays true for the rest of the screen's life.
        if (drawingView!!.paths.size > 0) {
            hasPaths = true
        }
        // Cut mode without a kept outline, or nothing marked, leads to the skip-area dialog. A kept
        // outline, or marked paths with painted area or matching pixels, lead to the save confirmation.
        if (undoRedoDisabled) {
            if (cutOutView?.hasCut == true) autoDetectSaveDialog(view) else skipAreaSaveDialog(view)
        } else {
            if (drawingView!!.paths.size > 0 && hasPaths) {
                if (drawingView!!.hasPaintedArea() || hasRedPixels()) {
                    autoDetectSaveDialog(view)
                    return
                }
            }
            skipAreaSaveDialog(view)
        }
    }

    fun autoDetectSaveDialog(view: View) {
        // The listener gets action 7, this activity and the tapped view. The "save_dialog" tag is
        // the one onPause looks up, and saveDialog is what onBackPressed checks.
        val dialog = CustomDialog(
            "Save Cut-Out",
            "Are you sure you want to save the image?",
            "Save", "Cancel", R.drawable.ic_save_dialog,
            CustomDialogListener(7, this, view, false)
        )
        // The dialog cannot be cancelled, so it closes only through its Save or Cancel button.
        dialog.isCancelable = false
        saveDialog = dialog
        dialog.show(supportFragmentManager, "save_dialog")
    }
}
