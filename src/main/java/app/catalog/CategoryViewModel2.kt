package app.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.PermissionManager
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

class CategoryViewModel2(val repository: PermissionManager) : ViewModel() {
    val itemList = MutableLiveData<List<ImageDataModel?>?>()
    val categories = MutableLiveData<List<CategoryModelNew>?>()
    val loading = MutableLiveData<Boolean>()
    val finished = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<Boolean>()
     val pending = MutableLiveData<Boolean>()
    /**
     * This must be set to a BaseActivity before loadCategories runs, because that function casts
     * it.
     */
    lateinit var mContext: Context

    override fun onCleared() {
        // No coroutine to cancel here
    }
}
