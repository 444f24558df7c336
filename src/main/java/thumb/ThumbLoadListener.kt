package thumb

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A template's thumbnail shown while the template downloads (kind 1: a poster template, 2: a
 * video template): once it has loaded, or failed, the screen's postponed shared-element entry
 * transition starts.
 */
class ThumbLoadListener(private val activity: FragmentActivity, private val kind: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        activity.supportStartPostponedEnterTransition()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.supportStartPostponedEnterTransition()
        return false
    }
}
