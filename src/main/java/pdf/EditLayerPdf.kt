package pdf

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.widget.Toast
import app.ui.callbacks2.AppState
import java.io.File
import java.io.FileOutputStream

/**
 * Saves the poster editor's design as a one-page PDF (the save sheet's PDF choice, for
 * subscribers): [prepare] makes sure the save folder exists, [save] writes the page at the
 * bitmap's size into it and tells the user where.
 */
class EditLayerPdf(private val activity: Activity) {

    private lateinit var folder: File

    fun prepare() {
        folder = File(AppState.savePath)
        folder.mkdirs()
    }

    fun save(appName: String, bitmap: Bitmap): File? {
        if (!::folder.isInitialized) prepare()
        val document = PdfDocument()
        return try {
            val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create())
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
            val file = File(folder, "${appName.replace(" ", "_")}_${System.currentTimeMillis()}.pdf")
            FileOutputStream(file).use { document.writeTo(it) }
            Toast.makeText(activity, file.absolutePath, Toast.LENGTH_SHORT).show()
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            document.close()
        }
    }
}
