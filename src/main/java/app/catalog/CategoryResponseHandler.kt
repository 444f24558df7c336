/*
 * Turns a category search response into display models and publishes them on the search view
 * model. A response whose code is not "1" or whose message is not "success" is passed to
 * CategoryErrorHandler on the main thread. Otherwise each item is cached as a ZipEntityModel and
 * mapped to an ImageDataModel with a random background colour, a ratio and a subscription tier.
 * The colorIndex and ratioHolder refs belong to the caller, so after handle() they hold the values
 * of the last item that set them.
 */
package app.catalog

import app.ui.base.BaseActivity
import app.update.SubscriptionType
import app.util.logInt
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ZipEntityModel
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class CategoryResponseHandler(
    private val response: Response<CategoryResponse>,
    private val viewModel: SearchViewModel,
    private val colors: Array<Int>,
    private val colorIndex: Ref.IntRef,
    private val ratioHolder: Ref.ObjectRef<String?>
) {
    suspend fun handle() {
        val body = response.body()
        // Anything other than a successful response is handled on the main thread
        if (body?.responseCode != "1" || body?.responseMessage != "success") {
            withContext(Dispatchers.Main) { runBlock(CategoryErrorHandler(viewModel, response, null)) }
            return
        }
        val list = ArrayList<ImageDataModel>()
        val items = body?.data
        items?.forEach { item ->
            TrendingFragment.cachedList.add(ZipEntityModel(item?.id ?: 0, item?.zip ?: ""))
            val m = ImageDataModel(
                0,
                item?.id ?: 0,
                item?.name ?: "",
                "",
                if (item?.isImageVideo == 0) "image" else "video",
                item?.thumbImage ?: "",
                item?.isPremium == 1,
                item?.coin ?: 0,
                item?.zip ?: "",
                item?.size ?: "1:1",
                item?.position ?: 1
            )
            // With an empty palette, no colour is set and colorIndex keeps its previous value.
            if (colors.isNotEmpty()) {
                // With the five-colour palette from SearchQueryLoader, i is one of 0 to 4.
                val i = Random.nextInt(colors.size)
                colorIndex.element = i
                m.setBackgroundColor(colors[i])
            }
            val size = item?.size
            // A null or empty size leaves ratioHolder unchanged and skips setRatio, even though
            // the constructor already fell back to "1:1" for null.
            if (size != "" && size != null) {
                ratioHolder.element = size
                m.setRatio(size)
            }
            m.setSubType(
                if (!(viewModel.getContext() as BaseActivity).isSubscribed()) {
                    item?.let { v -> if (v.isPremium == 1) SubscriptionType.PREMIUM else SubscriptionType.FREE }
                        ?: SubscriptionType.FREE
                } else SubscriptionType.FREE
            )
            m.setSubCatName(item?.categoryNew?.name ?: "")
            m.setCatId(item?.categoryNewId ?: 0)
            list.add(m)
            list.size.logInt("searchData: ", "RecentSearchViewModel")
        }
        // An empty item list still replaces searchData and clears loading.
        viewModel.searchData.value = list
        viewModel.loading.value = false
        // Falls back to one page if the body has no totalPage.
        viewModel.totalPages.value = body?.totalPage ?: 1
    }
}
