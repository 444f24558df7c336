package app.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import data.PermissionManager
import kotlinx.coroutines.Job

class AppViewModel(
    database: AppDatabase,
    private val repository: PermissionManager
) : ViewModel() {

    @JvmField
    val categoryLiveData = MutableLiveData<Any?>()
    val responseLiveData = MutableLiveData<Any?>()

    /**
     * lateinit, so reading mContext before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private val lifecycleObserver = CoroutineErrorHandler(this)
    @JvmField
    val errorLiveData = MutableLiveData<Any?>()
    val itemsLiveData = MutableLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()
    private var job: Job? = null

    /**
     * Cancels the stored job when the ViewModel is cleared. While job is still null, nothing is
     * cancelled.
     */
    override fun onCleared() {
        job?.cancel()
    }
}
