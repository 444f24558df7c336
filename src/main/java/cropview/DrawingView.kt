package cropview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import app.paint.model.PaintedPath

/**
 * The cut-out screen's marking view (FreeHandCropNewActivity sets up its paints, bitmaps and lists
 * before adding it). It shows the picture with the marked area over it in red: in mode 1 a finger
 * marks (restores) the area to keep, in mode 0 it erases the mark, in mode 4 (zoom) it leaves the
 * touches to the zoom layout. The brush can sit above the finger by the offset, where a ring shows
 * it. Each stroke can be undone and redone (snapshots of the mark).
 */
class DrawingView(context: Context) : View(context), CutMask {

    /** Told when a stroke starts and when it ends. */
    interface OnDrawListener {
        fun onDrawStart()
        fun onDrawClick()
    }

    /** Told after a new stroke, which ends what could be redone. */
    interface OnRedoStartListener {
        fun onRedoStart()
    }

    companion object {
        /** The brush width in pixels, shared by every DrawingView. */
        @JvmField
        var strokeWidth: Int = 40

        /** 0 erase, 1 mark, 4 zoom (no drawing). */
        @JvmField
        var mode: Int = 1

        @JvmField
        var maskBitmap: Bitmap? = null

        @JvmField
        var maskCanvas: Canvas? = null

        private const val MARK_COLOR = -0x10000
    }

    var strokePaths: ArrayList<Path> = ArrayList()
    var strokePoints: ArrayList<PointF> = ArrayList()
    var removedPaths: ArrayList<PaintedPath> = ArrayList()
    var paths: ArrayList<PaintedPath> = ArrayList()
    var historyPaths: ArrayList<PaintedPath> = ArrayList()
    var savedPaths: ArrayList<PaintedPath> = ArrayList()
    var undoStack: ArrayList<PaintedPath> = ArrayList()
    var redoStack: ArrayList<PaintedPath> = ArrayList()
    /** Snapshots of the mark before each stroke, and those undone. */
    var undoList: ArrayList<Bitmap> = ArrayList()
    var redoList: ArrayList<Bitmap> = ArrayList()

    var radius = 200
    var minDistance = 15
    var actionIndex = 0
    var logTag = "DrawingView"
    var startPoint = PointF()
    var midPoint = PointF()
    var lastPoint = PointF()
    var zoomMatrix = Matrix()
    var savedMatrix = Matrix()
    var touchMatrix = Matrix()
    var isZooming = false
    var viewWidth = 0
    var viewHeight = 0
    var imageWidth = 0
    var imageHeight = 0
    var touchX = 0f
    var lastTouchX = 0f
    var touchY = 0f

    var drawPath = Path()
    var erasePath = Path()
    var offsetPath = Path()
    var touchPath = Path()

    var erasePaint = Paint()
    var restorePaint = Paint()
    var highlightPaint = Paint()
    var maskPaint = Paint()
    var pointPaint = Paint().apply { color = MARK_COLOR }

    /** The marked area, red where the picture is kept. */
    var markBitmap: Bitmap? = null
    var markCanvas: Canvas? = null
    var sourceBitmap: Bitmap? = null
    var eraseBitmap: Bitmap? = null
    var eraseCanvas: Canvas? = null
    var sourcePixels: IntArray? = null
    var resultPixels: IntArray? = null
    var ringBitmap: Bitmap? = null
    var ringSelectedBitmap: Bitmap? = null
    var imageCenter = PointF()
    var viewCenter = PointF()

