package app.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel
import data.PermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * homeCategoryCoroutine picks colours with Random.nextInt(0, size), so bannerIds needs at least
 * one entry.
 */
class CategoryViewModel(
    val bannerIds: Array<Int>,
    val repository: PermissionManager
) : ViewModel() {
    private var job: Job? = null
    @JvmField
    val categoryLiveData = MutableLiveData<Any?>()
    val mediaLiveData = MutableLiveData<ArrayList<HomeCategoryModel>>()
    private val lifecycleObserver = CoroutineErrorHandler(this)
    @JvmField
    val loadingLiveData = MutableLiveData<Boolean?>()
    val errorLiveData = MutableLiveData<Any?>()
    private val spareLiveData = MutableLiveData<Any?>()
    /* The same states under the names the home page reads them by. */
    val premiumState: MutableLiveData<Any?> get() = errorLiveData
    val categoryData: MutableLiveData<ArrayList<HomeCategoryModel>> get() = mediaLiveData
    val loadingState: MutableLiveData<Boolean?> get() = loadingLiveData
    val messageData: MutableLiveData<Any?> get() = categoryLiveData

    override fun onCleared() {
        job?.cancel()
    }

    /**
     * Each call replaces job, so onCleared cancels only the latest launch.
     */
    fun loadMedia(type: String) {
        job = CoroutineScope(Dispatchers.IO + lifecycleObserver).launch {
            loadMediaCall(type, this@CategoryViewModel)
        }
    }




    /** [loadMedia] under the name the home page calls. */
    fun fetchData(type: String) = loadMedia(type)
}
