/*
 * A text view for stickers that draws its text with one of five effects: border, shadow, glow,
 * curve, or the plain default. setTextEffect selects the effect, and onDraw branches on it. The
 * curve is set up in steps that share mutable fields (textBounds, curveBounds, path, pm,
 * aCoordinates, transY, scaleValue). prepareSeek copies the paint into curvePaint, measures the
 * text and makes the view square. applyProgress clamps the bend angle and derives the oval that
 * onDraw turns into the arc path. finishSeek draws once, measures that path to set the final
 * height, then calls refreshCurve. During corner resizes, onSizeChanged fills matrix, which onDraw
 * concatenates before drawing the curved text.
 */
package app.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import callback.ActionCallback
import kotlin.math.abs
import app.core.dispatch.dpToPx
import widget.BaseTextView
import app.sticker.StickerItemView as Sticker

/**
 * Style flags and curve geometry are public mutable fields, so editors and the companion functions
 * read and write them directly.
 */
abstract class BaseTextSticker : BaseTextView {
    var onPropertyChanged: ActionCallback? = null
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var underLine: Boolean = false
    var capital: Boolean = false
    var mTextAlignment = "center"
    var spacing = 0
    var italic: Boolean = false
    var bold: Boolean = false
    /**
     * Used by the GLOW effect as the radius of the shadow layer drawn around the text.
     */
    var mStokeWidth: Float = 15F
    var mShader: Shader? = null
    var lineSpacing = 0.0f
    /**
     * Transform concatenated into the canvas before curved text is drawn. onSizeChanged fills it
     * for corner resizes, and applyCurveResize resets it.
     */
    private val matrix = Matrix()
    var mHoldText: String = ""
    /**
     * Set by applyProgress. onDraw draws the curve only when this is set and mProgress is below
     * 360, or while curved is true.
     */
    private var ready: Boolean = false
    var mCornerResize: Boolean = false
    var color1: Int = 0
    var color2: Int = 0
    var mGradientColor: Int = 0
    /**
     * Scale from the last corner resize of curved text. It becomes infinite when hh or ww is 0,
     * and applyProgress resets that case to 1.
     */
    var scaleValue = 1f

    /**
     * Arc rebuilt on each CURVE draw. The PathMeasure in pm reads the path as onDraw last built
     * it.
     */
    private val path = Path()
    /**
     * Text bounds measured with curvePaint, or with paint when setTextEffect measures. Their width
     * sets the arc radius and their height sets offsets.
     */
    private val textBounds = Rect()
    /**
     * Oval the arc path is added on. Its radius decides how tightly the text bends.
     */
    private val curveBounds = RectF()
    private val borderBounds = RectF()
    var pm: PathMeasure? = null
    private val rotationMatrix = Matrix()
    /**
     * Point on the path where centred text starts. transY is derived from its y value.
     */
    val aCoordinates = floatArrayOf(0f, 0f)

    val aCoordinates1 = floatArrayOf(0f, 0f)
    var transY: Float = 0.0f
    /**
     * Midpoint of the path. finishSeek uses it instead of aCoordinates when the bend is negative.
     */
    val aCenterCoord = floatArrayOf(0.0f, 0.0f)


    /**
     * Set by a curve corner resize and cleared by applyCurveResize. While it is set, finishSeek
     * leaves ww unchanged.
     */
    var resizeCurve: Boolean = false
    /**
     * Width the oval is centred on. prepareSeek sets it from the view width only when it is 0;
     * applyCurveResize overwrites it.
     */
    var mSaveWidth: Int = 0
    var mTempHeight: Int = 0
    var mTextColor = Color.BLACK
    var scaleValueX = 1F
    /**
     * refreshCurve sets this to (|mProgress| + 2) * |mProgress|; for example, a progress of 30
     * gives 32 * 30 = 960.
     */
    var mRadius = 1
    /**
     * Bend angle in degrees. It is the divisor of the radius formula and is kept within ±359.
     */
    var aCurvingAngle = DEFAULT_FLAG
    /**
     * Clamped bend value. Its sign picks the direction the arc is drawn in.
     */
    var mProgress = DEFAULT_FLAG
    var mTextColor2: Int = Color.BLACK
    /**
     * hh and ww hold the curved sticker's size as finishSeek recorded it. onSizeChanged scales
     * relative to these values.
     */
    var hh: Int = 0
    var ww: Int = 0
    var onResizeSizeChange: (() -> Unit)? = null
    var onStickerSizeChange: (() -> Unit)? = null
    var measureHeight = 0F
    var measureWidth = 0F
    var mSaveHeight: Int = 0
    /**
     * True only while onDraw runs, so that colour changes made by the effects leave mTextColor
     * untouched.
     */
    var mFrozen = false
    /**
     * True from prepareSeek until finishSeek. It lets onDraw draw the curve whatever ready and
     * mProgress are, and lets applyProgress resize the height.
     */
    private var curved: Boolean = false
    /**
     * When true, finishSeek keeps curvePaint and refreshCurve rebuilds it from paint.
     */
    var onlyShow: Boolean = false
    var fromDraft: Boolean = true

