package viewmodels

import app.catalog.MainViewModel
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel.GraphicsResponse
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * The answer to a store page's graphics or backgrounds request (PlaceholderFragment): a good
 * answer (code "1") adds the page's items to [list] as GraphicModels of the view model's type,
 * each on a background picked from [colors], premium ones locked unless the user subscribed; the
 * last non-empty item size is left in [ratio]. The list goes to loadResult and the answer's page
 * count to refreshResult; an error answer or a failed call posts its message to errorResult. Either
 * way the request's loading ends (loading false, refreshing true).
 */
class GraphicsCallback private constructor(
    private val viewModel: MainViewModel,
    private val list: ArrayList<Any?>,
    private val page: Int,
    private val ratio: Ref.ObjectRef<String>,
    private val colors: Array<Int>,
    @Suppress("UNUSED_PARAMETER") order: Int
) : Callback<GraphicsResponse> {

    /** The all-items request's answer. */
    constructor(viewModel: MainViewModel, list: ArrayList<Any?>, page: Int, ratio: Ref.ObjectRef<String>, colors: Array<Int>) :
        this(viewModel, list, page, ratio, colors, 0)

    /** The graphics or backgrounds request's answer. */
    constructor(page: Int, ratio: Ref.ObjectRef<String>, list: ArrayList<Any?>, viewModel: MainViewModel, colors: Array<Int>) :
        this(viewModel, list, page, ratio, colors, 1)

    override fun onResponse(call: Call<GraphicsResponse>, response: Response<GraphicsResponse>) {
        val body = response.body()
        if (body?.responseCode == "1") {
            val subscribed = viewModel.subscriptionState.value == true
            body.data?.forEach { item ->
                val premium = item.isPremium == 1
                val model = GraphicModel(
                    item.id ?: 0,
                    viewModel.type,
                    item.name ?: "",
                    item.image ?: "",
                    item.video ?: "",
                    item.thumbImage ?: "",
                    premium,
                    item.coin ?: 0,
                    item.size ?: "1:1"
                )
                if (colors.isNotEmpty()) {
                    model.backgroundColor = colors[Random.nextInt(colors.size)]
                }
                model.subType = if (premium && !subscribed) SubscriptionType.PREMIUM else SubscriptionType.FREE
                if (!item.size.isNullOrEmpty()) {
                    ratio.element = item.size
                }
                list.add(model)
            }
            viewModel.refreshResult.postValue(body.totalPage ?: page)
            viewModel.loadResult.postValue(list)
        } else {
            viewModel.errorResult.postValue("Error : ${body?.responseMessage}")
        }
        viewModel.loading.postValue(false)
        viewModel.refreshing.postValue(true)
    }

    override fun onFailure(call: Call<GraphicsResponse>, t: Throwable) {
        viewModel.errorResult.postValue("API Call Failed: ${t.localizedMessage}")
        viewModel.loading.postValue(false)
        viewModel.refreshing.postValue(true)
    }
}
