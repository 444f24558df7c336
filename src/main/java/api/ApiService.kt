package api

import app.api.LogoApi
import com.brirevio.design.digital.businessadsmaker.data.categorymodel.CategoryResponse
import com.brirevio.design.digital.businessadsmaker.data.graphicscategorymodel.GraphicsCategoryResponse
import com.brirevio.design.digital.businessadsmaker.data.hashtagmodel.HashTagResponse
import com.brirevio.design.digital.businessadsmaker.data.graphicsitemmodel.GraphicsResponse
import com.brirevio.design.digital.businessadsmaker.data.model.DataResponse
import com.brirevio.design.digital.businessadsmaker.data.yearlycalmodel.YearlyCalResponse
import com.brirevio.design.digital.businessadsmaker.model.LogoCat.LogoCatModel
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.PosterSubCatModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The template server's requests (Retrofit). Every answer is a JSON envelope with ResponseCode,
 * ResponseMessage and data; the screens treat ResponseCode "1" with ResponseMessage "success" as
 * a good answer. appId is the number the app sends with its requests (11).
 */
interface ApiService : LogoApi {

    /** Home tab: the image template categories, each with its templates and sub-categories. */
    @GET("images")
    fun getImages(@Query("app_id") appId: Int): Call<DataResponse>

    /** Video tab: the video template categories. */
    @GET("videos")
    fun getVideos(@Query("app_id") appId: Int): Call<DataResponse>

    /** One page of a category's templates of the given type ("image", "video", "all"). */
    @GET("category/templates")
    fun getCategoryTemplates(
        @Query("category_id") categoryId: Int,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("type") type: String,
        @Query("app_id") appId: Int
    ): Call<CategoryResponse>

    /** One page of a sub-category's templates. */
    @GET("subcategory/templates")
    fun getSubCategoryTemplates(
        @Query("category_id") categoryId: Int,
        @Query("sub_category_id") subCategoryId: Int,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("type") type: String,
        @Query("app_id") appId: Int
    ): Call<CategoryResponse>

    /** Templates of a category whose name or keywords match the query. */
    @GET("search")
    fun searchCategories(
        @Query("per_page") perPage: Int,
        @Query("category_id") categoryId: Int,
        @Query("query") query: String
    ): Call<CategoryResponse>

    /** One page of the templates of a named category ("Trending"). */
    @GET("category/items")
    fun getCategoryItems(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("category") category: String
    ): Call<CategoryResponse>

    /** One page of the newest templates across categories. */
    @GET("items")
    fun getItems(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("app_id") appId: Int
    ): Call<CategoryResponse>

    /** Store: one page of a store category's items, of every kind. */
    @GET("store/items")
    fun getItems(
        @Query("category_id") categoryId: Int,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("app_id") appId: Int
    ): Call<GraphicsResponse>

    /** Store: one page of a background category (isGlobal 1: the backgrounds of every category). */
    @GET("store/backgrounds")
    fun getBackgrounds(
        @Query("category_id") categoryId: Int,
        @Query("is_global") isGlobal: Int,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("app_id") appId: Int
    ): Call<GraphicsResponse>

    /** Store: one page of a graphics category (gif 1: the animated ones). */
    @GET("store/graphics")
    fun getGraphics(
        @Query("category_id") categoryId: Int,
        @Query("gif") gif: Int,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("app_id") appId: Int
    ): Call<GraphicsResponse>

    /** Logo maker: the logo categories (poster categories), for its category list. */
    @GET("logo/categories")
    fun getLogoCategories(): Call<LogoCatModel>

    /** Logo maker: the sub-categories (with hints and fonts) of a poster category. */
    @GET("poster/subcategories")
    fun getPosterSubCategories(@Query("poster_cat_id") posterCategoryId: String): Call<PosterSubCatModel>

    /** More categories screen: the festival-day categories of a calendar type, each under its calendar name. */
    @GET("yearly/calendar")
    fun getYearlyCalendar(@Query("type") type: String?, @Query("app_id") appId: Int): Call<YearlyCalResponse>

    /** Category screen search: one page of a category's templates of a type matching the query. */
    @GET("category/search")
    fun searchCategoryTemplates(
        @Query("category_id") categoryId: Int,
        @Query("query") query: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("app_id") appId: Int
    ): Call<CategoryResponse>

    /** Store: the categories that hold items of a kind ("Backgrounds", "Graphics", "Gifs"). */
    @GET("store/categories")
    fun getStoreCategories(@Query("type") type: String, @Query("app_id") appId: Int): Call<GraphicsCategoryResponse>

    /** Store search: the keywords of the items of a kind ("Backgrounds", "Graphics", "Gifs"), for the search chips. */
    @GET("store/keywords")
    fun getStoreKeywords(@Query("type") type: String, @Query("app_id") appId: Int): Call<HashTagResponse>

    /**
     * Store search: one page of the items of a kind ("Backgrounds", "Graphics"; media_type
     * "animation" for the GIFs) whose name or keywords match the query.
     */
    @GET("store/search")
    fun searchStore(
        @Query("type") type: String,
        @Query("query") query: String,
        @Query("media_type") mediaType: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("app_id") appId: Int
    ): Call<GraphicsResponse>
}
