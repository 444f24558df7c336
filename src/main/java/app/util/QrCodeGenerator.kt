package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Turns [content] into a QR code picture: [color] modules on a transparent background (mode 0),
 * or on white (any other mode), [size] pixels square with a one-module quiet zone.
 */
class QrCodeGenerator(private val content: String) {
    var color: Int = Color.BLACK
    var mode: Int = 0
    var size: Int = 512

    /** The QR code, or null when the content cannot be encoded. */
    fun generate(): Bitmap? {
        if (content.isEmpty()) return null
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val width = matrix.width
        val height = matrix.height
        val background = if (mode == 0) Color.TRANSPARENT else Color.WHITE
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) color else background
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
