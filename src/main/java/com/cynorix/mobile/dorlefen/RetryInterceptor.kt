package com.cynorix.mobile.dorlefen

import android.util.Log
import androidx.annotation.VisibleForTesting
import okhttp3.Interceptor
import okhttp3.Response

/**
 * maxRetries counts all attempts including the first, so a value of 1 or less means no retry.
 */
class RetryInterceptor(private val maxRetries: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var tryCount = 1

        return proceedWithRetry(chain, tryCount)
    }

    @VisibleForTesting
    fun proceedWithRetry(chain: Interceptor.Chain, tryCount: Int): Response {
        Log.d("RetryInterceptor-dorlefen", "Retry attempt:$tryCount")

        val request = chain.request()

        try {
            val response = chain.proceed(request)

            // If the response is not successful and we haven't reached the maximum number of retries
            if (tryCount < maxRetries && !response.isSuccessful) {
                // Increment the try count and retry the request
                response.close() // Close the response to avoid leaking resources
                return proceedWithRetry(chain, tryCount + 1)
            }

            return response
        } catch (e: Exception) {
            if (tryCount < maxRetries) {
                // Retry if an exception occurs and we haven't reached the maximum number of retries
                return proceedWithRetry(chain, tryCount + 1)
            }
            throw e
        }
    }
}
