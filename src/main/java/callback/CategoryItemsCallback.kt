package callback

import app.catalog.CategoryViewModel2
import app.catalog.SearchErrorSuspend
import app.catalog.loadCategories
import app.catalog.runBlock
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a page of a named category's templates (the trending page): the answer is turned
 * into the page's items on the IO dispatcher ([loadCategories], items on backgrounds from
 * [colors]); a failed call posts its message and sets loading, on the main thread.
 */
class CategoryItemsCallback(
    private val page: Int,
    private val colors: Array<Int>,
    private val viewModel: CategoryViewModel2
) : Callback<CategoryResponse> {

    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
        CoroutineScope(Dispatchers.IO).launch {
            loadCategories(response, page, colors, viewModel)
        }
    }

    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
        CoroutineScope(Dispatchers.Main).launch {
            runBlock(SearchErrorSuspend(viewModel, t, null))
        }
    }
}
