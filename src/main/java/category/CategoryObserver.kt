package category

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiTypeAdapter
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment

/**
 * The home page's observers, by [kind]:
 * 0, connectivity: offline shows the no-internet block; back online with an empty list, the block
 * goes and the categories are fetched again;
 * 1, the calendar categories: they fill the calendar rail;
 * 2, the category model's message: shown as a toast.
 */
class CategoryObserver(private val fragment: CategoryFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = fragment.binding ?: return
        when (kind) {
            0 -> {
                if (value != true) {
                    fragment.showAdLayout()
                } else if (fragment.items.isNullOrEmpty()) {
                    binding.include7.frameContainer.removeAllViews()
                    ViewUtils.gone(binding.include7.frameContainer)
                    ViewUtils.visible(binding.include7.progressBar)
                    fragment.loadCategoryData(fragment.type)
                }
            }
            1 -> {
                val list = value as List<*>? ?: return
                val rail = MultiTypeAdapter(0)
                rail.activity = fragment.requireActivity()
                rail.items = ArrayList<Any>(list.filterNotNull())
                binding.rvcalenderid.layoutManager =
                    LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.rvcalenderid.adapter = rail
                binding.cardmainid.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }
            2 -> {
                val message = value as? String
                if (!message.isNullOrEmpty() && fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> throw IllegalArgumentException("CategoryObserver kind $kind")
        }
    }
}
