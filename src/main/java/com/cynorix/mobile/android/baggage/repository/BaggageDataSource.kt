/*
 * Fetches checked bags and baggage status through the shared DorleFen client and turns each HTTP
 * outcome into an ApiResult. Each suspend method checks the request's brownout flag and then
 * DorleFen's shared failures map for backoff. It then picks a send path by content type, reads the
 * body as a String and parses it with Gson. A success clears the URL's failure entry, and a thrown
 * error other than a backoff refusal increments it. Every path that created a client closes it in
 * finally, and the Rx methods wrap the suspend methods so their result or an Rx2DorleFenException
 * arrives on the Android main thread.
 */
package com.cynorix.mobile.android.baggage.repository

import android.util.Log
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
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.baggage.BaggageStatusResponse
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.baggage.GetBagsRequest
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse
import com.cynorix.mobile.services.bean.baggage.trackmybags.BaggageStatusRequest
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import logging.LogLevel
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import baggage.request.BaggageStatusApi
import baggage.request.GetBagsApi
import typeinfo.TypeInfos
import typeinfo.TypeReference
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf

/**
 * Wraps the baggage calls made through DorleFen. Each call runs on Dispatchers.IO and returns
 * an ApiResult, with an Rx Observable wrapper for callers that use RxJava.
 */
class BaggageDataSource {

