/*
 * Mirrors RecentArtHandler for RecentAutoCropFragment as an untyped (Any?) -> Any? callback chosen
 * by actionId. With 0, the loaded GraphicModel list is appended to the fragment's items with a
 * placeholder at index 0, the empty-state group or the list is shown, the progress bar is hidden
 * and the adapter gets the list. Any other value is read as one GraphicModel, and a delete
 * CustomDialog opens whose confirm action is DeleteConfirmAction for that model; the dialog is
 * kept in fragment.dialog. Every path returns Unit.
 */
package app.recent

import android.view.View
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentAutoCropFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import app.creation.callbacks.DeleteConfirmAction
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds

class RecentAutoCropHandler(
    private val fragment: RecentAutoCropFragment,
    private val actionId: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (actionId) {

            // Load recent images
            0 -> {
                // An unchecked cast; the images are added to the existing items, not swapped in.
                val imageList = value as ArrayList<GraphicModel>

                fragment.items.apply {
                    addAll(imageList)
                    // Inserted after the images so the placeholder is always at position 0.
                    add(0, GraphicModel(0, "Graphics", "Graphics", "", "video", "", false, 0, "1:1"))
                }

                // Size 1 means only the placeholder: no images shows the group, and two images
                // (size 3) show the list instead.
                fragment.binding.group.visibility =
                    if (fragment.items.size == 1) View.VISIBLE else View.GONE

                fragment.binding.recentArtList.visibility =
                    if (fragment.items.size == 1) View.GONE else View.VISIBLE

                fragment.binding.progressBar13.visibility = View.GONE

                fragment.adapter?.submitList(fragment.items)
            }

            // Delete image dialog
            else -> {
                val graphicModel = value as GraphicModel

                val dialog = CustomDialog(
                    fragment.getString(StringIds.delete),
                    fragment.getString(StringIds.are_you_sure_want_to_delete),
                    fragment.getString(StringIds.delete),
                    fragment.getString(StringIds.cancel),
                    DrawableIds.ic_delete_dialog,
                    DeleteConfirmAction(fragment, graphicModel)
                )

                fragment.dialog = dialog
                // The field was assigned on the line above, so the !! operates on the new dialog.
                fragment.dialog!!.show(fragment.childFragmentManager, "delete_dialog")
            }
        }

        return Unit
    }
}
