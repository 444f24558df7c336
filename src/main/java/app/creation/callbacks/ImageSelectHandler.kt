package app.creation.callbacks

import android.content.Intent
import android.os.Bundle
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

// Image selection callback that takes no action.
class ImageSelectHandler : (ImageDataModel, Intent, Bundle?, Int) -> Unit {
    /**
     * Every argument is ignored, so a null bundle is accepted too.
     */
    override fun invoke(parameters: ImageDataModel, intent: Intent, next: Bundle?, categoryId: Int) {
    }

    /** The same call under the name the list's tap handler uses. */
    fun onImageSelected(model: ImageDataModel, intent: Intent, options: Bundle?, position: Int) =
        invoke(model, intent, options, position)
}
