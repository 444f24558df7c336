package app.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.PermissionManager
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryNew as CategoryModelNew

class CategoryViewModel2(val repository: PermissionManager) : ViewModel() {
    val itemList = MutableLiveData<List<ImageDataModel?>?>()
    val categories = MutableLiveData<List<CategoryModelNew>?>()
    @JvmField
    val loading = MutableLiveData<Boolean>()
    @JvmField
    val finished = MutableLiveData<Boolean>()
    @JvmField
    val errorMessage = MutableLiveData<Boolean>()
     val pending = MutableLiveData<Boolean>()

    /** A failed call's or an error answer's message. */
    @JvmField
    val failureMessage = MutableLiveData<String?>()

    /** A page of loaded items. */
    @JvmField
    val results = MutableLiveData<List<Any?>?>()
    /**
     * This must be set to a BaseActivity before loadCategories runs, because that function casts
     * it.
     */
    lateinit var mContext: Context

    var context: Context
        get() = mContext
        set(value) {
            mContext = value
        }

    /** The subscribed flag the trending page sets (the same LiveData as [pending]). */
    val hasPendingItems: MutableLiveData<Boolean>
        get() = pending

    override fun onCleared() {
        // No coroutine to cancel here
    }
}