    /**
     * Private, so it is reached only through getBagsViaRXSingle. It returns SuccessResult holding
     * the Gson-parsed GetBagsResponse, or null when parsing fails. It returns ErrorResult whose
     * NetworkError comes from a fixed brownout or backoff body or from an AirlineException body.
     * Any other caught Throwable ends in ErrorResult with a null error.
     */
    private suspend fun getBags(bagsRequest: GetBagsRequest): ApiResult<GetBagsResponse, NetworkError> {
        // Client creation, the network calls and the close in finally all run on the IO
        // dispatcher, so a caller on the main thread is not blocked by this work.
        return withContext(Dispatchers.IO) {
            val dorleFenInstance = DorleFen
            val request = GetBagsApi(bagsRequest)
            // The per-domain logger is looked up by the request's domain identifier and may be
            // null, so every logging call below uses ?. and client creation falls back to a new
            // AirlineLogger.
            var loggerVar = dorleFenInstance.domains[request.domainIdentifier.value]
            loggerVar?.log(
                "DorleFen initialized with domain: ${loggerVar.domain}",
                LogLevel.InfoLevel()
            )

            request.cachePolicy

            // Brownout returns before any client is created, so there is nothing to close and the
            // failures map is neither read nor changed.
            if (request.enableAPIBrownout) {
                loggerVar?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
                // The 503 status set here is not part of the returned result; only the error body,
                // parsed into NetworkError, reaches the caller.
                val unavailableResponse =
                    AirlineResponse(
                        statusCode = HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties." +
                                " Please try again.\"}"
                    )
                val model =
                    unavailableResponse.errorBody?.let {
                        // A Gson failure is logged under the response's tag and produces an
                        // ErrorResult with a null error instead of throwing out of this method.
                        try {
                            GsonFactory.createGson().fromJson(
                                it,
                                NetworkError::class.java
                            )
                        } catch (ex: java.lang.Exception) {
                            Log.e(
                                unavailableResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ex.message}"
                            )
                            null
                        }
                    }
                return@withContext ErrorResult(error = model as NetworkError?)
            }

            // The client is created before the try, so the finally block always has a client to
            // close, including when backoff refuses the call before anything is sent.
            val client = dorleFenInstance.createHttpClient(request, loggerVar ?: AirlineLogger())
            // This cache key is the key into DorleFen.failures. It is taken once and reused to
            // read, clear and increment the backoff entry, so all three refer to the same entry.
            val url = dorleFenInstance.getCacheKey(loggerVar, request)
            try {
                // With backoff enabled and an entry present for this key, isInRetryBackoff decides
                // whether to refuse. A refusal throws BackoffException before any request is sent,
                // so the shared catch and finally handle it.
                if (request.enableBackoff) {
                    val backoffState = dorleFenInstance.failures[url]
                    if (backoffState != null && dorleFenInstance.isInRetryBackoff(backoffState)) {
                        loggerVar?.log(
                            "${
                                dorleFenInstance.buildCacheKey(
                                    loggerVar,
                                    request
                                )
                            } will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
                // The content type selects the send path: form-encoded, binary upload for PNG,
                // JPEG and PDF, or the default path, which can poll on 202.
                val response =
                    when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            dorleFenInstance.createHttpResponseForFormUrlEncoded(client, request, loggerVar)
                        }

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            dorleFenInstance.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                        }

                        else -> {
                            // Generate first response
                            var response = dorleFenInstance.createHttpResponse(client, request, loggerVar)
                            // Store reference to handler
                            val callbackResponseHandler = request.callbackResponseHandler
                            // Check for 202 response
                            if (callbackResponseHandler != null) {
                                // While the status is 202, the handler is asked for the next
                                // response. The loop ends only when the handler returns another
                                // status or throws. Without a handler, a 202 response is passed on
                                // unchanged.
                                while (response.status.value == 202) {
                                    response = callbackResponseHandler.handleResponse(client, response, request, loggerVar)
                                }
                            }
                            response
                        }
                    }

                val httpResponseStatus = response.status
                val call = response.call

                // Captures the String type argument of the anonymous subclass for the body type info
                val typeBase = object : TypeReference<String>() {}
                // The anonymous subclass's generic superclass is TypeReference<String>, a
                // ParameterizedType, so its first type argument is String. createTypeInfo pairs
                // that Java Type with the Kotlin class and KType that bodyNullable needs.
                val superType = typeBase::class.java.genericSuperclass!!
                val reifiedType = (superType as ParameterizedType).actualTypeArguments.first()!!

                // The body is read as raw text, and the model is parsed from it further down with
                // Gson. If bodyNullable returns null, the String cast throws, and the catch below
                // treats that like any other failure.
                val data = call.bodyNullable(
                    TypeInfos.createTypeInfo(
                        reifiedType,
                        String::class,
                        typeOf<String>()
                    )
                ) as String
                val airlineResponse = AirlineResponse(
                    statusCode = httpResponseStatus,
                    body = data,
                )

                // Reaching this point means a body was read, so the failure entry for this key is
                // dropped. A later failure therefore starts counting again from 1.
                if (request.enableBackoff) {
                    dorleFenInstance.failures.remove(url)
                }

                // Gson parses the text into GetBagsResponse. A parse failure is logged and still
                // gives SuccessResult, but with null data, which getBagsViaRXSingle turns into
                // Rx2DorleFenException(error = null).
                val model =
                    if (airlineResponse.body != null) {
                        if (GetBagsResponse::class == ResponseBody::class) {
                            airlineResponse.body!!.toResponseBody(
                                airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            ) as GetBagsResponse
                        } else {
                            airlineResponse.body?.let {
                                try {
                                    GsonFactory.createGson().fromJson(
                                        it,
                                        GetBagsResponse::class.java
                                    )
                                } catch (ex: java.lang.Exception) {
                                    Log.e(
                                        airlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                    )

                                    null
                                }
                            }
                        }
                    } else {
                        null
                    }

                return@withContext SuccessResult(data = model)
            } catch (ex: Throwable) {
                // Cancellation is rethrown before any bookkeeping, so cancelling the caller
                // neither counts as a backoff failure nor becomes an ErrorResult; finally still
                // closes the client.
                if (ex is CancellationException) throw ex
                // Any error except a backoff refusal raises the stored count by one and stamps the
                // current time; for example, an entry with count 2 becomes 3, and a missing entry
                // becomes 1. A refusal leaves the count and timestamp unchanged.
                if (request.enableBackoff && ex !is BackoffException) {
                    // Capture failures
                    var failureCount = dorleFenInstance.failures[url]?.failureCount ?: 0

                    // Adds a new count, or increments the existing count + updates timestamp
                    val backoffState = BackoffState(failureCount+1, Instant.now())
                    dorleFenInstance.failures[url] = backoffState

                    loggerVar?.log(
                        "${
                            dorleFenInstance.buildCacheKey(loggerVar, request)
                        }  is being monitored for backoff. It has failed ${
                            backoffState.failureCount
                        } times.",
                        LogLevel.InfoLevel()
                    )
                }

