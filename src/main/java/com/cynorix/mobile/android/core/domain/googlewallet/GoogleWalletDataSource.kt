/*
 * Fetches a Google Wallet boarding-pass token through the DorleFen networking object on the IO
 * dispatcher and turns the outcome into an ApiResult. The single suspend method checks for
 * brownout first and, if it is on, returns a fixed 503-style error without creating a client.
 * Otherwise it checks a shared backoff record for the request's cache key, sends the request by
 * content type and parses the body with Gson. Failures are counted in DorleFen.failures so later
 * calls with the same key can be backed off, and a success clears that record. Once the try block
 * starts, the HTTP client is closed in its finally block.
 */
package com.cynorix.mobile.android.core.domain.googlewallet

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.googlewallet.request.GoogleWalletBoardingPassTokenRequest
import com.cynorix.mobile.android.core.domain.googlewallet.response.GoogleWalletBoardingPassTokenResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

public class GoogleWalletDataSource {
    /**
     * Returns SuccessResult2 holding the parsed token, or null when the body is missing or Gson
     * cannot parse it. Returns ErrorResult holding a NetworkError parsed from an error JSON body,
     * or null when there is no usable body or the exception is of another kind.
     */
    public suspend fun getGoogleWalletBoardingPassToken(googleWalletBoardingPassTokenRequest: GoogleWalletBoardingPassTokenRequest): ApiResult<GoogleWalletBoardingPassTokenResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val airlineRequest: AirlineRequest = BoardingPassTokenAirlineRequest(googleWalletBoardingPassTokenRequest)
        // The logger is looked up by the request's domain identifier and may be null, which is why
        // every later logging call uses a null-safe call.
        val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())
        airlineRequest.cachePolicy

        // This has no initial value because the try block or the catch block assigns it before it
        // is returned after finally.
        var apiResult: ApiResult<GoogleWalletBoardingPassTokenResponse, NetworkError>

        // The brownout path returns early, so no client is created and the failure counts for this
        // key are left unchanged.
        if (airlineRequest.enableAPIBrownout){
        if (airlineLogger != null) {
            airlineLogger.logException(BrownoutException("""${airlineRequest.endpoint} is not available due to Brownout."""))
        }

            val brownoutResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                body = null,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )

            // The fixed JSON body is parsed into a NetworkError. If Gson throws, the error is
            // logged and the ErrorResult carries null.
            val errorResponse: NetworkError? = run {
                val response = brownoutResponse
                response.errorBody?.let { json ->
                    try {
                        GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
            }

            return@withContext ErrorResult(errorResponse)

        }

            // When the domain has no registered logger, a new AirlineLogger is passed so the
            // client still gets one.
            val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())

            // The key identifies this request in the shared failures map, so every call that
            // builds the same key shares one failure count.
            val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
            try {
                if (airlineRequest.enableBackoff) {
                    val failureData = dorleFen.failures[cacheKey]
                    // The request is skipped only when a failure record exists and DorleFen says
                    // its retry window is still open. The thrown BackoffException goes to the
                    // catch block, which does not add to the count for this exception.
                    if (failureData != null && dorleFen.isInRetryBackoff(failureData)) {
                        airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }
                val response: HttpResponse =
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest,
                            airlineLogger)
                        ContentType.PNG,
                        ContentType.JPEG,
                        ContentType.PDF -> {
                            // Image and PDF content types use the upload path, which requires the
                            // request to be an UploadAirlineRequest.
                            dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                        }

                        else ->  {
                            var response: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                            val callbackResponseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                            if (callbackResponseHandler != null) {
                                // Keep handing the response to the handler while the server answers 202 Accepted.
                                while (response.status.value == 202) {
                                    // Each handler call replaces the current response, so the
                                    // status and body used below come from the last non-202
                                    // response.
                                    response = callbackResponseHandler.handleResponse(client, response, airlineRequest, airlineLogger)
                                }
                            }
                            response
                        }
                    }

                val responseStatus = response.status
                // The body is read as a String here, while the client is still open. The client is
                // closed in finally.
                val responseBody: String = response.body()
                val httpResponse = AirlineResponse(responseStatus, responseBody)

                if (airlineRequest.enableBackoff) {
                    // A success removes the failure record, so the next failure for this key
                    // starts counting again at 1.
                    dorleFen.failures.remove(cacheKey)
                }

                val bodyResponse: GoogleWalletBoardingPassTokenResponse? = run {
                    val body = httpResponse.body
                    if (body == null) {
                        null
                    } else if (GoogleWalletBoardingPassTokenResponse::class == ResponseBody::class) {
                        body.toResponseBody(httpResponse.headers?.get("content-type")?.toMediaTypeOrNull()) as GoogleWalletBoardingPassTokenResponse
                    } else {
                        try {
                            // A parse failure is logged and gives null, so a successful HTTP
                            // exchange can still produce a SuccessResult2 with a null body.
                            GsonFactory.createGson().fromJson(body, GoogleWalletBoardingPassTokenResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(httpResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                }
                apiResult =  SuccessResult2(bodyResponse)
            }
            catch (exception: Throwable) {
                // Cancellation is rethrown so the coroutine stops. It is not counted as a failure
                // and is not turned into an ErrorResult. The finally block still closes the
                // client.
                if (exception is CancellationException) throw exception
                if (airlineRequest.enableBackoff && exception !is BackoffException) {
                    val cacheKeyInfo = dorleFen.failures[cacheKey]
                    // With no record the count is 0 and 1 is stored. After two earlier failures
                    // the stored count is 2, so 3 is stored with the current time.
                    val count = if (cacheKeyInfo != null) cacheKeyInfo.failureCount else 0
                    val info = BackoffState(count + 1, Instant.now())
                    dorleFen.failures[cacheKey] = info
                    airlineLogger?.log((dorleFen.buildCacheKey(airlineLogger, airlineRequest) + "  is being monitored for backoff. It has failed " +
                            info.failureCount) + " times.", LogLevel.InfoLevel())
                }
                airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", LogLevel.ErrorLevel())

                // Backoff and AirlineException both become ErrorResult values with a parsed
                // NetworkError. Any other throwable becomes ErrorResult(null).
                apiResult = when (exception) {
                    is BackoffException -> {
                        // The count is read again only to include it in the logged
                        // BackoffException. The backoff branch does not change it.
                        val cacheKeyInfo = dorleFen.failures[cacheKey]
                        val count = if (cacheKeyInfo != null) cacheKeyInfo.failureCount else 0
                        if (airlineLogger != null) {
                            airlineLogger.logException(BackoffException("URL: " + dorleFen.buildCacheKey(airlineLogger, airlineRequest) + ", FailureCount: " + count))
                        }
                        // This uses the same fixed JSON as the brownout path, but the status is
                        // TooEarly.
                        val response2 = AirlineResponse(HttpStatusCode.TooEarly, null, """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""")
                        val model: NetworkError? = response2
                            .errorBody?.let { json ->
                                try {
                                    GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                                }
                                catch (e: Exception) {
                                    Log.e(response2.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                    null
                                }
                            }
                        ErrorResult(model)
                    }

                    is AirlineException -> {
                        // The exception's status, error body and headers are copied into an
                        // AirlineResponse, so the server's own error JSON is what gets parsed.
                        val errorPage = AirlineResponse(exception.httpErrorCode, null, exception.httpErrorBody,
                            exception.responseHeaders)
                        val model: NetworkError? = errorPage
                            .errorBody?.let { json ->
                                try { GsonFactory.createGson().fromJson(json, NetworkError::class.java) }
                                catch (e: Exception) {
                                    Log.e(errorPage.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                    null
                                }
                            }
                        ErrorResult(model)
                    }
                    else -> ErrorResult(null)
                }
            }
            finally {
                airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // The client is closed after the body has been read in the try block or after the
                // error has been mapped in catch.
                client.close()
            }
            // This returns the result from either the try block or the catch block, after finally
            // has closed the client.
            return@withContext apiResult
        }
    }
}