    var mTextEffect: TextEffect = TextEffect.NORMAL
    /** [Companion.applyCurveResize] on this sticker, as the curve's delayed steps call it. */
    fun applyCurveResize(resizeWidth: Int) = applyCurveResize(this, resizeWidth)

    /** [Companion.finishSeek] on this sticker. */
    fun finishSeek() = finishSeek(this)

    /** [Companion.applyProgress] on this sticker. */
    fun applyProgress(angle: Int) = applyProgress(this, angle)

    fun setTextEffect(type: TextEffect) {
        // Remember the normal alignment before switching into the curve effect
        if (this.mTextEffect != TextEffect.CURVE) mTempAlign = paint.textAlign
        // Selecting the current effect again returns here, after the alignment is saved and before
        // any redraw.
        if (mTextEffect === type) return
        mTextEffect = type
        if (type == TextEffect.CURVE) {
            paint.clearShadowLayer()
            // The pre-curve height is recorded only once. refreshCurve places the oval top at half
            // of it.
            if (mSaveHeight == 0) {
                mSaveHeight = height
            }
            (curvePaint ?: paint).textAlign = Paint.Align.CENTER
            (curvePaint ?: paint).getTextBounds(
                getText().toString(),
                0,
                getText().toString().length,
                textBounds
            )
            (parent as? Sticker)?.post(StickerPost(parent as Sticker, textBounds.width() + 3f.dpToPx(context).toInt(), 0) {})
        } else if (::mTempAlign.isInitialized) paint.textAlign = mTempAlign
        postInvalidate()
    }

    private lateinit var mTempAlign: Paint.Align
    /**
     * Text size captured on the first applyProgress or prepareSeek; 0 means not yet captured.
     * onDraw forces curvePaint to this size on every curved draw.
     */
    var mTempTextSize: Float = 0.0f
    /**
     * Copy of paint used for curved drawing. It is null after finishSeek unless onlyShow is set,
     * and onDraw recreates it when null.
     */
    private var curvePaint: Paint? = null
    var mEditorListener: EditorListener? = null
    var blur: Float = 0f
    var mTextFormat : String = "none"
    var mFontName: String = "OfflineFonts/times_new_roman.ttf"
    /**
     * The effect's enum name. setTypeface, setTextColor and onSizeChanged compare it with "CURVE".
     */
    val textEffect: String
        get() = mTextEffect?.name ?: "NORMAL"

    var rotateX = 0f
    var rotateY = 0f

