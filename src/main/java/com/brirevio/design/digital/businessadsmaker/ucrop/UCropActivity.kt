/*
 * onCreate wires the buttons and calls setUp, which styles the screen from the extras, builds the
 * ratio bar and decodes the input picture into the crop view. Done calls save, which crops,
 * compresses into the output uri and returns the result intent. A failure in setup or saving
 * becomes RESULT_ERROR with the exception under the Error extra. Every extra key is KEY plus a
 * name.
 */
package com.brirevio.design.digital.businessadsmaker.ucrop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirevio.design.digital.businessadsmaker.R
import com.yalantis.ucrop.model.AspectRatio
import java.io.IOException

/**
 * Crops the picture at the InputUri extra to the frame the user sets and writes it to OutputUri. The result goes back
 * with RESULT_OK and OutputUri, or with [RESULT_ERROR] and the Error extra; back or cancel gives RESULT_CANCELED.
 * The com.yalantis.ucrop.* extras set the ratio (one ratio, or a list to choose from), free-style dragging,
 * colours, grid, title and the output format.
 */
class UCropActivity : AppCompatActivity() {
    /**
     * Set only when setUp succeeds.
     */
    private var cropView: CropImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ucrop_layout)
        val extras = intent.extras ?: Bundle()
        // Cancel finishes without setResult, which leaves RESULT_CANCELED.
        findViewById<View>(R.id.ucrop_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.ucrop_done).setOnClickListener {
            try {
                // Any exception while cropping or writing becomes the error result instead of a
                // crash.
                setResult(RESULT_OK, save(this, cropView!!, extras))
            } catch (e: Exception) {
                setResult(RESULT_ERROR, errorResult(e))
            }
            finish()
        }
        try {
            // A failed setup reports the error and closes the screen.
            cropView = setUp(findViewById(R.id.ucrop_root), extras)
        } catch (e: Exception) {
            setResult(RESULT_ERROR, errorResult(e))
            finish()
        }
    }

    companion object {
        /**
         * The result code for failures, next to RESULT_OK and RESULT_CANCELED.
         */
        const val RESULT_ERROR = 96
        @JvmField
        val DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
        private const val KEY = "com.yalantis.ucrop."
        /**
         * Longest side, in pixels, a loaded picture may keep after sampling.
         */
        private const val MAX_SIDE = 2048

        /**
         * The exception travels as a Serializable extra.
         */
        fun errorResult(e: Throwable): Intent = Intent().putExtra(KEY + "Error", e)

        /** Loads the input picture into the crop screen under root and applies the options of extras to it. */
        fun setUp(root: View, extras: Bundle): CropImageView {
            val context = root.context
            root.setBackgroundColor(extras.getInt(KEY + "UcropRootViewBackgroundColor", Color.BLACK))
            root.findViewById<View>(R.id.ucrop_toolbar).setBackgroundColor(extras.getInt(KEY + "ToolbarColor", Color.WHITE))
            root.findViewById<TextView>(R.id.ucrop_title).text = extras.getString(KEY + "UcropToolbarTitleText") ?: ""
            val cropView = root.findViewById<CropImageView>(R.id.ucrop_crop_view)
            cropView.freeStyle = extras.getBoolean(KEY + "FreeStyleCrop", false)
            cropView.showFrame = extras.getBoolean(KEY + "ShowCropFrame", true)
            cropView.showGrid = extras.getBoolean(KEY + "ShowCropGrid", true)
            cropView.framePaint.color = extras.getInt(KEY + "CropFrameColor", Color.WHITE)
            val x = extras.getFloat(KEY + "AspectRatioX", 0f)
            val y = extras.getFloat(KEY + "AspectRatioY", 0f)
            // Both parts must be positive: 16 and 9 give 1.78.
            if (x > 0f && y > 0f) cropView.aspectRatio = x / y
            val ratios: ArrayList<AspectRatio>? = extras.getParcelableArrayList(KEY + "AspectRatioOptions")
            val bar = root.findViewById<LinearLayout>(R.id.ucrop_ratio_bar)
            // No ratio list, or hidden controls, removes the bar.
            if (ratios.isNullOrEmpty() || extras.getBoolean(KEY + "HideBottomControls", false)) {
                bar.visibility = View.GONE
            } else {
                val active = extras.getInt(KEY + "UcropColorWidgetActive", Color.BLACK)
                ratios.forEach { ratio ->
                    val item = TextView(context)
                    item.text = ratio.aspectRatioTitle ?: "${ratio.aspectRatioX.toInt()}:${ratio.aspectRatioY.toInt()}"
                    item.setPadding(32, 24, 32, 24)
                    item.setOnClickListener {
                        // Only the tapped entry takes the active colour.
                        for (i in 0 until bar.childCount) (bar.getChildAt(i) as TextView).setTextColor(Color.GRAY)
                        item.setTextColor(active)
                        // A zero height gives 0, the picture's own ratio.
                        cropView.aspectRatio = if (ratio.aspectRatioY > 0f) ratio.aspectRatioX / ratio.aspectRatioY else 0f
                    }
                    item.setTextColor(Color.GRAY)
                    bar.addView(item)
                }
                // The default index is clamped: 5 with three ratios picks 2; its click overrides
                // any single ratio set above.
                val selected = extras.getInt(KEY + "AspectRatioSelectedByDefault", 0).coerceIn(0, ratios.size - 1)
                bar.getChildAt(selected).performClick()
            }
            // Set last so the frame is built with the chosen ratio; earlier ratio changes found no
            // picture and returned early.
            cropView.bitmap = load(context, extras.getParcelable(KEY + "InputUri") ?: throw IOException("No input picture"))
            return cropView
        }

        /** The picture at uri, halved until no side is over 2048 pixels. */
        private fun load(context: Context, uri: Uri): Bitmap {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This first pass reads only the size.
            context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Doubles until both sides fit: 5000x3000 goes to 2 (2500 still too wide) and then to
            // 4 (1250x750).
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
                ?: throw IOException("Cannot read the picture $uri")
        }

        /** Writes the cropped picture to the OutputUri extra and returns the result that tells it. */
        fun save(context: Context, cropView: CropImageView, extras: Bundle): Intent {
            val output: Uri = extras.getParcelable(KEY + "OutputUri") ?: throw IOException("No output file")
            // An unknown format name throws from valueOf and reaches the caller as an error.
            val format = extras.getString(KEY + "CompressionFormatName")?.let { Bitmap.CompressFormat.valueOf(it) }
                ?: DEFAULT_COMPRESS_FORMAT
            val stream = context.contentResolver.openOutputStream(output) ?: throw IOException("Cannot write $output")
            // Quality defaults to 90; lossless PNG ignores it.
            stream.use { cropView.crop().compress(format, extras.getInt(KEY + "CompressionQuality", 90), it) }
            // The result carries the same output uri back.
            return Intent().putExtra(KEY + "OutputUri", output)
        }
    }
}
