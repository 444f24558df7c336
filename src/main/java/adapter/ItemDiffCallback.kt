/*
 * Decides for ListAdapter whether two list entries are the same row and whether that row's
 * contents changed, with the constructor's kind choosing the item type. Each adapter passes its
 * own kind, and the casts throw if the list holds another type. These kinds are numbered apart
 * from SelectionObserver's, so kind 5 here means ItemModel while there it means TagAdapter.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory
import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder
import com.brirevio.design.digital.businessadsmaker.gallery.model.Image
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel
import com.brirevio.design.digital.businessadsmaker.model.SizeModel
import items.ItemModel
import pairs.PairItem
import ui.theme.ThemeConfig

class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Kinds 10 and 15 both match categories by name only, 13 sizes by size, 16 folders by folder
     * name, and every kind not listed, including negatives, images by id.
     */
    override fun areItemsTheSame(a: Any, b: Any): Boolean = when (kind) {
        0  -> (a as String) == (b as String)
        1  -> (a as Int) == (b as Int)
        2  -> (a as String) == (b as String)
        3  -> (a as String) == (b as String)
        4  -> (a as Int) == (b as Int)

        5  -> (a as ItemModel) == (b as ItemModel)
        6  -> (a as PairItem).let { it.title == (b as PairItem).title && it.value == b.value }

        7  -> (a as Int) == (b as Int)

        8  -> (a as ThemeConfig).let { it.dark == (b as ThemeConfig).dark && it.background == b.background }

        9  -> (a as String) == (b as String)
        10 -> (a as HomeCategoryModel).name == (b as HomeCategoryModel).name
        11 -> (a as GraphicModel) == (b as GraphicModel)
        12 -> (a as String) == (b as String)
        13 -> (a as SizeModel).size == (b as SizeModel).size
        14 -> (a as SubCategory) == (b as SubCategory)
        15 -> (a as HomeCategoryModel).name == (b as HomeCategoryModel).name
        16 -> (a as Folder).folderName == (b as Folder).folderName
        else -> (a as Image).id == (b as Image).id
    }

    override fun areContentsTheSame(a: Any, b: Any): Boolean = when (kind) {
        // Kinds 0, 2 and 3 compare strings by identity, so two equal strings that are different
        // objects count as the same row with changed contents and that row is rebound.
        0  -> a as String === b as String
        1  -> a as Int == b as Int
        2  -> a as String === b as String
        3  -> a as String === b as String
        4  -> a as Int == b as Int

        5  -> (a as ItemModel) == (b as ItemModel)
        6  -> (a as PairItem) == (b as PairItem)

        7  -> a as Int == b as Int

        8  -> (a as ThemeConfig) == (b as ThemeConfig)

        9  -> a as String == b as String
        10 -> a as HomeCategoryModel == b as HomeCategoryModel
        // Kind 11 turns this around: items match by full equality, while contents match by uid
        // alone.
        11 -> (a as GraphicModel).uid == (b as GraphicModel).uid
        12 -> a as String == b as String
        13 -> a as SizeModel == b as SizeModel
        14 -> a as SubCategory == b as SubCategory
        15 -> a as HomeCategoryModel == b as HomeCategoryModel
        16 -> a as Folder == b as Folder
        else -> a as Image == b as Image
    }
}
