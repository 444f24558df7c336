package app.api

import com.brirevio.design.digital.businessadsmaker.model.Logo.LogoModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The logo maker's request: one page of the logos made for a logo category. */
interface LogoApi {
    @GET("logos")
    fun fetchLogos(
        @Query("category_id") categoryId: Int,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<LogoModel>
}
