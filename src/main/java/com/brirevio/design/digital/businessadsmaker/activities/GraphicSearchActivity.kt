/*
 * Lets the user search a catalog of graphics, GIFs or backgrounds and returns the picked item to
 * the caller as an activity result. initViews reads the intent's type and isAnims extras, builds
 * one GraphicsSearchViewModel, starts category and keyword loads on IO, and creates two
 * GraphicAdapter2 lists. searchAdapter holds results for a tapped keyword tag (loadSearchData),
 * and graphicAdapter holds results for a typed query (loadSearchPage). showResults swaps whichever
 * adapter is active into the results list and resets paging, and the scroll listener fetches the
 * next page through the loader that matches that adapter. A tap on a result goes through
 * handleClick, which keeps a counter in the "MySetting" preferences, and then addItem either
 * finishes with the image path or downloads the graphic.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import androidx.core.content.ContextCompat
import app.adapters.GraphicAdapter2
import app.adapters.LogoTagAdapter
import app.callbacks3.MultiCallback
import app.ui.callbacks2.ListenerAdapter
import app.ui.callbacks2.downloadGraphicImage
import app.ui.callbacks2.downloadGraphicVideo
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import network.ApiClient
import app.ui.base.BaseActivity
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import app.update.ViewModelFactory as ConnectivityLiveData
import app.ui.binding.FragmentSearchBinding
import databinding.LayoutNoInternetBinding
import factory.ViewModelFactory
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.GraphicsRepository
import app.core.dispatch.ViewUtils as CalendarItemViews
import app.util2.AppUtils as AppUtilsKt
import viewmodel.GraphicsSearchViewModel

class GraphicSearchActivity : BaseActivity() {

    companion object {
        const val defaultFlag: Int = 0

        /** The grid's tap on [model], under the name the click handlers use ([handleClick]). */
        @JvmStatic
        fun handleItemClick(activity: GraphicSearchActivity, model: GraphicModel?) = activity.handleClick(model)

        /** The same as [handleItemClick]. */
        @JvmStatic
        fun openGraphic(activity: GraphicSearchActivity, model: GraphicModel?) = activity.handleClick(model)

    }

    var isLoaded: Boolean = false

    /** [screenTag] under the name the download listeners log with. */
    val tag: String
        get() = screenTag ?: "GraphicSearchActivity"

    /** Whether the user is subscribed ([isSubscribed]), as the graphic clicks ask it. */
    fun isProUser(): Boolean = isSubscribed()
    var totalCount: Int = 0
    lateinit var binding: FragmentSearchBinding
    var progressDialog: ProgressDialog? = null
    /**
     * Three states: null before any search, true while a next page is loading, and false once
     * showResults has run. The scroll listener fetches only when it is not true, and the error
     * observers undo the page step only when it is true.
     */
    var isLoadMore: Boolean? = null
    var isDownloading: Boolean = false
    var selectedPosition: Int = 0
    var wakeLock: PowerManager.WakeLock? = null
    /** Where a picked video graphic is converted to (the GIF beside its download). */
    var outputPath: String = ""
    var hasErrorView: Boolean = false
    /**
     * Read from isPremiumUser in bindListeners, and again 200 ms after each onResume.
     */
    var isPremium: Boolean = false
    var isSearching: Boolean = false
    var animsEnabled: Boolean = false
    var adPreferences: SharedPreferences? = null
    /**
     * Both are created in initViews. The adapter that showResults last bound is the one in the
     * results list, and the scroll listener compares it by identity with graphicAdapter to choose
     * the loader.
     */
    var graphicAdapter: GraphicAdapter2? = null
    var searchAdapter: GraphicAdapter2? = null
    lateinit var mGraphicsSearchViewModel: GraphicsSearchViewModel
    /**
     * It starts as the same instance as mGraphicsSearchViewModel. loadSearchPage fetches it again
     * from ViewModelProvider with this activity as owner, which returns the existing instance of
     * that class rather than building a new one.
     */
    lateinit var mViewModel: GraphicsSearchViewModel
    var lastQuery: String = ""
    var keyword: String = ""
    /**
     * Only onBackPressed sets this (to false). Each loader adds an observer that shows the results
     * scroll view when the value is true.
     */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * initViews replaces this with the intent's "type" extra, or "Backgrounds" when that extra is
     * absent. addItem sends "Graphics" and "Video" to the download path, and any other type
     * returns its image path as a background.
     */
    var contentType: String = "Graphics"
    var searchQuery: String = ""
    val items: ArrayList<Any> = ArrayList()
    /**
     * The page of the active search. showResults resets it to 1 when given an empty list, the
     * scroll listener increments it, and a failed next page decrements it back.
     */
    var pageIndex: Int = 1
    var loadedPage: Int = 1
    var maxPage: Int = 1
    var startPage: Int = 1

    /**
     * Without a connection, only a toast is shown. For a non-premium user the "setAdsCount"
     * counter is checked first: at 2 or more it is reset to 0 and addItem runs 800 ms later,
     * skipping the increment. Otherwise, and always for premium users, the counter is incremented
     * and addItem runs at once. For example, a free user starting at 0 raises the counter to 1 and
     * then 2 on the first two taps; the third tap sees 2, resets it and adds after the delay.
     */
    fun handleClick(model: GraphicModel?) {
        if (!AppUtilsKt.isInternetAvailable(appContext)) {
            Toast.makeText(appContext, getString(R.string.please_check_internet_connection), Toast.LENGTH_SHORT).show()
        } else {
            contentType == "Graphics"
            // model must be non-null from here on, because the !! throws otherwise.
            Log.d(screenTag, "handleClick: " + model!!.subType)
            if (!isPremiumUser()) {
                val context = appContext
                SimpleDateFormat("dd/MM/yyyy").format(Date())
                val sharedPreferences = context.getSharedPreferences("MySetting", 0)
                sharedPreferences.edit()
                if (sharedPreferences.getInt("setAdsCount", 0) >= 2) {
                    val resetContext = appContext
                    SimpleDateFormat("dd/MM/yyyy").format(Date())
                    val resetEditor = resetContext.getSharedPreferences("MySetting", 0).edit()
                    resetEditor.putInt("setAdsCount", 0)
                    // commit writes synchronously, so the reset is stored before the delayed
                    // addItem runs.
                    resetEditor.commit()
                    Handler(Looper.getMainLooper()).postDelayed({
                        addItem(model)
                    }, 800L)
                    return
                }
            }
            val counterContext = appContext
            SimpleDateFormat("dd/MM/yyyy").format(Date())
            val sharedPreferences = counterContext.getSharedPreferences("MySetting", 0)
            val editor = sharedPreferences.edit()
            editor.putInt("setAdsCount", sharedPreferences.getInt("setAdsCount", 0) + 1)
            editor.commit()
            sharedPreferences.getInt("setAdsCount", 0)
            addItem(model)
        }
    }

    /**
     * Finishes with RESULT_OK, putting the path under "path" along with an empty "category_name"
     * and "fromGallery" set to false.
     */
    fun returnSelectedImage(img: String, s: String) {
        val img_path = img

        val intent = Intent().apply {
            putExtra("path", img_path)
            putExtra("category_name", "")
            putExtra("fromGallery", false)

        }


        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initViews() {

        // isAnims picks "Gifs" over "Graphics" for the category and keyword loads. It also picks
        // "animation" over "image" as the media type of both searches, whatever the type is.
        contentType = intent?.getStringExtra("type") ?: "Backgrounds"
        intent?.getBooleanExtra("isStory", true)
        intent?.getBooleanExtra("isCustom", false)
        animsEnabled = intent?.getBooleanExtra("isAnims", false) ?: false

        // Relies on binding, which onCreate inflates.
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val drawable = ContextCompat.getDrawable(appContext, R.drawable.ic_back_home)
        supportActionBar?.setHomeAsUpIndicator(drawable)

        // The factory is used only when the provider has no GraphicsSearchViewModel for this
        // activity yet.
        val repository = GraphicsRepository(ApiClient.create(appContext))
        val factory = ViewModelFactory { GraphicsSearchViewModel(repository) }
        mGraphicsSearchViewModel = ViewModelProvider(this, factory)[GraphicsSearchViewModel::class.java]
        mGraphicsSearchViewModel.context = appContext
        // A snapshot of the premium state at setup time; it is not refreshed here on resume.
        mGraphicsSearchViewModel.premiumState.set(isPremiumUser())
        // The same view model under the name the back step clears, ready however the search began.
        mViewModel = mGraphicsSearchViewModel

        // For example, type "Graphics" with isAnims gives "Gifs", and type "Graphics" without it
        // gives "Graphics". Any other type, "Video" included, gives "Backgrounds".
        val categoryType = if (contentType == "Graphics") {
            if (animsEnabled) "Gifs" else "Graphics"
        } else {
            "Backgrounds"
        }
        val categoryViewModel = mGraphicsSearchViewModel
        categoryViewModel.viewModelScope.launch(Dispatchers.IO) {
            categoryViewModel.loadCategories(categoryType)
        }
        keyword = ""
        // The keywords as tags (as the store's category search lists its categories); a tag searches its keyword.
        val keywordAdapter = LogoTagAdapter(ListenerAdapter(this, 1))
        (binding.rcvSearchList as RecyclerView).adapter = keywordAdapter
        mGraphicsSearchViewModel.keywordList.observe(this) { keywordAdapter.submitList(it) }
        // The results of a keyword (searchAdapter) and of a typed query (graphicAdapter); the next page at their end.
        val padding = resources.getDimension(R.dimen.square8).toInt()
        searchAdapter = GraphicAdapter2(this, ArrayList(), contentType, padding, MultiCallback(this, 8))
        graphicAdapter = GraphicAdapter2(this, ArrayList(), contentType, padding, MultiCallback(this, 8))
        (binding.nestedScrollView as NestedScrollView).setOnScrollChangeListener { v: NestedScrollView, _, y, _, _ ->
            val adapter = (binding.queryItemRecyclerView as RecyclerView).adapter as GraphicAdapter2?
            if (adapter != null && isLoadMore != true && y >= v.getChildAt(0).height - v.height &&
                adapter.items.size >= pageIndex * GraphicsRepository.PER_PAGE) {
                // Fires at the bottom of the scroll (y at least the content height minus the
                // viewport height) when no page is loading and the adapter holds at least
                // pageIndex full pages. If PER_PAGE were 20, then on page 2 a list of 40 items
                // fetches page 3, while 35 items means a short last page and nothing more is
                // fetched. isLoadMore is set first so that further scroll events cannot fire
                // again.
                isLoadMore = true
                pageIndex++
                if (adapter === graphicAdapter) loadSearchPage(pageIndex) else loadSearchData(pageIndex)
            }
        }
        // Only graphicAdapter is redrawn when the categories change.
        mGraphicsSearchViewModel.categoryList.observe(this) {
            graphicAdapter?.notifyDataSetChanged()
        }

        // The same three-way choice as categoryType.
        var keywordType = "Backgrounds"
        if (contentType == "Graphics") {
            keywordType = if (animsEnabled) "Gifs" else "Graphics"
        }
        val keywordViewModel = mGraphicsSearchViewModel
        keywordViewModel.viewModelScope.launch(Dispatchers.IO) {
            keywordViewModel.loadKeywords(keywordType)
        }

        if (contentType == "Graphics") {
            if (animsEnabled) {
                (binding.searchView as SearchView).queryHint = getString(R.string.search_gifs)
            } else {
                (binding.searchView as SearchView).queryHint = getString(R.string.search_graphics)
            }
        } else {
            (binding.searchView as SearchView).queryHint = getString(R.string.search_backgrounds)
        }

        progressDialog = ProgressDialog(appContext, R.style.AppCompatAlertDialogStyle)

        // Posted, so focus is requested once the view has been attached and laid out.
        binding.searchView.post {
            binding.searchView.requestFocus()
        }

        (binding.searchView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Binds an empty graphicAdapter first, which resets pageIndex to 1 before page 1
            // loads. Returning true marks the submit as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query.orEmpty()
                CalendarItemViews.show(binding.nestedScrollView)
                showResults(graphicAdapter, ArrayList())
                loadSearchPage(1)
                return true
            }

            // Returning false leaves typing to SearchView's default handling; a search starts only
            // on submit.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

    }

    override fun bindListeners() {

        // true hides the error container, while false or null rebuilds the no-internet view and
        // shows it.
        ConnectivityLiveData(appContext).observe(this) { isConnected ->
            if (isConnected == true) {
                CalendarItemViews.hide(binding.errorContainer)
            } else {
                showErrorView()
            }
        }
        isPremium = isPremiumUser()

    }

    /** A keyword tag's search: its first page of results. */
    fun searchKeyword(tag: String) {
        keyword = tag
        CalendarItemViews.show(binding.nestedScrollView)
        showResults(searchAdapter, ArrayList())
        loadSearchData(1)
    }

    /** Shows [results] in [adapter], the results list's adapter from now on; a first (empty) call starts at page 1. */
    fun showResults(adapter: GraphicAdapter2?, results: ArrayList<Any>) {
        // Empty results mean a fresh search, so paging restarts. Non-empty results hide any
        // earlier no-results message.
        if (results.isEmpty()) pageIndex = 1 else CalendarItemViews.hide(binding.noSearchResultLayout)
        isLoadMore = false
        // The list is cleared and refilled, so each result list that arrives replaces what was
        // shown.
        adapter?.items?.apply { clear(); addAll(results) }
        val list = binding.queryItemRecyclerView as RecyclerView
        // Setting a different adapter redraws the list by itself; only the same adapter needs
        // notifyDataSetChanged.
        if (list.adapter !== adapter) list.adapter = adapter else adapter?.notifyDataSetChanged()
    }

    fun showErrorView() {
        // Cleared first, so repeated calls never stack several no-internet layouts.
        binding.errorContainer.removeAllViews()
        val noDataBinding = LayoutNoInternetBinding.inflate(LayoutInflater.from(appContext))
        val root = noDataBinding.root
        CalendarItemViews.show(binding.errorContainer)
        binding.errorContainer.addView(root)
        // Consume clicks so the views below the error layout are not reachable
        CalendarItemViews.onClick(noDataBinding.errorRoot) { }
        // Retry hides the view only once a connection is back; otherwise the view stays up.
        CalendarItemViews.onClick(noDataBinding.tvRetry) {
            if (AppUtilsKt.isInternetAvailable(appContext)) {
                CalendarItemViews.hide(binding.errorContainer)
            }
        }
    }

    fun showNoResults() {
        Log.d(screenTag,"flProgressbarLayout: addErrorLayout1 hide(addErrorLayout1)")
        // Hides the spinner as well, since a failed or empty search may never post loading false.
        CalendarItemViews.hide(binding.progressbarLayout)
        CalendarItemViews.show(binding.noSearchResultLayout)
        binding.noDataFound.text = getString(R.string.no_search_result)
        CalendarItemViews.onClick(binding.noSearchResultLayout) { }
        CalendarItemViews.onClick(binding.noResultCard) { }
    }

    fun addItem(model: GraphicModel?) {
        // Any type other than Graphics or Video is a background: its image path is returned at
        // once.
        if (contentType != "Graphics" && contentType != "Video") {
            Log.d(screenTag,"addItem: 1 ")
            val bgModel = model!!.image
            Log.d(screenTag, "addBackground: $bgModel")
            val intent = Intent().apply {
                putExtra("path", bgModel)
                putExtra("fromGallery", false)
            }
            setResult(RESULT_OK, intent)
            finish()

        } else {
            Log.d(screenTag,"addItem: ${model!!.video} ")
            // The graphic is downloaded only when appContext is this activity type; otherwise its
            // image path is returned through returnSelectedImage.
            if (appContext is GraphicSearchActivity) {
                when {
                    // The video path is checked first. Otherwise the image path is returned, GIF
                    // or not, and image must be non-null.
                    // The graphic is downloaded (a video made into a GIF) and its file returned.
                    model.video.endsWith(".video") -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            downloadGraphicVideo(model)
                        }
                    }

                    model.image!!.endsWith(".gif") -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            downloadGraphicImage(model)
                        }
                    }
                    else -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            downloadGraphicImage(model)
                        }
                    }
                }
            } else{
                Log.d(screenTag,"addItem: 12")
                returnSelectedImage(model.image!!, "")
            }
        }
    }

    /** The search and page observers are added once, on the first search and the first page. */
    private var searchObserversBound = false
    private var pageObserversBound = false

    /**
     * Searches by keyword tag. On the first call it binds the loading, pending, result and error
     * observers. Each call then launches search for the keyword and currentPage on IO under
     * searchSupervisor, and keeps the job in searchJob.
     */
    fun loadSearchData(currentPage: Int) {
        if (!searchObserversBound) {
        searchObserversBound = true
        mGraphicsSearchViewModel.loadingState.observe(
            this
        ) { isLoading ->
            if (isLoading == true) {
                CalendarItemViews.show(binding.progressbarLayout)
            } else {
                CalendarItemViews.hide(binding.progressbarLayout)
            }
        }
        mGraphicsSearchViewModel.pending.observe(
            this
        ) { isEmpty ->
            if (isEmpty == true) {
                // A pending value of true means the search found nothing.
                showNoResults()
            }
        }
        mGraphicsSearchViewModel.result.observe(
            this
        ) {
            showResults(searchAdapter, it)
        }
        mGraphicsSearchViewModel.error.observe(
            this
        ) { error ->
            if (error != null) {
                // A failed next page undoes the scroll listener's increment, so scrolling to the
                // bottom again retries the same page.
                if (isLoadMore == true) { isLoadMore = false; pageIndex-- }
                showNoResults()
            }
        }
        }
        Log.d("loadSearchData", "loadSearchData: 33 $keyword")
        val searchViewModel = mGraphicsSearchViewModel
        // Copied into locals so that a later tap on another tag cannot change the keyword this
        // request sends.
        val searchKeyword = keyword
        val mediaType = if (animsEnabled) "animation" else "image"
        val mType = contentType
        searchViewModel.searchJob = CoroutineScope(Dispatchers.IO + searchViewModel.searchSupervisor).launch {
            searchViewModel.search(mType, searchKeyword, currentPage, mediaType)
        }
        loadingState.observe(
            this
        ) { isVisible ->
            if (isVisible == true) {
                CalendarItemViews.show(binding.nestedScrollView)
            }
        }
    }

    /**
     * The typed-query counterpart of loadSearchData, using the page-prefixed LiveData and
     * graphicAdapter. Each call fetches the view model again and resets queryText to empty; the
     * observers are bound only once.
     */
    fun loadSearchPage(currentPage: Int) {
        val repository = GraphicsRepository(ApiClient.create(appContext))
        val factory = ViewModelFactory { GraphicsSearchViewModel(repository) }
        mViewModel = ViewModelProvider(this, factory)[GraphicsSearchViewModel::class.java]
        mViewModel.context = appContext
        mViewModel.premiumState.set(isPremiumUser())
        // Once the queryText observer is bound, this also resets lastQuery to empty.
        mViewModel.queryText.value = ""
        if (!pageObserversBound) {
        pageObserversBound = true
        mViewModel.pageResult.observe(
            this
        ) {
            showResults(graphicAdapter, it)
        }
        mViewModel.pagePending.observe(
            this
        ) { isLoading ->
            if (isLoading == true) {
                CalendarItemViews.show(binding.progressbarLayout)
            } else {
                CalendarItemViews.hide(binding.progressbarLayout)
            }
        }
        mViewModel.queryText.observe(
            this
        ) { query ->
            lastQuery = query.orEmpty()
        }
        mViewModel.pageError.observe(
            this
        ) { error ->
            if (error != null) {
                // The same rollback as in loadSearchData.
                if (isLoadMore == true) { isLoadMore = false; pageIndex-- }
                showNoResults()
            }
        }
        }
        val pageViewModel = mViewModel
        // searchQuery is captured here, so a new submit does not change this request's query.
        val pageKeyword = searchQuery
        val mediaType = if (animsEnabled) "animation" else "image"
        val mType = contentType
        // Unlike loadSearchData, this job is not kept in a field.
        CoroutineScope(Dispatchers.IO + pageViewModel.pageSupervisor).launch {
            pageViewModel.searchPage(mType, pageKeyword, currentPage, mediaType)
        }
        loadingState.observe(
            this
        ) { isVisible ->
            if (isVisible == true) {
                CalendarItemViews.show(binding.nestedScrollView)
            }
        }
    }

    override fun onBackPressed() {

        // While results are showing, back resets the search instead of leaving: the query, focus,
        // both result layouts and loadingState are cleared. Only a back press with results hidden
        // finishes the screen.
        if (binding.nestedScrollView.visibility == View.VISIBLE) {
            searchQuery = ""
            binding.searchView.clearFocus()
            (binding.searchView as SearchView).setQuery("", false)
            CalendarItemViews.hide(binding.nestedScrollView)
            CalendarItemViews.hide(binding.noSearchResultLayout)
            // mViewModel is assigned in initViews, so it is set even if no typed search has run.
            mViewModel.queryText.value = ""
            loadingState.value = false
            // The no-connection view shows again only when offline, as Retry decides.
            if (!AppUtilsKt.isInternetAvailable(appContext)) {
                showErrorView()
            } else {
                CalendarItemViews.hide(binding.errorContainer)
            }
        } else {
            super.onBackPressed()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is created here, before any code that reads it.
        binding = FragmentSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CalendarItemViews.applyWindowInsets(this, binding.mainSettingCon, binding.insetView, true)

        // The keyboard starts hidden, and the window neither resizes nor pans when the keyboard
        // opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )


        this.adPreferences = this.appContext.getSharedPreferences("AdSharePreferences", 0)
    }





    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow goes through the same results reset as the back key.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }



    override fun onResume() {
        super.onResume()
        // After each resume, isPremium picks up any change in premium state.
        Handler(Looper.getMainLooper()).postDelayed({
            isPremium = isPremiumUser()
        }, 200L)
    }

}
