/*
 * Starts a fetch of category or subcategory templates on an IO coroutine and passes the Retrofit
 * call's answer to a CatTemplateSuspendResponse callback, along with this view model, the category
 * id, an index holder and a five-colour palette. The public LiveData fields are written from
 * outside this class; a failure inside the coroutine goes to CoroutineErrorHandler. mContext must
 * be set before fetchItems, because the colours are read from it.
 */
package app.catalog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.CatTemplateSuspendResponse
import data.PermissionManager
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import kotlin.jvm.internal.Ref

class ContentViewModel(
    database: AppDatabase,
    private val repository: PermissionManager,
    private val mType: String,
) : ViewModel() {
    val items = MutableLiveData<List<ImageDataModel?>?>()
    val fetchStatus = MutableLiveData<Boolean>()
    @JvmField
    val loading = MutableLiveData<Boolean>()
    val completed = MutableLiveData<Int>()
    @JvmField
    val errorMessage = MutableLiveData<String?>()
    private var job: Job? = null
    private val errorHandler = CoroutineErrorHandler(this)

    lateinit var mContext: Context

    var context: Context
        get() = mContext
        set(value) {
            mContext = value
        }

    fun fetchItems(categoryId: Int, conId: Int?, page: Int) {
        // With the handler in the context, any exception in the launched block, such as an unset
        // mContext, posts a message into errorMessage and true into loading.
        val context = Dispatchers.IO + errorHandler
        job = CoroutineScope(context).launch {
            val list = arrayOf(
                ContextCompat.getColor(mContext, R.color.deep_purple_200),
                ContextCompat.getColor(mContext, R.color.light_blue_200),
                ContextCompat.getColor(mContext, R.color.yellow_200),
                ContextCompat.getColor(mContext, R.color.indigo_200),
                ContextCompat.getColor(mContext, R.color.cyan_200),
            )
            val call: Call<CategoryResponse>
            // Category 15 passes 16 as this argument; every other id passes 14.
            val isLook = if (categoryId == 15) 16 else 14
            // A null conId picks the category endpoint; otherwise the subcategory endpoint is
            // called with both ids.
            if (conId == null) {
                call = repository.client.service.getCategoryTemplates(categoryId, isLook, page, mType.lowercase(), 11)
            } else {
                call = repository.client.service.getSubCategoryTemplates(categoryId, conId, 14, page, mType.lowercase(), 11)
            }
            var randomIndex = Ref.IntRef()
            // enqueue returns at once and the answer comes back later on the callback, so the
            // coroutine ends here.
            call.enqueue(CatTemplateSuspendResponse(this@ContentViewModel, categoryId, randomIndex, list))
        }
    }

    override fun onCleared() {
        // The job is null if fetchItems never ran; the safe call covers that.
        job?.cancel(null)
    }
}
