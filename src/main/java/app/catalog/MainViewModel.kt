package app.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.PermissionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The store's view model for a graphics, background or gif list (the store pages build it as
 * ContextViewModel through DatabaseViewModelFactory, the search through ViewModelFactory id 1). It
 * holds the repository the page requests go through, the states the page observes, and keeps the
 * use counts of the chosen categories ("Graphics", "Backgrounds", anything else: the gradient
 * table) that the search lists show first.
 */
class MainViewModel(@JvmField val repository: PermissionManager) : ViewModel() {

    /** Store page type: "Backgrounds", "Graphics" or "Gifs". */
    var type: String = ""

    constructor(source: Context, provider: PermissionManager, type: String) : this(provider) {
        this.mContext = source
        this.type = type
    }

    lateinit var mContext: Context

    /** The context the colours and the database are read from; must be set before use. */
    @get:JvmName("context")
    var context: Context
        get() = mContext
        set(value) {
            mContext = value
        }

    fun getContext(): Context = mContext

    /** Subscribed or not, set by the page before it loads. */
    @JvmField
    val subscriptionState = MutableLiveData<Boolean>()

    /** A loaded page of items (GraphicsCallback). */
    @JvmField
    val loadResult = MutableLiveData<Any?>()

    /** The grid's span count for the loaded items. */
    @JvmField
    val refreshResult = MutableLiveData<Any>()

    /** A load error message. */
    @JvmField
    val errorResult = MutableLiveData<Any?>()

    @JvmField
    val loading = MutableLiveData<Any>()

    @JvmField
    val refreshing = MutableLiveData<Any>()

    /** Most used category names of the current type (from the database). */
    @JvmField
    val resultsLiveData = MutableLiveData<Any?>()

    @JvmField
    val searchResults = MutableLiveData<Any?>()

    @JvmField
    val errorLiveData = MutableLiveData<Any?>()

    @JvmField
    val errorMessage = MutableLiveData<String?>()

    @JvmField
    val showError = MutableLiveData<Boolean>()

    /** Counts one more use of [name] in the table of [category], on the IO dispatcher. */
    fun recordSelection(category: String, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            CategoryUpdater(this@MainViewModel, category, name).update()
        }
    }

    companion object {
        /** An answer that carried an error: its message is shown. */
        @JvmStatic
        fun showError(viewModel: MainViewModel, message: String) {
            viewModel.errorMessage.postValue(message)
            viewModel.showError.postValue(true)
        }

        /** An exception thrown by a request: its message is shown as an error. */
        @JvmStatic
        fun postException(viewModel: MainViewModel, message: String) {
            viewModel.errorResult.postValue(message)
            showError(viewModel, message)
        }
    }
}

/** The store pages' name for the same view model. */
typealias ContextViewModel = MainViewModel
