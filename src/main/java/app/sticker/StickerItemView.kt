/*
 * Wraps one editable sticker, either a text view or an image view, in a frame with corner and side
 * handles, a border and centre guide lines, and turns touches on it into drags, corner scaling and
 * rotation with angle snapping. The layout methods keep the content inset by half a handle size
 * inside the frame and move the handles to the frame's edges whenever its layoutParams change. A
 * touch acts only when the parent StickerView has no other current sticker; the first gesture
 * after selection just stores a start snapshot, and later gestures change geometry. At gesture
 * end, and when the editors' tools report a change, a start and an end UndoRedoModel are pushed to
 * the parent's undo stack. addTextSticker or addImageSticker must run first, because they set the
 * content and create the handles that most other methods use.
 */
package app.sticker

import com.brirevio.design.digital.businessadsmaker.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.util.Utils
import com.vasundhara.vision.stickerview.AutoResizingTextView
import com.vasundhara.vision.stickerview.OnStickerOperations
import com.vasundhara.vision.stickerview.StickerView
import com.vasundhara.vision.stickerview.model.StickerDataModel
import com.vasundhara.vision.stickerview.model.UndoRedoModel
import kotlin.math.abs
import kotlin.math.ceil
import app.sticker.StickerResizeTask as TextStickerSetupRunnable

/**
 * A frame counts as text whenever mBaseTextSticker has been initialized (isTextSticker), and as
 * image only when mBaseImageSticker is initialized and the text field is not. Methods that read
 * mBaseTextSticker without that check require a text sticker and throw
 * UninitializedPropertyAccessException otherwise.
 */
