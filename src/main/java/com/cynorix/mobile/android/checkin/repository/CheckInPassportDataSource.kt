/*
 * Sends passport and travel-document data through the DorleFen HTTP machinery for two calls:
 * adding travel documents and adding a passport to a trip requirement. executeTravelDocs and
 * executePassportRequirement each build an airline request and stop early on brownout or backoff.
 * Otherwise they send the request and turn the body or the thrown exception into a SuccessResult
 * or ErrorResult instead of throwing. addTravelDocs and submitPassportRequirement wrap those
 * suspend functions for Rx callers, turning an ErrorResult into an Rx2DorleFenException delivered
 * on the Android main thread. Both execute methods read and write DorleFen.failures, a backoff
 * record keyed by getCacheKey, so a failure in one call can delay later calls that share the key.
 */
package com.cynorix.mobile.android.checkin.repository

import android.annotation.SuppressLint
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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.apiclient.response.TravelDocsResponse
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.TravelDocsAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.TravelDocsRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.AddPassportRequirementAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import app.insights.CustomerInsights
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import toggles.FeatureFlagChecker
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException

/**
 * Sends passport and travel document data through DorleFen, either as coroutine results or
 * wrapped as Rx Observables.
 */
class CheckInPassportDataSource(private val togglesManager: FeatureFlagChecker) {

    /**
     * Errors reach the Observable as Rx2DorleFenException wrapping the parsed error, which may
     * be null.
     */
    @SuppressLint("CheckResult")
    fun addTravelDocs(travelDocsRequest: TravelDocsRequest): Observable<TravelDocsResponse> {
        // rxSingle runs the suspend call on Dispatchers.IO and emits the inner Single built below;
        // toObservable, observeOn and flatMap then unwrap that Single so its value or error
        // reaches subscribers on the main thread.
        return rxSingle(Dispatchers.IO) {
            when(val result = executeTravelDocs(travelDocsRequest)) {
                is SuccessResult -> Single.just(result.data)
                is ErrorResult -> {
                    val errorResponse = result.error
                    // The String?.equals extension returns false when errorResponse or its
                    // errorCode is null, so a missing error never triggers tracking. Tracking
                    // happens only when the code is "429" in any letter case and the
                    // quantum_metric_enabled flag is on.
                    if(errorResponse?.errorCode.equals("429",true) && togglesManager.isFeatureEnabled("quantum_metric_enabled")) {
                        CustomerInsights.trackEvent(4, errorResponse?.errorMessage.orEmpty())
                    }
                    // The parsed error, which may be null, is wrapped whether or not tracking ran.
                    Single.error(Rx2DorleFenException(result.error))
                }
            }
        }.toObservable().observeOn(AndroidSchedulers.mainThread()).flatMap { it.toObservable() }
    }

