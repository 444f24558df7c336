/*
 * Extension on StoriesActivity that adds the template's pid and zip to
 * TrendingFragment.cachedList, sets isCropping, and inserts a MediaStore.Images row for a PNG file
 * that already exists. The row is filled from the file's name, size, absolute path and parent
 * folder. No image bytes are written here. A missing file gives a SIZE of 0, since File.length
 * returns 0 in that case.
 */
package app.ui.callbacks2

import android.content.ContentValues
import android.provider.MediaStore
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ZipEntityModel
import database.DatabaseProvider
import java.io.File
import java.util.Locale

// Registers the saved image file in the device's media store.
fun StoriesActivity.saveImageToGallery(file: File){
        Log.d(screenTag, "saveImage: "+imageData!!.ratio)
        val database = DatabaseProvider.getDatabase(appContext)
        TrendingFragment.cachedList.add(ZipEntityModel(imageData!!.pid, imageData!!.zip))
        isCropping = true
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, file.name)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.DESCRIPTION, "Studio Creation")
        // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0)
        val parent = file.parentFile
        // BUCKET_ID is the hash of the lowercased parent path. Locale.ROOT keeps the lowercasing,
        // and so the hash, the same whatever the device language.
        values.put(
            MediaStore.Images.ImageColumns.BUCKET_ID, parent.toString().lowercase(
                Locale.ROOT
            ).hashCode()
        )
        values.put(
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, parent.name.lowercase(
                Locale.ROOT
            )
        )
        values.put(MediaStore.Images.Media.SIZE, file.length())
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)

        // The Uri that insert returns is discarded.
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
}
