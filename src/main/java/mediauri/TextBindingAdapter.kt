package mediauri

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import media.MediaType2

/** Content uris of media store rows. */
object TextBindingAdapter {
    /** The content uri of the cursor's current row: an image or a video by [type]. */
    @JvmStatic
    fun contentUri(cursor: Cursor, type: MediaType2): Uri {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        val base = if (type == MediaType2.VIDEO) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        return ContentUris.withAppendedId(base, id)
    }
}
