/*
 * Shows recent graphics in a three-column staggered grid, with a header sized to the toolbar plus
 * the status bar and a premium button or animation picked by subscription state. onCreate gets
 * RecentArtViewModel through FragmentViewModelFactory, onCreateView inflates RecentArtBinding, and
 * initView then wires the adapter, click listeners and an observer on the view model's liveData;
 * this order matters because viewModel and binding are lateinit. onResume rechecks subscription
 * state and, when the shared AppUtils.refreshRecent flag is set, replaces this fragment in
 * StoriesActivity's qrFrame with a fresh one. onPause dismisses customDialog.
 */
package com.brirevio.design.digital.businessadsmaker.fragments.recent

import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import viewmodel.FragmentViewModelFactory
import app.core.dispatch.ViewUtils
import layoutbindings.RecentArtBinding
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.GraphicAdapter
import app.editor.options.NegativeClickListener
import observers.LiveDataObserver as ObserverWrapper
import app.recent.RecentArtClickListener
import app.recent.RecentArtHandler
import app.recent.RecentArtItemClickListener
import app.ui.callbacks2.ConsumeTouchListener
import app.util2.AppUtils as AppUtilsKt
import com.airbnb.lottie.LottieAnimationView
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import androidx.lifecycle.ViewModelProvider
import java.util.ArrayList

class RecentArtFragment : BaseFragment() {
    /**
     * Assigned in onCreate; initView observes it, so onCreate must have run first.
     */
    lateinit var viewModel: RecentArtViewModel
    /**
     * Null until initView builds it, which is why onResume uses a safe call.
     */
    var adapter: GraphicAdapter? = null
    val items = ArrayList<GraphicModel>()
    /**
     * onPause dismisses it whenever it is set, so it does not stay open while the fragment is
     * paused.
     */
    var customDialog: CustomDialog? = null

    companion object {
        /** A storage permission was refused: the dialog explaining it shows (the permission callback's name). */
        @JvmStatic
        fun onPermissionsDenied(fragment: RecentArtFragment) = showPermissionDialog(fragment)

        @JvmStatic
        fun showPermissionDialog(fragment: RecentArtFragment) {
            // requireActivity throws if the fragment is not attached, so this must only be called
            // while it is.
            val builder = AlertDialog.Builder(fragment.requireActivity())
            builder.setTitle(fragment.getString(R.string.permission_required))
            builder.setMessage(fragment.getString(R.string.permission_are_required_to_this_feature))
            builder.setPositiveButton(
                fragment.getString(R.string.oktv),
                app.editor.options.PositiveClickListener(fragment, 10)
            )
            builder.setNegativeButton(
                fragment.getString(R.string.cancel),
                NegativeClickListener(17)
            )
            // Showing a dialog while the activity is finishing would attach it to a window that is
            // being torn down, so in that case the dialog is built but not shown.
            if (!fragment.requireActivity().isFinishing) {
                builder.create().show()
            }
        }
    }


