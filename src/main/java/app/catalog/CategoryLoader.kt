package app.catalog

import android.graphics.Color
import app.ui.base.BaseActivity
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ZipEntityModel
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

import java.util.ArrayList
import kotlin.random.Random

suspend fun loadCategories(
    resource: Response<CategoryResponse>,
    pages: Int,
    bannerIds: Array<Int>,
    viewModel: CategoryViewModel2
) {
    // Assignments to ratio inside apply reach this local, not the model, so the load placeholder
    // takes the size of the last category processed, or "1:1" when there is none.
    var ratio = "1:1"

    // Data is used only when the HTTP call succeeded and the body reports code "1" and message
    // "success". Anything else, including a null body, is reported as an error answer.
    if (resource.isSuccessful && resource.body()?.responseCode == "1" &&
        resource.body()?.responseMessage == "success"
    ) {
        var list = ArrayList<ImageDataModel?>()

        val categoryList = resource.body()?.data
        categoryList?.forEach { category ->
            category?.let {
                // Every category is cached, even ones later shown as FREE. A null id throws here.
                TrendingFragment.cachedList.add(ZipEntityModel(it.id!!, it.zip ?: ""))
                val item = ImageDataModel(
                    id = it.id!!,
                    categoryId = it.id!!,
                    name = it.name ?: "",
                    zip = "",
                    imageType = if (it.isImageVideo == 0) "Image" else "Video",
                    thumb = it.thumbImage ?: "",
                    isPro = it.isPremium == 1,
                    costCoin = it.coin ?: 0,
                    zipType = it.zip ?: "",
                    ratio = it.size ?: "1:1",
                    position = it.position ?: 0
                ).apply {
                    // The index is drawn from 0 until size, so any colour may be
                    // picked. An empty array makes nextInt throw.
                    backgroundColor = bannerIds[Random.Default.nextInt(bannerIds.size)]
                    val size = it.size
                    ratio = it.size ?: "1:1"
                    // Only a non-empty size overrides the model's ratio
                    if (!size.isNullOrEmpty()) {
                        this.ratio = size
                    }
                    subCatName = it.categoryNew?.name ?: ""
                    catId = it.categoryNewId ?: 0
                    // Subscribers see every item as FREE, whatever its isPremium value.
                    subType =
                        if ((viewModel.mContext as BaseActivity).isSubscribed()) {
                            SubscriptionType.FREE
                        } else if (it.isPremium == 1) {
                            SubscriptionType.PREMIUM
                        } else {
                            SubscriptionType.FREE
                        }
                }
                list.add(item)

            }
        }
        // Reversed before the placeholder is added, so the LOAD item always stays last.
        list.reverse()

        // A LOAD placeholder is appended unless totalPage equals pages. A null totalPage always
        // adds one.
        if (resource.body()?.totalPage == null || pages !=
            resource.body()?.totalPage
        ) {
            val item = ImageDataModel(
                id = 0, categoryId = 0, name = "", zip = "",
                imageType = "Image", thumb = "", isPro = false, costCoin = 0, zipType = "",
                ratio = ratio, position = 1
            ).apply {
                backgroundColor = Color.WHITE
                this.ratio = ratio
                subType = SubscriptionType.LOAD
            }
            list.add(item)
        }
        // Published as a page of the view model: the items, loading off, the page count.
        withContext(Dispatchers.Main) {
            runBlock(CategoryPageSuspend(viewModel, list, resource, null))
        }

    } else {
        withContext(Dispatchers.Main) {
            runBlock(CategoryErrorSuspendAlt(null, resource, viewModel))
        }
    }

}
