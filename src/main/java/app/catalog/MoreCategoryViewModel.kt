/*
 * Holds the more-category list and runs its fetch and search work. fetchCategories launches
 * fetchCategoriesCoroutine on the IO dispatcher, and filterCategories launches a search on the
 * Default dispatcher. That search filters the current list into a new one and hands the result to
 * the activity. Every launch runs under parentJob, so onCleared stops all of them.
 */
package app.catalog

import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.PermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MoreCategoryViewModel(
    val bannerIds: Array<Int>,
    val repository: PermissionManager
) : ViewModel() {
    @JvmField
    val categoryLiveData = MutableLiveData<Any?>()
    val categoriesLiveData = MutableLiveData<List<YearlyDataModel>>()
    val loadingLiveData = MutableLiveData<Any?>()
    @JvmField
    val filteredLiveData = MutableLiveData<Any?>()

    private var job: Job? = null

    private val parentJob = SupervisorJob()

    private val lifecycleObserver = CoroutineErrorHandler(this)

    val resultLiveData = MutableLiveData<Any?>()

    /* The same states under the names the home page's calendar row reads them by. */
    val premiumState: MutableLiveData<Any?> get() = loadingLiveData
    /**
     * These aliases return the very same objects, so premiumState is loadingLiveData and
     * loadingState is filteredLiveData, whatever the names suggest.
     */
    val categoryData: MutableLiveData<List<YearlyDataModel>> get() = categoriesLiveData
    val loadingState: MutableLiveData<Any?> get() = filteredLiveData
    val messageData: MutableLiveData<Any?> get() = categoryLiveData

    override fun onCleared() {
        // job is a child of parentJob, so cancelling the parent also ends it.
        parentJob.cancel()
    }

    fun fetchCategories(type: String?) {
        // Only the latest job is kept. Every fetch runs under parentJob, so onCleared
        // cancels all of them.
        job = CoroutineScope(Dispatchers.IO + lifecycleObserver + parentJob).launch {
            fetchCategoriesCoroutine(this@MoreCategoryViewModel, type)
        }
    }

    fun filterCategories(
        context: MoreCategoryActivity,
        string: String
    ) {
        // categoriesLiveData must already hold a list, since value!! requires it; an empty list
        // returns without a search, so the activity is not updated.
        if (categoriesLiveData.value!!.isEmpty()) {
            return
        } else {
            val posts = (categoriesLiveData.value as ArrayList<YearlyDataModel>?)!!
            // A fresh list per call keeps one query's matches out of the next.
            val categories = ArrayList<YearlyDataModel>()
            posts.let {
                // This launches under parentJob, so onCleared cancels this filtering.
                CoroutineScope(Dispatchers.Default + parentJob).launch {
                    filterCategories(
                        posts,
                        string,
                        categories,
                        this@MoreCategoryViewModel,
                        context
                    )
                }
            }
        }
    }

    /** [fetchCategories] under the name the home page calls. */
    fun fetchData(type: String?) = fetchCategories(type)
}
