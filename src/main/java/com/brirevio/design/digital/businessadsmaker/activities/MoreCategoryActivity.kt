package com.brirevio.design.digital.businessadsmaker.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MoreCategoryAdapter
import app.billing.subscription.SubscriptionViewModel
import app.catalog.MoreCategoryViewModel
import app.ui.base.BaseActivity
import app.ui.binding.MoreCategoryBinding
import app.ui.callbacks2.MoreCategoryStoreSupplier
import app.viewmodel.ArrayViewModelFactory
import app.wrapper.MultiTypeHolder
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import data.PermissionManager
import network.ApiClient

/**
 * The festival-day categories of a calendar (home row pid 5): loads them through
 * [MoreCategoryViewModel.fetchCategories] for the "type" extra, shows them in a grid
 * ([MoreCategoryAdapter]; a tap opens CategoryItemActivity), and filters them by the search text
 * (an empty text restores the whole list). The title is the "name" extra.
 */
class MoreCategoryActivity : BaseActivity() {

    lateinit var binding: MoreCategoryBinding

    @JvmField
    var viewModel: MoreCategoryViewModel? = null

    @JvmField
    var adapter: MoreCategoryAdapter? = null

    /** The rows shown: the whole list or the search's matches. */
    val categories = ArrayList<YearlyDataModel>()

    /** True once the categories have arrived; searches before then are ignored. */
    var hasLoaded = false

    @Suppress("UNCHECKED_CAST")
    val subscriptionViewModel: SubscriptionViewModel by ViewModelLazy(
        SubscriptionViewModel::class,
        MoreCategoryStoreSupplier(this, 1) as () -> ViewModelStore,
        MoreCategoryStoreSupplier(this, 0) as () -> ViewModelProvider.Factory,
        MoreCategoryStoreSupplier(this, 2) as () -> CreationExtras
    )

    /** The search field's listener (filters through the view model). */
    private val searchListener = MultiTypeHolder(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoreCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchListener.onSearchQuery(query ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchListener.onSearchQuery(newText ?: "")
                return true
            }
        })
    }

    override fun initViews() {
        binding.tvTitle.text = intent.getStringExtra("name") ?: ""
        adapter = MoreCategoryAdapter(this, subscriptionViewModel, this, categories)
        binding.rvMoreCategory.layoutManager = GridLayoutManager(this, 3)
        binding.rvMoreCategory.adapter = adapter

        val colors = arrayOf(
            ContextCompat.getColor(this, R.color.deep_purple_200),
            ContextCompat.getColor(this, R.color.light_blue_200),
            ContextCompat.getColor(this, R.color.yellow_200),
            ContextCompat.getColor(this, R.color.indigo_200),
            ContextCompat.getColor(this, R.color.cyan_200)
        )
        val repository = PermissionManager(ApiClient(ApiClient.create(this)), 18)
        val model = ViewModelProvider(this, ArrayViewModelFactory(colors, repository, 1))[MoreCategoryViewModel::class.java]
        viewModel = model

        model.categoriesLiveData.observe(this) {
            hasLoaded = true
            initCategoryList()
        }
        // false: the categories arrived; true: the request failed (its message is in categoryLiveData)
        model.filteredLiveData.observe(this) { failed ->
            binding.progressBar.visibility = View.GONE
            if (failed == true) {
                updateErrorState(false)
            }
        }
        model.categoryLiveData.observe(this) { message ->
            Log.d(TAG, "more categories: $message")
        }

        binding.progressBar.visibility = View.VISIBLE
        model.fetchCategories(intent.getStringExtra("type"))
    }

    /** Shows every loaded category again (the search text was cleared). */
    fun initCategoryList() {
        categories.clear()
        viewModel?.categoriesLiveData?.value?.let { categories.addAll(it) }
        adapter?.refresh()
        updateErrorState(categories.isNotEmpty())
    }

    /** Shows the grid when there is something to show, the "nothing found" text otherwise. */
    fun updateErrorState(hasItems: Boolean) {
        binding.rvMoreCategory.visibility = if (hasItems) View.VISIBLE else View.GONE
        binding.tvNoData.visibility = if (hasItems) View.GONE else View.VISIBLE
    }

    /**
     * The full-screen native ad shown over the opened category. No ad is served here (the ad
     * stand-in answers "no fill"), so nothing is shown; subscribers never get one.
     */
    fun showFullNativeApero() {
        if (isSubscribed()) return
        Log.d(TAG, "showFullNativeApero: no ad to show")
    }

    companion object {
        /** The screen's lambdas' shared instance marker (the search and click lambdas name it). */
        @JvmField
        val INITIAL_STATE = MoreCategoryActivity::class.java.name
    }
}
