package response

import app.catalog.CategoryPageSuspend
import app.catalog.CategoryViewModel2
import app.catalog.SearchErrorSuspend
import app.catalog.runBlock
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kind 13, the answer to the trending page's newest items call (getItems): the answer's items and
 * page count are published on the view model by [CategoryPageSuspend]; a failed call posts its
 * message and sets loading ([SearchErrorSuspend]), as the page's category call does. Both run on
 * the main thread.
 */
class ItemListCallback(
    private val viewModel: CategoryViewModel2,
    private val kind: Int
) : Callback<CategoryResponse> {

    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
        when (kind) {
            13 -> CoroutineScope(Dispatchers.Main).launch {
                runBlock(CategoryPageSuspend(viewModel, ArrayList(response.body()?.data.orEmpty()), response, null))
            }
            else -> throw IllegalArgumentException("ItemListCallback kind $kind")
        }
    }

    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
        CoroutineScope(Dispatchers.Main).launch {
            runBlock(SearchErrorSuspend(viewModel, t, null))
        }
    }
}
