package providers

import app.adapters.HomeCategoryAdapter
import repository.SubCategoryRepository

/**
 * The home category list's lazy ad source: the SubCategoryRepository of the adapter's activity,
 * built on first use, which the ad rows hand to SubscriptionViewModel with the local categories.
 * Both list modes use it (kind 28 for the image categories, 1 for the video categories).
 */
class LazyProvider(private val adapter: HomeCategoryAdapter, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = SubCategoryRepository(adapter.activity)
}
