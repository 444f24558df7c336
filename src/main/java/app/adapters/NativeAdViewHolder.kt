/*
 * Holds one card row. Its inner card is styled once in init through ViewUtils.setupCard.
 * openViewActivity puts the adapter's category and subcategory repository values into a
 * DualHolder. It hands that holder, with the activity, to the adapter's viewModel init, then calls
 * checkSubscription with "VIEWACTIVITY" and an ad unit id.
 */
package app.adapters

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.custombinding.MultiHolder
import app.misc.handlers.DualHolder
import categories.CategoryRepository
import app.ads2.NativeAdManager
import app.core.dispatch.ViewUtils
import repository.SubCategoryRepository

class NativeAdViewHolder(
	@JvmField val viewModel: HomeCategoryAdapter,
	val nativeAdBinding: MultiHolder,
	activity: FragmentActivity?,
	rvlayout: RecyclerView
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
	nativeAdBinding.first3 as CardView
) {

	init {
		val mediaView = nativeAdBinding.second3 as CardView
		ViewUtils.setupCard(mediaView)
	}

	/**
	 * The adapter's viewModel and activity must both be set, because both are read with !!. init
	 * is always called before checkSubscription.
	 */
	fun openViewActivity() {
		viewModel.viewModel!!.init(
			DualHolder(
				viewModel.categoryRepository.value as CategoryRepository,
				viewModel.subCategoryRepository.value as SubCategoryRepository
			),
			viewModel.activity!!
		)
		viewModel.viewModel!!.checkSubscription(
			"VIEWACTIVITY",
			NativeAdManager.adUnitId10
		)
	}
}
