/*
 * View click callback whose id picks the action: id 0 shows the pro-user toast. Ids 1 and 2 open
 * the fragment's delete dialog when an item qualifies and otherwise show a selection hint. Any
 * other id clicks closeButton.
 */
package app.creation.callbacks

import android.view.View
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import app.wrapper.DebugLog
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment

/**
 * Click actions for CreationFragment's pro and delete buttons, chosen by [id].
 */
class CreationViewAction(
    private val fragment: CreationFragment,
    private val id: Int
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        when (id) {
            0 -> {
                Toast.makeText(
                    fragment.mActivity,
                    fragment.getString(R.string.you_are_a_pro_user),
                    Toast.LENGTH_SHORT
                ).show()
            }
            1 -> {
                // Every item in extraItems is marked deletable, so the dialog opens whenever the
                // list has at least one item; an empty or null list shows the toast.
                var isItemSelected = false
                fragment.extraItems?.forEach {
                    it.isDeletable = true
                    isItemSelected = true
                }
                DebugLog.logValue("bindCallbacks: ", fragment.className, isItemSelected)
                if (isItemSelected) {
                    fragment.showDeleteDialog()
                } else {
                    Toast.makeText(
                        fragment.mActivity,
                        fragment.getString(R.string.select_image_to_delete),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                // Unlike id 1, this only reads isDeletable. For example, three items with one
                // already marked open the dialog, while none marked shows the toast.
                var mIsSelect = false
                fragment.extraItems?.forEach {
                    if (it.isDeletable) {
                        mIsSelect = true
                    }
                }
                DebugLog.logValue("bindCallbacks: ", fragment.className, mIsSelect)
                if (mIsSelect) {
                    fragment.showDeleteDialog()
                } else {
                    Toast.makeText(
                        fragment.mActivity,
                        fragment.getString(R.string.select_image_to_delete),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> fragment.closeButton?.performClick()
        }
    }
}
