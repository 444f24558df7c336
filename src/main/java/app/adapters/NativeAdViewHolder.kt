package app.adapters

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity as O_2
import androidx.recyclerview.widget.RecyclerView
import app.custombinding.MultiHolder
import app.misc.handlers.DualHolder
import categories.CategoryRepository
import events.EventKind
import app.core.dispatch.ViewUtils
import repository.SubCategoryRepository

class NativeAdViewHolder(
	@JvmField val viewModel: HomeCategoryAdapter,
	val nativeAdBinding: MultiHolder,
	activity: O_2?,
	rvlayout: RecyclerView
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
	nativeAdBinding.first as CardView
) {

	/**
	 * The inner card is styled once, when the holder is created.
	 */
	init {
		val mediaView = nativeAdBinding.second as CardView
		ViewUtils.setupCard(mediaView)
	}

	/**
	 * viewModel.viewModel must be set; repositories are bound before the screen event is tracked.
	 */
	fun openViewActivity() {
		viewModel.viewModel!!.bind(
			DualHolder(
				viewModel.categoryRepository.value as CategoryRepository,
				viewModel.subCategoryRepository.value as SubCategoryRepository
			),
			viewModel.activity
		)
		viewModel.viewModel!!.track(
			"VIEWACTIVITY",
			EventKind.SCREEN
		)
	}
}
