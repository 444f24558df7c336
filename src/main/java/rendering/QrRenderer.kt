/*
 * Turns a QrStyleState into a 1024-pixel square QR bitmap. QrPalettes holds the pick lists the
 * style comes from. render encodes the content with ZXing into a module matrix and paints every
 * dark module except the three finder patterns. It then draws those patterns through drawEye in
 * the chosen eye style and lays the logo over the centre. eyePreviews calls the same drawEye, so
 * the list pictures match what render draws.
 */
package rendering

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.brirevio.design.digital.businessadsmaker.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import eye.EyeItem
import gradient.GradientItem
import ui.theme.ThemeConfig

/**
 * The QR maker's style lists: the colour pairs (position 0 the default black on white), the
 * gradients (position 0 none), the logos (0 none, 1 the gallery, then the built-in ones) and the
 * eye styles (0 plain squares, 1 rounded, 2 circles, 3 leaves).
 */
object QrPalettes {
    /**
     * Each entry's first argument equals its position in the list.
     */
    val colors: List<ThemeConfig> = listOf(
        ThemeConfig(0, Color.WHITE, Color.BLACK),
        ThemeConfig(1, Color.WHITE, Color.parseColor("#1A237E")),
        ThemeConfig(2, Color.WHITE, Color.parseColor("#B71C1C")),
        ThemeConfig(3, Color.WHITE, Color.parseColor("#1B5E20")),
        ThemeConfig(4, Color.parseColor("#FFF8E1"), Color.parseColor("#4E342E")),
        ThemeConfig(5, Color.parseColor("#E3F2FD"), Color.parseColor("#0D47A1")),
        ThemeConfig(6, Color.parseColor("#FCE4EC"), Color.parseColor("#880E4F")),
        ThemeConfig(7, Color.BLACK, Color.WHITE)
    )

    /**
     * The "None" entry has no colours, so render's check for at least two colours never gives it a
     * shader.
     */
    val gradients: List<GradientItem> = listOf(
        GradientItem("None", emptyList(), null),
        GradientItem("Sunset", listOf(Color.parseColor("#FF512F"), Color.parseColor("#DD2476")), R.drawable.qr_gradient_1),
        GradientItem("Ocean", listOf(Color.parseColor("#2193B0"), Color.parseColor("#0D47A1")), R.drawable.qr_gradient_2),
        GradientItem("Forest", listOf(Color.parseColor("#134E5E"), Color.parseColor("#2E7D32")), R.drawable.qr_gradient_3),
        GradientItem("Violet", listOf(Color.parseColor("#4A00E0"), Color.parseColor("#8E2DE2")), R.drawable.qr_gradient_4)
    )

    /**
     * Positions 0 and 1 hold the plain numbers 0 and 1; drawable resources start at position 2.
     */
    val logos: List<Int> = listOf(0, 1, R.drawable.qr_logo_1, R.drawable.qr_logo_2, R.drawable.qr_logo_3)

    /**
     * Must match drawEye's branches: styles 1, 2 and 3, with 0 falling to the square branch.
     * eyePreviews draws styles 0 to 3.
     */
    const val EYE_STYLES = 4
}

/** Draws QR codes in a [QrStyleState]. */
object QrRenderer {

    /**
     * Output side in pixels; the module size is derived from it.
     */
    private const val SIZE = 1024

