/*
 * Scans a model's image stickers when the activity's imageData has pid 5 and hasWatermark is
 * false. In that case every sticker named logo gets scaleType 3, and the match is reported through
 * the shared found flag. A null sticker list leaves found unchanged.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import kotlin.jvm.internal.Ref

class StickerScaleCoroutine(private val model: ItemModel, private val activity: StoriesActivity, private val found: Ref.BooleanRef) {
    fun run() {
        val arrayList = model.imageSticker
        if (arrayList != null) {
            for (imageStickerItem in arrayList) {
                val s1 = activity.imageData
                if (s1 != null && s1.pid == 5 && !activity.hasWatermark && imageStickerItem.name == "logo") {
                    found.element = true
                    imageStickerItem.scaleType = 3
                }
            }
        }
    }
}
