package app.adapter

import android.graphics.Bitmap
import android.graphics.Color
import com.brirevio.design.digital.businessadsmaker.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The end of an album row's thumbnail load: a loaded cover is shown as Glide shows it; a cover that
 * cannot be read gets the corrupt-file icon on white, as the media grid's cells do. [kind] is the
 * list the row belongs to (0: the album list).
 */
class AlbumLoadListener(
    private val holder: AlbumHolder,
    private val kind: Int
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        holder.thumbnail.setBackgroundColor(Color.WHITE)
        holder.thumbnail.setImageResource(R.drawable.corrupt_file_black)
        return true
    }
}
