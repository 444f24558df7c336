package app.adapters

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAdManager
import categories.CategoryRepository
import viewbinding.CustomLockBinding
import app.adapters.HomeCategoryAdapter as MediaAdapter
import app.misc.handlers.DualHolder
import observers.LiveDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RowHolder
import repository.SubCategoryRepository
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment

class VideoViewHolder(
    mediaAdapter: MediaAdapter ,
    val binding: CustomLockBinding,
    activity: FragmentActivity?,
    rvlayout: RecyclerView

) : RowHolder(binding.root as CardView) {

    /**
     * Each holder built runs init and checkSubscription again and adds two more observers. They
     * are tied to the fragment's lifecycle, not to this holder.
     */
    init {
        val dualHolder: DualHolder = DualHolder(
            mediaAdapter.lazyFirst.value as CategoryRepository,
            mediaAdapter.lazySecond.value as SubCategoryRepository
        )


        mediaAdapter.viewModel.init(
            dualHolder,
            mediaAdapter.activity!!
        )
        mediaAdapter.viewModel.checkSubscription(
            "VIEWACTIVITY",
            NativeAdManager.adUnitId10
        )
        // resultData fills the ad view, and alternateData hides it.
        mediaAdapter.viewModel.resultData.observe(
            mediaAdapter.fragment as VideoFragment, LiveDataObserver(17, NativeAdBinder(this, 0))
        )
        mediaAdapter.viewModel.alternateData.observe(
            mediaAdapter.fragment as VideoFragment,
            LiveDataObserver(17, NativeAdBinder(this, 1))
        )

    }
}
