package network

import android.content.Context
import api.ApiService
import com.brirevio.design.digital.businessadsmaker.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's way to the template server: an instance is the remote data source a repository holds
 * (its service makes the requests); create/getService/get/getInstance give the one Retrofit
 * service of the process, built on first use against the base URL of the api_base_url string
 * resource.
 */
class ApiClient(@JvmField val service: ApiService) {

    companion object {
        @Volatile
        private var instance: ApiService? = null

        @JvmStatic
        fun create(context: Context): ApiService =
            instance ?: synchronized(this) {
                instance ?: Retrofit.Builder()
                    .baseUrl(context.applicationContext.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                    .also { instance = it }
            }

        @JvmStatic
        fun getService(context: Context): ApiService = create(context)

        @JvmStatic
        fun get(context: Context): ApiService = create(context)

        @JvmStatic
        fun getInstance(context: Context): ApiService = create(context)
    }
}
