package app.actions

import android.content.Intent
import app.adapters.MyPhotosAdapter
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel

/**
 * Runs once the "preparing" interstitial step is over. Kind 2: opens the tapped draft of the
 * saved-work list in the editor, as a subscriber's tap does at once.
 */
class PreparingCallback(
    private val adapter: MyPhotosAdapter,
    private val position: Int,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val activity = adapter.activity
        val item = adapter.items!![position]
        val intent = Intent(activity, StoriesActivity::class.java)
        intent.putExtra("isDraft", true)
        intent.putExtra("id", item.id)
        activity.startActivity(intent)
        return Unit
    }
}
