/*
 * Shows a three-column grid, backed by FrameAdapter, that is filled through AppViewModel, with
 * further pages requested by a scroll listener. initView builds the view model from a factory over
 * the app database and a NativeHelper, and sizes the top bar for the status bar. It then calls
 * setupRecycler, followed by observeViewModel, which registers LiveData observers and starts
 * loadPage on an IO coroutine. btnPro or ivPreAds is shown depending on subscription.
 * showEmptyState swaps the spinner for an error layout that is added to its container at most
 * once.
 */
package com.brirevio.design.digital.businessadsmaker.welbetix

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import com.brirevio.design.digital.businessadsmaker.databinding.FragmentShapeBinding
import com.brirevio.design.digital.businessadsmaker.databinding.LayoutErrorBinding

import app.creation.callbacks.ClickActionHandler
import network.ApiClient as AppAds
import network.ApiClient as ClientProvider
import app.update.ViewModelFactory
import welbetix.frame.FrameAdapter
import welbetix.frame.LoadMoreScrollListener
import welbetix.frame.ShapeActionHandler
import welbetix.frame.ShapeClickListener
import welbetix.frame.ShapeObserver
import frame.ShapeRunnable
import data.PermissionManager as NativeHelper
import observers.LiveDataObserver as OptionsObserver
import app.viewmodel.ArrayViewModelFactory
import app.ui.callbacks2.AppState
import app.core.dispatch.ViewUtils
import app.catalog.AppViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList

class ShapeFragment : BaseFragment() {
    lateinit var binding: FragmentShapeBinding
    var templateAdapter: FrameAdapter? = null
    var spanCount = 1
    var columnCount = 1
    var viewModel: AppViewModel? = null
    var isLoaded = false
    var isLoading = false
    var isLastPage = false
    var isPremium = false
    var imgPath: String = ""

    /** Set from the online state: the last load failed for want of a connection. */
    var isNetworkError = false

