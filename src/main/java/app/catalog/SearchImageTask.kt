package app.catalog

import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryItem
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The category screen's search (run on the IO dispatcher with the view model's exception
 * handler): makes the query the view model's (which the screen keeps as its own, and asks its
 * next pages for), records it in the search history, requests one page of the category's [type]
 * templates matching it, and publishes the found items ([SearchApiLogger]) or the error answer
 * ([SearchQueryErrorHandler]) on the main thread. A failed call throws to the handler.
 */
class SearchImageTask(
    private val viewModel: CreationPageHost,
    private val query: Ref.ObjectRef<String>,
    private val categoryId: Int,
    private val type: String,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val text = query.element ?: ""
        viewModel.query.postValue(text)
        if (text.isNotBlank()) {
            SearchHistoryUpdater(viewModel, text).update()
        }
        val response = viewModel.repository.client.service
            .searchCategoryTemplates(categoryId, text, type, page, 14, 11).execute()
        val body = response.body()
        if (response.isSuccessful && body?.responseCode == "1" && body.responseMessage == "success") {
            val list = ArrayList<ImageDataModel>()
            body.data?.forEach { item ->
                if (item == null) return@forEach
                list.add(templateModel(item, 0, false))
            }
            viewModel.totalPages.postValue(body.totalPage ?: page)
            withContext(Dispatchers.Main) { runBlock(SearchApiLogger(null, viewModel, list)) }
        } else {
            withContext(Dispatchers.Main) { runBlock(SearchQueryErrorHandler(null, response, viewModel)) }
        }
    }
}

/**
 * A template of a category answer as the template lists show it: its [categoryId], ratio, the
 * category it was filed under, and premium unless the user is [subscribed].
 */
fun templateModel(item: CategoryItem, categoryId: Int, subscribed: Boolean): ImageDataModel {
    val model = ImageDataModel(
        categoryId,
        item.id ?: 0,
        item.name ?: "",
        "",
        if (item.isImageVideo == 0) "image" else "video",
        item.thumbImage ?: "",
        item.isPremium == 1,
        item.coin ?: 0,
        item.zip ?: "",
        item.size ?: "1:1",
        item.position ?: 1
    )
    if (!item.size.isNullOrEmpty()) model.ratio = item.size!!
    model.subType = if (!subscribed && item.isPremium == 1) SubscriptionType.PREMIUM else SubscriptionType.FREE
    model.subCatName = item.categoryNew?.name ?: ""
    model.catId = item.categoryNewId ?: 0
    return model
}
