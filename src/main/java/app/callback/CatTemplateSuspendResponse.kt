package app.callback

import app.catalog.CategoryErrorSuspend
import app.catalog.ContentViewModel
import app.catalog.runBlock
import app.catalog.templateModel
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * The answer to [ContentViewModel.fetchItems]: a good answer (code "1", "success") becomes the
 * page's template items, each on a background picked from [colors] (the pick left in
 * [randomIndex]); subscribers (the view model's fetchStatus) see every item free. The items go to
 * items, the answer's page count to completed, and loading ends. An error answer goes to
 * [CategoryErrorSuspend]; a failed call posts its message with loading set, as the error does.
 */
class CatTemplateSuspendResponse(
    private val viewModel: ContentViewModel,
    private val categoryId: Int,
    private val randomIndex: Ref.IntRef,
    private val colors: Array<Int>
) : Callback<CategoryResponse> {

    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
        val body = response.body()
        if (!response.isSuccessful || body?.responseCode != "1" || body.responseMessage != "success") {
            CoroutineScope(Dispatchers.Main).launch { runBlock(CategoryErrorSuspend(viewModel, response, null)) }
            return
        }
        val subscribed = viewModel.fetchStatus.value == true
        val list = ArrayList<ImageDataModel?>()
        body.data?.forEach { item ->
            if (item == null) return@forEach
            val model = templateModel(item, categoryId, subscribed)
            if (colors.isNotEmpty()) {
                randomIndex.element = Random.nextInt(colors.size)
                model.backgroundColor = colors[randomIndex.element]
            }
            list.add(model)
        }
        viewModel.items.postValue(list)
        viewModel.completed.postValue(body.totalPage ?: 1)
        viewModel.loading.postValue(false)
    }

    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
        viewModel.errorMessage.postValue("API Call Failed: ${t.localizedMessage}")
        viewModel.loading.postValue(true)
    }
}