@SuppressLint("ViewConstructor")
class StickerItemView(context: Context) :
    FrameLayout(context) {
    lateinit var mBaseTextSticker: BaseTextSticker
    lateinit var mBaseImageSticker: BaseImageSticker

    /**
     * Frame width and height captured at ACTION_DOWN. Corner scaling multiplies them by the scale
     * accumulated in markMatrix since that down, so each new size is relative to the gesture's
     * start, not to the previous move.
     */
    var mLastWidth = 0
    var mLastHeight = 0
    var mOldDiff = 0f
    var mLastWidthResize = 0
    /**
     * Frame size recorded by the first setCornerResizeMode call on a text sticker and kept
     * afterwards. changeSizeWithSeekBar scales from it; while it is still 0, every seek-bar size
     * fails the minimum check and is ignored.
     */
    private var mInitWidth = 0
    var mLastHeightResize = 0
    /**
     * The mapped ACTION_DOWN point of the current gesture, copied from mDownPoint at that moment.
     */
    var mPointerOffset = 0f
    var mPointerOffsetY = 0f
    private var mInitHeight = 0
    /**
     * Holds the ACTION_DOWN time in milliseconds. ACTION_UP measures the press length from it to
     * tell a quick tap (under 90 ms) from a drag.
     */
    private var mLastTouchTime: Long = 0
    /**
     * Selection state before the latest setViewSelected call. A quick tap opens text editing only
     * when this is true.
     */
    private var mWasSelected = false
    /**
     * When true, onDraw paints a vertical and a horizontal red line through the frame centre.
     * Rotation snapping turns it on; ACTION_UP, setIconsVisibility(false) and the start of text
     * editing turn it off.
     */
    private var mShowLine = false
    private var mPendingFlag = false
    /**
     * Whether recordUndoRedoChange has already run since the last deselect. The first call keeps
     * mStartModel as it is, and later calls prefer the parent's lastModel as the start state;
     * setViewSelected(false) resets it.
     */
    private var mStartModelSaved = false
    var mLocked = false
    /**
     * Reading returns the stored sticker only when it is a text sticker. For null or an image
     * sticker it returns this frame, so a read never yields null.
     */
    var mOldSticker: StickerItemView? = null
        get() {
            val oldSticker = field
            if (oldSticker != null && oldSticker.isTextSticker()) {
                return oldSticker
            }
            return this
        }
    var mColor = 0
    var mGradientColor = 0
    var index = 0
    var mBitmap: Bitmap? = null
    var newIndex = 0
    // The editors tell it of a text changed in its dialog: an undo step from its start state (unchanged words add none once there are steps).
    var mEditorListener: EditorListener? = object : EditorListener { override fun onTextUpdated() = recordUndoRedoChange(false, false, true) }
    var editable: Boolean = false
    lateinit var mTopLeftIv: ImageView
    var oldBlur = 0f
    lateinit var mTopRightIv: ImageView
    lateinit var mBottomLeftIv: ImageView
    var rotateX = 0f
    lateinit var mBottomRightIv: ImageView
    lateinit var mRightCenterIv: ImageView
    var rotateY = 0f
    lateinit var mBottomCenterIv: ImageView
    private var mEffectModuleOpen = false
    /**
     * The item that a replace start model records as its replaceItem (recordUndoRedoChange with
     * replace = true). Being lateinit, it must be assigned before a replace is recorded, or that
     * call throws.
     */
    lateinit var strPath: Any
    private lateinit var mView: View
    private var mRotationAngle = 0f
    /**
     * Called during corner scaling of a text sticker with the text view's current textSize, after
     * the frame has been resized for that move.
     */
    var mOnStickerScale: ((Float) -> Unit)? = null
    private var mLastAngle = 0f
    /**
     * Distance, in mapped coordinates, from the frame centre to the finger at the last accepted
     * move. Each corner-scale step scales by the new distance divided by this one.
     */
    private var mLastDistance = 0f
    /**
     * Parent size used for centre snapping and guide lines: a sticker centre within 5 px of half
     * of it snaps. Both stay 0 unless assigned, which puts the snap target at the parent's
     * top-left corner.
     */
    var mParentWidth = 0f
    /**
     * Undo snapshots of this sticker. mStartModel is taken when a change begins (touch down, tool
     * start, hideOverlay) and is paired with a fresh end snapshot when the change is recorded.
     */
    private var mStartModel: UndoRedoModel? = null
    var mParentHeight = 0f
    private var mEndModel: UndoRedoModel? = null

    val MAX_SCALE_SIZE = 8f
    val MIN_SCALE_SIZE = 0.2f

    private val mContext: Context = getContext()
    /**
     * Zoom factor of the parent design, copied from StickerView.mZoomLayoutScale on each touch.
     * borderDrawable thins the border stroke as this value grows.
     */
    var mZoomScale = 1f
    /**
     * Evaluated once while the object is constructed, before any text sticker can be assigned. It
     * therefore starts false and does not follow later changes to mBaseTextSticker.
     */
    var mBaseStickerInit: Boolean = this::mBaseTextSticker.isInitialized
    var mVisible = true
    /**
     * Starts true, so a new frame behaves as selected until setViewSelected(false) is called.
     */
    private var mSelected = true
    /**
     * markMatrix holds only the scale accumulated since the current gesture's ACTION_DOWN, where
     * it is reset to 1. mTempMatrix receives the same post-scales but is not reset there, so it
     * totals the scaling across gestures.
     */
    val markMatrix = Matrix()
    val mTempMatrix = Matrix()
    /**
     * Opacity values for the undo step on the 0–255 scale, both starting at full opacity. Start
     * snapshots store oldAlpha; end snapshots store newAlpha.
     */
    var oldAlpha = 255
    var newAlpha = 255

    // The opacity and blur tools hand over a sticker's start and end values (the undo step's
    // alpha and blur) by these calls; the JVM names keep clear of the property setters.
    @JvmName("storeOldAlpha") fun setOldAlpha(alpha: Int) { oldAlpha = alpha }
    @JvmName("storeNewAlpha") fun setNewAlpha(alpha: Int) { newAlpha = alpha }
    fun setOldBlur(blur: Int) { oldBlur = blur.toFloat() }
    // The layer tool records the sticker's stacking position before (index) and after (newIndex) a move.
    @JvmName("storeIndex") fun setIndex(value: Int) { index = value }
    @JvmName("storeNewIndex") fun setNewIndex(value: Int) { newIndex = value }

    // true until the first touch after selection has been recorded
    private var mTouchEnabled = true
    private val mHitRect = Rect()
    /**
     * Gesture state of the current touch, changed only inside this class. It returns to NONE on
     * ACTION_UP and ACTION_CANCEL, and while it is RESIZE, SCALE_D or ROTATE, setIconsVisibility
     * keeps the handles hidden.
     */
    var currentMode = StickerMode.NONE
        private set
    /**
     * Hooks for the owner. onMove runs at the end of ACTION_MOVE handling, though early returns
     * skip it. onResizeRotateView runs on ACTION_UP unless the tap opened text editing.
     * toggleIcons receives each visibility that setIconsVisibility is asked for, before any mode
     * override.
     */
    var onMove: () -> Unit = {}
    var onResizeRotateView: () -> Unit = {}
    var toggleIcons: (Boolean) -> Unit = {}

    /**
     * Side of each square handle: 22 dp in pixels. The content is inset by half of it on every
     * side, and the smallest frame side a resize accepts is 1.5 times it. For example, 66 px at 3x
     * density gives 33 px insets and a 99 px minimum.
     */
    private val iconSize = Utils.dpToPx(22f, context)
    /** The handle size in pixels, as the resize tasks read it. */
    val mIconSize: Float get() = iconSize
    val mMarkMatrix: Matrix get() = markMatrix

    /**
     * Scratch points reused on every event, so a touch allocates no arrays. mDownPoint is the
     * current first finger mapped through the view matrix, mPrevPoint is the previous event's
     * value, mSecondPoint is the second finger, mCurrentPoint is the raw down position and
     * mCenterPoint is the mapped frame centre.
     */
    private val mDownPoint = FloatArray(2)
    private val mPrevPoint = FloatArray(2)
    private val mSecondPoint = FloatArray(2)
    private val mCurrentPoint = FloatArray(2)
    private val mCenterPoint = FloatArray(2)
    /**
     * Red 2 px paint for the centre guide lines drawn in onDraw.
     */
    private val mGuidePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.RED
        strokeWidth = 2f
        style = Paint.Style.FILL
    }

    var onTouch: StickerTouchListener?
        get() = null
        set(value) {}

    /**
     * Renders the whole frame, handles and border included, into a new ARGB_8888 bitmap of the
     * view's current size. A failure while drawing is only logged, and the partly drawn bitmap is
     * still returned. Bitmap.createBitmap throws if the view has not been laid out and its width
     * or height is 0.
     */
    val bitmap: Bitmap
        get() {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            try {
                draw(canvas)
            } catch (e: Exception) {
                Log.d("FATZ", "saveVideo: getBitmap:" + e.message)
            }
            canvas.save()
            return bitmap
        }

    /**
     * Builds a thumbnail of the content view alone, without the frame's handles. Any earlier
     * thumbnail is recycled first, so a caller must not keep using a bitmap returned by a previous
     * read; any exception along the way yields null.
     */
    val bitmapLayer: Bitmap?
        get() {
            try {
                if (mBitmap != null) {
                    if (!mBitmap!!.isRecycled) {
                        mBitmap?.recycle()
                    }
                }
                mBitmap = null
                // the border is removed while drawing and restored afterwards
                val backgroundRemoved: Boolean
                if (!isTextSticker() || mBaseTextSticker.background == null) {
                    if (this::mBaseImageSticker.isInitialized && mBaseImageSticker.background != null) {
                        mBaseImageSticker.background = null
                        backgroundRemoved = true
                    } else {
                        backgroundRemoved = false
                    }
                } else {
                    mBaseTextSticker.background = null
                    backgroundRemoved = true
                }
                // The text view is used whenever it is initialized. For an image frame this reads
                // mBaseImageSticker, which throws inside the try (so the getter returns null) if
                // neither field is set.
                val stickerWidth = (if (isTextSticker()) mBaseTextSticker else mBaseImageSticker).width
                val stickerHeight = (if (isTextSticker()) mBaseTextSticker else mBaseImageSticker).height
                mBitmap = Bitmap.createBitmap(stickerWidth, stickerHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(mBitmap!!)
                if (isTextSticker()) {
                    mBaseTextSticker.draw(canvas)
                } else {
                    mBaseImageSticker.draw(canvas)
                }
                canvas.save()
                if (backgroundRemoved) {
                    if (isTextSticker() && mBaseTextSticker.background == null && backgroundRemoved) {
                        mBaseTextSticker.setBackgroundDrawable(borderDrawable)
                    } else if (this::mBaseImageSticker.isInitialized) {
                        if (mBaseImageSticker.background == null && backgroundRemoved) {
                            mBaseImageSticker.setBackgroundDrawable(borderDrawable)
                        }
                    }
                }
                // Fits the layer into a 200 by 200 box while keeping its aspect ratio. maxSize /
                // maxSize is 1, so a layer taller than it is wide (ratio below 1) gets height 200,
                // and any other gets width 200. A 300 × 600 layer (ratio 0.5) becomes 100 × 200;
                // an 800 × 400 one (ratio 2) becomes 200 × 100.
                val layer = mBitmap!!
                val ratio = layer.width.toFloat() / layer.height
                var targetWidth = 200
                val maxSize = 200f
                val targetHeight: Int
                if (maxSize / maxSize > ratio) {
                    targetWidth = (maxSize * ratio).toInt()
                    targetHeight = 200
                } else {
                    targetHeight = (maxSize / ratio).toInt()
                }
                val scaled = Bitmap.createScaledBitmap(layer, targetWidth, targetHeight, true)
                mBitmap?.recycle()
                mBitmap = scaled
                return scaled
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

    /**
     * Builds a new border on each read: a transparent fill with a stroke of (4 − zoom) × 2 dp / 3
     * pixels, truncated, so the line thins as the design is zoomed in. With 2 dp = 6 px, zoom 1
     * gives 6 px and zoom 2.5 gives 3 px.
     */
    val borderDrawable: GradientDrawable
        get() {
            val drawable = GradientDrawable()
            drawable.setColor(0)
            val min = Utils.dpToPx(2.0f, context)
            val zoomScale = mZoomScale
            Log.d(
                "FATZ",
                "getBorderDrawable: " + zoomScale + " " + ((4.0f - zoomScale) * min / 3.0f).toInt() + " " + min
            )
            drawable.setStroke(((4.0f - mZoomScale) * min / 3.0f).toInt(), Color.parseColor("#fb525b"))
            return drawable
        }

    /**
     * The parent as a StickerView, or null when the frame is detached or sits in another kind of
     * parent.
     */
    val sview: StickerView?
        get() = parent as? StickerView

    /**
     * Clearing willNotDraw makes this ViewGroup run onDraw, which the centre guide lines need;
     * ViewGroups skip onDraw by default.
     */
    init {
        Utils.dpToPx(6f, context)
        setWillNotDraw(false)
        GestureDetector(
            mContext,
            object : GestureDetector.SimpleOnGestureListener() {
            })
    }

    /**
     * For a text frame, sets the height to the text's unconstrained measured height plus one
     * handle size, never below the text view's current height (see measureSticker); an image frame
     * just has its content refitted. The right and bottom handles then move to the new edges, and
     * the frame width is left unchanged.
     */
    fun updateSizeAndIcons() {
        if (isTextSticker()) {
            layoutParams.height =
                (measureSticker(mBaseTextSticker).second.toFloat() + iconSize).toInt()
        } else {
            updateBaseStickerLayout()
        }
        mTopRightIv.x = (layoutParams.width - iconSize)
        mBottomLeftIv.y = (layoutParams.height - iconSize)
        mBottomRightIv.x = (layoutParams.width - iconSize)
        mBottomRightIv.y = (layoutParams.height - iconSize)
    }

    /**
     * Refreshes handles and border after a geometry change. While the frame is selected and not
     * being dragged, handles are re-shown only when the bottom-left one is already visible, so
     * handles hidden by a corner drag stay hidden. A deselected frame loses its handles,
     * background view and border.
     */
    fun updateIconsVisibility() {
        if (mSelected) {
            if (currentMode != StickerMode.MOVE) {
                if (mBottomLeftIv.visibility == VISIBLE) {
                    mBottomLeftIv.visibility = VISIBLE
                    mBottomRightIv.visibility = VISIBLE
                    mTopLeftIv.visibility = VISIBLE
                    mView.visibility = VISIBLE
                    setBorderBackground(true)
                }
            }
            updateBaseStickerLayout()
        } else {
            setIconsVisibility(false)
            mView.visibility = GONE
            setBorderBackground(false)
        }
        updateBaseStickerLayout()
    }

    /**
     * Passes the corner-resize flag to a text sticker and, the first time only, records the
     * frame's current laid-out size as the base for changeSizeWithSeekBar. Exceptions are printed
     * and dropped.
     */
    fun setCornerResizeMode(cornerResize: Boolean) {
        try {
            if (isTextSticker()) {
                mBaseTextSticker.mCornerResize = cornerResize
                if (mInitWidth == 0) {
                    mInitWidth = width
                    mInitHeight = height
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For a selected frame, shows the handles, background view and border, places every handle on
     * its edge, and raises the corner and right-centre handles above the content; an unselected
     * frame has them hidden. Side handles centre on their edge: a 400 × 200 frame with 66 px
     * handles puts the right-centre one at (334, 67) and the bottom-centre one at (167, 134).
     */
    fun showControls() {
        if (mSelected) {
            setIconsVisibility(true)
            mView.visibility = VISIBLE
            setBorderBackground(true)
            mTopRightIv.x = (layoutParams.width - iconSize)
            mBottomLeftIv.y = (layoutParams.height - iconSize)
            mBottomRightIv.x = (layoutParams.width - iconSize)
            mBottomRightIv.y = (layoutParams.height - iconSize)

            mRightCenterIv.x = (layoutParams.width - iconSize)
            mRightCenterIv.y = (layoutParams.height / 2 - iconSize / 2)

            mBottomCenterIv.x = (layoutParams.width / 2 - iconSize / 2)
            mBottomCenterIv.y = (layoutParams.height - iconSize)

            bringChildToFront(mTopLeftIv)
            bringChildToFront(mTopRightIv)
            bringChildToFront(mBottomLeftIv)
            bringChildToFront(mBottomRightIv)
            bringChildToFront(mRightCenterIv)
        } else {
            setIconsVisibility(false)
            mView.visibility = GONE
            setBorderBackground(false)
        }
        updateIconPositions()
    }

    /**
     * Paints the text with a two-colour linear gradient running diagonally from the text view's
     * top-left to its measured width and height, with the end colours extended beyond that range.
     * The shader is also stored in mShader, which the undo snapshots copy.
     */
    fun applyGradient(color: Int, color2: Int) {
        mBaseTextSticker.color1 = color
        mBaseTextSticker.color2 = color2
        val linearGradient: LinearGradient =
            (LinearGradient(
                0f, 0f,
                mBaseTextSticker.measureWidth.toFloat(),
                mBaseTextSticker.measureHeight.toFloat(),
                intArrayOf(color, color2),
                null,
                Shader.TileMode.CLAMP
            ))
        Log.d("FATZ", "setGradientColor: " + mBaseTextSticker)
        mBaseTextSticker.paint.shader = linearGradient
        mBaseTextSticker.mShader = linearGradient
        mBaseTextSticker.requestLayout()
        mBaseTextSticker.invalidate()
        requestLayout()
        invalidate()
    }

    /**
     * Selects the frame and shows the handles and background view only when the background view
     * exists and is hidden, so repeated calls change nothing more. The border is set in every
     * case.
     */
    fun showBorderAndSelect() {
        if (this::mView.isInitialized) {
            if (mView.visibility == GONE) {
                setViewSelected(true)
                setIconsVisibility(true)
                mView.visibility = VISIBLE
            }
        }
        setBorderBackground(true)
    }

    /**
     * Returns null for an image frame, so callers can reach the text view without the lateinit
     * throwing.
     */
    fun getTextStickerOrNull(): BaseTextSticker? {
        return if (isTextSticker()) mBaseTextSticker else null
    }

    // Other names the editors use for getTextStickerOrNull and getBaseImageSticker.
    fun getTextView(): BaseTextSticker? = getTextStickerOrNull()
    fun getTextSticker(): BaseTextSticker? = getTextStickerOrNull()

    /** The text sticker under the name the draft restore steps use. */
    fun textView(): BaseTextSticker? = getTextStickerOrNull()

    /** The image sticker under the name the draft restore steps use. */
    fun imageView(): BaseImageSticker? = getBaseImageSticker()
    fun getImageSticker(): BaseImageSticker? = getBaseImageSticker()
    fun getImageStickerOrNull(): BaseImageSticker? = getBaseImageSticker()
    /** The picture layer of an image sticker (null for a text sticker). */
    fun getEditLayer(): BaseImageSticker? = getBaseImageSticker()
    fun isImageSticker(): Boolean = hasBaseImageSticker()

    // Property-style reads of the getters above, as the option panels and adapters write them
    // (Kotlin gives no property syntax for functions declared in Kotlin).
    val isTextSticker: Boolean
        @JvmName("isTextStickerValue") get() = isTextSticker()
    val textStickerOrNull: BaseTextSticker?
        @JvmName("textStickerOrNullValue") get() = getTextStickerOrNull()
    val textSticker: BaseTextSticker?
        @JvmName("textStickerValue") get() = getTextStickerOrNull()
    val baseImageSticker: BaseImageSticker?
        @JvmName("baseImageStickerValue") get() = getBaseImageSticker()
    val editLayer: BaseImageSticker?
        @JvmName("editLayerValue") get() = getBaseImageSticker()

    /** The file or URL an image sticker's picture came from ("" for a text sticker). */
    val loadedPath: String
        get() = getBaseImageSticker()?.loadedPath ?: ""

    // The editable flag under the call name the editor uses.
    @JvmName("editableValue") fun getEditable(): Boolean = editable

    /** A one-line description of the sticker for the logs: kind, position, size and turn. */
    fun getStickerInfo(): String =
        (if (isTextSticker()) "text" else "image") + " x=$x y=$y w=$width h=$height rotation=$rotation"

    /** True until the image options have been shown for this sticker once. */
    var firstTime = true

    /** The text's size or spacing changed: the text sticker and its frame are laid out and drawn again. */
    fun invalidateText() {
        if (!isTextSticker()) return
        mBaseTextSticker.requestLayout()
        mBaseTextSticker.invalidate()
        relayoutTextSticker()
    }

    /** A hidden sticker takes no part in the animation of a video design. */
    val isSelectedForAnim: Boolean
        get() = mVisible

    /**
     * Shows or hides all six handles together. The owner's toggleIcons hook always gets the
     * requested value, but while a corner scale, side resize or rotation is under way the handles
     * themselves are forced hidden.
     */
    fun setIconsVisibility(visibility: Boolean) {
        toggleIcons.invoke(visibility)
        var visibility = visibility

        if (currentMode == StickerMode.RESIZE
            || currentMode == StickerMode.SCALE_D
            || currentMode == StickerMode.ROTATE
        ) {
            visibility = false
        }
        // The bottom-left handle's state decides whether anything changes: if it already matches
        // the wanted state, the other handles are left as they are. Once the short-frame case
        // below sets it GONE, neither check matches, so every later call applies in full.
        if (mBottomLeftIv.visibility == VISIBLE && visibility) {
            return
        } else if (mBottomLeftIv.visibility == INVISIBLE && !visibility) {
            return
        }
        mBottomLeftIv.visibility = if (visibility) VISIBLE else INVISIBLE
        mBottomRightIv.visibility = if (visibility) VISIBLE else INVISIBLE
        mTopLeftIv.visibility = if (visibility) VISIBLE else INVISIBLE
        mTopRightIv.visibility = if (visibility) VISIBLE else INVISIBLE
        // Guide lines can be switched off here but never on.
        if (mShowLine) {
            mShowLine = visibility
        }
        // A frame shorter than two handle sizes has three corner handles removed from layout,
        // leaving only the bottom-right one. With 66 px handles this applies below 132 px of
        // height.
        if (height < iconSize * 2) {
            mBottomLeftIv.visibility = GONE
            mTopRightIv.visibility = GONE
            mTopLeftIv.visibility = GONE
        }
        mRightCenterIv.visibility = if (visibility) VISIBLE else INVISIBLE
        mBottomCenterIv.visibility = if (visibility) VISIBLE else INVISIBLE
    }


    /**
     * Creates the six handle image views and the background view. The four corner handles, plus
     * the right-centre one for a text sticker, are added as children here, so the content must be
     * set first for isTextSticker to choose correctly. The methods that move handles throw until
     * this has run.
     */
    fun addIcons() {
        val dimen = iconSize
        Log.d("FATZ", "addIcons: $dimen")

        // icons
        mTopLeftIv = ImageView(mContext)
        mTopRightIv = ImageView(mContext)
        mBottomLeftIv = ImageView(mContext)
        mBottomRightIv = ImageView(mContext)

        mRightCenterIv = ImageView(mContext)
        mBottomCenterIv = ImageView(mContext)
        mTopLeftIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mTopRightIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mBottomLeftIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mBottomRightIv.scaleType = ImageView.ScaleType.CENTER_INSIDE

        val padding: Int = Utils.dpToPx(3.5f, context).toInt()


        mTopLeftIv.setImageResource(R.drawable.bg_back_ground_icon)
        mTopRightIv.setImageResource(R.drawable.bg_back_ground_icon)
        mBottomLeftIv.setImageResource(R.drawable.bg_back_ground_icon)
        mBottomRightIv.setImageResource(R.drawable.bg_back_ground_icon)

        mRightCenterIv.setImageResource(R.drawable.bg_side_icon)
        mBottomCenterIv.setImageResource(R.drawable.bg_side_icon)

        // Elevation raises the handles above the content view among siblings of the same parent,
        // so they draw on top.
        mTopLeftIv.elevation = Utils.toPx(5f, context)
        mTopRightIv.elevation = Utils.toPx(5f, context)
        mBottomLeftIv.elevation = Utils.toPx(5f, context)
        mBottomRightIv.elevation = Utils.toPx(5f, context)

        mRightCenterIv.elevation = Utils.toPx(5f, context)
        mBottomCenterIv.elevation = Utils.toPx(5f, context)

        mBottomRightIv.translationZ = Utils.toPx(5f, context)


        mTopLeftIv.setPadding(padding, padding, padding, padding)
        mTopRightIv.setPadding(padding, padding, padding, padding)
        mBottomLeftIv.setPadding(padding, padding, padding, padding)
        mBottomRightIv.setPadding(padding, padding, padding, padding)


        // The side handles get 8 dp of padding on two opposite sides and a third of that on the
        // others: left and right for the right-centre handle, top and bottom for the bottom-centre
        // one.
        var cpad = Utils.dpToPx(8f, context).toInt()
        mRightCenterIv.setPadding(cpad, cpad / 3, cpad, cpad / 3)

        mBottomCenterIv.setPadding(cpad / 3, cpad, cpad / 3, cpad)


        // The four corner handles share one LayoutParams object, so changing it for one changes it
        // for all four; the side handles share a second one.
        var layoutParams: LayoutParams = LayoutParams(dimen.toInt(), dimen.toInt())
        mTopLeftIv.layoutParams = layoutParams
        mTopRightIv.layoutParams = layoutParams
        mBottomLeftIv.layoutParams = layoutParams
        mBottomRightIv.layoutParams = layoutParams

        layoutParams = LayoutParams(dimen.toInt(), dimen.toInt())

        mRightCenterIv.layoutParams = layoutParams
        mBottomCenterIv.layoutParams = layoutParams


        // background view
        mView = View(mContext)
        // The background view fills the frame minus half a handle on each side, the same inset as
        // the content, so its border outlines the content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(
            (dimen / 2).toInt(),
            (dimen / 2).toInt(),
            (dimen / 2).toInt(),
            (dimen / 2).toInt()
        )
        mView.setBackgroundResource(R.drawable.bg_border_view)
        mView.layoutParams = layoutParams
        addView(mTopLeftIv)
        addView(mTopRightIv)
        addView(mBottomLeftIv)
        addView(mBottomRightIv)
        if (isTextSticker()) {
            addView(mRightCenterIv)
        }
    }


    /**
     * Installs a text view as this frame's content. The frame starts fully transparent, and the
     * view is added only if it has no parent: sized to wrap its content when width is 0, otherwise
     * to width × height. Border and change hooks are attached, the setup task is posted to the
     * text view, and the handles are created. Because the task is posted, it runs on a later pass
     * of the UI thread, after this method and addIcons have finished.
     */
    fun addTextSticker(
        baseStickerText: AutoResizingTextView,
        width: Int,
        height: Int,
        needApplyMatrix: Boolean,
        doDraw: Boolean,
        runnable: () -> Unit
    ) {
        setAlpha(0f)
        mBaseTextSticker = baseStickerText

        // Runs before the view is added and before the handles exist. It only sizes and insets the
        // content from the frame's own layoutParams, so the frame must already have layoutParams
        // here.
        updateBaseStickerLayout()
        if (baseStickerText.parent == null) {
            baseStickerText.layoutParams = if (width == 0) {
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            } else {
                LayoutParams(
                    width,
                    height
                )
            }
            addView(baseStickerText)
        }
        mBaseTextSticker.setBackgroundDrawable(borderDrawable)
        // A style change on the text removes the border. A size change from the text view's own
        // resizing triggers relayoutTextSticker, so the frame follows the text.
        mBaseTextSticker.onPropertyChanged = {
            setBorderBackground(false)
        }
        mBaseTextSticker.onResizeSizeChange = {
            relayoutTextSticker()
        }
        mBaseTextSticker.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> measureTextBounds() }

        val rect = Rect()

        mBaseTextSticker.onStickerSizeChange = {

        }
        baseStickerText.post(
            TextStickerSetupRunnable(
                this,
                baseStickerText,
                runnable,
                needApplyMatrix,
                doDraw,
                0
            )
        )
        addIcons()

    }


    /**
     * Installs an image view as content in the same way as addTextSticker: the frame starts
     * transparent, the view is added only if it has no parent (wrap-content when width is 0), any
     * property change removes the border, PostImageStickerRunnable is posted with the animation
     * and matrix options, and the handles are created. By default the duration is 40 ms and
     * jumpTo90 is false.
     */
    fun addImageSticker(
        sticker: BaseImageSticker,
        width: Int,
        height: Int,
        needApplyMatrix: Boolean = true,
        doDraw: Boolean = false,
        animDuration: Long = 40,
        jumpTo90: Boolean = false,
        runnable: () -> Unit = { }
    ) {
        setAlpha(0f)
        mBaseImageSticker = sticker

        updateBaseStickerLayout()
        if (sticker.parent == null) {
            addView(
                sticker,
                if (width == 0) {
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                } else {
                    LayoutParams(
                        width,
                        height
                    )
                }
            )
        }
        // Only the border reacts to property changes of an image; the three arguments are ignored.
        mBaseImageSticker.onPropertyChanged = { _, _, _ ->
            setBorderBackground(false)
        }
        sticker.post(
            PostImageStickerRunnable(
                this,
                runnable,
                sticker,
                jumpTo90,
                animDuration,
                needApplyMatrix,
                doDraw
            )
        )
        addIcons()
    }

    /**
     * Closes a change started earlier by pairing mStartModel with a snapshot of the current state.
     * result marks the end snapshot as an add and, when true, the start snapshot as a delete. The
     * pair goes to the parent's undo stack unless an undo or redo is being applied, and runnable
     * runs only when a start snapshot existed. A detached frame records nothing and skips
     * runnable, and mStartModel is not cleared here.
     */
    fun recordUndoRedoSnapshot(result: Boolean, runnable: () -> Unit) {
        val endModel = UndoRedoModel(
            this@StickerItemView, x, y, rotation, rotationX, rotationY, width, height,
            if (isTextSticker()) StickerDataModel(
                mBaseTextSticker.text.toString(),
                mBaseTextSticker.mTextColor,
                mBaseTextSticker.mFontName,
                mBaseTextSticker.mTextAlignment,
                mBaseTextSticker.bold,
                mBaseTextSticker.italic,
                mBaseTextSticker.textSize,
                mBaseTextSticker.lettersSpacing,
                mBaseTextSticker.lineSpacing,
                mBaseTextSticker.textEffect,
                mBaseTextSticker.mProgress,
                mBaseTextSticker.underLine,
                mBaseTextSticker.capital,
                mBaseTextSticker.numberList,
                mBaseTextSticker.mTextFormat,
                mBaseTextSticker.rotateX,
                mBaseTextSticker.rotateY,
                mBaseTextSticker.mShader
            ) else null,
            false,
            result
        )
        // Image stickers keep their scale on the content view, and only its scaleX is stored in
        // the snapshot.
        if (this::mBaseImageSticker.isInitialized) {
            endModel.scale = mBaseImageSticker.scaleX
        }
        if (parent == null) {
            return
        }
        endModel.index = (parent as StickerView).indexOfChild(this@StickerItemView)
        Log.d("FATZ", "addUndoRedoOnAddSticker: $newAlpha")
        // End snapshots carry newAlpha while start snapshots carry oldAlpha. Both carry oldBlur,
        // so a blur change reaches the undo step only through what oldBlur holds at each moment.
        endModel.alpha = newAlpha
        endModel.blur = oldBlur
        mEndModel = endModel
        val startModel = mStartModel
        if (startModel != null) {
            if (result) {
                startModel.delete = result
            }
            if (!sview!!.mIsUndoRedo) {
                sview?.addUndoRedo(mStartModel!!, mEndModel!!)
            }
            runnable()
        }
    }


    /**
     * Records one undo step, either for a tool change or for an add, delete, layer move or
     * replace. The start state is, in order of preference: the parent's lastModel (from the second
     * call after a deselection onwards), a copy of the existing mStartModel with this step's
     * flags, or a fresh snapshot of the current state. The end state is always a fresh snapshot,
     * and both models are cleared at the end unless the unchanged-text check returns first.
     */
    fun recordUndoRedoChange(
        delete: Boolean,
        add: Boolean,
        forceDelete: Boolean = false,
        replace: Boolean = false,
        layer: Boolean = false,
        newReplaceItem: Any? = null
    ) {
        if (mStartModelSaved) {
            // After the first call, the parent's last recorded model, if there is one, replaces
            // whatever start snapshot this frame held.
            mStartModel = if (sview?.lastModel == null) mStartModel else sview?.lastModel
        } else {
            mStartModelSaved = true
        }
        Log.d("FATZ", "addUndoRedoOnAddSticker:startModel " + mStartModel)

        val startModel = mStartModel
        // A plain property change reuses the start snapshot: the flags of this step are set on a
        // copy, and the layer index, alpha and blur come from this frame's stored index, oldAlpha
        // and oldBlur.
        if (startModel != null && !delete && !add) {
            mStartModel = startModel.copy()
            mStartModel?.delete = false
            mStartModel?.add = false
            mStartModel?.layer = layer
            mStartModel?.index = index
            mStartModel?.replace = replace
            if (replace) {
                mStartModel?.replaceItem = strPath
            }
            mStartModel?.alpha = oldAlpha
            mStartModel?.blur = oldBlur
        } else {
            // Adds, deletes and a first change with no start snapshot capture the current state as
            // the start. The replace item comes from strPath when replacing, and the index is set
            // only for layer moves.
            val model = UndoRedoModel(
                this@StickerItemView, x, y, rotation, rotationX, rotationY, width, height,
                if (isTextSticker()) StickerDataModel(
                    mBaseTextSticker.text.toString(),
                    mBaseTextSticker.mTextColor,
                    mBaseTextSticker.mFontName,
                    mBaseTextSticker.mTextAlignment,
                    mBaseTextSticker.bold,
                    mBaseTextSticker.italic,
                    mBaseTextSticker.textSize,
                    mBaseTextSticker.lettersSpacing,
                    mBaseTextSticker.lineSpacing,
                    mBaseTextSticker.textEffect,
                    mBaseTextSticker.mProgress,
                    mBaseTextSticker.underLine,
                    mBaseTextSticker.capital,
                    mBaseTextSticker.numberList,
                    mBaseTextSticker.mTextFormat,
                    mBaseTextSticker.rotateX,
                    mBaseTextSticker.rotateY,
                    mBaseTextSticker.mShader
                ) else null,
                delete,
                add,
                null,
                layer,
                replace,
                if (replace) strPath else null
            )
            if (this::mBaseImageSticker.isInitialized) {
                model.scale = mBaseImageSticker.scaleX
            }
            if (layer) {
                model.index = index
            }
            model.alpha = oldAlpha
            model.blur = oldBlur
            mStartModel = model
        }

        // skip recording when the text is unchanged and there is already undo history
        if (forceDelete) {
            if (mStartModel!!.stickerDataModel != null) {
                val stickerDataModel = mStartModel!!.stickerDataModel!!
                if (stickerDataModel.text == mBaseTextSticker.text.toString()) {
                    if ((sview?.undoCount ?: 0) > 0) {
                        return
                    }
                }
            }
        }
        // The end snapshot reads the state after the change. For a replace it carries
        // newReplaceItem, where the start snapshot carries strPath.
        val endModel = UndoRedoModel(
            this@StickerItemView, x,
            y,
            rotation,
            rotationX, rotationY, width, height,
            if (isTextSticker()) StickerDataModel(
                mBaseTextSticker.text.toString(),
                mBaseTextSticker.mTextColor,
                mBaseTextSticker.mFontName,
                mBaseTextSticker.mTextAlignment,
                mBaseTextSticker.bold,
                mBaseTextSticker.italic,
                mBaseTextSticker.textSize,
                mBaseTextSticker.lettersSpacing,
                mBaseTextSticker.lineSpacing,
                mBaseTextSticker.textEffect,
                mBaseTextSticker.mProgress,
                mBaseTextSticker.underLine,
                mBaseTextSticker.capital,
                mBaseTextSticker.numberList,
                mBaseTextSticker.mTextFormat,
                mBaseTextSticker.rotateX,
                mBaseTextSticker.rotateY,
                mBaseTextSticker.mShader
            ) else null,
            delete, add, null, layer, replace,
            if (replace) newReplaceItem else null
        )
        if (this::mBaseImageSticker.isInitialized) {
            endModel.scale = mBaseImageSticker.scaleX
        }
        // Without a parent the end index keeps its default and, since sview is then null, no step
        // is pushed below.
        if (parent != null) {
            endModel.index = (parent as StickerView).indexOfChild(this@StickerItemView)
        }
        endModel.alpha = newAlpha
        endModel.blur = oldBlur
        mEndModel = endModel
        if (mStartModel != null) {
            Log.d(
                "FATZ",
                "addUndoRedoOnAddSticker: " + mStartModel + "\n" + endModel
            )
            if (sview?.mIsUndoRedo != null) {
                val undoRedoRunning = sview?.mIsUndoRedo
                if (!undoRedoRunning!!) {
                    sview?.addUndoRedo(mStartModel!!, mEndModel!!)
                }
            }
        }
        // Clearing both models ends this step, so the next change must gather a new start
        // snapshot.
        mStartModel = null
        mEndModel = null

    }

    fun measureTextBounds() {
        mBaseTextSticker.paint
            .getTextBounds(
                mBaseTextSticker.text.toString(),
                0,
                mBaseTextSticker.text.toString().length,
                Rect()
            )
        mBaseTextSticker.paint
            .measureText(mBaseTextSticker.text.toString(), 0, mBaseTextSticker.text.toString().length)
    }

    /**
     * Fits the content to the frame: its size is the frame's layoutParams size minus one handle
     * size, and it sits half a handle from the top-left. For example, a 400 × 200 frame with 66 px
     * handles gives a 334 × 134 content view at (33, 33). A text view's existing layoutParams are
     * reused, while an image view gets new LayoutParams on each call.
     */
    fun updateBaseStickerLayout() {
        val iconSize = this.iconSize
        if (isTextSticker()) {
            if (mBaseTextSticker.layoutParams == null) {
                mBaseTextSticker.layoutParams = LayoutParams(
                    (layoutParams.width - iconSize).toInt(),
                    (layoutParams.height - iconSize).toInt()
                )
            }
            mBaseTextSticker.layoutParams.width =
                (layoutParams.width - iconSize).toInt()
            mBaseTextSticker.layoutParams.height =
                (layoutParams.height - iconSize).toInt()
            mBaseTextSticker.x = (iconSize / 2)
            mBaseTextSticker.y = (iconSize / 2)
        } else if (this::mBaseImageSticker.isInitialized) {
            mBaseImageSticker.layoutParams = LayoutParams(
                (layoutParams.width - iconSize).toInt(),
                (layoutParams.height - iconSize).toInt()
            )
            mBaseImageSticker.x = (iconSize / 2)
            mBaseImageSticker.y = (iconSize / 2)
        }
    }

    /**
     * Takes the centre of the frame's layout size and maps it through the view's own transform
     * matrix into mCenterPoint, the anchor for corner scaling.
     */
    fun mapCenterPoint() {
        val width = layoutParams.width / 2.0f
        mCenterPoint[0] = width
        val height = layoutParams.height / 2.0f
        mCenterPoint[1] = height
        matrix.mapPoints(mCenterPoint)
    }

    /**
     * Places the handles on the frame's edges from layoutParams: right-side handles at width −
     * size, bottom handles at height − size, and side handles centred on their edge. Only the
     * top-right handle is checked for initialization; the rest require addIcons to have run.
     */
    fun updateIconPositions() {
        val dimen: Float = iconSize
        if (this::mTopRightIv.isInitialized) {
            mTopRightIv.x = (layoutParams.width - dimen)
        }
        mBottomLeftIv.y = (layoutParams.height - dimen)
        mBottomRightIv.x = (layoutParams.width - dimen)
        mBottomRightIv.y = (layoutParams.height - dimen)


        mRightCenterIv.x = (layoutParams.width - dimen)
        mRightCenterIv.y = (layoutParams.height / 2 - dimen / 2)

        mBottomCenterIv.x = (layoutParams.width / 2 - dimen / 2)
        mBottomCenterIv.y = (layoutParams.height - dimen)

    }

    /**
     * Resizes a text frame for a text size chosen on a seek bar. The scale factor is scaleValue ×
     * textSize / mTempTextSize, and dividing by scaleValue again leaves width = mInitWidth ×
     * textSize / mTempTextSize. For example, a 300 × 150 base with mTempTextSize 40 becomes 450 ×
     * 225 at size 60. Sizes below 1.5 handles or above 1920 dp leave the frame unchanged, though
     * the paint already has the new size.
     */
    fun changeSizeWithSeekBar(textSize: Int) {
        mBaseTextSticker.paint.textSize = textSize.toFloat()
        val scaleX = (mBaseTextSticker.scaleValue * textSize) / mBaseTextSticker.mTempTextSize
        val width: Float = (mInitWidth * scaleX) / mBaseTextSticker.scaleValue
        val height: Float = (scaleX * mInitHeight) / mBaseTextSticker.scaleValue
        if (width < (iconSize / 2) + iconSize) return
        if (width > Utils.dpToPx(1920f, context)) return
        if (height < (iconSize / 2) + iconSize) return
        if (height > Utils.dpToPx(1920f, context)) return

        Log.d("FATZ", "changeSizeWithSeekBar: $width $height")

        if (width > 0.0f && height > 0.0f) {
            layoutParams.width = (width.toInt())
            layoutParams.height = (height.toInt())

            requestLayout()

            mBaseTextSticker.layoutParams.width =
                (width - iconSize).toInt()
            mBaseTextSticker.layoutParams.height =
                (height - iconSize).toInt()
            mBaseTextSticker.x = (iconSize / 2)
            mBaseTextSticker.y = (iconSize / 2)

            mTopRightIv.x = (width - iconSize)
            mBottomLeftIv.y = (height - iconSize)
            mBottomRightIv.x = (width - iconSize)
            mBottomRightIv.y = (height - iconSize)
        }
    }

    /**
     * Hides the parent's overlay layout, records the current state as an undo pair marked delete
     * on the start and add on the end, and then deselects the frame. The parent's active sticker
     * gets a new toggleIcons, so later handle changes show or hide that overlay instead. Any
     * failure, such as a parent that is not a StickerView, is printed and the remaining steps are
     * skipped.
     */
    fun hideOverlay() {
        try {
            val startModel = UndoRedoModel(
                this@StickerItemView, x, y, rotation, rotationX, rotationY, width, height,
                if (isTextSticker()) StickerDataModel(
                    mBaseTextSticker.text.toString(),
                    mBaseTextSticker.mTextColor,
                    mBaseTextSticker.mFontName,
                    mBaseTextSticker.mTextAlignment,
                    mBaseTextSticker.bold,
                    mBaseTextSticker.italic,
                    mBaseTextSticker.textSize,
                    mBaseTextSticker.lettersSpacing,
                    mBaseTextSticker.lineSpacing,
                    mBaseTextSticker.textEffect,
                    mBaseTextSticker.mProgress,
                    mBaseTextSticker.underLine,
                    mBaseTextSticker.capital,
                    mBaseTextSticker.numberList,
                    mBaseTextSticker.mTextFormat,
                    mBaseTextSticker.rotateX,
                    mBaseTextSticker.rotateY,
                    mBaseTextSticker.mShader
                ) else null,
            )
            if (this::mBaseImageSticker.isInitialized) {
                startModel.scale = mBaseImageSticker.scaleX
            }
            startModel.index = (parent as StickerView).indexOfChild(this@StickerItemView)
            startModel.alpha = oldAlpha
            startModel.blur = oldBlur
            mStartModel = startModel

            val stickerView = parent as StickerView
            Log.d("StickerView", "hideOverlay: " + stickerView.mActiveSticker)
            stickerView.mActiveSticker?.toggleIcons = { visible ->
                stickerView.mLayout.visibility = if (visible) VISIBLE else GONE
            }
            stickerView.mLayout.visibility = GONE

            recordUndoRedoSnapshot(true) { deselectAndHideBorder() }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("FATZ", "onDetachedFromWindow: ")
    }

    /**
     * While mShowLine is set, draws the vertical and horizontal centre lines over the frame,
     * spanning its layoutParams size rather than its measured size.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mShowLine) {

            canvas.drawLine(
                layoutParams.width / 2.0f,
                0f,
                layoutParams.width / 2.0f,
                layoutParams.height.toFloat(), mGuidePaint
            )

            canvas.drawLine(
                0f,
                layoutParams.height / 2.0f,
                layoutParams.width.toFloat(),
                layoutParams.height / 2.0f, mGuidePaint
            )
        }
    }

    /**
     * For a text frame that is idle or side-resizing, the frame height follows the text view: text
     * height plus one handle, so 120 px of text with 66 px handles gives 186 px. When the height
     * already matches, it returns before repositioning the handles; otherwise it sets the new
     * height on layoutParams and places the handles.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (isTextSticker() && (currentMode == StickerMode.NONE || currentMode == StickerMode.RESIZE)) {
            if (layoutParams.height == ((mBaseTextSticker.height.toFloat() + iconSize).toInt())) {
                return
            }
            layoutParams.height = (mBaseTextSticker.height + iconSize).toInt()
        }
        updateIconPositions()
    }

    /**
     * Handles a touch on the frame. Every event first selects this sticker through onSingleTap;
     * the event stops there for a locked frame, a frame that is not the parent's current sticker,
     * or text being edited. A selected frame then either runs the gesture code or, on its first
     * gesture since selection, only records a start snapshot. An unselected frame hands the event
     * to an ancestor FrameLayout five levels up.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false

        if (parent == null) {
            return false
        }
        Log.d("FATZ", "onTouchEvent: ")
        onSingleTap()
        // The lock check comes after onSingleTap, so a locked sticker is still selected and
        // reported but cannot be moved or edited.
        if (mLocked) {
            return false
        }
        if ((parent as StickerView).mSticker != null) {

            if ((parent as StickerView).mSticker != this) {
                return false
            }
        }

        // The border width depends on this value, so it is refreshed before any border is created
        // during this event.
        mZoomScale = (parent as StickerView).mZoomLayoutScale

        try {
            (context as OnStickerOperations).onStickerTouch()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // a text sticker in edit mode keeps its border and consumes the touch
        if (isTextSticker() && mBaseTextSticker.isEnabled) {
            mView.visibility = VISIBLE
            setBorderBackground(true)
            return true
        }
        // While the parent has text in editing, touches are consumed without moving this frame.
        if (parent is StickerView && (parent as StickerView).isTextEditing()) {
            return true
        }
        if (mSelected) {
            // The gesture code runs only after mTouchEnabled has been cleared by the ACTION_UP of
            // an earlier gesture in the else branch below. After setViewSelected(false), the next
            // full gesture only stores a start snapshot, and the one after it can move or scale.
            if (!mTouchEnabled) {

                // The touch point is mapped through the view matrix, so moves and angles use
                // transformed coordinates rather than the frame's local ones.
                mDownPoint[0] = event.x
                mDownPoint[1] = event.y
                matrix.mapPoints(mDownPoint)
                (context as OnStickerOperations).onStickerSelected(this)
                // With two or more fingers down, the event only records the second finger's
                // position, mapped the same way, and is not consumed.
                if (event.pointerCount >= 2) {
                    mSecondPoint[0] = event.getX(1)
                    mSecondPoint[1] = event.getY(1)
                    matrix.mapPoints(mSecondPoint)
                    return false
                }
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        if (event.pointerCount > 1) {
                            currentMode = StickerMode.ROTATE_WITH_FINGER
                        }
                        // Puts the border back in case a style change removed it.
                        if (isTextSticker() && mBaseTextSticker.background == null) {
                            mBaseTextSticker.setBackgroundDrawable(borderDrawable)
                        } else if (this::mBaseImageSticker.isInitialized && mBaseImageSticker.background == null) {
                            mBaseImageSticker.setBackgroundDrawable(borderDrawable)
                        }
                        parent as StickerView

                        mCurrentPoint[0] = event.x
                        mCurrentPoint[1] = event.y
                        // Touching the frame clears the effect-panel flag and fires the text's
                        // property hook, which, as set in addTextSticker, removes the border
                        // again.
                        if (mEffectModuleOpen && isTextSticker()) {
                            mEffectModuleOpen = false
                            mBaseTextSticker.onPropertyChanged?.invoke(false)
                        }

                        // keep the existing start model unless there is undo history
                        if (mStartModel == null || (parent as StickerView).undoCount > 0) {
                            mStartModel = null
                            mStartModel = UndoRedoModel(
                                this@StickerItemView, x, y, rotation, rotationX, rotationY, width, height,
                                if (isTextSticker()) StickerDataModel(
                                    mBaseTextSticker.text.toString(),
                                    mBaseTextSticker.mTextColor,
                                    mBaseTextSticker.mFontName,
                                    mBaseTextSticker.mTextAlignment,
                                    mBaseTextSticker.bold,
                                    mBaseTextSticker.italic,
                                    mBaseTextSticker.textSize,
                                    mBaseTextSticker.lettersSpacing,
                                    mBaseTextSticker.lineSpacing,
                                    mBaseTextSticker.textEffect,
                                    mBaseTextSticker.mProgress,
                                    mBaseTextSticker.underLine,
                                    mBaseTextSticker.capital,
                                    mBaseTextSticker.numberList,
                                    mBaseTextSticker.mTextFormat,
                                    mBaseTextSticker.rotateX,
                                    mBaseTextSticker.rotateY,
                                    mBaseTextSticker.mShader
                                ) else null,
                            )
                        }
                        mLastTouchTime = System.currentTimeMillis()

                        mLastWidth = layoutParams.width
                        mLastHeight = layoutParams.height

                        mLastWidthResize = mLastWidth
                        mLastHeightResize = mLastHeight
                        // Starts a new scale accumulation for this gesture, with mLastWidth and
                        // mLastHeight as its base.
                        markMatrix.setScale(1.0f, 1.0f)

                        mPointerOffset = mDownPoint[0]
                        mPointerOffsetY = mDownPoint[1]

                        // Handles are tested in a fixed order (bottom-left, top-right,
                        // bottom-right, top-left, right-centre, bottom-centre) and the first hit
                        // wins. Any corner starts a uniform scale about the mapped frame centre:
                        // the handles hide, a text view is told to resize itself, and the starting
                        // finger distance is stored. Curved text also switches to corner resizing.
                        if (isPointInView(event, mBottomLeftIv)) {
                            currentMode = StickerMode.SCALE_D
                            setIconsVisibility(false)
                            if (isTextSticker()) {
                                (mBaseTextSticker as AutoResizingTextView).setNeedToSelfResize(true)
                            }
                            mapCenterPoint()
                            mLastDistance = calculateDistance(mCenterPoint, mDownPoint)
                            if (isTextSticker() && mBaseTextSticker.textEffect == "CURVE") {
                                mBaseTextSticker.mCornerResize = true
                            }
                        } else if (isPointInView(event, mTopRightIv)) {
                            currentMode = StickerMode.SCALE_D
                            setIconsVisibility(false)
                            if (isTextSticker()) {
                                (mBaseTextSticker as AutoResizingTextView).setNeedToSelfResize(true)
                            }
                            mapCenterPoint()
                            mLastDistance = calculateDistance(mCenterPoint, mDownPoint)
                            if (isTextSticker() && mBaseTextSticker.textEffect == "CURVE") {
                                mBaseTextSticker.mCornerResize = true
                            }
                        } else if (isPointInView(event, mBottomRightIv)) {
                            currentMode = StickerMode.SCALE_D
                            setIconsVisibility(false)
                            if (isTextSticker()) {
                                (mBaseTextSticker as AutoResizingTextView).setNeedToSelfResize(true)
                            }
                            mapCenterPoint()
                            mLastDistance = calculateDistance(mCenterPoint, mDownPoint)
                            if (isTextSticker() && mBaseTextSticker.textEffect == "CURVE") {
                                mBaseTextSticker.mCornerResize = true
                            }
                        } else if (isPointInView(event, mTopLeftIv)) {
                            currentMode = StickerMode.SCALE_D
                            setIconsVisibility(false)
                            if (isTextSticker()) {
                                (mBaseTextSticker as AutoResizingTextView).setNeedToSelfResize(true)
                            }
                            mapCenterPoint()
                            mLastDistance = calculateDistance(mCenterPoint, mDownPoint)
                            if (isTextSticker() && mBaseTextSticker.textEffect == "CURVE") {
                                mBaseTextSticker.mCornerResize = true
                            }
                        } else if (isPointInView(event, mRightCenterIv)) {
                            Log.wtf("ABCD", "White on Click")
                            mLastDistance = calculateDistance(mCurrentPoint, mDownPoint)
                            currentMode = StickerMode.RESIZE
                            toggleIcons.invoke(false)
                        } else if (isPointInView(event, mBottomCenterIv)) {
                            mLastDistance = calculateDistance(mCurrentPoint, mDownPoint)
                            currentMode = StickerMode.RESIZE_BOTTOM
                        } else if (parent != null) {
                            // show the center guide lines when the sticker sits on the parent's center
                            val centerX = x + width / 2
                            val centerY = y + height / 2
                            // The window is above −5 and up to +5 around the parent centre. With a
                            // 1000 px wide parent, a centre x above 495 and up to 505 counts, and
                            // exactly 495 does not.
                            if (centerX > mParentWidth / 2 - 5 && centerX <= mParentWidth / 2 + 5
                                && centerY > mParentHeight / 2 - 5 && centerY <= mParentHeight / 2 + 5
                            ) {
                                (parent as StickerView).showCenterLines(true, true)
                            } else if (centerX > mParentWidth / 2 - 5 && centerX <= mParentWidth / 2 + 5) {
                                (parent as StickerView).showCenterLines(false, true)
                            } else if (centerY > mParentHeight / 2 - 5 && centerY <= mParentHeight / 2 + 5) {
                                (parent as StickerView).showCenterLines(true, false)
                            } else {
                                (parent as StickerView).showCenterLines(false, false)
                            }
                        }
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        mLastAngle = calculateAngle(mDownPoint, mSecondPoint)
                        currentMode = StickerMode.ROTATE_WITH_FINGER
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Moves that belong to a handle gesture, or that carry more than one
                        // finger, go to the rotate and scale code; all other moves drag the frame.
                        if (currentMode != StickerMode.NONE && currentMode != StickerMode.MOVE
                            || event.pointerCount > 1
                        ) {
                            if (event.pointerCount >= 7 && currentMode == StickerMode.ROTATE_WITH_FINGER) {

                                val radians = calculateAngle(mDownPoint, mSecondPoint)

                                mCenterPoint[0] = (mSecondPoint[0] / 2.0f) + (mDownPoint[0] / 2.0f)
                                mCenterPoint[1] = (mSecondPoint[1] / 2.0f) + (mDownPoint[1] / 2.0f)
                                mRotationAngle = radians - mLastAngle + mRotationAngle
                                var snappedAngle: Float
                                if (!(abs(mRotationAngle) < 3.0f)
                                    && (!(abs(mRotationAngle) > 367.0f) || !(abs(mRotationAngle) <= 360.0f))
                                ) {
                                    snappedAngle = mRotationAngle
                                    if (88.0f <= snappedAngle && snappedAngle <= 92.0f
                                        || snappedAngle >= -272.0f && snappedAngle <= -268.0f
                                    ) {
                                        snappedAngle = 90.0f
                                    } else if (178.0f <= snappedAngle && snappedAngle <= 182.0f
                                        || snappedAngle >= -182.0f && snappedAngle <= -178.0f
                                    ) {
                                        snappedAngle = 180.0f
                                    } else if (!(snappedAngle < 268.0f) && !(snappedAngle > 272.0f)
                                        || !(snappedAngle < -92.0f) && !(snappedAngle > -88.0f)
                                    ) {
                                        snappedAngle = 270.0f
                                    }
                                } else {
                                    snappedAngle = 0.0f
                                }

                                this@StickerItemView.animate()
                                    .rotation(snappedAngle)
                                    .setDuration(0)
                                    .start()
                                mLastAngle = radians
                                mapCenterPoint()
                                val distance = calculateDistance(mDownPoint, mSecondPoint)
                                val scaleFactor = distance / mLastDistance
                                markMatrix.postScale(scaleFactor, scaleFactor)
                                mTempMatrix.postScale(scaleFactor, scaleFactor)
                                val matrixValues = FloatArray(9)
                                markMatrix.getValues(matrixValues)
                                val newWidth = mLastWidth * matrixValues[Matrix.MSCALE_X]
                                val newHeight = mLastHeight * matrixValues[Matrix.MSCALE_Y]
                                val minSize = iconSize / 2 + iconSize
                                if (newWidth < minSize) {
                                    return true
                                }
                                if (newHeight < minSize) {
                                    return true
                                }
                                layoutParams.width = newWidth.toInt()
                                layoutParams.height = newHeight.toInt()
                                x = (mCenterPoint[0] - layoutParams.width / 2f)
                                y = (mCenterPoint[1] - layoutParams.height / 2f)
                                mLastDistance = distance
                                updateIconsVisibility()
                                return true
                            }
                            // Rotation turns the frame about its centre by the change in angle
                            // from the mapped centre to the finger since the last move,
                            // accumulated in mRotationAngle. The result is snapped (see setRotate
                            // for the windows), and the guide lines show at a snapped angle.
                            if (currentMode == StickerMode.ROTATE) {
                                this.mapCenterPoint()
                                val degrees = calculateAngle(mCenterPoint, mDownPoint)
                                mRotationAngle = degrees - mLastAngle + mRotationAngle
                                this.pivotX = (width / 2.0f)
                                this.pivotY = (height / 2.0f)
                                var snappedAngle: Float
                                if (!(abs(mRotationAngle) < 3.0f)
                                    && (!(abs(mRotationAngle) > 367.0f) || !(abs(mRotationAngle) <= 360.0f))
                                ) {
                                    snappedAngle = mRotationAngle
                                    if (88.0f <= snappedAngle && snappedAngle <= 92.0f
                                        || snappedAngle >= -272.0f && snappedAngle <= -268.0f
                                    ) {
                                        mShowLine = true
                                        snappedAngle = 90.0f
                                    } else if (178.0f <= snappedAngle && snappedAngle <= 182.0f
                                        || snappedAngle >= -182.0f && snappedAngle <= -178.0f
                                    ) {
                                        mShowLine = true
                                        snappedAngle = 180.0f
                                    } else if (!(snappedAngle < 268.0f) && !(snappedAngle > 272.0f)
                                        || !(snappedAngle < -92.0f) && !(snappedAngle > -88.0f)
                                    ) {
                                        mShowLine = true
                                        snappedAngle = 270.0f
                                    } else {
                                        mShowLine = false
                                    }
                                } else {
                                    mShowLine = true
                                    snappedAngle = 0.0f
                                }

                                this.rotation = snappedAngle

                                mLastAngle = degrees
                                updateIconsVisibility()
                                invalidate()
                            } else if (currentMode == StickerMode.SCALE_D) {
                                val length = calculateDistance(mCenterPoint, mDownPoint)
                                val scale = length / mLastDistance
                                // The matrices are scaled before the size checks below, so a step
                                // that is then rejected still counts toward the accumulated scale.
                                markMatrix.postScale(scale, scale)
                                mTempMatrix.postScale(scale, scale)
                                val matrixValues = FloatArray(9)
                                val tempValues = FloatArray(9)
                                markMatrix.getValues(matrixValues)
                                mTempMatrix.getValues(tempValues)
                                val newWidth =
                                    ceil((mLastWidth * matrixValues[Matrix.MSCALE_X]).toDouble()).toFloat()
                                val newHeight =
                                    ceil((mLastHeight * matrixValues[Matrix.MSCALE_Y]).toDouble()).toFloat()
                                // A step that would make a side smaller than 1.5 handle sizes or
                                // larger than 1920 dp is consumed without resizing, and
                                // mLastDistance stays at the last accepted distance.
                                val minSize = iconSize / 2 + iconSize
                                if (newWidth < minSize) {
                                    return true
                                }
                                if (newWidth > Utils.dpToPx(1920f, context) || newHeight < minSize) {
                                    return true
                                }
                                if (newHeight > Utils.dpToPx(1920f, context)) {
                                    return true
                                }

                                // The frame keeps its centre: the pivot moves to the new middle, x
                                // and y are set so the new size is centred on mCenterPoint, and
                                // the content is then refitted.
                                layoutParams.width = newWidth.toInt()
                                layoutParams.height = newHeight.toInt()
                                requestLayout()
                                pivotX = (newWidth / 2.0f)
                                pivotY = (newHeight / 2.0f)
                                x = (mCenterPoint[0] - layoutParams.width / 2f)
                                y = (mCenterPoint[1] - layoutParams.height / 2f)

                                if (isTextSticker()) {
                                    mOnStickerScale?.invoke(mBaseTextSticker.textSize)
                                }

                                mLastDistance = length
                                updateBaseStickerLayout()
                            }
                        } else {
                            // Drag: the frame moves by the change in the mapped finger position
                            // since the previous event, and the handles stay hidden while it
                            // moves.
                            if (currentMode != StickerMode.MOVE) {
                                currentMode = StickerMode.MOVE
                            }
                            setIconsVisibility(false)
                            var newX = x + mDownPoint[0] - mPrevPoint[0]
                            var newY = y + mDownPoint[1] - mPrevPoint[1]
                            if (parent != null) {
                                // snap to the parent's center lines
                                if (width / 2 + newX > mParentWidth / 2 - 5 && width / 2 + newX <= mParentWidth / 2 + 5
                                    && height / 2 + newY > mParentHeight / 2 - 5
                                    && height / 2 + newY <= mParentHeight / 2 + 5
                                ) {
                                    newX = mParentWidth / 2.0f - width / 2.0f
                                    newY = mParentHeight / 2.0f - height / 2.0f
                                    (parent as StickerView).showCenterLines(true, true)
                                } else if (width / 2 + newX > mParentWidth / 2 - 5
                                    && width / 2 + newX <= mParentWidth / 2 + 5
                                ) {
                                    // For example, with a 1000 px wide parent, a 200 px wide frame
                                    // and a proposed x of 397, the centre 497 falls inside the
                                    // window, so x becomes 400 and the parent shows the matching
                                    // guide line.
                                    newX = mParentWidth / 2.0f - width / 2.0f
                                    (parent as StickerView).showCenterLines(false, true)
                                } else if (height / 2 + newY > mParentHeight / 2 - 5
                                    && height / 2 + newY <= mParentHeight / 2 + 5
                                ) {
                                    newY = mParentHeight / 2.0f - height / 2.0f
                                    (parent as StickerView).showCenterLines(true, false)
                                } else {
                                    (parent as StickerView).showCenterLines(false, false)
                                }
                            }
                            animate().x(newX).y(newY).setDuration(0L).start()
                        }
                        onMove.invoke()
                    }
                    MotionEvent.ACTION_UP -> {
                        // A quick tap (under 90 ms from down to up) on an already selected,
                        // editable text sticker toggles editing. If the text is not yet editable,
                        // edit mode starts and the event is consumed; if it is, editing stops and
                        // the normal gesture end follows.
                        val timeDiff: Long = System.currentTimeMillis() - this.mLastTouchTime
                        this.mLastTouchTime = timeDiff
                        if (isTextSticker() && timeDiff < 90L &&
                            mWasSelected && editable
                        ) {
                            if (!(mBaseTextSticker.isEnabled)) {
                                setViewSelected(false)
                                updateIconsVisibility()
                                (parent as StickerView).showCenterLines(false, false)
                                setBorderBackground(true)
                                mShowLine = false
                                // Except for curved text, the text view takes the frame's width
                                // minus one handle and wraps its height, so the height follows the
                                // edited text.
                                if (mBaseTextSticker.textEffect != "CURVE") {

                                    mBaseTextSticker.layoutParams = LayoutParams(
                                        (layoutParams.width - iconSize).toInt(),
                                        LayoutParams.WRAP_CONTENT
                                    )
                                    mBaseTextSticker.requestLayout()

                                }
                                parent as StickerView
                                relayoutTextSticker()
                                (parent as StickerView).mGuideLineView?.apply {
                                    showLines = false
                                    invalidate()
                                }
                                try {
                                    (context as OnStickerOperations).onTextEditStart()

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                invalidate()

                                return true

                            }
                            mBaseTextSticker.stopEditing()
                        }
                        // Every gesture end turns off the text's self-resize and corner-resize
                        // flags. Curved text also clears mTempHeight and, after a corner scale, is
                        // reselected with its border.
                        if (isTextSticker()) {
                            (mBaseTextSticker as AutoResizingTextView).setNeedToSelfResize(false)
                            mBaseTextSticker.mCornerResize = false
                            if ((mBaseTextSticker.textEffect == "CURVE")) {
                                mBaseTextSticker.mCornerResize = false
                                mBaseTextSticker.mTempHeight = (0)
                                if (currentMode == StickerMode.SCALE_D) {
                                    showBorderAndSelect()
                                }
                            }
                        }
                        // Normalizes the position after rotation. getHitRect gives the
                        // axis-aligned box of the rotated frame, and x and y are reset so the
                        // unrotated frame shares that box's centre. For example, a 200 × 100 frame
                        // at (100, 100) turned 90° has the hit box (150, 50)–(250, 250), so xp =
                        // −50, yp = 50, and x and y both become 100.5.
                        val requiredWidth = layoutParams.width
                        val requiredHeight = layoutParams.height
                        val rect = Rect()
                        getHitRect(rect)
                        pivotX = (layoutParams.width / 2.0f)
                        pivotY = (layoutParams.height / 2.0f)

                        getHitRect(Rect())
                        val xp = (rect.right - (this.width + rect.left)) / 2
                        val yp = (rect.bottom - (this.height + rect.top)) / 2
                        x = (rect.left + xp + (if (xp != 0) 0.5f else 0f))
                        y = (rect.top + yp + (if (yp != 0) 0.5f else 0f))
                        // Any gesture other than a plain tap closes the undo step opened at
                        // ACTION_DOWN.
                        if (currentMode != StickerMode.NONE) {
                            recordUndoRedoSnapshot(false) {}
                        }
                        onResizeRotateView.invoke()
                        // This runs before currentMode is reset, so after a corner scale or side
                        // resize the mode still forces the handles hidden here.
                        setIconsVisibility(true)

                        currentMode = StickerMode.NONE

                        if (parent != null) {
                            (parent as StickerView).showCenterLines(false, false)
                        }
                        mShowLine = false
                        invalidate()

                    }
                    // A cancelled gesture only resets the mode and the guide lines; no undo step
                    // is recorded and the position is not normalized.
                    MotionEvent.ACTION_CANCEL -> {

                        currentMode = StickerMode.NONE
                        if (parent != null) {
                            (parent as StickerView).showCenterLines(false, false)
                        }
                    }
                }

                // The current mapped point becomes the previous one for the next event's drag
                // delta. This runs for every action above that did not return early.
                mPrevPoint[0] = mDownPoint[0]
                mPrevPoint[1] = mDownPoint[1]

            } else {
                // First gesture since selection, with no geometry changes: every event refreshes
                // the start snapshot from the current state, and the ACTION_UP enables the gesture
                // code for the next touch.
                if (mEffectModuleOpen && isTextSticker()) {
                    mEffectModuleOpen = false
                    mBaseTextSticker.onPropertyChanged?.invoke(false)
                }
                mStartModel = null
                val startModel = UndoRedoModel(
                    this@StickerItemView,
                    this@StickerItemView.x,
                    this@StickerItemView.y,
                    this@StickerItemView.rotation,
                    this@StickerItemView.rotationX,
                    this@StickerItemView.rotationY,
                    this@StickerItemView.width, this@StickerItemView.height,
                    if (isTextSticker()) StickerDataModel(
                        mBaseTextSticker.text.toString(),
                        mBaseTextSticker.mTextColor,
                        mBaseTextSticker.mFontName,
                        mBaseTextSticker.mTextAlignment,
                        mBaseTextSticker.bold,
                        mBaseTextSticker.italic,
                        mBaseTextSticker.textSize,
                        mBaseTextSticker.lettersSpacing,
                        mBaseTextSticker.lineSpacing,
                        mBaseTextSticker.textEffect,
                        mBaseTextSticker.mProgress,
                        mBaseTextSticker.underLine,
                        mBaseTextSticker.capital,
                        mBaseTextSticker.numberList,
                        mBaseTextSticker.mTextFormat,
                        mBaseTextSticker.rotateX,
                        mBaseTextSticker.rotateY,
                        mBaseTextSticker.mShader
                    ) else null,
                )
                if (this::mBaseImageSticker.isInitialized) {
                    startModel.scale = mBaseImageSticker.scaleX
                }
                mStartModel = startModel
                if (event.action == MotionEvent.ACTION_UP) {
                    mTouchEnabled = false
                }
            }
        } else {
            // An unselected frame passes the touch to the FrameLayout five parents up. If that
            // chain is shorter or the ancestor is of another type, the exception is swallowed and
            // the event goes nowhere.
            try {
                val sticker = parent.parent.parent.parent.parent as FrameLayout

                sticker.onTouchEvent(event)
            } catch (_: Exception) {
            }
        }
        return true
    }

    /**
     * Measures f with unspecified width and height (MeasureSpec 0), which gives its natural size,
     * and returns that width with a height no smaller than the text view's current height. The
     * height floor always comes from mBaseTextSticker, whatever f is.
     */
    fun measureSticker(f: BaseTextSticker): Pair<Int, Int> {
        f.measure(0, 0)
        val width = f.measuredWidth
        val height = f.measuredHeight
        if (height < mBaseTextSticker.height) {
            return Pair(width, mBaseTextSticker.height)
        }
        return Pair(width, height)
    }

    /**
     * Undoes the selection only when the background view exists and is showing, so repeated calls
     * change nothing more. The border is removed in every case.
     */
    fun deselectAndHideBorder() {

        if (this::mView.isInitialized) {
            if (mView.visibility == VISIBLE) {
                setViewSelected(false)
                setIconsVisibility(false)
                mView.visibility = GONE
            }
        }


        setBorderBackground(false)
    }


    /**
     * Adds a fresh border only when the content has no background, and otherwise leaves it; hiding
     * removes whatever background the content has, not only a border. The text view is chosen over
     * the image view when both are set.
     */
    fun setBorderBackground(isVisible: Boolean) {
        if (isVisible) {
            if (isTextSticker() && mBaseTextSticker.background == null) {
                mBaseTextSticker.setBackgroundDrawable(borderDrawable)
            } else if (this::mBaseImageSticker.isInitialized && mBaseImageSticker.background == null) {
                mBaseImageSticker.setBackgroundDrawable(borderDrawable)
            }
        } else {
            if (isTextSticker() && mBaseTextSticker.background != null) {
                mBaseTextSticker.background = null
            } else if (this::mBaseImageSticker.isInitialized && mBaseImageSticker.background != null) {
                mBaseImageSticker.background = null
            }
        }
    }

    /**
     * Marks an effect panel as open. The next touch down on a text sticker clears the flag and
     * fires the text's property hook.
     */
    fun setEffectModuleOpen(effectModuleOpen: Boolean) {
        mEffectModuleOpen = effectModuleOpen
    }

    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
    }

    /**
     * Locking a text sticker that is being edited hides the soft keyboard and ends editing.
     * Unlocking only clears the flag.
     */
    fun setLock(locked: Boolean) {
        mLocked = locked
        if (locked && isTextSticker()) {
            val textSticker = getTextStickerOrNull()
            if (textSticker != null && textSticker.isEnabled) {
                val imm =
                    context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    )
                            as InputMethodManager?
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getTextStickerOrNull()?.windowToken, 0)
                }
                getTextStickerOrNull()?.stopEditing()
            }
        }
    }

    fun setOnStickerDeleteListener(listener: OnStickerDeleteListener) {
    }

    /**
     * Sets a rotation from code with the same snapping as a finger rotation. mRotationAngle takes
     * the given value, so later finger rotation continues from it, and mLastAngle becomes the
     * current angle from the mapped centre to the last down point.
     */
    fun setRotate(rotation: Float) {
        mapCenterPoint()

        val degrees = calculateAngle(
            mCenterPoint,
            mDownPoint
        )

        this.mRotationAngle = rotation
        this.pivotX = (layoutParams.width / 2.0f)
        this.pivotY = (layoutParams.height / 2.0f)

        var snappedAngle: Float
        // Snapping: any angle within 3° of 0 becomes 0. Angles of 88–92 or −272 to −268 become 90,
        // 178–182 or −182 to −178 become 180, and 268–272 or −92 to −88 become 270; all others are
        // kept. Guide lines show for every snapped result. Examples: 91 becomes 90 with lines,
        // −270 becomes 90, and 45 stays 45 without lines.
        if (!(abs(mRotationAngle) < 3.0f)
            && (!(abs(mRotationAngle) > 367.0f) || !(abs(mRotationAngle) <= 360.0f))
        ) {
            snappedAngle = mRotationAngle
            if (88.0f <= snappedAngle && snappedAngle <= 92.0f
                || snappedAngle >= -272.0f && snappedAngle <= -268.0f
            ) {
                mShowLine = true
                snappedAngle = 90.0f
            } else if (178.0f <= snappedAngle && snappedAngle <= 182.0f
                || snappedAngle >= -182.0f && snappedAngle <= -178.0f
            ) {
                mShowLine = true
                snappedAngle = 180.0f
            } else if (!(snappedAngle < 268.0f) && !(snappedAngle > 272.0f)
                || !(snappedAngle < -92.0f) && !(snappedAngle > -88.0f)
            ) {
                mShowLine = true
                snappedAngle = 270.0f
            } else {
                mShowLine = false
            }
        } else {
            mShowLine = true
            snappedAngle = 0.0f
        }

        this.rotation = snappedAngle

        mLastAngle = degrees

        updateIconsVisibility()
        invalidate()
        Log.d("FATZ", "showLine: 1 $mShowLine")

    }

    /**
     * Keeps the previous selection in mWasSelected for the tap-to-edit check. Deselecting re-arms
     * first-touch recording (mTouchEnabled) and the start-model flag; selecting leaves both as
     * they are.
     */
    fun setViewSelected(selected: Boolean) {
        mWasSelected = mSelected
        mSelected = selected
        if (!selected) {
            mTouchEnabled = !selected
            mStartModelSaved = false
        }
    }

    /**
     * mVisible feeds isSelectedForAnim. A hidden frame is GONE, so it also takes no space in the
     * parent's layout.
     */
    fun setVisible(visible: Boolean) {
        mVisible = visible

        this.visibility = if (visible) VISIBLE else GONE
    }

    fun getBaseImageSticker(): BaseImageSticker? {
        return if (this::mBaseImageSticker.isInitialized) mBaseImageSticker else null
    }

    fun hasBaseImageSticker(): Boolean {
        return this::mBaseImageSticker.isInitialized
    }

    /**
     * This depends only on whether mBaseTextSticker has been assigned. A lateinit property cannot
     * be unassigned, so once a frame holds text it stays a text frame.
     */
    fun isTextSticker(): Boolean {
        return this::mBaseTextSticker.isInitialized
    }

    /**
     * Asks the parent to select this sticker and tells the activity, unless this is a text sticker
     * while the parent is editing text. The casts of parent to StickerView and context to
     * OnStickerOperations sit outside the try, so both must hold when this is called.
     */
    fun onSingleTap() {

        Log.d("FATZ", "onSingleTap:")
        try {
            if (isTextSticker()) {
                if ((parent as StickerView).isTextEditing()) {
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (parent as StickerView).selectSticker(this)
        (context as OnStickerOperations).onStickerSelected(this)
    }

    /**
     * Repeats the quick-tap steps from ACTION_UP for a text sticker that is not yet editable: it
     * deselects, turns the border on, fixes the text width and wraps its height (except for curved
     * text), relays out the frame, turns the guide lines off and tells the activity that editing
     * starts.
     */
    fun refreshDisabledText() {
        if (isTextSticker() && !(mBaseTextSticker.isEnabled)) {
            setViewSelected(false)
            updateIconsVisibility()
            (parent as StickerView).showCenterLines(false, false)
            setBorderBackground(true)
            mShowLine = false
            if (mBaseTextSticker.textEffect != "CURVE") {

                mBaseTextSticker.layoutParams = LayoutParams(
                    (layoutParams.width - iconSize).toInt(),
                    LayoutParams.WRAP_CONTENT
                )
                mBaseTextSticker.requestLayout()

            }
            parent as StickerView
            relayoutTextSticker()
            (parent as StickerView).mGuideLineView?.apply {
                showLines = false
                invalidate()
            }
            try {
                (context as OnStickerOperations).onTextEditStart()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            invalidate()


        }
    }


    /**
     * Relays out the text, handles, content and centre point together. It reads mBaseTextSticker
     * directly, so it requires a text sticker.
     */
    fun refreshLayout() {
        relayoutTextSticker()
        updateIconsVisibility()
        updateBaseStickerLayout()
        mapCenterPoint()
        mBaseTextSticker.requestLayout()
        mBaseTextSticker.invalidate()
        requestLayout()
        invalidate()
    }

    /** The text changed: the frame takes the text's new size (the video editor's name). */
    fun updateLayout() = relayoutTextSticker()

    /**
     * Does nothing for an image frame. For text, it requests a layout of the text view and posts
     * RelayoutRunnable to the text view's queue, so the frame adjustment runs on the UI thread
     * after this call returns.
     */
    fun relayoutTextSticker() {
        if (!isTextSticker()) {
            return
        }
        mBaseTextSticker.requestLayout()
        mBaseTextSticker.post(RelayoutRunnable(this, 1))
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        /**
         * Angle in degrees, from −180 to 180, of the vector from fs1 to fs, using atan2 on (dy,
         * dx). Screen y grows downward, so positive angles turn clockwise: fs = (0, 10) and fs1 =
         * (0, 0) give 90.
         */
        @JvmStatic
        fun calculateAngle(fs: FloatArray, fs1: FloatArray): Float {
            val dx = fs[0].toDouble() - fs1[0]
            return Math.toDegrees(
                Math.atan2(
                    fs[1].toDouble() - fs1[1],
                    dx
                )
            ).toFloat()
        }

        /**
         * Euclidean distance between two points; (3, 4) and (0, 0) give 5.
         */
        @JvmStatic
        fun calculateDistance(fs: FloatArray, fs1: FloatArray): Float {
            val d = (fs[0] - fs1[0])
            val d2 = (fs[1] - fs1[1])
            return Math.sqrt((d2 * d2 + d * d).toDouble()).toFloat()
        }

        /**
         * Hit test of the first pointer against a handle, both in this frame's coordinates. The
         * handle's box shrinks on each side by the part its scale removes, (1 − scale) × size / 2,
         * so a 66 px handle at scale 0.5 accepts only its middle 33 px. Points on the edges count
         * as hits.
         */
        @JvmStatic
        fun isPointInView(event: MotionEvent, imageView: ImageView): Boolean {
            val imageViewStartX = imageView.x
            val imageViewEndX = imageView.x + imageView.width
            val imageViewStartY = imageView.y
            val imageViewEndY = imageView.y + imageView.height
            val centerX: Float =
                (imageView.width - (imageView.scaleX * imageView.width)) / 2f
            val centerY: Float =
                (imageView.height - (imageView.scaleY * imageView.height)) / 2f
            return !(event.getX(0) < imageViewStartX + centerX
                    || event.getX(0) > imageViewEndX - centerX
                    || event.getY(0) < imageViewStartY + centerY
                    || event.getY(0) > imageViewEndY - centerY)
        }
    }
}
