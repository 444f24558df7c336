package comparators

import com.brirevio.design.digital.businessadsmaker.model.ImageStickerModel
import com.brirevio.design.digital.businessadsmaker.model.StickerConfigModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel

/**
 * Orders stickers, chosen by [kind]:
 * 0 and 13 order draft stickers by layer index (lowest first, so upper layers are added last);
 * 15 and 20 order animated stickers by their bottom edge (top of the design first);
 * 17 and 22 order animated stickers by their right edge (left of the design first).
 */
class ItemComparator(val kind: Int = 0) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0, 13 -> layerIndex(a).compareTo(layerIndex(b))
        15, 20 -> (a as StickerConfigModel).tempTyBottom.compareTo((b as StickerConfigModel).tempTyBottom)
        17, 22 -> (a as StickerConfigModel).tempTxRight.compareTo((b as StickerConfigModel).tempTxRight)
        else -> throw IllegalArgumentException("ItemComparator kind $kind")
    }

    private fun layerIndex(sticker: Any?): Int = when (sticker) {
        is ImageStickerModel -> sticker.index
        is TextStickerModel -> sticker.index
        is StickerConfigModel -> sticker.zIndex
        else -> Int.MAX_VALUE
    }
}