    companion object {
        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun applyProgress(sticker: BaseTextSticker, angle: Int) {
            // Angles too small to bend the text fall back to 1 degree
            sticker.mProgress = when {
                // Small angles map to 1 and ≥360 to 359, which keeps the radius divisor nonzero.
                // For example, -2 becomes 1, 4 stays 4, 400 becomes 359, and -500 stays -500 here
                // but is clamped to -359 below.
                angle == 0 || angle == 1 || angle == 2 || angle == 3
                        || angle == -1 || angle == -2 || angle == -3 -> 1

                angle >= 360 -> 359

                else -> angle
            }

            sticker.mRadius = sticker.mProgress
            sticker.aCurvingAngle = sticker.mProgress

            val bounds = sticker.textBounds

            // While curving, the height becomes the text width times the scale; for example, a 200
            // px width at scale 1 gives a height of 200.
            if (sticker.curved) {
                if (sticker.scaleValue.isInfinite()) {
                    sticker.scaleValue = 1F
                    sticker.scaleValueX = 1F
                }
                sticker.layoutParams.apply {
                    height =
                        (bounds.width() * (sticker.scaleValue)).toInt()
                }

                sticker.requestLayout()
            }
            sticker.ready = true

            // The first call captures the text size; later calls push the captured size onto
            // curvePaint.
            if (sticker.mTempTextSize == 0f) sticker.mTempTextSize = sticker.paint.textSize
            else {
                if (sticker.curvePaint?.textSize != sticker.mTempTextSize) {
                    sticker.curvePaint?.textSize = sticker.mTempTextSize
                }
            }

            if (sticker.mRadius >= 360) sticker.aCurvingAngle = 359
            else if (sticker.mRadius <= -360) sticker.aCurvingAngle = -359
            val checkRaw = 0.5
            sticker.curveBounds.apply {


                // The radius r = w·0.5·360/(|a|·π) makes half the text width span |a| degrees of a
                // circle. For w = 200 and a = 90, r = 36000/(90π) ≈ 127.3 px. The oval is 2r wide
                // and, since bottom = top + 2r (up to rounding of the half height), it is a
                // circle.
                val radiusPixel =
                    ((bounds.width() * checkRaw) * 360.0f / (Math.abs(sticker.aCurvingAngle))) / (Math.PI)
                val left = sticker.mSaveWidth / 2F - radiusPixel.toFloat()
                val top = (bounds.height() / 2F) + sticker.spacing
                val right = sticker.mSaveWidth / 2F + radiusPixel.toFloat()
                val bottom = right - (sticker.mSaveWidth / 2F - radiusPixel
                    .toFloat() - (bounds.height() / 2 + sticker.spacing))
                set(left, top, right, bottom)

                Log.d("BaseTextSticker", "setRadius: $this")


                // The PathMeasure is reused when it exists, otherwise created. Either way it
                // measures the arc that onDraw last built.
                sticker.pm?.setPath(sticker.path, false)
                    ?: run { sticker.pm = PathMeasure(sticker.path, false) }

                // Half the path length minus half the text width is where centred text begins.
                sticker.pm?.getPosTan(
                    sticker.pm?.length?.times(0.5f)?.minus(bounds.width() / 2)
                        ?: 0.0f, sticker.aCoordinates, null
                )

                sticker.transY = sticker.aCoordinates[1] - (bounds.height() / 2 + sticker.spacing)
            }
        }

        @JvmStatic
        fun applyCurveResize(sticker: BaseTextSticker, resizeWidth: Int) {
            Log.d("BaseTextSticker", "onCurveResize: ${sticker.curvePaint?.textSize}")
            val checkRaw = 0.7
            sticker.curvePaint?.getTextBounds(
                sticker.getText().toString(),
                0,
                sticker.getText().toString().length,
                sticker.textBounds
            )
            sticker.mSaveWidth = resizeWidth
            sticker.curveBounds.apply {


                val radiusPixel =
                    ((sticker.textBounds.width() * checkRaw)
                            * 360.0f / (Math.abs(sticker.aCurvingAngle))) / (Math.PI)
                val left = sticker.mSaveWidth / 2F - radiusPixel.toFloat()
                val top = sticker.textBounds.height() / 2F + sticker.spacing
                val right = sticker.mSaveWidth / 2F + radiusPixel.toFloat()
                val bottom = right - (sticker.mSaveWidth / 2F - radiusPixel.toFloat() -
                        (sticker.textBounds.height() / 2 + sticker.spacing))
                set(
                    left,
                    top, right, bottom
                )

                sticker.matrix.reset()
                sticker.scaleValue = 1F
                sticker.scaleValueX = 1F
                sticker.resizeCurve = false

            }
        }

        @JvmStatic
        fun finishSeek(sticker: BaseTextSticker) {
            val scale = sticker.scaleValue
            val bounds = sticker.textBounds
            Log.d("FATZ", "onSeekStop: $scale ${bounds.height() / 2F}")
            // Clearing curved means onDraw now needs ready and mProgress below 360 to keep drawing
            // the curve.
            sticker.curved = false
            sticker.curvePaint?.getTextBounds(
                sticker.getText().toString(),
                0,
                sticker.getText().toString().length,
                bounds
            )


            Log.d("FATZ", "---- onSeekStop: ${bounds.height() / 2F}")
            sticker.onDraw(Canvas()) // the bend drawn once, on no pixels: the host may not have drawn it since it changed
            // A fresh PathMeasure is taken over the path just rebuilt by the draw above.
            sticker.pm =
                PathMeasure(sticker.path, false)

            val px = sticker.pm!!.length.times(0.5f)
            val px1 = px - (bounds.width() / 2)


            sticker.pm!!.getPosTan(px, sticker.aCenterCoord, null)
            sticker.pm!!.getPosTan(px1, sticker.aCoordinates, null)

            // The height is the start point's y plus half the text height plus spacing; for
            // example, 150 + 20 + 21 = 191 px, then multiplied by the scale. Negative bends use
            // the midpoint's y instead.
            var height = (sticker.aCoordinates[1] + (bounds.height() / 2 + sticker.spacing))

            if (sticker.mProgress < 0) {
                height = (sticker.aCenterCoord[1] + (bounds.height() / 2 + sticker.spacing))
            }

            sticker.layoutParams.apply {
                this.height = (scale * height).toInt()
            }
            sticker.requestLayout()


            (sticker.parent as? Sticker)?.post(StickerPost(sticker.parent as Sticker, sticker.width, 0) {})


            if (!sticker.onlyShow) sticker.curvePaint = null
            // ww is not updated while a corner resize of the curve is pending, so onSizeChanged
            // keeps scaling against the earlier width.
            if (!sticker.resizeCurve) sticker.ww = sticker.width

            sticker.hh = height.toInt()

            // finishSeek ends by recentring the oval on the new width.
            sticker.refreshCurve()
        }
    }


