/*
 * Fetches a medallion status response on the IO dispatcher by trying the cache first, then a
 * brownout short-circuit, then a network call guarded by a per-key backoff. The suspend method
 * builds a MedallionStatusAirlineRequest and relies on the shared DorleFen object for the domain
 * logger, the cache, the HTTP client and the failures map. It turns each outcome into a
 * SuccessResult or an ErrorResult. The failures map is shared state: a failure adds or bumps an
 * entry and a success removes it, so later calls for the same key see the count. Two private Gson
 * helpers turn response bodies and error bodies into typed models, returning null instead of
 * throwing on bad JSON.
 */
package com.cynorix.mobile.android.mydelta.skymiles.repository

import android.content.Context
import android.util.Log
import airline.MedallionStatusAirlineRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusRequest
import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeReference
import typeinfo.createTypeInfo

class SkyMilesRepository {

    suspend fun getMedallionStatusResponse(
        medallionStatusRequest: MedallionStatusRequest,
        context: Context,
        cacheNameSpace: String?,
        skipCacheIfExists: Boolean
    ): ApiResult<MedallionStatusResponse, out NetworkError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request = MedallionStatusAirlineRequest(medallionStatusRequest, context, skipCacheIfExists)
        // The domain is null when no logger is registered for this identifier. Every later log
        // call is null-safe, and the client below falls back to a fresh AirlineLogger.
        val domain: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        domain?.log("DorleFen initialized with domain: ${domain.domain}", LogLevel.InfoLevel())

        // The cache is read only when the request has a cachePolicy. A hit is wrapped as a 200
        // response so cached data goes through the same parseBody path as network data.
        val noBackOffTryError: AirlineResponse? = request.cachePolicy?.let {
            dorleFen.readCache(context, request, cacheNameSpace)?.let { data ->
                AirlineResponse(HttpStatusCode.OK, data)
            }
        }