    /**
     * Assigned in onCreateView and read by initView, onResume and the click setup.
     */
    lateinit var binding: RecentArtBinding
    override fun initView(view: View) {
        (binding.headerImage as ImageView).setOnTouchListener(ConsumeTouchListener(1))
        (binding.headerTitle as TextView).setOnTouchListener(ConsumeTouchListener(1))

        // The same choice is repeated in onResume, so it is rechecked each time the fragment
        // resumes.
        if (isSubscribed()) {
            ViewUtils.gone(binding.premiumButton as ImageButton)
            ViewUtils.visible(binding.premiumAnimation as LottieAnimationView)
        } else {
            ViewUtils.visible(binding.premiumButton as ImageButton)
            ViewUtils.gone(binding.premiumAnimation as LottieAnimationView)
        }

        // Header height is the toolbar size plus the status bar; the host is either story activity
        try {
            // If the host is not a VideoStoryActivity, this cast throws ClassCastException, and
            // the catch repeats the same sizing with StoriesActivity.
            var params = (binding.toolbar as ConstraintLayout).layoutParams
            val frame = resources.getDimension(R.dimen.square44)
            // getIdentifier returns 0 when the platform has no such dimen, and the height then
            // falls back to the toolbar size alone.
            val resourceId: Int = (requireActivity() as VideoStoryActivity).resources
                .getIdentifier("status_bar_height", "dimen", "android")
            val result: Int = if (resourceId > 0) {
                (requireActivity() as VideoStoryActivity).resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            // getDimension is a float in pixels and toInt truncates; for example, 115.5 plus 63
            // gives 178.5 and a height of 178.
            params.height = (frame + result).toInt()
            (binding.toolbar as ConstraintLayout).requestLayout()
        } catch (e: Exception) {
            // A host that is neither activity makes the cast inside this catch throw, and nothing
            // handles that.
            var params = (binding.toolbar as ConstraintLayout).layoutParams
            val frame = resources.getDimension(R.dimen.square44)
            val resourceId: Int = (requireActivity() as StoriesActivity).resources
                .getIdentifier("status_bar_height", "dimen", "android")
            val result: Int = if (resourceId > 0) {
                (requireActivity() as StoriesActivity).resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            params.height = (frame + result).toInt()
            (binding.toolbar as ConstraintLayout).requestLayout()
        }


        (binding.recyclerView as RecyclerView).setLayoutManager(
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        )
        // The item spacing is the square8 dimension truncated to whole pixels.
        adapter =
            GraphicAdapter(
                requireActivity(),
                resources.getDimension(R.dimen.square8).toInt(),
                RecentArtItemClickListener(this),
                RecentArtHandler(this, 1)
            )
        (binding.recyclerView as RecyclerView).setAdapter(adapter)
        (binding.emptyStateGroup as Group).setVisibility(View.GONE)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again when the view is recreated, without piling up duplicates.
        viewModel.liveData.observe(
            getViewLifecycleOwner(),
            ObserverWrapper(16, RecentArtHandler(this, 0))
        )


        (binding.navigationButton as ImageButton).setOnClickListener(
            RecentArtClickListener(
                this,
                0
            )
        )
        (binding.premiumButton as ImageButton).setOnClickListener(
            RecentArtClickListener(
                this,
                1
            )
        )
        (binding.premiumAnimation as LottieAnimationView).setOnClickListener(
            RecentArtClickListener(
                this,
                2
            )
        )
        (binding.actionButton as Button).setOnClickListener(
            RecentArtClickListener(
                this,
                3
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider returns the instance already held in this fragment's store, so the
        // load started in the view model's init runs once per store.
        val factory = FragmentViewModelFactory(this, 1)
        this.viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(RecentArtViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            RecentArtBinding.inflate(
                inflater,
                container
            )
        // The root is cast to ConstraintLayout, so the layout's root must be one.
        return (binding.root as ConstraintLayout)
    }

    override fun onPause() {
        super.onPause()
        if (customDialog != null) {
            customDialog!!.dismiss()
        }
    }
    override fun onResume() {
        super.onResume()
        ViewUtils.logDebug("OnResuime Here", "JOHNDOEEEEE")
        // Recreate the recent list when a reload was requested elsewhere
        if (AppUtilsKt.refreshRecent) {
            // The flag is cleared before the replacement, so the new fragment's own onResume does
            // not replace itself again.
            AppUtilsKt.refreshRecent = false
            (mContext as StoriesActivity).qrFrameCard.visibility=View.VISIBLE
            val fragmentManager = (mContext as StoriesActivity).getSupportFragmentManager()
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The new fragment gets its own ViewModelStore, so its onCreate builds a new view
            // model and starts a new load; commit is asynchronous.
            fragmentTransaction.replace(
                (mContext as StoriesActivity).qrFrame.id,
                RecentArtFragment()
            )
            fragmentTransaction.commit()
        }
        // Turned back on at every resume.
        adapter?.enabled = true
        if (isSubscribed()) {
            ViewUtils.gone(binding.premiumButton as ImageButton)
            ViewUtils.visible(binding.premiumAnimation as LottieAnimationView)
        } else {
            ViewUtils.visible(binding.premiumButton as ImageButton)
            ViewUtils.gone(binding.premiumAnimation as LottieAnimationView)
        }
    }

}