    /**
     * Like refreshCurve, but the oval top comes from the text height, and it then runs finishSeek,
     * which in turn calls refreshCurve.
     */
    fun refreshCurveLayout() {
        // For example, a progress of -10 gives (10 + 2) * 10 = 120.
        mRadius = (abs(mProgress) + 2) * abs(mProgress)
        val checkRaw = 0.7
        curveBounds.apply {
            val radiusPixel =
                ((textBounds.width() * checkRaw) * 360.0f / (abs(aCurvingAngle))) / Math.PI
            set(
                width / 2F - radiusPixel.toFloat(),
                (textBounds.height() / 2F) + spacing,
                width / 2F + radiusPixel.toFloat(),
                width / 2.toFloat() + radiusPixel.toFloat() - (width / 2.toFloat() - radiusPixel.toFloat() -
                        (textBounds.height() / 2 + spacing))
            )
            pm = PathMeasure(path, false)
            pm?.getPosTan(
                pm?.length?.times(0.5f)?.minus(textBounds.width() / 2) ?: 0.0f,
                aCoordinates, null
            )
            // This offset uses twice the spacing, whereas applyProgress subtracts it once.
            transY =
                aCoordinates[1] - ((textBounds.height() / 2) + (2 * spacing)).toFloat()
        }
        postInvalidate()
        finishSeek(this)
    }

