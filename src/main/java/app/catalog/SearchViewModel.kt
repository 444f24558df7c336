/*
 * Holds the LiveData a search screen observes: results, data, loading, total pages and messages.
 * search() runs SearchQueryLoader in a new IO scope that uses errorHandler, and the response
 * handlers later fill searchData, loading and totalPages. mContext must be assigned before
 * search() or getContext() is called, since lateinit access throws otherwise.
 */
package app.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.PermissionManager
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(val repository: PermissionManager) : ViewModel() {
    @JvmField
    val searchResults = MutableLiveData<Any>()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val searchData = MutableLiveData<List<ImageDataModel?>>()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val errorHandler = CoroutineErrorHandler(this)
    /**
     * Read through getContext() by every loader and handler in this package.
     */
    lateinit var mContext: Context

    @JvmField
    val loading = MutableLiveData<Boolean>()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val totalPages = MutableLiveData<Int>()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    @JvmField
    val messages = MutableLiveData<Any?>()

    init {
        MutableLiveData<Any>()
    }
    /**
     * Holds only the most recent job started by search().
     */
    private var searchJob: kotlinx.coroutines.Job? = null


    public override fun onCleared() {
        // Each search() call replaces searchJob, so only the last launched search is cancelled
        // here.
        searchJob?.cancel()
    }

    fun getContext(): Context = mContext

    fun search(i: Int, query: String) {
        val queryHolder = Ref.ObjectRef<String?>().apply { element = query }
        // This scope is separate from viewModelScope; its work stops at onCleared only through the
        // cancel of searchJob.
        val scope = CoroutineScope(Dispatchers.IO + errorHandler)
        searchJob = scope.launch { SearchQueryLoader(this@SearchViewModel, queryHolder, i).load() }
    }
}
