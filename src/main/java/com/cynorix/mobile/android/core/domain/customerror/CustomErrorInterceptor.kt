/*
 * An OkHttp interceptor that swaps an API error body for a localised message when the request
 * carries a recognised module header. It strips that header and sends the request on. If the
 * response is a parseable error with status 400 or above, it blocks while the data source fetches
 * that module's message list. It then picks the entry whose id equals the error code and rebuilds
 * the body as a three-field JSON object. Requests with no header, or with an unknown module, pass
 * through unchanged.
 */
package com.cynorix.mobile.android.core.domain.customerror

import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.errors.ErrorTransformingException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import responses.ResponseBodyReader
import logging.Logger
import kotlinx.coroutines.runBlocking
import networkerror.ErrorTransformer
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class CustomErrorInterceptor(private val customErrorDataSource: CustomErrorDataSource) : Interceptor {

    private val tag = CustomErrorInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is null when the header is absent or names no known module, and then the request is
        // sent on with its headers as they are.
        val customErrorModule = getZuluErrorKeyFromHeaders(request)
        if (customErrorModule != null) {
            Logger.log(tag, "Looking for custom error message for ${customErrorModule.moduleName}")
            // The module header only tells this interceptor what to look up; it is not sent on.
            val newRequest = request.newBuilder()
                .removeHeader("ZuluCustomErrorModule")
                .build()
            val response = chain.proceed(newRequest)
            // peekBody buffers a copy of the whole body without consuming it, so the original
            // response can still be returned or read below.
            return if (isApiFailureResponse(response.peekBody(Long.MAX_VALUE).string(), response.code)) {
                getCustomErrorResponse(response, customErrorModule)
            } else {
                response
            }
        } else {
            return chain.proceed(request)
        }
    }

    private fun getCustomErrorResponse(apiResponse: Response, customErrorModule: CustomErrorModule): Response {
        val responseBody = ResponseBodyReader().read(apiResponse)
        // isApiFailureResponse has already seen the transformer yield a value for this same body.
        val networkError: NetworkError = ErrorTransformer().toNetworkError(responseBody).get()
        val errorCode = networkError.errorCode
        var customResponse = apiResponse
        // When no entry matches or the fetch fails, the original response is returned as it is.
        getZuluErrorForCode(customErrorModule, errorCode)?.let {
            val contentType = apiResponse.body?.contentType()
            val jsonObject = JSONObject()
            jsonObject.put(ERROR_HEADER, it.errorMessageTitle)
            jsonObject.put(ERROR_MESSAGE, it.errorMessageDescription)
            jsonObject.put(ERROR_CODE, errorCode)
            // The status code and headers come from the original response, and only the body is
            // replaced, for example with {"errorHeader": title, "errorMessage": description,
            // "errorCode": code}.
            val newBody = jsonObject.toString().toResponseBody(contentType)
            customResponse = apiResponse.newBuilder()
                .body(newBody)
                .build()
        }
        return customResponse
    }

    private fun getZuluErrorForCode(customErrorModule: CustomErrorModule, errorCode: String): CustomLocalisedError? {
        var zuluError : CustomLocalisedError? = null

        // runBlocking holds the interceptor's thread until the data source returns, and every
        // qualifying failure builds a new request for the message list.
        runBlocking {
            val customErrorResult = customErrorDataSource.getCustomErrorMessageForCode(
                CustomErrorAirlineRequest(customErrorModule)
            )
            // Any non-success result leaves zuluError null.
            if (customErrorResult is SuccessResult2) {
                val customErrorResponse = (customErrorResult.data as CustomErrorResponse)
                // find returns the first entry whose errorId matches exactly, so duplicate ids
                // resolve to the earliest one.
                zuluError = customErrorResponse.errormessages.find {
                    it.errorId == errorCode
                }
            }
        }
        return zuluError

    }

    private fun getZuluErrorKeyFromHeaders(request: Request): CustomErrorModule? {
        return request.headers["ZuluCustomErrorModule"]?.let {
            CustomErrorModule.from(it)
        }
    }

    /**
     * A 200 with an error-shaped body gives false because of the code check. A 500 whose body
     * makes the transformer throw ErrorTransformingException is also treated as no failure.
     */
    private fun isApiFailureResponse(apiResponse: String, apiResponseCode: Int): Boolean {
        return try {
            (apiResponseCode >= 400 && ErrorTransformer().toNetworkError(
                apiResponse
            ).isPresent)
        } catch (e: ErrorTransformingException) {
            false
        }
    }

    /**
     * These are the keys of the rewritten JSON body.
     */
    companion object {
        private const val ERROR_HEADER = "errorHeader"
        private const val ERROR_MESSAGE = "errorMessage"
        private const val ERROR_CODE = "errorCode"
    }
}
