package ui

import android.content.Intent
import android.os.Bundle
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * Opens the editor for a template picked in the search results (kind 0): the results list builds
 * the intent (the model and the shared-element transition name) and its options; the search
 * screen starts it while it is not finishing.
 */
class SearchClickHandler(
    private val activity: SearchDataActivity,
    private val kind: Int,
) : (ImageDataModel, Intent, Bundle?) -> Unit {

    override fun invoke(model: ImageDataModel, intent: Intent, options: Bundle?) {
        if (!activity.isFinishing) activity.startActivity(intent, options)
    }
}
