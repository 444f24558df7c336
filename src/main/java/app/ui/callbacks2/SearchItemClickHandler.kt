/*
 * Handles a click on a search result by starting the given intent with its options, but only while
 * the activity reports a connection. Type 0 and any other type behave the same, except that the
 * latter logs the click first.
 */
package app.ui.callbacks2

import android.content.Intent
import android.os.Bundle
import app.core.dispatch.ViewUtils
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

class SearchItemClickHandler(
    private val activity: SearchDataActivity,
    private val type: Int
) : (ImageDataModel, Intent, Bundle?) -> Unit {
    override fun invoke(model: ImageDataModel, intent: Intent, opts: Bundle?) {
        when (type) {
            // Without a connection the click is silently ignored.
            0 -> { if (activity.isConnected) activity.startActivity(intent, opts) }
            else -> {
                ViewUtils.logMessage("ItemClick","AppDebugTag")
                if (activity.isConnected) activity.startActivity(intent, opts)
            }
        }
    }
}
