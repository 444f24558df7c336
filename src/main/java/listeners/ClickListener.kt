package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.ui.callbacks2.AppState
import app.util.QrCodeGenerator
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.qrGenerator.QrCodeActivity
import java.io.File
import java.io.FileOutputStream

/**
 * The QR maker's buttons: kinds 0 (the layout for other screen sizes) and 1 make a QR code of the
 * typed text in the chosen colour, save it as qr_<millis>.png in the cache and return its path
 * ("path") to the editor as a Graphics item; kinds 2 and 3 cancel.
 */
class ClickListener(private val activity: QrCodeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> createQr(if (kind == 0) activity.binding10ore.mETQr.text.toString() else activity.binding.mETQr.text.toString())
            else -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }

    private fun createQr(input: String) {
        val text = input.trim()
        if (text.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.please_enter_some_text), Toast.LENGTH_SHORT).show()
            return
        }
        val generator = QrCodeGenerator(text)
        generator.color = activity.color
        generator.mode = 0
        val bitmap = generator.generate()
        if (bitmap == null) {
            Toast.makeText(activity, activity.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show()
            return
        }
        val file = File(activity.cacheDir, "qr_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        AppState.category = "Graphics" // the editor places a 5001 result of this type as a sticker
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("path", file.absolutePath))
        activity.finish()
    }
}
