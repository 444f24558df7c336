package com.brirevio.design.digital.businessadsmaker.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ContentAdapter
import app.adapters.TagAdapter
import app.billing.subscription.SubscriptionViewModel
import app.catalog.SearchEntityObserver
import app.catalog.SearchViewModel
import app.core.dispatch.ViewUtils
import app.search.adapter.MediaSearchAdapter
import app.ui.base.BaseActivity
import app.ui.base.ObserverDispatcher
import app.ui.binding.SearchDataBinding
import app.ui.callbacks2.ListenerAdapter
import app.ui.callbacks2.SearchItemClickHandler
import app.ui.handlers.ActionHandler
import app.util2.AppUtils
import app.viewmodel.ViewModelFactory
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.search.model.SearchModel
import com.brirevio.design.digital.businessadsmaker.utility.WrapContentStaggeredGridLayoutManager
import data.PermissionManager
import kotlinx.coroutines.launch
import network.ApiClient
import request.ItemListener

/**
 * The template search (home search, trending search, a tapped hashtag, a notification keyword):
 * while nothing is searched it shows the recent searches, the suggestions matching the typed text
 * and the hashtags; a submitted query (also the "keyword" or "hashTag" extra) is recorded and its
 * templates are listed ([SearchViewModel.search]); a tapped template opens its editor.
 */
class SearchDataActivity : BaseActivity(), ItemListener {

    lateinit var binding: SearchDataBinding

    lateinit var viewModel: SearchViewModel

    /** The billing view model the result list's ad rows use. */
    val repository: Lazy<SubscriptionViewModel> = viewModels()

    /** The log tag the search callbacks log under. */
    @JvmField
    var tag: String = "SearchDataActivity"

    /** Suggestions (and the recent searches) as SearchModel rows. */
    var suggestionAdapter: ContentAdapter? = null

    /** The results list; searchAdapter and templateAdapter are the same list. */
    var adapter: MediaSearchAdapter? = null

    @JvmField
    var searchAdapter: MediaSearchAdapter? = null

    var templateAdapter: MediaSearchAdapter? = null

    /** The lists a subscription change refreshes: the results list (this screen has no second one). */
    val adapter1: MediaSearchAdapter? get() = adapter
    val adapter2: MediaSearchAdapter? get() = null

    /** The hashtags shown under the search bar. */
    val tagList = ArrayList<String>()
    private var tagAdapter: TagAdapter? = null

    /** The query as typed when last submitted, and the one whose results are listed. */
    var lastQuery: String = ""
    var keyword: String? = null
    var searchKeyword: String = ""

    /** Whether a query may be submitted now (not while a search is starting). */
    var canSearch = true
    var isSearching = false
    var isSearchFocused = false
    @JvmField
    var isQuerySubmitted = false
    var isQueryMode = false
    var isQueryListReady = false

    /** Paging of the results. */
    var page = 1
    var offset = 0
    var isLastPage = false
    var isLoading = false
    var isBusy = false
    var isDataLoaded = false
    var hasResult = false
    var position = 0
    val resultList = ArrayList<ImageDataModel>()

    /** The loading state of the results request. */
    val loadingState = MutableLiveData<Boolean>()

    /** Set true when a search ended with nothing to show. */
    val emptyState = EmptyState()

    /** The connection as last reported. */
    var hasInternet = true

    /** Debounce of suggestion taps. */
    var lastClickTime = 0L

    /** Whether the user subscribed as last seen (the results then show as free). */
    var lastHasQuery = false

    // The states the progress observers keep.
    @JvmField var lastStatus: Int? = null
    @JvmField var lastCount: Int? = null
    @JvmField var isLoaded = false
    @JvmField var isReady = false
    @JvmField var hideAttempts = 0
    @JvmField var searchResult: Any? = null
    @JvmField var showProgress = true
    @JvmField var searchMode = 1
    @JvmField var isQueryLoaded = false
    @JvmField var isFirstNotify = false
    @JvmField var isProgressShown = false

