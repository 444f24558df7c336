/*
 * Serves as an untyped (Any?) -> Any? callback for RecentArtFragment, where actionId decides how
 * the value is read. With 0, the value is a list of GraphicModel: it is appended to the fragment's
 * items with a placeholder entry at index 0, the empty-state group or the list is shown, the
 * progress bar is hidden and the adapter gets the list. Any other actionId reads the value as one
 * GraphicModel and opens a delete CustomDialog whose confirm action is ActionHandler 29 carrying
 * that model. Every path returns Unit.
 */
package app.recent

import android.view.View
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import app.core.dispatch.ActionHandler
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds

class RecentArtHandler(
    private val fragment: RecentArtFragment,
    private val actionId: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (actionId) {

            // =============================
            // LOAD RECENT IMAGES
            // =============================
            0 -> {
                // An unchecked cast that throws if the value is not an ArrayList; the images are
                // added to what items already holds rather than replacing it.
                val imageList = value as ArrayList<GraphicModel>

                fragment.items.apply {
                    addAll(imageList)
                    // Inserted after addAll so it always ends up first; RecentArtItemClickListener
                    // treats position 0 as this entry.
                    add(0, GraphicModel(0, "Graphics", "Graphics", "", "video", "", false, 0, "1:1"))
                }

                // Size 1 means only the placeholder exists: an empty result gives 1, which shows
                // the group and hides the list, while three images give 4, which does the reverse.
                fragment.binding.group.visibility =
                    if (fragment.items.size == 1) View.VISIBLE else View.GONE

                fragment.binding.recentArtList.visibility =
                    if (fragment.items.size == 1) View.GONE else View.VISIBLE

                fragment.binding.progressBar13.visibility = View.GONE

                fragment.adapter?.submitList(fragment.items)
            }

            // =============================
            // DELETE IMAGE DIALOG
            // =============================
            else -> {
                val galleryModel = value as GraphicModel

                val dialog = CustomDialog(
                    fragment.getString(StringIds.delete),
                    fragment.getString(StringIds.are_you_sure_want_to_delete),
                    fragment.getString(StringIds.delete),
                    fragment.getString(StringIds.cancel),
                    DrawableIds.ic_delete_dialog,
                    ActionHandler(29, fragment, galleryModel, false)
                )

                fragment.customDialog = dialog
                fragment.customDialog?.show(fragment.childFragmentManager, "delete_dialog")
            }
        }

        return Unit
    }
}
