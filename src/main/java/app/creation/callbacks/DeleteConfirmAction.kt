package app.creation.callbacks

import androidx.lifecycle.lifecycleScope
import app.dialog.CustomDialogListener
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentAutoCropFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The delete dialog of a recent image on the auto-crop page: Delete removes [model] from the
 * recent images and from the page's list; the other buttons only close the dialog.
 */
class DeleteConfirmAction(
    private val fragment: RecentAutoCropFragment,
    private val model: GraphicModel
) : CustomDialogListener {

    override fun onContinue(dialog: CustomDialog) {
        dialog.dismiss()
        val context = fragment.context ?: return
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            DatabaseProvider.getDatabase(context).recentImageDao().deleteByImage(model.image)
            withContext(Dispatchers.Main) {
                fragment.items.remove(model)
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDiscardTemplate(dialog: CustomDialog) {
        dialog.dismiss()
    }

    override fun onClose(dialog: CustomDialog) {
        dialog.dismiss()
    }

    override fun onConfirm(dialog: CustomDialog) {
        dialog.dismiss()
    }

    override fun onDismiss() {
        // The page keeps its list as it is when the dialog goes away without a delete.
    }
}
