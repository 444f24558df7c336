package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtViewModel

/**
 * Builds the recent-images pages' [RecentArtViewModel] for [fragment] (kind 1: the recent art
 * page, 2: the auto-crop page's recent list). Both list the recent images as "Graphics" items, the
 * type of the pages' own first entry.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val fragment: Fragment, private val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RecentArtViewModel::class.java)) {
            return RecentArtViewModel(fragment.requireContext(), "Graphics") as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
