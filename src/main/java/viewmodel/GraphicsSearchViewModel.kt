package viewmodel

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel.GraphicsResponse
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import repository.GraphicsRepository

/**
 * The graphics search screen's view model (GraphicSearchActivity): the store categories and
 * keywords of the screen's kind, and two keyword searches, each with its own states: [search]
 * (the screen's result list: [result], [loadingState], [pending] when nothing matched, [error])
 * and [searchPage] (a submitted query's pages: [pageResult], [pagePending] while loading,
 * [queryText], [pageError]). The loads are blocking calls, run by the screen on Dispatchers.IO
 * under [searchSupervisor] or [pageSupervisor]; their answers are posted. Items are
 * GraphicModels of the searched type, premium ones locked unless [premiumState] is set.
 */
class GraphicsSearchViewModel(private val repository: GraphicsRepository) : ViewModel() {

    var context: Context? = null

    /** Whether the user is subscribed (premium items are then free to pick). */
    val premiumState = ObservableBoolean()

    val categoryList = MutableLiveData<ArrayList<GraphicsCategoryModel>>()
    val keywordList = MutableLiveData<ArrayList<String>>()
    /** A failed category or keyword load's message (kept apart from the searches' [error]). */
    val loadError = MutableLiveData<String?>()

    val result = MutableLiveData<ArrayList<Any>>()
    val loadingState = MutableLiveData<Boolean>()
    /** True when a search's first page came back empty. */
    val pending = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()
    val searchSupervisor = SupervisorJob()
    var searchJob: Job? = null

    val pageResult = MutableLiveData<ArrayList<Any>>()
    /** True while a page of [searchPage] loads. */
    val pagePending = MutableLiveData<Boolean>()
    /** The query whose pages [pageResult] holds. */
    val queryText = MutableLiveData<String>()
    val pageError = MutableLiveData<String?>()
    val pageSupervisor = SupervisorJob()

    private val searchItems = ArrayList<Any>()
    private val pageItems = ArrayList<Any>()

    fun loadCategories(type: String) {
        try {
            val body = repository.getCategories(type).execute().body()
            if (body?.responseCode == "1") {
                val list = ArrayList<GraphicsCategoryModel>()
                body.data?.forEach { list.add(GraphicsCategoryModel(it.id ?: 0, it.name ?: "", it.is_global ?: 0)) }
                categoryList.postValue(list)
            } else {
                loadError.postValue("Error : ${body?.responseMessage}")
            }
        } catch (e: Exception) {
            loadError.postValue("API Call Failed: ${e.localizedMessage}")
        }
    }

    fun loadKeywords(type: String) {
        try {
            val body = repository.getKeywords(type).execute().body()
            if (body?.responseCode == "1") {
                keywordList.postValue(ArrayList(body.data.orEmpty().mapNotNull { it?.name }))
            } else {
                loadError.postValue("Error : ${body?.responseMessage}")
            }
        } catch (e: Exception) {
            loadError.postValue("API Call Failed: ${e.localizedMessage}")
        }
    }

    fun search(type: String, keyword: String, page: Int, mediaType: String) {
        loadingState.postValue(true)
        try {
            val body = repository.search(type, keyword, page, mediaType).execute().body()
            if (body?.responseCode == "1") {
                if (page == 1) searchItems.clear()
                searchItems.addAll(models(type, body))
                pending.postValue(page == 1 && searchItems.isEmpty())
                result.postValue(ArrayList(searchItems))
            } else {
                error.postValue("Error : ${body?.responseMessage}")
            }
        } catch (e: Exception) {
            error.postValue("API Call Failed: ${e.localizedMessage}")
        }
        loadingState.postValue(false)
    }

    fun searchPage(type: String, query: String, page: Int, mediaType: String) {
        pagePending.postValue(true)
        try {
            val body = repository.search(type, query, page, mediaType).execute().body()
            if (body?.responseCode == "1") {
                if (page == 1) pageItems.clear()
                val found = models(type, body)
                pageItems.addAll(found)
                queryText.postValue(query)
                if (page == 1 && found.isEmpty()) {
                    pageError.postValue("No result for $query")
                } else {
                    pageResult.postValue(ArrayList(pageItems))
                }
            } else {
                pageError.postValue("Error : ${body?.responseMessage}")
            }
        } catch (e: Exception) {
            pageError.postValue("API Call Failed: ${e.localizedMessage}")
        }
        pagePending.postValue(false)
    }

    private fun models(type: String, body: GraphicsResponse): List<GraphicModel> =
        body.data.orEmpty().map { item ->
            val premium = item.isPremium == 1
            GraphicModel(
                item.id ?: 0, type, item.name ?: "", item.image ?: "", item.video ?: "",
                item.thumbImage ?: "", premium, item.coin ?: 0, item.size ?: "1:1"
            ).apply {
                subType = if (premium && !premiumState.get()) SubscriptionType.PREMIUM else SubscriptionType.FREE
            }
        }

    override fun onCleared() {
        searchSupervisor.cancel()
        pageSupervisor.cancel()
    }
}
