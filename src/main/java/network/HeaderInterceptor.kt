package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Headers of the app's own downloads. Kind 1, a template's zip: the file is asked for as it is
 * stored (no transfer compression), so the bytes read match its length and progress.
 */
class HeaderInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (kind != 1) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept-Encoding", "identity").build())
    }
}
