package com.brirevio.design.digital.businessadsmaker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * The system's media provider, the host's part that Robolectric does not hold: a MediaStore insert makes the
 * file at RELATIVE_PATH/DISPLAY_NAME under the external storage (as a device's provider does), the stream opened for
 * the row writes that file, a query lists the files by _id, _data and display name, a delete removes the file.
 */
class MediaStoreHost : ContentProvider() {
    private val files = LinkedHashMap<Long, File>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val dir = File(Environment.getExternalStorageDirectory(), values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "")
        val file = values?.getAsString(MediaStore.MediaColumns.DATA)?.let { File(it) }
            ?: File(dir, values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "${files.size}")
        file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
        val id = files.size + 1L
        files[id] = file
        // the stream the resolver opens for the new row writes the file
        return ContentUris.withAppendedId(uri, id).also {
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)).apply {
            files.filterValues { it.exists() }.forEach { (id, file) -> addRow(arrayOf(id, file.absolutePath, file.name)) }
        }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
        files.remove(ContentUris.parseId(uri))?.let { if (it.delete()) 1 else 0 } ?: 0

    override fun getType(uri: Uri): String? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** Registers the provider under the media authority for the test running now. */
        fun install(): MediaStoreHost = Robolectric.setupContentProvider(MediaStoreHost::class.java, MediaStore.AUTHORITY)
    }
}
