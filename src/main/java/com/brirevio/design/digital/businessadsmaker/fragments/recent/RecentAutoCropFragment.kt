/*
 * Shows a three-column staggered grid of GraphicModel items fed by the view model's liveData, with
 * back, close and retry buttons. onCreate creates the view model before any view exists,
 * onCreateView inflates the binding, and initView then uses both to wire the grid, the observer
 * and the click handlers. Subscription state picks whether the close button or the lottie view is
 * visible, at setup and again on each resume.
 */
package com.brirevio.design.digital.businessadsmaker.fragments.recent

import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import app.adapters.GraphicAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.callbacks3.MultiCallback
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import databinding.RecentAutoCropBinding
import handlers.RecentAutoCropClickHandler
import app.recent.RecentAutoCropHandler
import app.ui.callbacks2.ConsumeTouchListener
import observers.LiveDataObserver
import com.brirevio.design.digital.businessadsmaker.R.dimen as Dimens
import app.core.dispatch.ViewUtils
import viewmodel.ViewModelFactory

class RecentAutoCropFragment : BaseFragment() {


    /**
     * Set in onCreateView, and reading it before then throws because it is lateinit.
     */
    lateinit var binding: RecentAutoCropBinding

    val items = ArrayList<GraphicModel>()

    /**
     * Nullable because it is built only in initView, so onResume's safe call skips it until then.
     */
    var adapter: GraphicAdapter? = null

    /**
     * Assigned in onCreate, so it already exists when initView observes liveData.
     */
    lateinit var viewModel: RecentArtViewModel

    /**
     * onPause dismisses this dialog if one is held.
     */
    var dialog: CustomDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = ViewModelFactory(this, 2)

        // Scoped to this fragment, so the same view model instance outlives configuration changes.
        viewModel = ViewModelProvider(this, factory).get(RecentArtViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = RecentAutoCropBinding.inflate(inflater, container)

        return binding.root
    }

    override fun initView(view: View) {
        binding.lottieView.setOnTouchListener(ConsumeTouchListener(1))
        binding.imageView.setOnTouchListener(ConsumeTouchListener(1))
        binding.titleText.setOnTouchListener(ConsumeTouchListener(1))

        // onResume repeats this check, so a subscription change made while paused shows up.
        if (isSubscribed()) {
            ViewUtils.hide(binding.closeButton)
            ViewUtils.show(binding.lottieView)
        } else {
            ViewUtils.show(binding.closeButton)
            ViewUtils.hide(binding.lottieView)
        }

        // Header height is the base size plus the status bar height
        try {
            // The host is first cast to VideoStoryActivity, and if that throws, the catch does the
            // same sum using StoriesActivity. Example: 132px for square44 plus a 72px status bar
            // gives 204, and toInt truncates any fraction.
            run {
                binding.headerLayout.layoutParams.height =
                    (resources.getDimension(Dimens.square44) + (requireActivity() as VideoStoryActivity).let { activity ->
                        val identifier = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                        // getIdentifier returns 0 when the dimen is absent, so then the base
                        // height is used alone.
                        if (identifier > 0) activity.resources.getDimensionPixelSize(identifier) else 0
                    }).toInt()
                // Changing layoutParams in place does not remeasure the view, so a layout pass is
                // requested.
                binding.headerLayout.requestLayout()
            }
        } catch (e: Exception) {
            // Any Exception from the first block lands here, and a failing cast here is not
            // caught.
            run {
                binding.headerLayout.layoutParams.height =
                    (resources.getDimension(Dimens.square44) + (requireActivity() as StoriesActivity).let { activity ->
                        val identifier = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                        if (identifier > 0) activity.resources.getDimensionPixelSize(identifier) else 0
                    }).toInt()
                binding.headerLayout.requestLayout()
            }
        }

        val spanCount = 3

        // Items fill three vertical columns whose heights may differ.
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager

        // The square8 dimension is truncated to whole pixels before it is passed in.
        adapter = GraphicAdapter(requireContext(), resources.getDimension(Dimens.square8).toInt(), MultiCallback(this, 14), RecentAutoCropHandler(this, 1))

        binding.recyclerView.adapter = adapter

        binding.emptyGroup.visibility = View.GONE

        // Tied to the view lifecycle, so updates stop once the view is destroyed and never reach a
        // stale binding.
        viewModel.liveData.observe(viewLifecycleOwner, LiveDataObserver(17, RecentAutoCropHandler(this, 0)))

        binding.backButton.setOnClickListener(RecentAutoCropClickHandler(this, 0))

        binding.closeButton.setOnClickListener(RecentAutoCropClickHandler(this, 1))
        binding.retryButton.setOnClickListener(RecentAutoCropClickHandler(this, 2))
    }

    override fun onPause() {
        super.onPause()
        // Closes any open dialog so that it does not stay up after the fragment leaves the
        // foreground.
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, and it does nothing while the adapter is still null.
        adapter?.enabled = true

        if (isSubscribed()) {
            ViewUtils.hide(binding.closeButton)
            ViewUtils.show(binding.lottieView)
        } else {
            ViewUtils.show(binding.closeButton)
            ViewUtils.hide(binding.lottieView)
        }

    }

}
