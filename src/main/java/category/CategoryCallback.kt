package category

import android.content.Intent
import app.core.dispatch.ViewUtils
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel
import toast.ToastHelper

/**
 * The home page's clicks and data callbacks, by [kind]:
 * 0, show all beside the calendar rail: the calendar and festival categories screen;
 * 1, retry on the no-internet block: fetches again when a connection is back;
 * 3, the categories arrived: the list shows them, or the empty state when there are none;
 * 4, loading: the loading bar follows it;
 * 8, search: the circular reveal grows over the page, and the search screen opens during it;
 * 9, settings.
 */
class CategoryCallback(private val fragment: CategoryFragment, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), MoreCategoryActivity::class.java))
            1 -> {
                if (isConnected(fragment.requireContext())) {
                    val binding = fragment.binding ?: return Unit
                    binding.include7.frameContainer.removeAllViews()
                    ViewUtils.gone(binding.include7.frameContainer)
                    ViewUtils.visible(binding.include7.progressBar)
                    fragment.loadCategoryData(fragment.type)
                } else {
                    ToastHelper.show(fragment, fragment.getString(R.string.please_check_internet_connection))
                }
            }
            3 -> {
                val binding = fragment.binding ?: return Unit
                val list = value as ArrayList<HomeCategoryModel>? ?: ArrayList()
                fragment.items = ArrayList<Any>(list)
                fragment.adapter?.submitList(ArrayList(list))
                val empty = list.isEmpty()
                ViewUtils.setVisible(binding.include7.emptyImage, empty)
                ViewUtils.setVisible(binding.include7.emptyText, empty)
            }
            4 -> {
                val binding = fragment.binding ?: return Unit
                ViewUtils.setVisible(binding.include7.progressBar, value == true)
            }
            8 -> fragment.animateReveal(false)
            9 -> fragment.startActivity(Intent(fragment.requireContext(), SettingActivity::class.java))
            else -> throw IllegalArgumentException("CategoryCallback kind $kind")
        }
        return Unit
    }
}