    fun prepareSeek() {

        curved = true
        // The copy lets the curve keep its own size and alignment without changing paint.
        curvePaint = Paint(paint)
        // Re-applies the chosen colour, which also reaches curvePaint once the effect is CURVE.
        setTextColor(mTextColor)

        if (mTempTextSize != 0f) curvePaint!!.textSize = mTempTextSize

        curvePaint?.getTextBounds(
            getText().toString(),
            0,
            getText().toString().length,
            textBounds
        )


        if (mSaveWidth == 0) mSaveWidth = width
        // The height is made equal to the width so a full circle fits in the view.
        if (layoutParams.height != width) {
            layoutParams.height = width
            requestLayout()
        }

        if (scaleValue != 1F) {
            curvePaint?.textSize = mTempTextSize
            curvePaint?.getTextBounds(
                getText().toString(),
                0,
                getText().toString().length,
                textBounds
            )
        }
        // Spacing equal to DEFAULT_FLAG (0) is treated as unset and replaced by 8 dp.
        if (spacing == DEFAULT_FLAG) spacing = 8f.dpToPx(context).toInt()

        // On first use, the oval is built for a 1° bend. For a 200 px text width, r = 100·360/π ≈
        // 11459 px, so the text starts nearly straight.
        if (curveBounds.width() == 0f) {
            if (mTempTextSize == 0f) mTempTextSize = paint.textSize
            val checkRaw = 0.5
            val radiusPixel = ((textBounds.width() * checkRaw)
                    * 360.0f / (abs(1))) / (Math.PI)
            val left = mSaveWidth / 2F - radiusPixel.toFloat()
            val top = (textBounds.height() / 2F) + spacing
            val right = mSaveWidth / 2F + radiusPixel.toFloat()
            val bottom = right - (mSaveWidth / 2F - radiusPixel.toFloat() -
                    (textBounds.height() / 2 + spacing))
            curveBounds.set(
                left, top, right, bottom
            )
        }

        Log.d("BaseTextSticker", "onSeekStart: ${textBounds.height() / 2}")

    }

    fun disable() {
        setEnabled(false)
        setClickable(false)
    }


    /**
     * Final: while the view is disabled, the touch is reported unhandled, so the parent can take
     * it.
     */
    final override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return false