    /** Set once the first page of frames has been merged into the list. */
    var isPro = false


     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // imgPath falls back to an empty string when there are no arguments or no such key,
            // and is passed on to FrameAdapter.
            imgPath = it.getString("imgPath", "")
        }
    }

    override fun initView(view: View) {

        try {
            // Cleared here; ShapeActivity sets it back to true when back removes this fragment
            // from mShapeFrame.
            AppState.isActivityInFront = false
            // Errors while registering this observer are swallowed so that the rest of setup still
            // runs.
            ViewModelFactory(mContext).observe(
                this,
                ShapeObserver(this,0)
            )
        } catch (e: Exception) {
            e.message
        }
         isPremium = this.isSubscribed()

        val adsHelper = NativeHelper(AppAds(ClientProvider.get(mContext)), 18)

        val database = AppDatabase.getInstance(mContext)
        val factory = ArrayViewModelFactory(database, adsHelper, isSubscribed(), 2)

            // A provider scoped to this fragment returns the same AppViewModel for as long as the
            // fragment lives. The factory is used only the first time the view model is created.
            viewModel = ViewModelProvider(this, factory).get(AppViewModel::class.java)

        try {
            val window: Window = requireActivity().window
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            val attributes: WindowManager.LayoutParams = window.getAttributes()
            attributes.flags =
                attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.setAttributes(attributes)
            // Makes the status bar transparent with dark icons; failures are ignored so sizing
            // continues.
            requireActivity().window.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            
        }
        val layoutParamsForGPU =
            binding.statusBarView.layoutParams
        val statusBarId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // If the platform has no status_bar_height resource, the spacer height is 0.
        layoutParamsForGPU.height = if (statusBarId > 0
        ) resources.getDimensionPixelSize(
            statusBarId
        ) else 0
        // the top bar grows by the status bar height
        val layoutParamsForTopBar =
            binding.constraintLayout.layoutParams
        val topBarHeight = resources.getDimension(R.dimen.square44)
        val statusBarId1 = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // Example: with square44 at 88.0px and a 48px status bar, the bar is 136px after toInt
        // truncation.
        layoutParamsForTopBar.height =
            (topBarHeight + (if (statusBarId1 > 0
            ) resources.getDimensionPixelSize(
                statusBarId1
            ) else 0)).toInt()
        binding.constraintLayout.requestLayout()
        binding.statusBarView.requestLayout()
        // setupRecycler runs first, so templateAdapter exists before the observers are registered
        // and the first page load starts with mode 1.
        setupRecycler()
        observeViewModel(1)

        // Non-subscribers see btnPro, while subscribers see ivPreAds instead.
        if (!this@ShapeFragment.isSubscribed()) {
            ViewUtils.show(binding.btnPro)
            ViewUtils.hide(binding.ivPreAds)
        } else {
            ViewUtils.hide(binding.btnPro)
            ViewUtils.show(binding.ivPreAds)
        }
        // These three buttons share ShapeClickListener, told apart by codes 0 for ivPreAds, 1 for
        // back and 2 for btnPro.
        binding.ivPreAds.setOnClickListener(
            ShapeClickListener(this, 0)
        )
        binding.ibBack.setOnClickListener(
            ShapeClickListener(this, 1)
        )
        binding.btnPro.setOnClickListener(
            ShapeClickListener(this, 2)
        )
    }

    /**
     * Hides the progress bar and shows the error container. The error layout is inflated on every
     * call, but it and its two click handlers are attached only while the container is empty, so
     * repeated calls do not stack copies.
     */
    fun showEmptyState() {
        try {
            val errorBinding = LayoutErrorBinding.inflate(LayoutInflater.from(mContext))
            val errorLayout: ConstraintLayout = errorBinding.root
            ViewUtils.hide(binding.progressBar4)
            ViewUtils.show(binding.errorContainer)
            if (binding.errorContainer.childCount == 0) {
                binding.errorContainer.addView(errorLayout)
                val reloadData: ConstraintLayout = errorBinding.errorRoot
                ViewUtils.onClick(
                    reloadData, ClickActionHandler(
                        16
                    )
                )

                val goToPremium: TextView = errorBinding.tvRetry
                ViewUtils.onClick(
                    goToPremium,
                    ShapeActionHandler(this, 0)
                )
            }
        } catch (e: Exception) {
            
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentShapeBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the adapter if setupRecycler has created it; nothing happens while it is
        // still null.
        templateAdapter?.let {
            templateAdapter?.enabled = true
        }
        // ShapeRunnable with code 0 runs on the main thread 200 ms after every resume.
        Handler(Looper.getMainLooper()).postDelayed(
            ShapeRunnable(this,0),
            200L
        )
    }

    fun observeViewModel(mode: Int) {
        // viewModel must already have been set by initView, or the !! throws.
        viewModel!!.context = mContext
        // LiveData setValue must run on the main thread, so observeViewModel has to be called from
        // it.
        viewModel!!.subscriptionState.setValue(isSubscribed())
        // These observers are bound to the fragment's lifecycle and stop receiving updates once it
        // is destroyed.
        viewModel!!.logoCouncat.observe(
            this,
            ShapeObserver(this,1)
        )
        viewModel!!.logoNew.observe(
            this,
            ShapeObserver(this,2)
        )

        viewModel!!.internetState.observe(
            this,
            OptionsObserver(15, ClickActionHandler(0))
        )

        viewModel!!.downloadedItems.observe(
            this,
            ShapeObserver(this,3)
        )
        val model = viewModel!!
        // The load runs on the IO dispatcher as a child of model.parentJob, so cancelling
        // parentJob also cancels it. The handle is kept in model.job.
        model.job = CoroutineScope(Dispatchers.IO + model.parentJob).launch {
            model.loadPage(mode)
        }
    }

    fun setupRecycler() {
        // Returns early when the fragment is not attached, because requireContext would throw.
        if (!isAdded) return
        val imageGridLayoutManager =
            GridLayoutManager(requireContext(), 3)
        // The adapter starts with an empty list, and clicks on its items go to ShapeActionHandler
        // with code 1.
        templateAdapter = FrameAdapter(
            requireContext(),
            imgPath,
            ArrayList(),
            ShapeActionHandler(this, 1)
        )
        binding.mOnlineShapeRecyclerView.layoutManager = imageGridLayoutManager
        binding.mOnlineShapeRecyclerView.adapter = templateAdapter
        // The scroll listener receives the same grid manager as the recycler, together with this
        // fragment.
        binding.mOnlineShapeRecyclerView.addOnScrollListener(
            LoadMoreScrollListener(

                imageGridLayoutManager,
                this
            )
        )
    }
}
