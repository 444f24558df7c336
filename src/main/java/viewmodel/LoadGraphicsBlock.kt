package viewmodel

import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import data.PermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The store's category load (StoreActivity.initViews launches it on Dispatchers.IO under the view
 * model's job): asks the template server for the store categories of the screen's kind
 * ("Backgrounds" for backgrounds and videos, "Graphics", or "Gifs" when [mediaType] is
 * "animation") and posts them to the view model's graphicsLiveData, which builds the tabs. The
 * loading flag goes to progressLiveData, a failure's message to statusLiveData.
 *
 * [categoryId] (the store's catId extra) is taken as the launch passes it; the category list does
 * not depend on it. The last argument is the coroutine completion slot of the compiled lambda
 * (always null).
 */
class LoadGraphicsBlock(
    private val repository: PermissionManager,
    private val type: String,
    @Suppress("UNUSED_PARAMETER") categoryId: Int,
    private val mediaType: String,
    private val viewModel: AdsManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val kind = when {
            type == "Graphics" && mediaType == "animation" -> "Gifs"
            type == "Graphics" -> "Graphics"
            else -> "Backgrounds"
        }
        viewModel.progressLiveData.postValue(true)
        try {
            val body = repository.client.service.getStoreCategories(kind, 11).execute().body()
            if (body?.responseCode == "1") {
                val list = ArrayList<GraphicsCategoryModel>()
                body.data?.forEach { list.add(GraphicsCategoryModel(it.id ?: 0, it.name ?: "", it.is_global ?: 0)) }
                viewModel.graphicsLiveData.postValue(list)
            } else {
                viewModel.statusLiveData.postValue("Error : ${body?.responseMessage}")
            }
        } catch (e: Exception) {
            viewModel.statusLiveData.postValue("API Call Failed: ${e.localizedMessage}")
        }
        viewModel.progressLiveData.postValue(false)
    }
}
