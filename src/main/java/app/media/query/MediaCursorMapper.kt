/*
 * Maps one cursor row, passed as Any?, to a Media, or to null when reading the row fails. The two
 * kind branches run the same steps and differ only in the column the name is read from. The uri
 * comes from TextBindingAdapter with the resolver, and the date comes from DATE_ADDED.
 */
package app.media.query

import android.database.Cursor
import android.provider.MediaStore
import bus.AppBus
import callback.ActionCallback
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Media
import imagestore.ImageStoreColumns
import media.MediaType2
import mediauri.TextBindingAdapter
import strings.StringUtils

/**
 * Turns one cursor row into a Media. kind 0 reads the ImageStoreColumns name column and builds the
 * uri with TextBindingAdapter; any other kind uses the AppBus column.
 */
class MediaCursorMapper(
    val resolver: MediaType2,
    val kind: Int
) : ActionCallback {

    override fun invoke(c: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast sits outside the try, so an argument that is not a Cursor throws
                // ClassCastException to the caller instead of yielding null.
                c as Cursor
                var res: Media? = null
                try {
                    val dataString = c.getString(c.getColumnIndex(ImageStoreColumns.albumName))
                    val uri = TextBindingAdapter.contentUri(c, resolver)
                    val dateAdded = c.getLong(c.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))
                    // The name falls back to "0" when the column is null, rejected by
                    // StringUtils.isBlank, or empty; for example, "   " would give "0" if isBlank
                    // treats spaces as blank.
                    val displayName = if (dataString != null) {
                        val isBlankOrEmpty = StringUtils.isBlank(dataString)
                        if (!isBlankOrEmpty && dataString.isNotEmpty()) dataString else "0"
                    } else "0"
                    res = Media(displayName, uri, dateAdded, false)
                } catch (e: Exception) {
                    // Errors are printed and swallowed, so this row maps to null and the caller
                    // decides what to do with it.
                    e.printStackTrace()
                }
                res
            }
            else -> {
                c as Cursor
                var res: Media? = null
                try {
                    val dataString = c.getString(c.getColumnIndex(AppBus.albumName))
                    val uri = TextBindingAdapter.contentUri(c, resolver)
                    val dateAdded = c.getLong(c.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))
                    val displayName = if (dataString != null) {
                        val isBlankOrEmpty = StringUtils.isBlank(dataString)
                        if (!isBlankOrEmpty && dataString.isNotEmpty()) dataString else "0"
                    } else "0"
                    res = Media(displayName, uri, dateAdded, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                res
            }
        }
    }
}
