package app.catalog

import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * The answer to the template search of [SearchQueryLoader]: the answer is read on the main thread
 * by [CategoryResponseHandler] (items coloured from [colors], the chosen index in [colorIndex],
 * the last item size in [ratioHolder]); a failed call goes to [CategoryFailureHandler].
 */
class CategorySearchCallback(
    private val viewModel: SearchViewModel,
    private val colors: Array<Int>,
    private val colorIndex: Ref.IntRef,
    private val ratioHolder: Ref.ObjectRef<String?>
) : Callback<CategoryResponse> {

    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
        CoroutineScope(Dispatchers.Main + viewModel.errorHandler).launch {
            CategoryResponseHandler(response, viewModel, colors, colorIndex, ratioHolder).handle()
        }
    }

    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
        CoroutineScope(Dispatchers.Main).launch {
            runBlock(CategoryFailureHandler(viewModel, t, null))
        }
    }
}
