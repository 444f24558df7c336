package app.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatImageView
import java.nio.IntBuffer

/**
 * The picture of an image sticker, held by [StickerItemView]. Besides the image it keeps what a draft saves and a
 * duplicate copies: the file it was loaded from, the tint, the blur, the 3D turn and the frame shape and mask.
 */
class BaseImageSticker(context: Context) : AppCompatImageView(context) {
    /** The file or URL the picture was loaded from; "" until one is loaded. */
    var loadedPath: String = ""

    /** The store category the picture was picked from; "" for a gallery picture or a template's own. */
    var categoryName: String = ""

    /**
     * Told when the picture changes: (undo step already recorded, new picture loaded, its path). The sticker frame
     * redraws its border then.
     */
    var onPropertyChanged: ((Boolean, Boolean, String?) -> Unit)? = null

    /** The tint colour; 0 is none. */
    var mImageColor: Int = 0

    /**
     * Blur radius in pixels; 0 and 1 are none (a template's picture comes with 1). The picture is drawn blurred
     * ([onDraw]): on the screen and in a saved design.
     */
    var blurImage: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var rotateX = 0f
    var rotateY = 0f

    /** The frame shape: its type ("" for none), colour and corner radii (left top, right top, left bottom, right bottom). */
    var shapeType: String = ""
    var shapeColor: String? = null
    var cororner = FloatArray(4)

    /** The position of the frame shape in the shape list. */
    var shapePosition = 0

    /** The mask shape the picture is cut to, or null. */
    var portShape: String? = null

    /** Whether the picture sits in a frame shape. */
    val isShapeSticker: Boolean
        get() = shapeType.isNotEmpty()

    /** Whether the picture has been loaded. */
    val ready: Boolean
        get() = drawable != null

    // The getter and setter under the call names the editors use (JVM names apart from the properties').
    @JvmName("loadedPathValue") fun getLoadedPath(): String = loadedPath
    @JvmName("storeImageColor") fun setMImageColor(color: Int) { mImageColor = color }

    /** A blurred picture is drawn into a bitmap, which three box blurs each way (near a Gaussian one) soften. */
    override fun onDraw(canvas: Canvas) {
        if (blurImage <= 1 || width <= 0 || height <= 0) return super.onDraw(canvas)
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        super.onDraw(Canvas(picture))
        var pixels = IntBuffer.allocate(width * height).also { picture.copyPixelsToBuffer(it) }.array()
        repeat(6) { pixels = if (it % 2 == 0) boxBlur(pixels, width, height) else boxBlur(pixels, height, width) }
        picture.copyPixelsFromBuffer(IntBuffer.wrap(pixels))
        canvas.drawBitmap(picture, 0f, 0f, null)
    }

    /**
     * One box blur of [blurImage] px along the rows of a [w] x [h] picture, each byte of a pixel averaged on its own
     * (the edges repeat), written out turned (h x w), so that the next one runs down the columns.
     */
    private fun boxBlur(pixels: IntArray, w: Int, h: Int): IntArray {
        val out = IntArray(pixels.size)
        val sums = IntArray(4)
        fun add(row: Int, x: Int, sign: Int) {
            val p = pixels[row + x.coerceIn(0, w - 1)]
            for (c in 0..3) sums[c] += sign * (p ushr 8 * c and 255)
        }
        for (y in 0 until h) {
            sums.fill(0)
            for (x in -blurImage..blurImage) add(y * w, x, 1)
            for (x in 0 until w) {
                var p = 0
                for (c in 0..3) p = p or (sums[c] / (2 * blurImage + 1) shl 8 * c)
                out[x * h + y] = p
                add(y * w, x + blurImage + 1, 1)
                add(y * w, x - blurImage, -1)
            }
        }
        return out
    }
}
