/*
 * Records the outcome of a Glide image load on the holder's image view tag: "load" on success and
 * "failed" on error. The constructor's kind picks what else happens on success. Kind 0 only tags.
 * Kind 1 shows the placeholder and hides the container. Any other kind hides the placeholder and
 * shows the container. The "load" tag is the value LongClickHandler's mode 0 tests on the pressed
 * view before it passes an item on.
 */
package app.adapters

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.dispatch.ViewUtils
import app.binding.ImageHolderViews
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable

class ImageLoadListener(
    private val holder: ImageHolderViews,
    private val kind: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // kind is fixed per listener instance, so one listener serves only one visibility policy.
        // Any kind other than 0 or 1 takes the last branch.
        when (kind) {
            0 -> {
                (holder.image as ImageView).tag = "load"
                // Returning false leaves Glide to deliver the drawable to its target as usual. The
                // listener only adds side effects.
                return false
            }

            1 -> {
                val placeholder = holder.placeholder
                val image = holder.image
                val container = holder.container
                (image as ImageView).tag = "load"
                ViewUtils.show(placeholder as ImageView)
                ViewUtils.hide(container as ConstraintLayout)
                return false
            }

            else -> {
                val placeholder = holder.placeholder
                val image = holder.image
                val container = holder.container
                (image as ImageView).tag = "load"
                ViewUtils.hide(placeholder as ImageView)
                ViewUtils.show(container as ConstraintLayout)
                return false
            }
        }
    }

    /**
     * On failure every kind does the same thing: it tags the image "failed" and leaves placeholder
     * and container visibility unchanged.
     */
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                (holder.image as ImageView).tag = "failed"
                return false
            }

            1 -> {
                (holder.image as ImageView).tag = "failed"
                return false
            }

            else -> {
                (holder.image as ImageView).tag = "failed"
                // false lets Glide go on with its normal error handling for the target.
                return false
            }
        }
    }
}
