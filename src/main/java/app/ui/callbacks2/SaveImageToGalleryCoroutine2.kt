/*
 * Registers an already written PNG file with the MediaStore image collection so gallery apps can
 * list it. Before that, it adds the current template to TrendingFragment's cache and sets
 * isCropping. The row takes its title and display name from the file name, records the time added
 * in seconds, uses the parent folder as its bucket and stores the absolute path in the _data
 * column.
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

suspend fun saveImageToGallery(stories2: StoriesActivity,myFile: File){
    // imageData must be non-null, or the !! throws before anything is registered.
    Log.d(stories2.screenTag,"saveImage: "+ stories2.imageData!!.ratio)
    DatabaseProvider.getDatabase(stories2.getAppContext())
    TrendingFragment.Companion.cachedList.add(
        ZipEntityModel(stories2.imageData!!.pid, stories2.imageData!!.zip))
    stories2.isCropping=true
    val contentValues = ContentValues()
    contentValues.put(MediaStore.Images.Media.TITLE, myFile.name)
    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, myFile.name)
    contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Sampleco Creation")
    // MediaStore dates are in seconds, so the millisecond clock is divided by 1000.
    contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    contentValues.put(MediaStore.Images.Media.ORIENTATION, 0)
    val folder: File = myFile.parentFile
    val path = folder.toString()
    // The bucket id is the hash of the lowercased folder path, so files in the same folder share
    // one bucket.
    contentValues.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.lowercase(Locale.ROOT).hashCode())
    contentValues.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, folder.name.lowercase(
        Locale.ROOT))
    contentValues.put(MediaStore.Images.Media.SIZE, myFile.length())
    contentValues.put("_data", myFile.absolutePath)
    val contentResolver = stories2.contentResolver
    // The returned Uri is not kept, so a failed insert that returns null goes unreported.
    contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
}
