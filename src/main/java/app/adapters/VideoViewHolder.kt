/*
 * Holds a locked card for HomeCategoryAdapter that also shows a large native ad. On construction
 * it initialises the adapter's shared view model with the adapter's two lazily built repositories.
 * It then calls checkSubscription for "VIEWACTIVITY" with adUnitId10. Ad results reach
 * NativeAdBinder through two LiveDataObserver fields. Keeping them as fields lets the same objects
 * be added on attach and removed on detach.
 */
package app.adapters

import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAdManager
import categories.CategoryRepository
import viewbinding.CustomLockBinding
import app.adapters.HomeCategoryAdapter as MediaAdapter
import app.misc.handlers.DualHolder
import observers.LiveDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import repository.SubCategoryRepository
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment

class VideoViewHolder(
    mediaAdapter: MediaAdapter ,
    val binding: CustomLockBinding,
    activity: FragmentActivity?,
    rvlayout: RecyclerView

) : ViewHolder(binding.root as CardView) {

    /**
     * removeObserver needs the exact instance that observe registered, so these observers are
     * created once per holder.
     */
    private val resultObserver = LiveDataObserver(17, NativeAdBinder(this, 0))
    private val alternateObserver = LiveDataObserver(17, NativeAdBinder(this, 1))

    /**
     * Each holder built runs init and checkSubscription again. Its two observers use the
     * fragment's lifecycle and are held only while this holder's view is attached.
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
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The VideoFragment owner limits delivery to that fragment's lifecycle. Attaching
                // again after a detach registers the same two observers again.
                mediaAdapter.viewModel.resultData.observe(
                    mediaAdapter.fragment as VideoFragment, resultObserver
                )
                mediaAdapter.viewModel.alternateData.observe(
                    mediaAdapter.fragment as VideoFragment,
                    alternateObserver
                )
            }

            override fun onViewDetachedFromWindow(v: View) {
                mediaAdapter.viewModel.resultData.removeObserver(resultObserver)
                mediaAdapter.viewModel.alternateData.removeObserver(alternateObserver)
            }
        })

    }
}