    /** The code of [state]'s content in its style, or null when there is no content to encode. */
    fun render(state: QrStyleState): Bitmap? {
        // Empty content returns null without calling the encoder.
        if (state.content.isEmpty()) return null
        // A logo hides centre modules, so level H, the highest error correction, is used to keep
        // the code readable. The margin is a one-module quiet zone.
        val hints = mapOf(
            EncodeHintType.MARGIN to 1,
            EncodeHintType.ERROR_CORRECTION to if (state.logo != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M,
            EncodeHintType.CHARACTER_SET to "UTF-8"
        )
        // With a requested size of 0, the matrix comes back at its natural size, one cell per
        // module. Encoding errors, such as content too long, return null.
        val matrix = try {
            QRCodeWriter().encode(state.content, BarcodeFormat.QR_CODE, 0, 0, hints)
        } catch (e: Exception) {
            return null
        }
        val modules = matrix.width
        // A float cell fills the bitmap exactly. For example, 21 modules plus 2 margin gives 23,
        // and 1024 / 23 is about 44.5 px.
        val cell = SIZE.toFloat() / modules
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(state.color.theme.background ?: Color.WHITE)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = state.color.theme.dark ?: Color.BLACK
        val gradient = state.gradient
        // The diagonal shader replaces the solid dark colour. LinearGradient needs at least two
        // colours, so fewer leaves the plain colour.
        if (state.isGradientEnabled && gradient != null && gradient.item.value.size >= 2) {
            paint.shader = LinearGradient(0f, 0f, SIZE.toFloat(), SIZE.toFloat(), gradient.item.value.toIntArray(), null, Shader.TileMode.CLAMP)
        }

        // the three finder patterns ("eyes"): 7 by 7 modules inside the one-module margin
        val margin = 1
        // Top-left, top-right and bottom-left eyes. With 23 modules, the right and bottom eyes
        // start at 23 - 1 - 7 = 15.
        val eyes = listOf(margin to margin, modules - margin - 7 to margin, margin to modules - margin - 7)
        // Eye modules are skipped here so the styled eye drawn afterwards is not stacked on square
        // modules.
        fun inEye(x: Int, y: Int) = eyes.any { (ex, ey) -> x in ex until ex + 7 && y in ey until ey + 7 }

        for (y in 0 until modules) {
            for (x in 0 until modules) {
                if (matrix.get(x, y) && !inEye(x, y)) {
                    canvas.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, paint)
                }
            }
        }
        // EyeItem.position is used as the style number, as eyePreviews builds it; no eye gives
        // plain squares.
        val style = state.eye?.position ?: 0
        for ((ex, ey) in eyes) drawEye(canvas, RectF(ex * cell, ey * cell, (ex + 7) * cell, (ey + 7) * cell), cell, style, paint)

        // The logo box is 22% of the side, about 225 px, centred. It is backed in the background
        // colour with corners of side / 8, and the logo is inset by 8% on each edge.
        state.logo?.let { logo ->
            val side = SIZE * 0.22f
            val frame = RectF((SIZE - side) / 2, (SIZE - side) / 2, (SIZE + side) / 2, (SIZE + side) / 2)
            val back = Paint(Paint.ANTI_ALIAS_FLAG)
            back.color = state.color.theme.background ?: Color.WHITE
            canvas.drawRoundRect(frame, side / 8, side / 8, back)
            val inset = side * 0.08f
            canvas.drawBitmap(logo, null, RectF(frame.left + inset, frame.top + inset, frame.right - inset, frame.bottom - inset), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return bitmap
    }

    /** One eye in [style]: an outer ring one module thick and a 3 by 3 module centre. */
    fun drawEye(canvas: Canvas, outer: RectF, cell: Float, style: Int, paint: Paint) {
        // Copies keep the caller's colour and shader without changing its paint.
        val ring = Paint(paint)
        ring.style = Paint.Style.STROKE
        ring.strokeWidth = cell
        // A stroke is centred on its path, so insetting by half a cell makes the one-cell ring
        // cover the outer modules exactly. Insetting by two cells leaves the 3 by 3 centre of a
        // 7-cell eye.
        val ringRect = RectF(outer.left + cell / 2, outer.top + cell / 2, outer.right - cell / 2, outer.bottom - cell / 2)
        val inner = RectF(outer.left + 2 * cell, outer.top + 2 * cell, outer.right - 2 * cell, outer.bottom - 2 * cell)
        val fill = Paint(paint)
        fill.style = Paint.Style.FILL
        when (style) {
            1 -> {
                canvas.drawRoundRect(ringRect, cell * 2, cell * 2, ring)
                canvas.drawRoundRect(inner, cell, cell, fill)
            }
            2 -> {
                canvas.drawOval(ringRect, ring)
                canvas.drawOval(inner, fill)
            }
            3 -> {
                val leafOuter = android.graphics.Path()
                // The radii come in pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. Only the top-left and bottom-right corners are rounded,
                // giving the leaf shape.
                leafOuter.addRoundRect(ringRect, floatArrayOf(cell * 3, cell * 3, 0f, 0f, cell * 3, cell * 3, 0f, 0f), android.graphics.Path.Direction.CW)
                canvas.drawPath(leafOuter, ring)
                val leafInner = android.graphics.Path()
                leafInner.addRoundRect(inner, floatArrayOf(cell * 1.5f, cell * 1.5f, 0f, 0f, cell * 1.5f, cell * 1.5f, 0f, 0f), android.graphics.Path.Direction.CW)
                canvas.drawPath(leafInner, fill)
            }
            else -> {
                canvas.drawRect(ringRect, ring)
                canvas.drawRect(inner, fill)
            }
        }
    }

    /** The eye list's pictures: each style drawn black on white. */
    fun eyePreviews(): List<EyeItem> = (0 until QrPalettes.EYE_STYLES).map { style ->
        val size = 96
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        // Nine cells make a 7-cell eye with a one-cell white border on each side of the 96-pixel
        // preview.
        val cell = size / 9f
        drawEye(canvas, RectF(cell, cell, size - cell, size - cell), cell, style, paint)
        EyeItem(style, bitmap)
    }
}