    val isConnected: Boolean
        get() = AppUtils.isConnected(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRetry.setOnClickListener {
            if (checkInternetConnection()) {
                ViewUtils.gone(binding.errorContainer)
                if (lastQuery.isNotEmpty()) loadPage(1, lastQuery)
            }
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (!query.isNullOrBlank()) submit(query.trim())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                showSuggestions(newText.orEmpty())
                return true
            }
        })
    }

    override fun initViews() {
        val permissionManager = PermissionManager(ApiClient(ApiClient.create(this)), 18)
        viewModel = ViewModelProvider(this, ViewModelFactory(permissionManager, 0))[SearchViewModel::class.java]
        viewModel.mContext = this

        suggestionAdapter = ContentAdapter(ListenerAdapter(this, 0))
        binding.suggestions.layoutManager = LinearLayoutManager(this)
        binding.suggestions.adapter = suggestionAdapter

        tagAdapter = TagAdapter(this)
        binding.rvTags.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTags.adapter = tagAdapter

        val results = MediaSearchAdapter(
            repository.value, this, this, ArrayList(), binding.templatesRecycler,
            { _, _, _ -> }, SearchItemClickHandler(this, 0), 0
        )
        adapter = results
        searchAdapter = results
        templateAdapter = results
        binding.templatesRecycler.layoutManager = WrapContentStaggeredGridLayoutManager(2)
        binding.templatesRecycler.adapter = results

        // The recent searches (names, newest first) fill the suggestions while nothing is typed.
        viewModel.messages.observe(this) { names ->
            if (binding.searchView.query.isNullOrEmpty()) {
                val rows = (names as List<*>?).orEmpty().map { SearchModel(it.toString()) }
                setSuggestionRows(if (rows.isEmpty()) listOf(SearchModel("No Recent")) else rows)
            }
        }
        viewModel.searchData.observe(this) { list ->
            ActionHandler(13, this, lastQuery).invoke(list)
            isQueryLoaded = true
            if (list.isNullOrEmpty()) showEmptyState()
        }
        viewModel.loading.observe(this) { failed ->
            ViewUtils.gone(binding.flProgressbarLayout)
            if (failed == true) showError()
        }
        lifecycleScope.launch { SearchEntityObserver(viewModel).observe() }
        // The search-tag table (recent searches, seeded with the default tags) fills the hashtags too.
        viewModel.messages.observe(this, ObserverDispatcher(2, this, tagList))

        setupTags(0, null)
        val extra = intent.getStringExtra("keyword") ?: intent.getStringExtra("hashTag")
        if (!extra.isNullOrBlank()) {
            keyword = extra
            binding.searchView.setQuery(extra, true)
        }
    }

    /** Shows the hashtags: [tags] when given (kind 1: the list just loaded), else the ones kept. */
    fun setupTags(kind: Int, tags: ArrayList<String>?) {
        if (tags != null && tags !== tagList) {
            tagList.clear()
            tagList.addAll(tags)
        }
        tagAdapter?.submitList(ArrayList<Any>(tagList))
        ViewUtils.show(binding.categoriesLayout, tagList.isNotEmpty())
    }

    /** Runs the query the screen was opened with, once. */
    fun submitQuery() {
        val query = keyword
        if (!query.isNullOrBlank() && !isQuerySubmitted) {
            binding.searchView.setQuery(query, true)
        }
    }

    private fun submit(query: String) {
        if (!canSearch) return
        isQuerySubmitted = true
        lastQuery = query
        searchKeyword = query
        binding.searchView.clearFocus()
        isSearchFocused = false
        loadPage(1, query)
    }

    /** Requests [page] of the templates matching [keyword]. */
    fun loadPage(page: Int, keyword: String) {
        if (!checkInternetConnection()) {
            showError()
            return
        }
        this.page = page
        this.keyword = keyword
        isLoading = true
        isSearching = true
        isQueryMode = true
        ViewUtils.gone(binding.keywordsLayout)
        ViewUtils.gone(binding.emptyLayout)
        ViewUtils.gone(binding.noResultLayout)
        ViewUtils.show(binding.searchResultLayout)
        ViewUtils.show(binding.flProgressbarLayout)
        viewModel.search(0, keyword)
    }

    /** The same request under the name the search bar's listener calls it by. */
    fun loadTemplates(page: Int, query: String) = loadPage(page, query)

    /** Shows [list] (the kept results) again from the top. */
    fun showResults(position: Int, list: ArrayList<*>) {
        this.position = position
        @Suppress("UNCHECKED_CAST")
        adapter?.replaceItems(list as ArrayList<ImageDataModel>)
        ViewUtils.show(binding.searchResultLayout)
        ViewUtils.show(binding.scrollView)
    }

    /** Shows [list] as the results of [keyword]. */
    fun showResults(keyword: String, list: ArrayList<*>) {
        searchKeyword = keyword
        showResults(0, list)
    }

    /** Nothing was found: the no-result state replaces the results. */
    fun showEmptyState() {
        ViewUtils.gone(binding.scrollView)
        ViewUtils.show(binding.searchResultLayout)
        ViewUtils.show(binding.noResultLayout)
        ViewUtils.show(binding.emptyView)
    }

    /** The search could not run (offline or a failed request): the offline cover is shown. */
    fun showError() {
        ViewUtils.gone(binding.flProgressbarLayout)
        ViewUtils.show(binding.errorContainer)
    }

    /** Whether the user is subscribed now (the result lists then show every template as free). */
    fun hasQuery(): Boolean = isSubscribed()

    private fun showSuggestions(text: String) {
        if (text.isEmpty()) {
            ViewUtils.show(binding.keywordsLayout)
            val recent = (viewModel.messages.value as List<*>?).orEmpty().map { SearchModel(it.toString()) }
            setSuggestionRows(if (recent.isEmpty()) listOf(SearchModel("No Recent")) else recent)
            return
        }
        ViewUtils.show(binding.keywordsLayout)
        ViewUtils.show(binding.suggestionsLayout)
        val matches = tagList.filter { it.contains(text, ignoreCase = true) }.take(8)
        setSuggestionRows(if (matches.isEmpty()) listOf(SearchModel("No Suggestions")) else matches.map { SearchModel(it) })
    }

    private fun setSuggestionRows(rows: List<SearchModel>) {
        val adapter = suggestionAdapter ?: return
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as ArrayList<Any?>
        items.clear()
        items.addAll(rows)
        adapter.notifyDataSetChanged()
    }

    // The hashtag list's reports.
    override fun onHashtagClicked(position: Int, item: Any?) {
        val text = item as String? ?: return
        binding.searchView.setQuery(text, true)
    }

    override fun onSubmitHint(query: String?) {
        if (!query.isNullOrBlank()) binding.searchView.setQuery(query, false)
    }

    override fun onSearchSubmitted(state: String?) {
        if (!state.isNullOrBlank()) submit(state)
    }

    override fun onFinished() {
        isSearching = false
    }

    /** Back on the screen (an opened result closed), a result can be tapped again, as on the trending page. */
    override fun onResume() {
        super.onResume()
        adapter?.clickEnabled = true
    }

    override fun onBackPressed() {
        if (binding.searchResultLayout.visibility == View.VISIBLE) {
            binding.searchView.setQuery("", false)
            ViewUtils.gone(binding.searchResultLayout)
            ViewUtils.show(binding.keywordsLayout)
            Log.d(tag, "back: search closed")
        } else {
            super.onBackPressed()
        }
    }

    /** Whether the last search ended with nothing to show. */
    class EmptyState {
        var isEmpty = false
            private set

        fun update(empty: Boolean) {
            isEmpty = empty
        }
    }

    companion object {
        /** The screen's lambdas' shared instance marker (the search lambdas name it). */
        @JvmField
        val DEFAULT_STATE = SearchDataActivity::class.java.name
    }
}