                // This error log runs for every caught failure, including refusals, before the
                // failure is sorted into backoff, AirlineException or other.
                loggerVar?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $ex",
                    LogLevel.ErrorLevel()
                )

                // A refused call returns the same fixed error body as brownout. The TooEarly
                // status does not reach the result, and failureCount is read here only for the log
                // message.
                if (ex is BackoffException) {
                    var failureCount = dorleFenInstance.failures[url]?.failureCount ?: 0
                    loggerVar?.logError(BackoffException("URL: ${dorleFenInstance.buildCacheKey(loggerVar,request)}, FailureCount: $failureCount"))
                    val backoffResponse =
                        AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties." +
                                    " Please try again.\"}"
                        )
                    val model =
                        backoffResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(
                                    it,
                                    NetworkError::class.java
                                )
                            } catch (ex: java.lang.Exception) {
                                Log.e(
                                    backoffResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                )
                                null
                            }
                        }

                    return@withContext ErrorResult(error = model as NetworkError?)
                }

                // An AirlineException carries the server's status, body and headers, but only the
                // body is parsed into NetworkError. An absent or unparsable body gives an
                // ErrorResult with a null error.
                if (ex is AirlineException) {
                    val airlineResponse = AirlineResponse(
                        statusCode = ex.httpErrorCode,
                        errorBody = ex.httpErrorBody,
                        headers = ex.responseHeaders
                    )

                    val model =
                        airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(
                                    it,
                                    NetworkError::class.java
                                )
                            } catch (ex: java.lang.Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                )
                                null
                            }
                        }

                    return@withContext ErrorResult(error = model as NetworkError?)
                }
            } finally {
                // Always close the client connection.
                loggerVar?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // The finally runs after the returns inside try and catch and when cancellation is
                // rethrown, so the client made for this call is closed on each of those paths.
                client.close()
            }
            // Reached only when the caught error was neither a BackoffException nor an
            // AirlineException, for example the String cast above failing. The caller gets an
            // ErrorResult with no NetworkError.
            return@withContext ErrorResult(
                error = null
            )
        }
    }

    /**
     * Public counterpart to getBags for baggage status, using BaggageStatusApi and
     * BaggageStatusResponse. It repeats the same brownout, backoff, polling and parsing steps, so
     * a rule changed in one method stays consistent only if it is changed in the other as well.
     */
    suspend fun getBaggageStatus(baggageStatusRequest: BaggageStatusRequest): ApiResult<BaggageStatusResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFenInstance = DorleFen
            val request = BaggageStatusApi(baggageStatusRequest)
            // As in getBags, this logger may be null; logging is then skipped, and the client gets
            // a new AirlineLogger.
            var loggerVar = dorleFenInstance.domains[request.domainIdentifier.value]
            loggerVar?.log(
                "DorleFen initialized with domain: ${loggerVar.domain}",
                LogLevel.InfoLevel()
            )

            request.cachePolicy

            // A brownout returns the fixed error body as NetworkError without creating a client or
            // touching the failures map.
            if (request.enableAPIBrownout) {
                loggerVar?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
                val unavailableResponse =
                    AirlineResponse(
                        statusCode = HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties." +
                                " Please try again.\"}"
                    )
                val model =
                    unavailableResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(
                                it,
                                NetworkError::class.java
                            )
                        } catch (ex: java.lang.Exception) {
                            Log.e(
                                unavailableResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ex.message}"
                            )
                            null
                        }
                    }
                return@withContext ErrorResult(error = model as NetworkError?)
            }

            // The client is created outside the try so that the finally can close it on every
            // later path, including a backoff refusal.
            val client = dorleFenInstance.createHttpClient(request, loggerVar ?: AirlineLogger())
            val url = dorleFenInstance.getCacheKey(loggerVar, request)
            try {
                // This reads the same shared failures map as getBags. The key comes from
                // getCacheKey for this request, so the two methods share an entry only if they
                // produce the same key.
                if (request.enableBackoff) {
                    val backoffState = dorleFenInstance.failures[url]
                    if (backoffState != null && dorleFenInstance.isInRetryBackoff(backoffState)) {
                        loggerVar?.log(
                            "${
                                dorleFenInstance.buildCacheKey(
                                    loggerVar,
                                    request
                                )
                            } will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
                // Upload types go through createHttpResponseForUpload, form-encoded requests
                // through their own path, and all others through createHttpResponse with 202
                // polling.
                val response =
                    when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            dorleFenInstance.createHttpResponseForFormUrlEncoded(client, request, loggerVar)
                        }

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            dorleFenInstance.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                        }

                        else -> {
                            // Generate first response
                            var response = dorleFenInstance.createHttpResponse(client, request, loggerVar)
                            // Store reference to handler
                            val callbackResponseHandler = request.callbackResponseHandler
                            // Check for 202 response
                            if (callbackResponseHandler != null) {
                                // Each 202 hands the current response to the handler. Only a
                                // non-202 status or an exception from the handler leaves this
                                // loop.
                                while (response.status.value == 202) {
                                    response = callbackResponseHandler.handleResponse(client, response, request, loggerVar)
                                }
                            }
                            response
                        }
                    }

                val httpResponseStatus = response.status
                val call = response.call

                // Captures the String type argument of the anonymous subclass for the body type info
                val typeBase = object : TypeReference<String>() {}
                // The String type argument is recovered from the anonymous TypeReference subclass
                // so that bodyNullable reads the body as text.
                val superType = typeBase::class.java.genericSuperclass!!
                val reifiedType = (superType as ParameterizedType).actualTypeArguments.first()!!

                val data = call.bodyNullable(
                    TypeInfos.createTypeInfo(
                        reifiedType,
                        String::class,
                        typeOf<String>()
                    )
                ) as String
                val airlineResponse = AirlineResponse(
                    statusCode = httpResponseStatus,
                    body = data,
                )

                // A body that was read resets this key's backoff, whatever the HTTP status of the
                // response was.
                if (request.enableBackoff) {
                    dorleFenInstance.failures.remove(url)
                }

                // A Gson failure is logged and yields SuccessResult with null data rather than an
                // ErrorResult.
                val model =
                    if (airlineResponse.body != null) {
                        if (BaggageStatusResponse::class == ResponseBody::class) {
                            airlineResponse.body!!.toResponseBody(
                                airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            ) as BaggageStatusResponse
                        } else {
                            airlineResponse.body?.let {
                                try {
                                    GsonFactory.createGson().fromJson(
                                        it,
                                        BaggageStatusResponse::class.java
                                    )
                                } catch (ex: java.lang.Exception) {
                                    Log.e(
                                        airlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                    )

                                    null
                                }
                            }
                        }
                    } else {
                        null
                    }

                return@withContext SuccessResult(data = model)
            } catch (ex: Throwable) {
                // Rethrowing cancellation here keeps structured concurrency intact and keeps
                // cancelled calls out of the failure count.
                if (ex is CancellationException) throw ex
                // The count is incremented for each failed real attempt. For example, three
                // failures in a row with no success in between leave the entry at 3 with the time
                // of the last failure.
                if (request.enableBackoff && ex !is BackoffException) {
                    // Capture failures
                    var failureCount = dorleFenInstance.failures[url]?.failureCount ?: 0

                    // Adds a new count, or increments the existing count + updates timestamp
                    val backoffState = BackoffState(failureCount+1, Instant.now())
                    dorleFenInstance.failures[url] = backoffState

                    loggerVar?.log(
                        "${
                            dorleFenInstance.buildCacheKey(loggerVar, request)
                        }  is being monitored for backoff. It has failed ${
                            backoffState.failureCount
                        } times.",
                        LogLevel.InfoLevel()
                    )
                }

                loggerVar?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $ex",
                    LogLevel.ErrorLevel()
                )

                // A refusal keeps the existing entry as it is and returns the fixed error body,
                // parsed into NetworkError.
                if (ex is BackoffException) {
                    var failureCount = dorleFenInstance.failures[url]?.failureCount ?: 0
                    loggerVar?.logError(BackoffException("URL: ${dorleFenInstance.buildCacheKey(loggerVar,request)}, FailureCount: $failureCount"))
                    val backoffResponse =
                        AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties." +
                                    " Please try again.\"}"
                        )
                    val model =
                        backoffResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(
                                    it,
                                    NetworkError::class.java
                                )
                            } catch (ex: java.lang.Exception) {
                                Log.e(
                                    backoffResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                )
                                null
                            }
                        }

                    return@withContext ErrorResult(error = model as NetworkError?)
                }

                // Only the AirlineException's error body reaches the caller; its status code and
                // headers are used only to build the AirlineResponse that supplies the log tag.
                if (ex is AirlineException) {
                    val airlineResponse = AirlineResponse(
                        statusCode = ex.httpErrorCode,
                        errorBody = ex.httpErrorBody,
                        headers = ex.responseHeaders
                    )

                    val model =
                        airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(
                                    it,
                                    NetworkError::class.java
                                )
                            } catch (ex: java.lang.Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                )
                                null
                            }
                        }

                    return@withContext ErrorResult(error = model as NetworkError?)
                }
            } finally {
                // Always close the client connection.
                loggerVar?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // This close also runs when the backoff check throws, because that throw happens
                // inside the try.
                client.close()
            }
            // Any caught error that is not a refusal or an AirlineException ends here with a null
            // error, after being counted for backoff when backoff is enabled.
            return@withContext ErrorResult(
                error = null
            )
        }
    }

    /**
     * This bridges getBags to RxJava. rxSingle produces a Single whose value is itself a Single,
     * and the flatMap below unwraps it after the switch to the main thread.
     */
    fun getBagsViaRXSingle(
        bagsRequest: GetBagsRequest
    ): Observable<GetBagsResponse> {
        // rxSingle starts the coroutine on Dispatchers.IO only when subscribed, so each
        // subscription makes a new request.
        return rxSingle(Dispatchers.IO) {
            when (val result = getBags(bagsRequest = bagsRequest)) {
                is SuccessResult -> {
                    // A Single cannot carry null, so a success without data goes out as
                    // Rx2DorleFenException.
                    result.data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(error = null))
                }

                is ErrorResult -> {
                    // The NetworkError, which may be null, is carried to subscribers inside
                    // Rx2DorleFenException.
                    Single.error(Rx2DorleFenException(error = result.error))
                }
            }
        }.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The inner Single becomes an Observable here, so its value or its
                // Rx2DorleFenException is what subscribers receive.
                it.toObservable()
            }
    }

    /**
     * Rx bridge for getBaggageStatus. Unlike getBags, the wrapped suspend method is public and can
     * also be called directly from coroutines.
     */
    fun getBaggageStatusViaRXSingle(baggageStatusRequest: BaggageStatusRequest): Observable<BaggageStatusResponse> {
        return rxSingle(Dispatchers.IO) {
            // Same mapping as getBagsViaRXSingle: success gives the parsed response, and an error
            // or a success without data becomes Rx2DorleFenException.
            when (val result = getBaggageStatus(baggageStatusRequest = baggageStatusRequest)) {
                is SuccessResult -> {
                    // Data is null here when the body was missing or Gson could not parse it, so
                    // subscribers see an error rather than an item.
                    result.data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(error = null))
                }

                is ErrorResult -> {
                    // result.error is null when the error body could not be parsed or the failure
                    // was of an unhandled kind, so subscribers must handle a null error inside
                    // Rx2DorleFenException.
                    Single.error(Rx2DorleFenException(error = result.error))
                }
            }
        }.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The outer source emits exactly one Single, so subscribers get one item or one
                // error. Because observeOn comes before flatMap and the inner Single is already
                // just or error, that signal is delivered on the main thread.
                it.toObservable()
            }
    }
}