        return@withContext if (noBackOffTryError != null) {
            // If the cached JSON fails to parse, the result is a SuccessResult holding null, not
            // an ErrorResult.
            SuccessResult(noBackOffTryError.parseBody<MedallionStatusResponse>())
        } else {
            // Brownout returns before any client is created, so there is nothing to close on this
            // path.
            if (request.enableAPIBrownout) {
                domain?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
                val mockResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{" +
                            "\"errorCode\":\"503\", " +
                            "\"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                ErrorResult(mockResponse.parseErrorBody<NetworkError>())

            } else {
                val client = dorleFen.createHttpClient(request, domain ?: AirlineLogger())
                // The same key is used to read, update and remove this request's entry in the
                // shared failures map.
                val cahceKey = dorleFen.getCacheKey(domain, request)
                try {
                    if (request.enableBackoff) {
                        dorleFen.failures[cahceKey]?.let { backoffState ->
                            if (dorleFen.isInRetryBackoff(backoffState)) {
                                domain?.log(dorleFen.buildCacheKey(domain, request) + " will be backed off.", LogLevel.InfoLevel())
                                // Throwing instead of returning sends the skip through the catch
                                // block, which maps it to a TooEarly error without counting a new
                                // failure. It also goes through finally, which closes the client.
                                throw BackoffException()
                            }
                        }
                    }
                    val response: HttpResponse = when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, domain)
                        // Upload content types need the request to be an UploadAirlineRequest. If
                        // it is not, the cast throws and the catch below returns
                        // ErrorResult(null).
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                        else -> {
                            var callbackResponse: HttpResponse = dorleFen.createHttpResponse(client, request, domain)
                            request.callbackResponseHandler?.let { handler ->
                                // Keep handing the response to the handler while the server answers 202 Accepted
                                while (callbackResponse.status.value == 202) {
                                    // Each pass replaces the response with the handler's result.
                                    // The loop ends only once the handler returns a status other
                                    // than 202.
                                    callbackResponse = handler.handleResponse(client, callbackResponse, request, domain)
                                }
                            }
                            callbackResponse
                        }
                    }
                    val status = response.status
                    val call = response.call
                    // The anonymous subclass keeps String in its generic superclass. That is read
                    // back as a Java Type to build the TypeInfo that call.body needs to decode the
                    // raw body as a String.
                    val stringToken = object : TypeReference<String>() {}
                    val superType = stringToken::class.java.genericSuperclass!!
                    val stringType = (superType as ParameterizedType).actualTypeArguments.first()!!
                    val typeInfo = createTypeInfo(stringType, String::class, typeOf<String>())
                    val body = call.body(typeInfo) as String
                    val responseBody = AirlineResponse(status, body)
                    // The cache stores a model parsed as Any. The typed MedallionStatusResponse is
                    // parsed separately when the result is returned.
                    val parsedGsonModel: Any? = responseBody.parseBody<Any>()
                    dorleFen.writeCache(
                        CacheWrapper.CachedWrapper(request, parsedGsonModel, context, cacheNameSpace),
                        request,
                        responseBody.parseBody<Any>(),
                        context,
                        cacheNameSpace
                    )
                    if (request.enableBackoff) {
                        // A success clears the failure record, so the next failure for this key
                        // starts counting again from 1.
                        dorleFen.failures.remove(cahceKey)
                    }
                    SuccessResult(responseBody.parseBody<MedallionStatusResponse>())
                } catch (e: Throwable) {
                    // Cancellation is rethrown so coroutine cancellation propagates instead of
                    // being counted as a failure or turned into an ErrorResult.
                    if (e is CancellationException) throw e
                    if (request.enableBackoff && e !is BackoffException) {
                        // With no entry the count becomes 1, and an entry holding 2 becomes 3.
                        // Either way the timestamp is reset to now.
                        val failureCount = dorleFen.failures[cahceKey]?.failureCount ?: 0
                        val state = BackoffState(failureCount + 1, Instant.now())
                        dorleFen.failures[cahceKey] = state
                        domain?.log(dorleFen.buildCacheKey(domain, request) + "  is being monitored for backoff. It has failed ${state.failureCount} times.", LogLevel.InfoLevel())
                    }
                    domain?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
                    when (e) {
                        is BackoffException -> {
                            // This count was not incremented, because backoff skips are excluded
                            // above.
                            val failureCount = dorleFen.failures[cahceKey]?.failureCount ?: 0
                            domain?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(domain, request)}, FailureCount: $failureCount"))
                            val mockResponse = AirlineResponse(
                                HttpStatusCode.TooEarly,
                                errorBody = "{" +
                                        "\"errorCode\":\"503\", " +
                                        "\"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                            )
                            ErrorResult(mockResponse.parseErrorBody<NetworkError>())
                        }
                        is AirlineException -> {
                            // AirlineException carries the server's status, body and headers. They
                            // are rebuilt into a response so the server's error JSON is parsed
                            // into a NetworkError.
                            val erroringResponse = AirlineResponse(e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders)
                            ErrorResult(erroringResponse.parseErrorBody<NetworkError>())
                        }
                        else -> {
                            // Any other throwable, including parsing or cast errors, yields an
                            // ErrorResult with no error detail.
                            ErrorResult(null)
                        }
                    }
                } finally {
                    domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                    // This runs on every path after the client is created: success, backoff skip,
                    // HTTP error and unexpected exception.
                    client.close()
                }
            }
        }
    }

    // Reads the response body as T: an okhttp ResponseBody is built directly, any other type is parsed with Gson.
    private inline fun <reified T : Any> AirlineResponse.parseBody(): T? =
        if (body != null) {
            // This compares the KClass of the reified T, so the caller chooses raw-body mode
            // through the type argument alone.
            if (T::class == ResponseBody::class) {
                // The media type comes from the content-type header. A missing or unparseable
                // header gives a null media type.
                body!!.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as T
            } else {
                body?.let { json ->
                    try {
                        // Gson decodes into the erased class of T, so a generic type argument such
                        // as Any yields Gson's default structures.
                        GsonFactory.createGson().fromJson(json, T::class.java)
                    } catch (e: Exception) {
                        Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        // Parse failures are logged and become null, so callers wrap a null
                        // payload instead of seeing an exception.
                        null
                    }
                }
            }
        } else {
            // A response without a body gives null without logging anything.
            null
        }

    // Parses the error body of the response with Gson.
    private inline fun <reified E : Any> AirlineResponse.parseErrorBody(): E? =
        errorBody?.let { json ->
            try {
                // A null errorBody skips parsing and returns null, as with mismatched JSON.
                GsonFactory.createGson().fromJson(json, E::class.java)
            } catch (e: Exception) {
                Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                null
            }
        }
}
