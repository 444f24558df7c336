package app.sticker

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * Opens the editor for a template picked in a template list. The list adapter builds the intent
 * (with the model and the shared-element transition name) and the transition options; this starts
 * it from the screen that owns the list. Kind 1: a CategoryItemActivity; any other kind (4 the
 * card list, 5 the trending list): a fragment, which starts it only while it is attached.
 */
class PropertyChangedListener(
    private val host: Any,
    private val kind: Int
) : (ImageDataModel, Intent, Bundle?) -> Unit {

    override fun invoke(model: ImageDataModel, intent: Intent, options: Bundle?) {
        when (kind) {
            1 -> (host as CategoryItemActivity).startActivity(intent, options)
            else -> {
                val fragment = host as Fragment
                if (fragment.isAdded) fragment.startActivity(intent, options)
            }
        }
    }
}
