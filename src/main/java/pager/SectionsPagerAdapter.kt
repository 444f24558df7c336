package pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

/**
 * The store's pages, one per tab of [categories] (the store's dataList, held by reference, so
 * notifyDataSetChanged after the list changes rebuilds the pages): each is a PlaceholderFragment
 * showing that category's items of the store's [type], with the poster size, story/custom flags,
 * parent category name and GIF flag it reads from its arguments.
 */
class SectionsPagerAdapter(
    private val categories: ArrayList<GraphicsCategoryModel>,
    private val type: String,
    private val sizeRatio: String,
    private val isStory: Boolean,
    private val parentCategoryName: String,
    private val isCustom: Boolean,
    private val isGif: Boolean,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = categories.size

    override fun getItemId(position: Int): Long =
        System.identityHashCode(categories[position]).toLong()

    override fun containsItem(itemId: Long): Boolean =
        categories.any { System.identityHashCode(it).toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val fragment = PlaceholderFragment()
        fragment.arguments = Bundle().apply {
            putString("type", type)
            putString("size", sizeRatio)
            putSerializable("Graphics_Category", categories[position])
            putString("parent_category_name", parentCategoryName)
            putBoolean("is_story", isStory)
            putBoolean("is_custom", isCustom)
            putBoolean("is_Gif", isGif)
        }
        return fragment
    }
}
