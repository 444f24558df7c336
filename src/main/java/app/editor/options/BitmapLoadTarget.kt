package app.editor.options

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/** A Glide target that keeps the loaded picture in [result] (kind 2: the QR logo list's pick). */
class BitmapLoadTarget(private val result: Ref.ObjectRef<Bitmap>, private val kind: Int) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        result.element = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
