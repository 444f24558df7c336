/*
 * Loads poster sub-categories, logo categories and pages of posters, each into its own LiveData.
 * The two fetch methods enqueue Retrofit calls whose callbacks post the results. loadPosters
 * launches loadPostersCoroutine on the IO dispatcher under scopeJob. onCleared cancels that job
 * tree but not the enqueued calls.
 */
package app.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import com.brirevio.design.digital.businessadsmaker.model.LogoCat.LogoCatModel
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.PosterSubCatModel
import data.PermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PosterSubCategoryViewModel(
    val repository: PermissionManager
) : ViewModel() {
    @JvmField
    val loadingLiveData = MutableLiveData<Any?>()
    private val spareLiveData = MutableLiveData<Any?>()
    val posterLiveData = MutableLiveData<Any?>()
    val subCategoryLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()
    /** The logo categories' answer (a LogoCatModel with ResponseCode "1"). */
    val categoryLiveData = MutableLiveData<LogoCatModel>()

    private var job: Job? = null

    private val scopeJob = SupervisorJob()

    private val lifecycleObserver = CoroutineErrorHandler(this)

    @JvmField
    val pageLoadingLiveData = MutableLiveData<Any?>()
    val pageLiveData = MutableLiveData<List<Any>?>()
    val pageErrorLiveData = MutableLiveData<Any?>()
    val pageStatusLiveData = MutableLiveData<Any?>()

    override fun onCleared() {
        job?.cancel()
        // Cancelling scopeJob also ends every earlier load that job no longer points to.
        scopeJob.cancel()
    }

    fun fetchPosterSubCategories(poster_cat_id: String) {
        // This is posted before the request is built; PosterSubCategoryCallback then receives the
        // answer.
        pageErrorLiveData.postValue(true)
        val call: Call<PosterSubCatModel>? =
            ((repository.client as ApiClient).service as ApiService).getPosterSubCategories(poster_cat_id)
        // If the service returns no call, nothing is enqueued and pageErrorLiveData stays true.
        call?.enqueue(
            PosterSubCategoryCallback(this)
        )
    }

    /** Asks for the logo categories: a good answer goes to categoryLiveData, any other to errorLiveData. */
    fun fetchLogoCategories() {
        ((repository.client as ApiClient).service as ApiService).getLogoCategories().enqueue(object : Callback<LogoCatModel> {
            override fun onResponse(call: Call<LogoCatModel>, response: Response<LogoCatModel>) {
                val body = response.body()
                // body is null on a failed HTTP answer, so ResponseCode reads null and
                // errorLiveData gets "Error : null".
                if (body?.ResponseCode == "1") categoryLiveData.postValue(body)
                else errorLiveData.postValue("Error : ${body?.ResponseMessage}")
            }

            override fun onFailure(call: Call<LogoCatModel>, t: Throwable) {
                // Runs when no HTTP answer arrives, for example on a network error; the message
                // goes to the same errorLiveData.
                errorLiveData.postValue("API Call Failed: ${t.localizedMessage}")
            }
        })
    }

    fun loadPosters(currentPage: Int, id: Int, adInfo: Int) {
        // This is posted before the launch, so the loading state is requested before the work
        // begins.
        pageLoadingLiveData.postValue(true)
        // Each call replaces job; every load runs under scopeJob, which onCleared cancels.
        job = CoroutineScope(Dispatchers.IO + lifecycleObserver + scopeJob).launch {
            loadPostersCoroutine(this@PosterSubCategoryViewModel, currentPage, id, adInfo)
        }
    }
}
