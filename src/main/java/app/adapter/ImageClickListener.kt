package app.adapter

import android.app.AlertDialog
import android.view.View
import app.creation.callbacks.GalleryPickHandler
import app.selection.Selection
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.vasupicker.model.Media

/**
 * A tap on an image cell of [MediaAdapter] mode 0, as the video cells' MediaClickListener does
 * for videos: kind 0 (the thumbnail loaded) picks the image (the cell is marked, its uri goes to
 * the adapter's pick handler, the grid redraws); kind 1 (the thumbnail failed) asks for another
 * image.
 */
class ImageClickListener(
    private val adapter: MediaAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val media = adapter.images[position] as Media
        if (kind == 1 || media.isCorrupted) {
            val activity = adapter.activity
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.this_image_is_corrupted_please_select_another_image))
                .setPositiveButton(activity.getString(R.string.oktv), null)
                .show()
            return
        }
        Selection.index = position
        (adapter.tag as? GalleryPickHandler)?.onUriSelected(media.uri)
        adapter.finishSelection()
    }
}
