/*
 * OkHttp interceptor that forwards each request unchanged and returns the response untouched.
 */
package passthrough

import okhttp3.Interceptor
import okhttp3.Response

class ResponsePassthroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }
}