        return super.dispatchTouchEvent(event)
    }

    var lettersSpacing: Float = 0.0f

    /**
     * Recentres the oval on the current width, with its top at half the saved pre-curve height
     * plus spacing, then updates the start point and transY.
     */
    fun refreshCurve() {
        if (onlyShow) {
            curvePaint = Paint(paint)
        }
        mRadius = (abs(mProgress) + 2) * abs(mProgress)
        val checkRaw = 0.7
        curveBounds.apply {
            val radiusPixel =
                ((textBounds.width() * checkRaw) * 360.0f / (abs(aCurvingAngle))) / Math.PI
            set(
                width / 2F - radiusPixel.toFloat(),
                (mSaveHeight / 2F) + spacing,
                width / 2F + radiusPixel.toFloat(),
                width / 2.toFloat() + radiusPixel.toFloat() - (width / 2.toFloat() - radiusPixel.toFloat() -
                        ((mSaveHeight / 2) + spacing))
            )
            pm = PathMeasure(path, false)
            pm?.getPosTan(
                pm?.length?.times(0.5f)?.minus(textBounds.width() / 2) ?: 0.0f,
                aCoordinates, null
            )

            transY =
                aCoordinates[1] - ((textBounds.height() / 2) + (2 * spacing)).toFloat()
        }
        postInvalidate()
    }


    var numberList = false

    // The style flags under the names the editors read them by.
    val isUnderLine: Boolean get() = underLine
    val isUnderline: Boolean get() = underLine
    val isCapital: Boolean get() = capital
    val isNumberList: Boolean get() = numberList
    /**
     * JvmName keeps these getters from clashing on the JVM with the isBold() and isItalic()
     * functions below.
     */
    val isBold: Boolean @JvmName("isBoldValue") get() = bold
    val isItalic: Boolean @JvmName("isItalicValue") get() = italic

    /** Whether the text is drawn with its shadow effect. */
    val isShadow: Boolean get() = mTextEffect == TextEffect.SHADOW

    /** Whether the text is formatted as a bullet list (a "bullet..." text format). */
    val isBulletList: Boolean get() = mTextFormat.startsWith("bullet")

    fun setVideo(b: Boolean) {
    }

    /**
     * The size callback fires after each spacing change, since the text's laid-out size changes.
     */
    override fun setLineSpacing(add: Float, multiplier: Float) {
        super.setLineSpacing(add, multiplier)
        onStickerSizeChange?.invoke()
    }

    override fun setLetterSpacing(letterSpacing: Float) {
        super.setLetterSpacing(letterSpacing)
        onStickerSizeChange?.invoke()
    }

    /**
     * curvePaint is a separate copy, so the typeface is mirrored into it only while the effect is
     * CURVE.
     */
    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        if (textEffect == "CURVE")
            curvePaint?.typeface = tf
    }

    /**
     * Effects call this mid-draw with temporary colours. mFrozen keeps those calls from replacing
     * mTextColor.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Colours applied while drawing effects must not replace the chosen colour
        if (!mFrozen) mTextColor = color
        if (textEffect == "CURVE") {
            paint?.color = color
            curvePaint?.color = color
        }
    }


    final override fun isSuggestionsEnabled(): Boolean {
        return false
    }


    /**
     * mFrozen brackets the whole draw, so every setTextColor call inside it only changes the paint
     * colour.
     */
    override fun onDraw(canvas: Canvas) {
        mFrozen = true
        when (mTextEffect) {
            // Draws outlined text with a 2 px stroke and no shadow.
            TextEffect.BORDER -> {
                val paint = paint
                paint.clearShadowLayer()
                paint.style = Style.STROKE
                paint.strokeWidth = 2f
                setTextColor(currentTextColor)
                super.onDraw(canvas)
            }

            // Draws filled text with a 15 px glow in its own colour.
            TextEffect.SHADOW -> {
                val shadowCol = currentTextColor
                val paint = paint
                paint.style = Style.FILL
                paint.setShadowLayer(15f, 0f, 0f, shadowCol)
                super.onDraw(canvas)
            }

            // Two passes: the text first plain, then in white over a shadow of the chosen colour
            // with radius mStokeWidth. The chosen colour is then restored.
            TextEffect.GLOW -> {
                val paint = paint
                paint.style = Style.FILL
                super.onDraw(canvas)

                // A pure white choice is stored permanently as an off-white.
                if (mTextColor == Color.WHITE) mTextColor = Color.parseColor("#fdfdfd")
                val shadowCol = mTextColor
                paint.style = Style.FILL

                paint.strokeWidth = 5f
                paint.setShadowLayer(mStokeWidth, 0f, 0f, shadowCol)
                setTextColor(Color.WHITE)

                super.onDraw(canvas)
                setTextColor(shadowCol)
            }

            TextEffect.CURVE -> {
                gravity = Gravity.CENTER
                rotationMatrix.reset()
                path.reset()
                setTextColor(mTextColor)

                // The curve is drawn only for bends below 360 once applyProgress has run, or at
                // any time during a seek. Otherwise the flat fallback below is used.
                if ((mProgress < 360 && ready) || curved) {



                    curveBounds.apply {
                        // Positive bends add a clockwise full circle starting at 0°. Negative ones
                        // start at -180° and run counter-clockwise, so the text sits on the
                        // opposite side.
                        if (mProgress >= 0) path.addArc(
                            this,
                            0f,
                            360f
                        ) else path.addArc(this, -180f, -360f)

                        // computeBounds writes the path's exact bounds back into curveBounds
                        // itself.
                        path.computeBounds(this, true).let {

                            if (mProgress >= 0) {

                                canvas.save()

                                // Rotating 90° about the oval's centre moves the path start from 3
                                // o'clock to 6 o'clock, so the path midpoint, where CENTER-aligned
                                // text is centred, lies at the top.
                                rotationMatrix.postRotate(
                                    90f,
                                    (kotlin.math.round(this.right + this.left)
                                        .toFloat() / 2f),
                                    (kotlin.math.round(this.bottom + this.top).toFloat() / 2f)

                                )


                                paint?.textAlign = Paint.Align.CENTER

                                if (curvePaint != null)
                                    curvePaint?.textSize = mTempTextSize
                                else curvePaint = Paint(paint).apply {
                                    textSize = mTempTextSize
                                }

                                curvePaint?.textAlign = Paint.Align.CENTER
                                Log.wtf("LLL", "Up 360++++++++++++++++")
                            } else {
                                Log.wtf("LLL", "Up 360--------")
                                canvas.save()
                                // For negative bends the rotation direction depends on the
                                // platform version: -90° up to API 23, 90° above.
                                rotationMatrix.postRotate(
                                    if (Build.VERSION.SDK_INT <= 23) -90f else 90f,
                                    (this.right + this.left) / 2f,
                                    (this.bottom + this.top) / 2f
                                )
                                val radiusPixel =
                                    ((textBounds.width() * 360.0f / (abs(-230))) / Math.PI)
                                // transY grows with the bend: it is (radius + oval top) scaled by
                                // |angle|/359.
                                transY =
                                    radiusPixel.toFloat() + this.top
                                transY = (abs(aCurvingAngle) * transY.toFloat()) / 359f

                                // The path is shifted up only when this is negative; for example,
                                // transY 150 against a 400 px oval moves it 250 px up, and transY
                                // ≥ 400 leaves it in place.
                                val offsetY = this.top - this.bottom + transY

                                rotationMatrix.postTranslate(0f, 0f.takeIf { offsetY>=0 } ?:offsetY)

                            }
                            path.transform(rotationMatrix)
                            // Applies the corner-resize scale and centring to everything drawn
                            // until the restore.
                            canvas.concat(matrix)

                            paint?.textAlign = Paint.Align.CENTER
                            if (curvePaint != null)
                                curvePaint?.textSize = mTempTextSize
                            else curvePaint = Paint(paint).apply {
                                textSize = mTempTextSize
                            }

                            curvePaint?.textAlign = Paint.Align.CENTER

                            // The text is centred on the path and offset from it by half the text
                            // height.
                            canvas.drawTextOnPath(
                                text.toString(),
                                path,
                                0f,
                                textBounds.height().toFloat() / 2,
                                curvePaint ?: paint
                            )
                            // Pairs with the save made in either branch.
                            canvas.restore()
                        }
                    }
                } else {
                    Log.wtf("FATZ","UP 360")
                    // Flat fallback: the pre-curve alignment (if saved), no shadow, and a fill
                    // style.
                    paint?.apply {
                        ::mTempAlign.let {
                            if (::mTempAlign.isInitialized)
                                textAlign = mTempAlign
                        }
                        clearShadowLayer()
                        style = Style.FILL
                    }
                    super.onDraw(canvas)

                }
            }

            else -> {
                paint.clearShadowLayer()
                paint.style = Style.FILL
                super.onDraw(canvas)
            }
        }

        mFrozen = false
    }


    /**
     * Records the measured size in public fields that other code reads.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureHeight = measuredHeight.toFloat()
        measureWidth = measuredWidth.toFloat()
        Log.d(
            "BaseTextSticker",
            "onMeasure: $measureHeight $measureWidth ${this.color1} ${this.color2}"
        )
    }


    /**
     * Only corner resizes of curved text change matrix; every other size change just lays out
     * normally.
     */
    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        if (mCornerResize) {
            if (textEffect == "CURVE") {
                // Centre the curved text in the new size and scale it to fit
                matrix.apply {
                    reset()
                    transY = 0.0f
                    resizeCurve = true
                    // Centres the ww×hh content in the new size; for example, a 300×200 recording
                    // in a 150×120 view shifts by (-75, -40).
                    postTranslate(
                        newWidth.toFloat() / 2F - ww / 2F,
                        newHeight.toFloat() / 2F - hh / 2F
                    )
                    // When the width shrinks, both axes scale by the height ratio, otherwise by
                    // the width ratio. For example, 150×120 from 300×200 gives 0.6, and 450×250
                    // gives 1.5.
                    if ((newWidth.toFloat() / ww) < 1F) {
                        postScale(
                            newHeight.toFloat() / hh,
                            newHeight.toFloat() / hh,
                            newWidth.toFloat() / 2F,
                            newHeight.toFloat() / 2F
                        )
                        scaleValue = newHeight.toFloat() / hh
                        scaleValueX = newHeight.toFloat() / hh
                    } else {
                        postScale(
                            newWidth.toFloat() / ww, newWidth.toFloat() / ww,
                            newWidth.toFloat() / 2F,
                            newHeight.toFloat() / 2F
                        )
                        scaleValue = newWidth.toFloat() / ww
                        scaleValueX = newWidth.toFloat() / ww
                    }


                }
            }
        }
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
    }

    /**
     * Plain function forms of the flags, whose property getters above were renamed on the JVM to
     * avoid clashing with these.
     */
    fun isBold(): Boolean {
        return bold
    }

    fun isItalic(): Boolean {
        return italic
    }

}
