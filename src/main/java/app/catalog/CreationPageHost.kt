package app.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.PermissionManager
import kotlinx.coroutines.Job

/**
 * The category screen's template search (CategoryItemActivity builds it as SearchViewModel2): the
 * query, the result pages and the error states its observers show. The search blocks of this
 * package and the activity read the same states under different names; each pair below is one
 * LiveData object.
 */
class CreationPageHost(@JvmField val repository: PermissionManager) : ViewModel() {

    lateinit var mContext: Context

    @get:JvmName("context")
    var context: Context
        get() = mContext
        set(value) {
            mContext = value
        }

    fun getContext(): Context = mContext

    /** The query typed in the search field ("" when the search is closed). */
    @JvmField
    val query = MutableLiveData<String>()

    /** True when the search is closed and its results are dropped. */
    @JvmField
    val resetSearch = MutableLiveData<Boolean>()

    /** A page of found templates. */
    @JvmField
    val searchResults = MutableLiveData<Any?>()

    /** The page count of the latest search answer. */
    @JvmField
    val totalPages = MutableLiveData<Int>()

    @JvmField
    val searchResultsLiveData = searchResults

    /** The category list of the search (null after an error answer). */
    @JvmField
    val categoryListLiveData = MutableLiveData<Any?>()

    /** True once a search request has ended with an error. */
    @JvmField
    val networkState = MutableLiveData<Boolean>()

    @JvmField
    val isLoadingLiveData = networkState

    /** Message of an error answer or a failed call, and whether it is shown. */
    @JvmField
    val errorMessage = MutableLiveData<String?>()

    @JvmField
    val messageLiveData = errorMessage

    @JvmField
    val errorLiveData = errorMessage

    @JvmField
    val showError = MutableLiveData<Boolean>()

    @JvmField
    val errorVisibleLiveData = showError

    @JvmField
    val errorStateLiveData = showError

    /** Message of a failed query search, and whether it is shown. */
    @JvmField
    val queryErrorMessage = MutableLiveData<String?>()

    @JvmField
    val queryErrorLiveData = queryErrorMessage

    @JvmField
    val showQueryError = MutableLiveData<Boolean>()

    @JvmField
    val completedLiveData = showQueryError

    /** Reports an exception of a search coroutine as an error message. */
    @JvmField
    val exceptionHandler = SearchExceptionHandler(this, 0)

    /** The running search; a new search replaces it. */
    var searchJob: Job? = null

    override fun onCleared() {
        searchJob?.cancel()
    }
}

/** CategoryItemActivity's and the factories' name for the same view model. */
typealias SearchViewModel2 = CreationPageHost
