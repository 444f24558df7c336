package imagestore

import android.provider.MediaStore

/** The media store columns the picker's media rows read. */
object ImageStoreColumns {
    /** The column naming the album (bucket) an image is in. */
    const val albumName: String = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
}
