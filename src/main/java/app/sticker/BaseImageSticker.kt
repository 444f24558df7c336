package app.sticker

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.appcompat.widget.AppCompatImageView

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

    /** Blur radius in pixels; 0 is none. The blur is drawn from Android 12 on. */
    var blurImage: Int = 0
        set(value) {
            field = value
            if (Build.VERSION.SDK_INT >= 31) {
                setRenderEffect(
                    if (value > 0) RenderEffect.createBlurEffect(value.toFloat(), value.toFloat(), Shader.TileMode.CLAMP)
                    else null
                )
            }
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
}
