/*
 * A Glide target for one frame picture. When the bitmap arrives, it is stored on the hosting
 * ShapeActivity as shapeBitmap and the screen is left through back. When the load fails, the
 * frames adapter takes taps again and a download-failed toast is shown.
 */
package com.brirevio.design.digital.businessadsmaker.app.editor.options

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import app.custombinding.ShapeSelection
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The picked online frame's picture (kind 2): it becomes the shape screen's mask and the frames
 * list closes; a failed load lets the list take taps again.
 */
class ThumbImageTarget(
    private val fragment: ShapeFragment,
    private val frame: ImageDataModel,
    private val kind: Int
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Glide can deliver after the fragment has left its activity, and requireActivity would
        // then throw, so the result is dropped.
        if (!fragment.isAdded) return
        val activity = fragment.requireActivity() as ShapeActivity
        activity.shapeBitmap = resource
        // -1 clears the shared selection index before leaving.
        ShapeSelection.selectedIndex = -1
        // shapeBitmap is already set when back is pressed, so the previous screen can read it as
        // it returns.
        activity.onBackPressed()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (!fragment.isAdded) return
        // If templateAdapter is null, the safe call skips this and only the toast is shown.
        fragment.templateAdapter?.enabled = true
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
