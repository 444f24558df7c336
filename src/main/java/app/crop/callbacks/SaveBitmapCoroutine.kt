/*
 * Writes a bitmap as a full-quality PNG named after the current time in milliseconds. On API 30
 * and above it goes through MediaStore under Pictures/<app name>; below that it is saved as a file
 * in the app's external pictures directory. Either way the saved location goes to
 * AppBus.onImageSaved, and the first entry of activity.getImageInfo for it becomes
 * AppBus.savedImageInfo. It then opens ViewActivity when isTool is set, or otherwise finishes with
 * result -1.
 */
package app.crop.callbacks

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity

import bus.AppBus

import com.brirevio.design.digital.businessadsmaker.R.string as StringIds

import java.io.File
import java.io.FileOutputStream

suspend fun SaveBitmapCoroutine(activity: FreeHandCropNewActivity, bitmap: Bitmap) {
    // A save at millisecond 12345 is named 12345.png.
    val currentTimeMillis: String = System.currentTimeMillis().toString() + ".png"
    if (Build.VERSION.SDK_INT >= 30) {
        // The keys are the MediaStore column names for display name, MIME type and relative path,
        // so the image lands at Pictures/<app name>/12345.png.
        val contentValues = ContentValues().apply {
            put("_display_name", currentTimeMillis)
            put("mime_type", "image/png")
            put("relative_path", Environment.DIRECTORY_PICTURES + "/" + activity.getString(StringIds.app_name))
        }
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // A null uri from insert skips the write and both AppBus updates, but the navigation below
        // still runs.
        if (uri != null) {
            val openOutputStream = activity.contentResolver.openOutputStream(uri)
            if (openOutputStream != null) {
                // use closes the stream even if compress throws.
                openOutputStream.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            }
            AppBus.onImageSaved(uri.toString())
            // get(0) assumes getImageInfo returns at least one entry; an empty result throws here,
            // outside the try below.
            AppBus.savedImageInfo = activity.getImageInfo(uri.toString()).get(0)
        }
    } else {
        val externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(externalFilesDir, currentTimeMillis)
        val exists: Boolean? = externalFilesDir?.exists()
        // If getExternalFilesDir returned null, exists is null and this !! throws
        // NullPointerException.
        if (!exists!!) {
            externalFilesDir!!.mkdirs()
        }
        val outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.close()
        ContentValues().apply {
            put("title", currentTimeMillis)
            put("_display_name", currentTimeMillis)
            put("description", "Sample Studio")
            put("date_added", System.currentTimeMillis())
            put("mime_type", "image/png")
            put("orientation", 0)
            put("_data", file.absolutePath)
            put("_size", file.length())
        }
        AppBus.onImageSaved(file.absolutePath)
        AppBus.savedImageInfo = activity.getImageInfo(file.absolutePath).get(0)
    }
    try {
        val intent = Intent(activity, ViewActivity::class.java)
        if (activity.isTool) {
            activity.startActivity(intent)
        } else {
            // -1 equals Activity.RESULT_OK. Only these navigation calls are inside the try, so
            // earlier failures propagate to the caller.
            activity.setResult(-1)
            activity.finish()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
