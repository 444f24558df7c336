package response

import app.catalog.CategoryErrorSuspendAlt
import app.catalog.CategoryViewModel2
import app.catalog.PostResultsSuspend
import app.catalog.SearchErrorSuspendAlt
import app.catalog.runBlock
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kind 13, the answer to the trending page's hashtag call (getItems), on the main thread: a
 * successful answer (code "1", message "success", as the page's category answer is checked in
 * loadCategories) has the names of its items published as the page's hashtags (the view model's
 * results, [PostResultsSuspend]); any other answer posts "Error: " with its message
 * ([CategoryErrorSuspendAlt]), and a failed call its exception's message ([SearchErrorSuspendAlt]),
 * both setting loading.
 */
class ItemListCallback(
    private val viewModel: CategoryViewModel2,
    private val kind: Int
) : Callback<CategoryResponse> {

    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
        when (kind) {
            13 -> CoroutineScope(Dispatchers.Main).launch {
                val body = response.body()
                if (response.isSuccessful && body?.responseCode == "1" && body.responseMessage == "success") {
                    runBlock(PostResultsSuspend(viewModel, ArrayList(body.data.orEmpty().mapNotNull { it?.name }), null))
                } else {
                    runBlock(CategoryErrorSuspendAlt(null, response, viewModel))
                }
            }
            else -> throw IllegalArgumentException("ItemListCallback kind $kind")
        }
    }

    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
        CoroutineScope(Dispatchers.Main).launch {
            runBlock(SearchErrorSuspendAlt(viewModel, t, null))
        }
    }
}
