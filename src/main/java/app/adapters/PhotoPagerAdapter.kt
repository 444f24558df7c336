/*
 * Pager adapter that creates one ViewFragment per PhotoModel. Each fragment's arguments carry its
 * model plus the type and wallpaper ID shared by all pages.
 */
package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brirevio.design.digital.businessadsmaker.fragments.ViewFragment
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel

/**
 * The behaviour value 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
 * resumed. Pages out of range are destroyed and their state kept.
 */
class PhotoPagerAdapter(
    fragmentManager: FragmentManager,
    private val photos: ArrayList<PhotoModel>,
    private val type: String,
    private val wallpaperId: Int
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    // Number of pages
    override fun getCount(): Int = photos.size

    // Page fragment for the given position
    override fun getItem(position: Int): Fragment {
        // position comes from the pager and stays below getCount, so it indexes photos directly.
        val model = photos[position]
        val fragment = ViewFragment()
        // ViewFragment reads these keys; "wallPaperId" uses a capital P, unlike the constructor
        // parameter.
        val args = Bundle().apply {
            putSerializable("model", model)
            putString("type", type)
            putInt("wallPaperId", wallpaperId)
        }
        fragment.arguments = args
        return fragment
    }
}
