package repository

import api.ApiService
import com.brirevio.design.digital.businessadsmaker.data.graphicscategorymodel.GraphicsCategoryResponse
import com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel.GraphicsResponse
import com.brirevio.design.digital.businessadsmaker.data.hashtagmodel.HashTagResponse
import retrofit2.Call

/**
 * The graphics search screen's requests to the template server (GraphicSearchActivity through
 * GraphicsSearchViewModel): the store categories and keywords of a kind ("Backgrounds",
 * "Graphics", "Gifs") and a page of the store items that match a keyword. The calls are returned
 * unsent; the view model runs them on its IO coroutines.
 */
class GraphicsRepository(private val service: ApiService) {

    fun getCategories(type: String): Call<GraphicsCategoryResponse> =
        service.getStoreCategories(type, APP_ID)

    fun getKeywords(type: String): Call<HashTagResponse> =
        service.getStoreKeywords(type, APP_ID)

    /** mediaType is "animation" (GIFs) or "image". */
    fun search(type: String, keyword: String, page: Int, mediaType: String): Call<GraphicsResponse> =
        service.searchStore(type, keyword, mediaType, PER_PAGE, page, APP_ID)

    companion object {
        /** The number the app sends as app_id. */
        const val APP_ID = 11

        /** Items to a search page, as the store pages ask. */
        const val PER_PAGE = 18
    }
}