    /**
     * Adds a passport to the requirement identified by requirementResourceId. The order is
     * brownout check, backoff check, request, and then parsing of the success or error body. The
     * result is always a SuccessResult or ErrorResult, and failures are returned rather than
     * thrown. Only coroutine cancellation is rethrown.
     */
    suspend fun executePassportRequirement(
        requirementResourceId: String,
        travelDocRequest: TravelDocsRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> {
        // All work, including client setup and Gson parsing, runs on Dispatchers.IO; the
        // return@withContext below leaves this block with its value.
        return withContext(Dispatchers.IO) {

            // Inside DorleFen.run, names such as domains, failures and getCacheKey are used
            // without the DorleFen prefix.
            DorleFen.run {
                val airlineRequest = AddPassportRequirementAirlineRequest(travelDocRequest, requirementResourceId)
                // The logger is looked up by the request's domain identifier and is null when no
                // entry exists, which is why every later log call is null-safe.
                val airlineLogger = domains[airlineRequest.domainIdentifier.value]

                airlineLogger?.let { airlineLogger ->
                    airlineLogger.log("DorleFen initialized with domain: ${airlineLogger.domain}", InfoLevel())
                }

                // The cache policy is read but not applied
                airlineRequest.cachePolicy

                // Brownout is checked before any client is created or backoff consulted, so a
                // browned-out endpoint sends nothing and never changes the failure record.
                if (airlineRequest.enableAPIBrownout == true) {
                    airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                    // The canned body carries errorCode 503 and is parsed like a real server
                    // error, so callers get the same TripRequirementError shape; if parsing fails
                    // the error is null.
                    val brownoutResponse = AirlineResponse(statusCode = HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                    val errorBody = brownoutResponse.errorBody
                    val error: TripRequirementError? = if (errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorBody, TripRequirementError::class.java)
                        } catch (e: Exception) {
                            Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    } else {
                        null
                    }
                    return@withContext ErrorResult(error)
                }

                // The client is created only after the brownout check, and the finally block below
                // closes it on every path from here on. When no domain logger exists, a fresh
                // AirlineLogger goes to the client while the null-safe calls here skip logging.
                val client = createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
                // The same key is used for the backoff check, the removal on success and the
                // increment on failure.
                val backoffKey = getCacheKey(airlineLogger, airlineRequest)

                try {
                    // When isInRetryBackoff returns true for the stored state, BackoffException is
                    // thrown before any network traffic. The catch below turns it into a canned
                    // error without counting another failure.
                    if (airlineRequest.enableBackoff == true) {
                        DorleFen.failures[backoffKey]?.let {
                            if (isInRetryBackoff(it)) {
                                airlineLogger?.log("${buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", InfoLevel())
                                throw BackoffException()
                            }
                        }
                    }

                    // The content type chooses the send path. Upload types require an
                    // UploadAirlineRequest; if the cast fails, the ClassCastException lands in the
                    // catch as a non-airline failure and gives ErrorResult(null).
                    val response: HttpResponse =
                        when (airlineRequest.contentType) {
                            ContentType.FORM_URL_ENCODED -> createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                                createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                            }

                            else -> {
                                var response = createHttpResponse(client, airlineRequest, airlineLogger)

                                // With a callback handler set, each 202 response goes back to the
                                // handler until it returns another status or throws. Without a
                                // handler, a 202 is used as is.
                                airlineRequest.callbackResponseHandler?.let { handler ->
                                    while (response.status.value == 202) {
                                        response = handler.handleResponse(client, response, airlineRequest, airlineLogger)
                                    }
                                }

                                response
                            }
                        }

                    //Prepare the response
                    val airlineResponse = AirlineResponse(
                            statusCode = response.status,
                            body = response.call.body()
                        )

                    // Reaching here means the send did not throw, so the failure record is
                    // cleared. For example, a key at failureCount 3 restarts at 1 on its next
                    // failure.
                    if (airlineRequest.enableBackoff == true) {
                        DorleFen.failures.remove(backoffKey)
                    }

                    // Success is judged by the absence of an exception, not by the status code. A
                    // null body still gives SuccessResult(null).
                    val responseText = airlineResponse.body
                    val data: RequirementsResponse? = if (responseText != null) {
                        // Raw response bodies are handed over without JSON parsing
                        val responseType: KClass<*> = RequirementsResponse::class
                        // This branch runs only if the target type is ResponseBody itself.
                        // Otherwise the text is parsed with Gson, and a parse failure is logged
                        // and yields SuccessResult(null).
                        if (responseType == ResponseBody::class) {
                            val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            responseText.toResponseBody(mediaType) as RequirementsResponse
                        } else {
                            try {
                                GsonFactory.createGson().fromJson(responseText, RequirementsResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        }
                    } else {
                        null
                    }
                    SuccessResult(data)

                } catch (exception: Throwable) {
                    // Cancellation is rethrown first so coroutine cancellation propagates and is
                    // neither counted as a backoff failure nor turned into an ErrorResult.
                    if (exception is CancellationException) throw exception
                    // Every other failure raises the stored count and stamps the current time; for
                    // example, a key with no record becomes failureCount 1, and one at 2 becomes
                    // 3. BackoffException is excluded so a call rejected by backoff neither raises
                    // the count nor resets the time.
                    if (airlineRequest.enableBackoff == true && exception !is BackoffException) {
                        val failureCount = failures[backoffKey]?.failureCount ?: 0
                        val backoffState = BackoffState(failureCount = failureCount + 1, failureTime = Instant.now())
                        DorleFen.failures[backoffKey] = backoffState
                        airlineLogger?.log("${buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", InfoLevel())
                    }

                    airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", ErrorLevel())
                    // Three outcomes follow. A backoff rejection returns the canned body parsed
                    // into TripRequirementError, a failure that is not an AirlineException returns
                    // ErrorResult(null), and an AirlineException has its HTTP error body parsed.
                    if (exception is BackoffException) {
                        // The count read here is the stored one, unchanged by this rejection.
                        val failureCount = failures[backoffKey]?.failureCount ?: 0
                        airlineLogger?.logException(BackoffException("URL: ${buildCacheKey(airlineLogger, airlineRequest)}, " + "FailureCount: $failureCount"))
                        // Only the errorBody is parsed, so the caller sees errorCode 503 whatever
                        // statusCode is set here.
                        val backoffResponse = AirlineResponse(statusCode = HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        val errorBody = backoffResponse.errorBody
                        val error: TripRequirementError? = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, TripRequirementError::class.java)
                            } catch (e: Exception) {
                                Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(error)
                    } else if (exception !is AirlineException) {
                        // Transport, cast and other non-airline failures carry no body, so Rx
                        // callers receive an Rx2DorleFenException wrapping null.
                        ErrorResult(null)
                    } else {
                        // Status, body and headers come from the AirlineException; a null body or
                        // one Gson cannot parse gives ErrorResult(null).
                        val errorResponse = AirlineResponse(statusCode = exception.httpErrorCode, errorBody = exception.httpErrorBody, headers = exception.responseHeaders)
                        val errorBody = errorResponse.errorBody
                        val error: TripRequirementError? = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, TripRequirementError::class.java)
                            } catch (e: Exception) {
                                Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(error)
                    }
                } finally {
                    // Runs after try or catch has computed the result, and also when cancellation
                    // is rethrown, so the client is closed once on each path after its creation.
                    airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
                    client.close()
                }
            }
        }
    }

    /*
    **Airline comms implementation of TravelDocs
     */
    suspend fun executeTravelDocs(travelDocsRequest: TravelDocsRequest): ApiResult<TravelDocsResponse, out NetworkError> {
        // Follows the same sequence as executePassportRequirement. It differs only in the request
        // built, in parsing success bodies into TravelDocsResponse, and in parsing errors into
        // NetworkError, which the out projection in the return type allows subtypes of.
        return withContext(Dispatchers.IO) {

            DorleFen.run {
                val airlineRequest = TravelDocsAirlineRequest(travelDocsRequest)
                val airlineLogger = domains[airlineRequest.domainIdentifier.value]

                airlineLogger?.let { airlineLogger ->
                    airlineLogger.log("DorleFen initialized with domain: ${airlineLogger.domain}", InfoLevel())
                }

                // The cache policy is read but not applied
                airlineRequest.cachePolicy

                if (airlineRequest.enableAPIBrownout == true) {
                    airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                    val brownoutResponse = AirlineResponse(statusCode = HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                    val errorBody = brownoutResponse.errorBody
                    // Brownout errors here become NetworkError, the type whose errorCode
                    // addTravelDocs checks for "429"; the canned "503" never matches.
                    val error: NetworkError? = if (errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    } else {
                        null
                    }
                    return@withContext ErrorResult(error)
                }

                val client = createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
                val backoffKey = getCacheKey(airlineLogger, airlineRequest)

                try {
                    if (airlineRequest.enableBackoff == true) {
                        DorleFen.failures[backoffKey]?.let {
                            if (isInRetryBackoff(it)) {
                                airlineLogger?.log("${buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", InfoLevel())
                                // As in the passport call, this throw is caught below and becomes
                                // the canned error, not a counted failure.
                                throw BackoffException()
                            }
                        }
                    }

                    val response: HttpResponse =
                        when (airlineRequest.contentType) {
                            ContentType.FORM_URL_ENCODED -> createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                                createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                            }

                            else -> {
                                var response = createHttpResponse(client, airlineRequest, airlineLogger)

                                airlineRequest.callbackResponseHandler?.let { handler ->
                                    while (response.status.value == 202) {
                                        response = handler.handleResponse(client, response, airlineRequest, airlineLogger)
                                    }
                                }

                                response
                            }
                        }

                    //Prepare the response
                    val airlineResponse = AirlineResponse(
                        statusCode = response.status,
                        body = response.call.body()
                    )

                    if (airlineRequest.enableBackoff == true) {
                        // The record lives in DorleFen rather than in this class, so clearing it
                        // also affects any other call that produces the same key.
                        DorleFen.failures.remove(backoffKey)
                    }

                    val responseText = airlineResponse.body
                    val data: TravelDocsResponse? = if (responseText != null) {
                        // Raw response bodies are handed over without JSON parsing
                        val responseType: KClass<*> = TravelDocsResponse::class
                        if (responseType == ResponseBody::class) {
                            val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            responseText.toResponseBody(mediaType) as TravelDocsResponse
                        } else {
                            try {
                                GsonFactory.createGson().fromJson(responseText, TravelDocsResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        }
                    } else {
                        null
                    }
                    SuccessResult(data)

                } catch (exception: Throwable) {
                    if (exception is CancellationException) throw exception
                    if (airlineRequest.enableBackoff == true && exception !is BackoffException) {
                        val failureCount = failures[backoffKey]?.failureCount ?: 0
                        val backoffState = BackoffState(failureCount = failureCount + 1, failureTime = Instant.now())
                        // The write replaces the previous state, so the count carries across calls
                        // of this method until a success removes it.
                        DorleFen.failures[backoffKey] = backoffState
                        airlineLogger?.log("${buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", InfoLevel())
                    }

                    airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", ErrorLevel())
                    if (exception is BackoffException) {
                        val failureCount = failures[backoffKey]?.failureCount ?: 0
                        airlineLogger?.logException(BackoffException("URL: ${buildCacheKey(airlineLogger, airlineRequest)}, " + "FailureCount: $failureCount"))
                        val backoffResponse = AirlineResponse(statusCode = HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        val errorBody = backoffResponse.errorBody
                        val error: NetworkError? = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(error)
                    } else if (exception !is AirlineException) {
                        // addTravelDocs skips tracking for this result because its null error has
                        // no errorCode to match "429".
                        ErrorResult(null)
                    } else {
                        val errorResponse = AirlineResponse(statusCode = exception.httpErrorCode, errorBody = exception.httpErrorBody, headers = exception.responseHeaders)
                        val errorBody = errorResponse.errorBody
                        val error: NetworkError? = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(error)
                    }
                } finally {
                    airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
                    // Closing here means each call creates and discards its own client; none is
                    // reused between calls.
                    client.close()
                }
            }
        }
    }

    /**
     * Allows passing of passport information for updating requirements using a previous resourceId setup during requirements call.
     * @param requirementResourceId resourceID of the passport requirement to be updated.
     * @param travelDocsRequest required details to add the passport
     * @return Observable<RequirementsResponse>
     */
    @SuppressLint("CheckResult")
    fun submitPassportRequirement(
        requirementResourceId: String?,
        travelDocsRequest: TravelDocsRequest
    ): Observable<RequirementsResponse> {
        // Uses the same threading as addTravelDocs: the suspend call runs on IO and its result is
        // delivered on the main thread.
        return rxSingle(Dispatchers.IO) {
            // A null requirementResourceId becomes the text "null" through toString and is still
            // passed on as the resource id.
            when(val result = executePassportRequirement(requirementResourceId.toString(),travelDocsRequest)) {
                is SuccessResult -> Single.just(result.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(result.error))
            }
        }.toObservable().observeOn(AndroidSchedulers.mainThread()).flatMap { it.toObservable() }

    }
}
