/*
 * Feeds ViewPager2 pages from a caller-supplied fragment list, returning the same instance for
 * each position.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class FragmentTabsAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Must be assigned before the pager asks for items, or access throws.
     */
    lateinit var fragments: ArrayList<Fragment>

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
