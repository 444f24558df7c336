/*
 * Adds a fixed logo sticker to a model's sticker list, but only when the shared stop flag is
 * unset, the activity has no watermark and a user logo path is saved in preferences.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import kotlin.jvm.internal.Ref

class LogoStickerAdder(
    private val activity: StoriesActivity,
    private val model: ItemModel,
    private val stopped: Ref.BooleanRef
) {
    fun run() {
        if (stopped.element || activity.hasWatermark) return
        val prefs = activity.prefs
        if (prefs?.getString("User_Logo", null) == null) return
        // The stop flag is checked again after the preference lookup, so a stop set between the
        // two checks still prevents the add.
        if (stopped.element) return
        val sticker = ImageStickerItem().apply {
            name = "logo"
            rotate = 0f
            logo = true
            icon = "ic_logo.png"
            w = 170f
            h = 170f
            scaleType = 3
            porterShapeIsUrl = true
            x = 42.48f
            y = 32f
        }
        // If the model has no sticker list, the sticker is built but nothing is added.
        model.imageSticker?.add(sticker)
    }
}
