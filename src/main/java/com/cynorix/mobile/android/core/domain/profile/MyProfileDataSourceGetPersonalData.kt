/*
 * Fetches a profile's personal data for the given schema string and returns it as an ApiResult
 * holding either a PersonalDataResponse or a ProfileError. A disk cache hit returns straight away.
 * Otherwise the brownout flag is checked, an HTTP client is built, the shared backoff window is
 * checked, and the request is sent on a path chosen by content type. A successful body is written
 * back to the cache before it is parsed. Failures are recorded in DorleFen's shared failures map
 * under one backoff key and turned into an ErrorResult. The client is closed on every path that
 * reaches the try block.
 */
package com.cynorix.mobile.android.core.domain.profile

import android.content.Context
import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.profile.model.ProfileError
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.PersonalDataResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import kotlinx.coroutines.CancellationException

internal suspend fun MyProfileDataSource.getPersonalData(personalDataSchema:String): ApiResult<PersonalDataResponse?, ProfileError?> {
    // DorleFen is used as a singleton object, so its domains and its failures map are shared
    // by every caller in the process.
    val dorleFen = DorleFen

    // The expiring cache policy lasts 28800 seconds, which is 8 hours (28800 / 3600). Because a
    // policy is always set here, the cache-read branch below runs whenever a context is present.
    val airlineRequest = ProfileAirlineRequest(
        personalDataSchema,
        CachePolicy2.Expiring(CacheDuration.Seconds(28800))
    )

    // Both values come from the MyProfileDataSource receiver. A null context skips both the cache
    // read and the cache write, so every call then goes to the network.
    val context: Context? = cacheContext
    val cacheSubdir = cacheSubdirectory

    //Load Domain Configuration... Continue to load with the default settings if no domain configuration exists
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: ${airlineLogger?.domain}",
        LogLevel.InfoLevel()
    )

    //If there is a policy, lets check the cache, and try not to make a network call.
    if (airlineRequest.cachePolicy != null) {
        //Check is this request is currently cached (on disk)
        if (context != null) {
            // A null result means a cache miss, and control falls through to the brownout and
            // network path.
            val cachedContent = dorleFen.readCache(context, airlineRequest, cacheSubdir)
            if (cachedContent != null) {
                val airlineResponse = AirlineResponse(HttpStatusCode.OK, cachedContent)
                val model = airlineResponse.body?.let {
                    // The class comparison picks how the text becomes the model. For a
                    // ResponseBody target the raw text is wrapped with the cached content-type.
                    // Otherwise Gson parses it, and a parse error is logged and yields null.
                    if(PersonalDataResponse::class == ResponseBody::class){
                        val mediaType: MediaType? = airlineResponse.headers?.get("content-type")?.let { it.toMediaTypeOrNull() }
                        it.toResponseBody(mediaType) as PersonalDataResponse
                    } else {
                        try{
                            GsonFactory.createGson().fromJson(
                                it,
                                PersonalDataResponse::class.java
                            ) as PersonalDataResponse?
                        } catch (e:Exception){
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            null
                        }
                    }
                }

                // A cache hit returns before the brownout and backoff checks and before any client
                // is created. The finally block further down therefore does not run for this path.
                // A body that failed to parse still comes back as SuccessResult(null).
                return SuccessResult(model)
            }
        }
    }

    //if brownout is enabled, don't continue to make the request...
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(
            BrownoutException(
                airlineRequest.endpoint.toString() + " is not available due to Brownout."
            )
        )

        // The canned JSON body is parsed into ProfileError just below, so callers get a populated
        // error model. A parse failure would leave ErrorResult(null).
        val airlineResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )

        return ErrorResult(
            airlineResponse.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(
                        it,
                        ProfileError::class.java
                    ) as ProfileError?
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }

        )
    }

    // The client is created outside the try. The finally clause is the only place it is closed,
    // which covers the success path, error results and rethrown cancellation alike.
    val httpClient = dorleFen.createHttpClient(airlineRequest, airlineLogger?: AirlineLogger())

    //Retrieve the backoffKey for this current request.
    val backoffKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)

    try{
        var httpResponse: HttpResponse
        // A BackoffException thrown here is caught by the catch below. There it is excluded from
        // recordFailure, so the failure count does not grow while a request is held off.
        if (airlineRequest.enableBackoff) {
            val backoffState: BackoffState? = dorleFen.failures[backoffKey]

            if (backoffState != null) {
                if (dorleFen.isInRetryBackoff(backoffState)) {
                    //Since we are in a retry backoff window, don't continue the request and throw an exception... that we have already logged.
                    airlineLogger?.log(
                        "${
                            dorleFen.buildCacheKey(
                                airlineLogger,
                                airlineRequest
                            )
                        } will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
        }

        //Determine if we are calling an upload method, or a regular one
        when(airlineRequest.contentType){
            ContentType.FORM_URL_ENCODED -> {
                httpResponse = dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, airlineLogger)
            }
            ContentType.PNG -> {
                httpResponse = dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
            }
            ContentType.JPEG -> {
                httpResponse = dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
            }
            ContentType.PDF -> {
                httpResponse = dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
            }
            else -> {
                httpResponse = dorleFen.createHttpResponse(
                    httpClient,
                    airlineRequest,
                    airlineLogger
                )

                //If there is a callback response handler, lets loop through the responses that are 202 and don't stop until we get a different response
                airlineRequest.callbackResponseHandler?.let {
                    // Each handleResponse call replaces httpResponse, and the loop stops at the
                    // first status other than 202. The while condition is checked before the first
                    // call, so a first response that is not 202 is used as is.
                    while (httpResponse.status.value == 202) {
                        httpResponse = it.handleResponse(httpClient, httpResponse, airlineRequest, airlineLogger)
                    }
                }
            }
        }

        val statusCode: HttpStatusCode = httpResponse.status
        // The body text is read once as a String. That single string feeds the cache write and the
        // final model parse below.
        val errorBody = httpResponse.body<String>()
        val airlineResponse = AirlineResponse(statusCode, errorBody)

        //Write the response to the cache when a context is available
        if(context != null){
            // Gson parsing into Any produces generic maps, lists or primitives rather than a typed
            // model. The same parse is repeated for the record handed to writeCache.
            val responseData = airlineResponse.body?.let {
                if (Any::class == ResponseBody::class) {
                    val mediaType: MediaType? = airlineResponse.headers?.get("content-type")
                        ?.let { it.toMediaTypeOrNull() }
                    it.toResponseBody(mediaType)
                } else try {
                    GsonFactory.createGson().fromJson(
                        it,
                        Any::class.java
                    )
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }

            // The wrapper ties the request to the parsed data, context and subdirectory. It is
            // passed to writeCache along with the separately parsed record.
            val cachedResponseWrapper =
                CacheWrapper.CachedWrapper(airlineRequest, responseData, context, cacheSubdir)

            //prepare the new object to write to disk
            val airlineCacheRecord = airlineResponse.body?.let {
                if (Any::class == ResponseBody::class) {
                    val mediaType: MediaType? = airlineResponse.headers?.get("content-type")
                        ?.let { it.toMediaTypeOrNull() }
                    it.toResponseBody(mediaType)
                } else try {
                    GsonFactory.createGson().fromJson(
                        it,
                        Any::class.java
                    )
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }

            //write data to the cache
            dorleFen.writeCache(
                cachedResponseWrapper,
                airlineRequest,
                airlineCacheRecord,
                context,
                cacheSubdir
            )
        }

        //Automatically remove an object from the backoff failures if it was added
        if (airlineRequest.enableBackoff) {
            // A successful response clears any earlier failure entry. A later failure then starts
            // counting from the first failure again instead of extending an old backoff.
            dorleFen.failures.remove(backoffKey)
        }

        // This is the same conversion as on the cache-hit path. A body that cannot be parsed is
        // logged, and the call still returns SuccessResult(null).
        val model = airlineResponse.body?.let {
            if (PersonalDataResponse::class == ResponseBody::class) {
                val mediaType: MediaType? = airlineResponse.headers?.get("content-type")
                    ?.let { it.toMediaTypeOrNull() }
                it.toResponseBody(mediaType) as PersonalDataResponse
            } else try {
                GsonFactory.createGson().fromJson(
                    it,
                    PersonalDataResponse::class.java
                )
            } catch (e: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                )
                null
            }
        }

        val successResult = SuccessResult(
            model
        )

        return successResult
    } catch (t:Throwable){
        // Coroutine cancellation is rethrown untouched, so it is neither recorded as a backoff
        // failure nor turned into an ErrorResult. The finally block still closes the client.
        if (t is CancellationException) throw t
        //If an exception is thrown, create an ApiResult that will be returned down the stack
        if (airlineRequest.enableBackoff && t !is BackoffException) {
            // recordFailure returns the updated state, and its failureCount is logged. For
            // example, a third consecutive failure for this key logs "failed 3 times".
            val newBackoffState = dorleFen.recordFailure(backoffKey)

            airlineLogger?.log(
                "${
                    dorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    )
                }  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }

        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $t",
            LogLevel.ErrorLevel()
        )

        val apiResult: ApiResult<PersonalDataResponse?, ProfileError?> = if(t is BackoffException){
            // For a BackoffException the entry normally already exists. The fallback of 0 covers a
            // key that has no entry in the map.
            val failureCount = dorleFen.failures[backoffKey]?.failureCount ?: 0

            airlineLogger?.logException(
                BackoffException(
                    "URL: " + dorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    ) + ", FailureCount: " + failureCount
                )
            )

            // The status is TooEarly, but the body reuses the same 503 JSON text as brownout. A
            // caller reading only the parsed ProfileError cannot tell backoff from brownout.
            val airlineResponse = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )

            ErrorResult(
                airlineResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(
                            it,
                            ProfileError::class.java
                        ) as ProfileError?
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
            )

        } else if (t is AirlineException){
            // AirlineException carries the server's status, body and headers. Only the body is
            // parsed into ProfileError, and a body that is null or unparseable gives
            // ErrorResult(null).
            val airlineResponse = AirlineResponse(
                t.httpErrorCode,
                errorBody = t.httpErrorBody,
                headers = t.responseHeaders
            )

            ErrorResult(
                airlineResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(
                            it,
                            ProfileError::class.java
                        ) as ProfileError?
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
            )
        } else {
            // Any other throwable becomes an ErrorResult with no payload. The exception is kept
            // only in the error log above.
            ErrorResult(null)
        }

        return apiResult
    } finally {
        airlineLogger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )

        // The log call and close() run after apiResult or successResult has been computed, just
        // before the value is handed back.
        httpClient.close()
    }
}