    /** Vertical distance of the brush from the finger, in pixels. */
    private var eraseOffset = 0f
    private var touching = false
    private var drawListener: OnDrawListener? = null
    private var drawStartListener: OnDrawListener? = null
    private var redoStartListener: OnRedoStartListener? = null
    private val overlayPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = 150 }

    /** The canvas the traced outline is drawn on: the mark. */
    val drawCanvas: Canvas
        get() = markCanvas!!

    /** The paint that marks single points of the traced outline. */
    val mMyPaint: Paint
        get() = pointPaint

    fun setOnDrawClickListener(listener: OnDrawListener?) {
        drawListener = listener
    }

    fun setOnDrawStartListener(listener: OnDrawListener?) {
        drawStartListener = listener
    }

    fun setOnRedoStartListener(listener: OnRedoStartListener?) {
        redoStartListener = listener
    }

    fun setBrushSize(size: Int) {
        strokeWidth = size.coerceAtLeast(1)
        updateBrush()
        invalidate()
    }

    /** progress 0..100, 50 puts the brush under the finger. */
    fun setEraseOffset(progress: Int) {
        eraseOffset = (progress - 50) * 4f
        invalidate()
    }

    /** Applies the brush width to the stroke paints. */
    fun updateBrush() {
        val w = strokeWidth.toFloat()
        erasePaint.strokeWidth = w
        restorePaint.strokeWidth = w
        highlightPaint.strokeWidth = w
    }

    fun changeMode(newMode: Int) {
        mode = newMode
        invalidate()
    }

    /** Puts the view's centre at the picture's centre (the picture fills the view unscaled). */
    fun fitImage() {
        zoomMatrix.reset()
        savedMatrix.set(zoomMatrix)
        viewCenter = PointF(width / 2f, height / 2f)
        imageCenter = PointF(imageWidth / 2f, imageHeight / 2f)
    }

    /** Redraws after the mark changed from outside (kind is the caller's reason, unused here). */
    fun refresh(kind: Int) {
        invalidate()
    }

    fun canUndo(): Boolean = undoList.isNotEmpty()

    fun canRedo(): Boolean = redoList.isNotEmpty()

    fun undo() {
        val mark = markBitmap ?: return
        if (undoList.isEmpty()) return
        redoList.add(mark.copy(Bitmap.Config.ARGB_8888, true))
        restore(undoList.removeAt(undoList.size - 1))
        if (paths.isNotEmpty()) removedPaths.add(paths.removeAt(paths.size - 1))
    }

    fun redo() {
        val mark = markBitmap ?: return
        if (redoList.isEmpty()) return
        undoList.add(mark.copy(Bitmap.Config.ARGB_8888, true))
        restore(redoList.removeAt(redoList.size - 1))
        if (removedPaths.isNotEmpty()) paths.add(removedPaths.removeAt(removedPaths.size - 1))
    }

    private fun restore(snapshot: Bitmap) {
        val canvas = markCanvas ?: return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(snapshot, 0f, 0f, null)
        postInvalidate()
    }

    /** Whether any pixel of the mark is set. */
    fun hasPaintedArea(): Boolean {
        val mark = markBitmap ?: return false
        val pixels = IntArray(mark.width * mark.height)
        mark.getPixels(pixels, 0, mark.width, 0, 0, mark.width, mark.height)
        return pixels.any { Color.alpha(it) != 0 }
    }

    /** The area to keep, opaque where marked (used as a DST_IN mask over the picture). */
    override val newBitmap: Bitmap?
        get() = maskOf(keepMarked = true)

    /** The area to remove, opaque white where nothing is marked (used as a DST_OUT mask). */
    val whiteBitmap: Bitmap?
        get() = maskOf(keepMarked = false)

    private fun maskOf(keepMarked: Boolean): Bitmap? {
        val mark = markBitmap ?: return null
        val pixels = IntArray(mark.width * mark.height)
        mark.getPixels(pixels, 0, mark.width, 0, 0, mark.width, mark.height)
        for (i in pixels.indices) {
            val marked = Color.alpha(pixels[i]) != 0
            pixels[i] = if (marked == keepMarked) Color.WHITE else Color.TRANSPARENT
        }
        return Bitmap.createBitmap(pixels, mark.width, mark.height, Bitmap.Config.ARGB_8888)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        sourceBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        markBitmap?.let { canvas.drawBitmap(it, 0f, 0f, overlayPaint) }
        if (touching && mode != 4) {
            val ring = if (eraseOffset != 0f) ringSelectedBitmap else ringBitmap
            if (ring != null) {
                canvas.drawBitmap(ring, touchX - ring.width / 2f, touchY + eraseOffset - ring.height / 2f, null)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mode == 4 || markCanvas == null) return false
        val x = event.x
        val y = event.y + eraseOffset
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                markBitmap?.let { undoList.add(it.copy(Bitmap.Config.ARGB_8888, true)) }
                redoList.clear()
                removedPaths.clear()
                touchPath = Path()
                touchPath.moveTo(x, y)
                startPoint.set(x, y)
                lastPoint.set(x, y)
                lastTouchX = event.x
                drawStroke()
                drawStartListener?.onDrawStart()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastPoint.x
                val dy = y - lastPoint.y
                if (dx * dx + dy * dy >= minDistance * minDistance / 4f) {
                    midPoint.set((x + lastPoint.x) / 2, (y + lastPoint.y) / 2)
                    touchPath.quadTo(lastPoint.x, lastPoint.y, midPoint.x, midPoint.y)
                    lastPoint.set(x, y)
                    drawStroke()
                }
                lastTouchX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                touchPath.lineTo(x, y)
                drawStroke()
                val stroke = PaintedPath(touchPath, if (mode == 0) erasePaint else highlightPaint)
                paths.add(stroke)
                historyPaths.add(stroke)
                strokePaths.add(touchPath)
                actionIndex++
                drawListener?.onDrawClick()
                redoStartListener?.onRedoStart()
            }
        }
        invalidate()
        return true
    }

    /** Draws the stroke so far onto the mark: red where marking, cleared where erasing. */
    private fun drawStroke() {
        val canvas = markCanvas ?: return
        if (mode == 0) {
            val clear = Paint(erasePaint)
            clear.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            clear.style = Paint.Style.STROKE
            canvas.drawPath(touchPath, clear)
        } else {
            val mark = Paint(highlightPaint)
            mark.xfermode = null
            mark.color = MARK_COLOR
            mark.style = Paint.Style.STROKE
            canvas.drawPath(touchPath, mark)
        }
    }
}
