/*
 * Shows logo categories, sub-categories and fonts, loads them through a PosterSubCategoryViewModel
 * and hands taps and loaded data to LogoDetailListener and LogoDetailClickHandler. Both receive
 * the activity itself and reach its public lists, adapters and view model. onCreate inflates bind,
 * sets up the status bar and a native ad, then sets the content view. bindListeners reads bind, so
 * it must run after that inflation; it wires the views, creates the adapters, observes the view
 * model and starts the fetches. The adapters share the list objects, so those lists are changed in
 * place, never replaced.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import app.ads2.NativeAdManager
import app.adapter.ContentAdapter
import app.ui.callbacks2.LogoDetailClickHandler
import app.ui.callbacks2.LogoDetailListener
import app.adapters.FontHintAdapter
import app.billing.subscription.SubscriptionViewModel
import app.catalog.PosterSubCategoryViewModel
import app.core.dispatch.ViewUtils
import app.delegate.MultiRoleDelegate
import app.ui.base.BaseActivity
import app.util2.isConnected
import app.viewmodel.ViewModelFactory
import data.PermissionManager
import network.ApiClient
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.databinding.ActivityLogoBinding
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Font
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.SubCategory
import databinding.LogoDetailBinding

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.facebook.shimmer.ShimmerFrameLayout

class LogoDetailAct : BaseActivity() {
    companion object {
        /** The screen's lambdas' shared instance marker (the callbacks name it). */
        @JvmField
        val DEFAULT_STATE = LogoDetailAct::class.java.name
    }
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bind: ActivityLogoBinding

    private val selectedItems = ArrayList<Any>()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    private val hintList by lazy { ArrayList<Any>() }
    /**
     * Wraps the same root view as bind, and is created lazily on first use, which comes when
     * bindListeners builds the click handlers, so bind must already be set.
     */
    val binding by lazy { LogoDetailBinding.bind(bind.root) }

    override fun initViews() {

        ViewUtils.log("Bind Action", "JOHNDOEEEEE")
    }

    /**
     * Starts with an empty list and is exposed to the callbacks as rvedadapter.
     */
    lateinit var colorAdapter: FontHintAdapter

    lateinit var fontadapter: FontHintAdapter

    /**
     * Read from the launching intent in bindListeners and false when the extra is absent; it
     * decides where both back paths go.
     */
    var isFromNotify: Boolean = false

    private lateinit var mViewModel: PosterSubCategoryViewModel

    /** The screen's ViewModel as the logo detail callbacks name it. */
    val viewModel: PosterSubCategoryViewModel get() = mViewModel

    /** The hint fields' adapter (rvedithint) as the logo detail callbacks name it. */
    val rvedadapter: FontHintAdapter get() = colorAdapter

    /**
     * Receives each non-null page from pageLiveData by clearing and refilling, so any holder of
     * this reference sees the new page.
     */
    val items: ArrayList<Any> = ArrayList()

    val fontList: ArrayList<Font> = ArrayList<Font>()
    val subCatList: ArrayList<SubCategory> = ArrayList<SubCategory>()
    val catList: ArrayList<Any> = ArrayList<Any>()

    var catPosition: Int = 0
    var subCatPosition: Int = 0

    lateinit var catAdapter: ContentAdapter
    lateinit var subCatAdapter: ContentAdapter

    override fun bindListeners() {

        isFromNotify = intent.getBooleanExtra("isFromNotify", false)

        with(bind) {
            ViewUtils.setClickListener(ivSetting) {
                // The settings button only toggles the edit panel's visibility.
                bind.edllroot.isVisible = !bind.edllroot.isVisible
            }

            catAdapter = ContentAdapter(4).apply {
                host = this@LogoDetailAct
                // The adapter holds this same catList object, so whatever the listener adds to
                // catList is what the list shows.
                items = catList
                // A tapped category asks for its sub-categories (the category list's tap, ActionHandler 20).
                listener = LogoDetailListener(this@LogoDetailAct, 4)
            }
            rvcatlist.adapter = catAdapter

            subCatAdapter = ContentAdapter(6).apply {
                host = this@LogoDetailAct
                items = subCatList
                // A tapped sub-category is applied: its hints (the sub-category list's tap, ActionHandler 22).
                listener = LogoDetailClickHandler(this@LogoDetailAct, binding, 1)
            }
            rvsubcat.adapter = subCatAdapter

            colorAdapter = FontHintAdapter(0).apply {
                this.activity = this@LogoDetailAct
                items = ArrayList()
            }
            rvedithint.adapter = colorAdapter

            // Same rule as onBackPressed: when opened from a notification, MainActivity is started
            // before finishing, otherwise the activity just finishes.
            ViewUtils.setClickListener(backbtn) {
                if (isFromNotify) {
                    ViewUtils.openActivity(this@LogoDetailAct, MainActivity::class.java, null)
                    finish()
                } else finish()
            }

            ViewUtils.setClickListener(tvsubcat) {
                // Taps are ignored while the list is empty, so an empty drop-down is never opened;
                // the same holds for the category toggle below.
                if (subCatList.isNotEmpty()) rvsubcat.isVisible = !rvsubcat.isVisible
            }

            ViewUtils.setClickListener(selectcatid) {
                if (catList.isNotEmpty()) rvcatlist.isVisible = !rvcatlist.isVisible
            }

            // The logo button uses the same handler class as sub-category taps, but with mode 0
            // instead of 1.
            ViewUtils.setClickListener(btnlogo, LogoDetailClickHandler(this@LogoDetailAct, binding, 0))
        }

        // ViewModelProvider keeps one instance per activity scope, so a recreated activity gets
        // the same view model back.
        mViewModel = ViewModelProvider(
            this,
            ViewModelFactory(PermissionManager(ApiClient(ApiClient.get(this)), 18), 4)
        )[PosterSubCategoryViewModel::class.java]

        mViewModel.loadingLiveData.observe(this) { isLoading ->
            Log.e("Loading ", isLoading.toString())
        }

        // Null emissions are skipped; each non-null one builds a fresh listener in case 3.
        mViewModel.posterLiveData.observe(this) { posterSubCategories ->
            if (posterSubCategories != null) {
                LogoDetailListener(this, 3).invoke(posterSubCategories)
            }
        }

        // The logo categories fill the category list (the listener's case 0).
        mViewModel.categoryLiveData.observe(this) { categories ->
            LogoDetailListener(this, 0).invoke(categories)
        }

        mViewModel.errorLiveData.observe(this) { error ->
            Log.e("Api error ", error.toString())

        }

        // A null page leaves items as it was.
        mViewModel.pageLiveData.observe(this) { page ->
            if (page != null) {
                items.clear()
                items.addAll(page)
            }
        }

        mViewModel.statusLiveData.observe(this) { status ->

            Log.e("Status received:", "yes")
            Log.e("Status  ", status.toString())
        }

        // The cast reuses the fontList object itself, so fonts added to fontList later appear in
        // this adapter.
        fontadapter = FontHintAdapter(1).apply {
            this.activity = this@LogoDetailAct
            items = fontList as ArrayList<Any>
        }
        bind.rvfont.adapter = fontadapter

        // When offline only a toast is shown and nothing is fetched; the shown code never retries.
        if (!this.isConnected) {
            val txt = getString(R.string.please_connect_internet)
            Toast.makeText(appContext, txt, Toast.LENGTH_SHORT).show()
        } else {
            mViewModel.fetchLogoCategories()
            // Both fetches start together, and each result arrives through its own observer above.
            mViewModel.fetchPosterSubCategories("1")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityLogoBinding.inflate(layoutInflater)

        ViewUtils.setupStatusBar(this, bind.mainSettingCon, bind.vAnd15StatusBar, true)

        NativeAdManager.showNativeAd(
            this, bind.frameAd1 as FrameLayout, R.layout.ads_native_large_layout_new_one_landscape,
            bind.shimmerViewContainer as ShimmerFrameLayout, "LANDSCAPE_NATIVE", {}, {
            })

        // The content view is set only after the binding, status bar and ad views are prepared.
        setContentView(bind.root)
    }


    /**
     * With isFromNotify set, back opens MainActivity before finishing, so the user lands on the
     * main screen rather than leaving the app.
     */
    override fun onBackPressed() {
        if (isFromNotify) {
            ViewUtils.openActivity(this, MainActivity::class.java, null)
            finish()
        } else super.onBackPressed()
    }
}
