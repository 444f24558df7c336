package generated

import android.graphics.Bitmap

/** How a generated QR code is held: as a picture, or as a vector drawing (none here yet). */
enum class QrFormat { BITMAP, VECTOR }

/** A QR code the preview shows and saves: its picture and how it is held. */
data class GeneratedQr(val bitmap: Bitmap?, val format: QrFormat = QrFormat.BITMAP)
