// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer: separates the subject of a picture
// from its background. The background is taken to be the colour of the picture's border: every pixel close to the mean
// border colour, and joined to the border through such pixels, is background; the rest is the foreground.
package com.huawei.hms.mlsdk.imgseg

import android.graphics.Bitmap
import com.huawei.hmf.tasks.Task
import com.huawei.hms.mlsdk.common.MLFrame
import java.io.IOException

class MLImageSegmentationAnalyzer(val setting: MLImageSegmentationSetting) {

    fun asyncAnalyseFrame(frame: MLFrame): Task<MLImageSegmentation> = Task.of { analyse(frame) }

    /** Releases the analyser; this stand-in holds nothing between calls. */
    @Throws(IOException::class)
    fun stop() {
    }

    private fun analyse(frame: MLFrame): MLImageSegmentation {
        val source = frame.previewBitmap ?: throw IllegalArgumentException("frame has no bitmap")
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)

        // Mean colour of the border pixels.
        var r = 0L; var g = 0L; var b = 0L; var n = 0
        for (i in pixels.indices) {
            val x = i % w
            val y = i / w
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                val p = pixels[i]
                r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
            }
        }
        val br = (r / n).toInt(); val bg = (g / n).toInt(); val bb = (b / n).toInt()
        val limit = if (setting.isExact) 48 else 80
        fun isBackgroundColour(p: Int): Boolean {
            if ((p ushr 24) < 16) return true
            val dr = ((p shr 16) and 0xff) - br
            val dg = ((p shr 8) and 0xff) - bg
            val db = (p and 0xff) - bb
            return dr * dr + dg * dg + db * db <= limit * limit
        }

        // Flood from the border through background-coloured pixels.
        val mask = ByteArray(w * h) { 1 }
        val queue = IntArray(w * h)
        var head = 0; var tail = 0
        for (i in pixels.indices) {
            val x = i % w
            val y = i / w
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && isBackgroundColour(pixels[i])) {
                mask[i] = 0
                queue[tail++] = i
            }
        }
        while (head < tail) {
            val i = queue[head++]
            val x = i % w
            val y = i / w
            for (j in intArrayOf(if (x > 0) i - 1 else -1, if (x < w - 1) i + 1 else -1, if (y > 0) i - w else -1, if (y < h - 1) i + w else -1)) {
                if (j >= 0 && mask[j].toInt() == 1 && isBackgroundColour(pixels[j])) {
                    mask[j] = 0
                    queue[tail++] = j
                }
            }
        }

        val out = IntArray(w * h) { if (mask[it].toInt() == 1) pixels[it] else 0 }
        val foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        foreground.setPixels(out, 0, w, 0, 0, w, h)
        return MLImageSegmentation(foreground)
    }
}
