package data

import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import network.ApiClient
import retrofit2.Call

/**
 * The template repository the catalog view models share (home, video, category, search, trending,
 * store, logo screens; the view model factories hand it on). It holds the remote data source,
 * whose service makes the requests; the screens read client.service for the plain calls.
 *
 * The name is the one most of its callers import. The second argument is the flag word the
 * compiled constructor calls passed along (always 18); nothing here depends on it.
 */
class PermissionManager(@JvmField val client: ApiClient, @JvmField val flags: Int) {

    /** Templates of a category matching the query, perPage to a page. */
    fun searchCategories(perPage: Int, categoryId: Int, query: String): Call<CategoryResponse> =
        client.service.searchCategories(perPage, categoryId, query)

    /** One page of the templates of a named category ("Trending"). */
    fun getCategoryItems(perPage: Int, page: Int, category: String): Call<CategoryResponse>? =
        client.service.getCategoryItems(perPage, page, category)
}
