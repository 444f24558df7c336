/*
 * Acts as the function FrameAdapter receives as its listener, with kind choosing the action. Kind
 * 0 retries after a network error: when the fragment flags one and checkInternet succeeds, it
 * hides the no-internet layout, observes the view model again for the current columnCount and
 * rebuilds the recycler. Other kinds take an ImageDataModel and load its thumb_image at 500x500
 * into a ThumbImageTarget.
 */
package welbetix.frame

import android.graphics.Bitmap
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.brirevio.design.digital.businessadsmaker.R
import app.core.dispatch.hide
import app.util2.AppFlags
import com.brirevio.design.digital.businessadsmaker.app.editor.options.ThumbImageTarget
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment

class ShapeActionHandler(

    val fragment: ShapeFragment,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {

        when (kind) {

            0 -> {

                // If the error flag is set but there is still no connection, nothing happens. The
                // toast shows only when no error is flagged.
                if (fragment.isNetworkError) {
                    if (fragment.checkInternet()) {
                        fragment.binding.layoutNoInternet.requestLayout()
                        fragment.binding.layoutNoInternet.hide()
                        fragment.observeViewModel(fragment.columnCount)
                        fragment.setupRecycler()
                    }
                } else {
                    Toast.makeText(
                        fragment.mContext,
                        fragment.getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
            else -> {
                param as ImageDataModel

                // ShapeClickListener kind 1 sets this flag before leaving, so no new load starts
                // after that.
                if (!AppFlags.isBackPressed) {
                    val activity = fragment.requireActivity() as ShapeActivity
                    val requestBuilder = Glide.with(activity)
                            .asBitmap().load(param.thumb_image).override(500,500) as RequestBuilder<Bitmap>
                    requestBuilder.into(ThumbImageTarget(fragment,param, 2))
                }
            }
        }
        return Unit
    }
}
