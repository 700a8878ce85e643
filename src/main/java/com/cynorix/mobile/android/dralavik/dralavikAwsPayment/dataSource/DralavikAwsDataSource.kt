/*
 * Wraps a set of DorleFen network calls as RxJava Observables for the payment, contact-search,
 * terms and gift-card flows. Each public method runs a private suspend helper inside rxSingle on
 * the IO dispatcher. That helper returns an ApiResult, which becomes Single.just for a
 * SuccessResult or Single.error carrying Rx2DorleFenException for an ErrorResult, and the result
 * then passes through convertRxSingleToObservable. getGiftSearch and getSearchResult run the
 * request flow inline: a brownout check driven by the "brown_out_dralaVik" flag, a backoff check
 * against the shared DorleFen.failures map keyed by cache key, sending by content type, polling
 * while the status is 202, updating the failure record, and closing the HTTP client in a finally
 * block.
 */
package com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest.DralavikSearchAirlineRequest
import io.ktor.client.statement.HttpResponse
import logging.LogLevel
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
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.booking.response.PaymentSearchError
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest.DralaVikGiftAirlineRequest
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.EDocTermsAndCondition
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.DralavikAwsRequest
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response.DralavikAwsTermsAndCondition
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response.DralavikResponseAWS
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.android.dralavik.dralavikAwsPayment.responseMapping.DralavikAwsResponseMapping
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponseAWS
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardAddResponse
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRemoveRequest
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRequestModel
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardSearchResponse
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchRequest
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single

import java.time.Instant
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import toggles.FeatureFlagChecker

/**
 * Data source for the dralaVik api calls.
 */
class DralavikAwsDataSource(val togglesManager: FeatureFlagChecker) {
    /**
     * Builds one DralavikGiftCardRequestModel per input item, in input order, copying
     * documentNumber, redemptionCode and isPrimary. An empty list gives an empty giftCards list.
     * getGiftAdd uses this shape to add cards.
     */
    private fun toGiftCardRemoveRequest(eDocList: List<DralavikResponseModel>): DralavikGiftCardRemoveRequest {

        val request = DralavikGiftCardRemoveRequest()
        request.giftCards = eDocList
            .map { eDocItem ->
                DralavikGiftCardRequestModel(
                    eDocItem.documentNumber,
                    eDocItem.redemptionCode,
                    eDocItem.isPrimary
                )
            }
        return request
    }

    /**
     * Every header map carries X-Adapter=mobile, and cartId is added only when it is non-null and
     * non-empty. For example, null or "" gives one entry and "C1" gives two. getGiftAdd uses it,
     * and getSearchResult calls it with request.cartId.
     */
    fun giftAddHeaders(cartId: String?): Map<String, String> {
        // isNullOrEmpty smart-casts cartId to a non-null String in the else branch, which lets it
        // go into a Map<String, String>.
        return if (cartId.isNullOrEmpty()) {
            mapOf("X-Adapter" to "mobile")
        } else {
            mapOf("X-Adapter" to "mobile", "cartId" to cartId)
        }
    }

    /**
     * The card number and PIN travel as request headers, not in a body. Only getGiftSearch uses
     * this map.
     */
    private fun giftSearchHeaders(cardNumber: String, pinNumber: String): Map<String, String> {
        return mapOf("X-Adapter" to "mobile", "giftCardNbr" to cardNumber, "giftCardPin" to pinNumber)
    }

    /**
     * The DorleFen call runs on the IO dispatcher so the blocking network work stays off the
     * caller's thread.
     */
    private suspend fun getSearch(request: DralavikAwsRequest): ApiResult<DralavikResponseAWS, PaymentSearchError> {
        return withContext(Dispatchers.IO) {
            getSearchResult(request)
        }
    }

    /**
     * Switches to the IO dispatcher and delegates, passing cacheKey through unchanged.
     */
    private suspend fun getSearchContactInfo(request: DralavikAwsRequest, cacheKey: String): ApiResult<EDocSearchByContactResponseAWS, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            getSearchContactInfoResult(request, cacheKey)
        }
    }

    /**
     * carId defaults to null. getDralaVikSearchWithLoyalty calls this without it, so null is
     * passed on to searchWithLoyaltyResponse.
     */
    private suspend fun getSearchWithLoyalty(
        request: DralavikSearchRequest,
        carId: String? = null
    ): ApiResult<DralavikResponseAWS, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            searchWithLoyaltyResponse(request, carId)
        }
    }

    /**
     * Builds a GetTermsAndConditionCall with the request and this data source, then invokes it
     * directly as a function. Its success data is typed nullable.
     */
    private suspend fun getTermsAndCondition(request: EDocTermsAndCondition): ApiResult<DralavikAwsTermsAndCondition?, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            GetTermsAndConditionCall(request, this@DralavikAwsDataSource)()
        }
    }

    /**
     * The header map comes from giftAddHeaders, so cartId is included only when the caller
     * supplied a non-empty one.
     */
    private suspend fun giftCardAdd(
        request: DralavikGiftCardRemoveRequest,
        header: Map<String, String>
    ): ApiResult<DralavikGiftCardAddResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            fetchGiftCardAdd(request, header)
        }
    }


    /**
     * This method builds and sends the request itself instead of delegating to a single
     * DorleFen result call. It handles brownout, backoff, the 202 polling loop and error
     * mapping inline.
     */
    private suspend fun getGiftSearch(cardNumber: String, pinNumber: String): ApiResult<DralavikGiftCardSearchResponse, ErrorDetail> {
        // The value of the last expression in this block is the result. return@withContext is used
        // for the brownout early exit.
        return withContext(Dispatchers.IO) {
            // 1. Create the request object.
            val request = DralaVikGiftAirlineRequest(
                headers = giftSearchHeaders(cardNumber, pinNumber),
                enableAPIBrownout = togglesManager.isFeatureEnabled("brown_out_dralaVik")
            )

            // 2. Set up AirlineLogger and HttpClient.
            val dorleFen = DorleFen
            // The logger may be null for an unknown domain, so all logging uses the safe call.
            // createHttpClient receives a fresh AirlineLogger in that case.
            val logger = dorleFen.domains[request.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", InfoLevel())

            request.cachePolicy
            // Brownout short-circuits before any client exists, so nothing needs closing. The
            // canned 503 JSON body is parsed into an ErrorDetail and returned as an ErrorResult.
            if (request.enableAPIBrownout) {
                val message = request.endpoint + " is not available due to Brownout."
                val exception = BrownoutException(message)
                logger?.logException(exception)
                val response = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return@withContext ErrorResult(
                    error = parseError(response)
                )
            }

            // Every path past this point reaches the finally block below, which closes this
            // client, including paths that throw.
            val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
            // This key identifies the endpoint in the shared failures map. The same key is read
            // for backoff, removed on success and incremented in the catch block.
            val cacheKey = dorleFen.getCacheKey(logger, request)
            try {
                // Check if it's over the number of failures allowed to back off.
                if (request.enableBackoff) {
                    // Backoff if the endpoint is in a backoff state.
                    val state = dorleFen.failures.get(cacheKey)
                    // isInRetryBackoff decides from the stored failure state. Throwing
                    // BackoffException sends control to the catch block, where it is excluded from
                    // failure counting so that a blocked call does not extend its own backoff.
                    if (state != null && dorleFen.isInRetryBackoff(state)) {
                        logger?.log(
                            dorleFen.buildCacheKey(
                                logger,
                                request
                            ) + " will be backed off.", InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                // 4. Create the HTTP response.
                val response = when (request.contentType) {
                    // The branch is chosen by content type. Image and PDF types cast the request
                    // to UploadAirlineRequest for the upload path, and every other type goes
                    // through the plain request with optional 202 polling.
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        request,
                        logger
                    )
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                    else -> {
                        var currentResponse = dorleFen.createHttpResponse(client, request, logger)
                        val callbackResponseHandler = request.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep calling the endpoint giving the previous response to see if it is
                            // complete.
                            while (currentResponse.status.value == 202) {
                                // Each call receives the previous response, and the loop ends only
                                // when the handler returns a status other than 202.
                                currentResponse = callbackResponseHandler.handleResponse(client, currentResponse, request, logger)
                            }
                        }
                        currentResponse
                    }
                }

                // Return the body as JSON in a result object.
                val apiResponse = AirlineResponse(
                    statusCode = response.status,
                    body = response.body<String>()
                )
                // Reaching this line only means no exception was thrown. The status code is not
                // inspected, so the failure record is cleared for any response that got here.
                if (request.enableBackoff) {
                    // On success remove this endpoint from the back off list.
                    dorleFen.failures.remove(cacheKey)
                }
                // A null body gives null data. Like a parse failure, it ends in ErrorResult(error
                // = null).
                val data = apiResponse.body?.let { json ->
                    // Raw response bodies are handed back as they are, other types are parsed from JSON.
                    if (DralavikGiftCardSearchResponse::class == ResponseBody::class) {
                        json.toResponseBody(apiResponse.headers?.get("content-type")?.toMediaTypeOrNull()) as DralavikGiftCardSearchResponse
                    } else {
                        // A body that cannot be parsed gives null data, which is returned as an
                        // ErrorResult with a null error.
                        try {
                            GsonFactory.createGson().fromJson(json, DralavikGiftCardSearchResponse::class.java)
                        } catch (ex: java.lang.Exception) {
                            Log.e(apiResponse.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message)
                            null
                        }
                    }
                }

                // A null error here reaches the caller as Rx2DorleFenException(error = null).
                if (data != null) {
                    SuccessResult(
                        data = data
                    )
                } else {
                    ErrorResult(
                        error = null
                    )
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so coroutine cancellation propagates, instead of
                // becoming an ErrorResult or being counted as a failure.
                if (e is CancellationException) throw e
                if (request.enableBackoff && e !is BackoffException) {
                    val failures = dorleFen.failures
                    // For example, no prior entry gives a count of 1, and an entry with
                    // failureCount 2 becomes 3. failureTime is reset to now on each failure.
                    val newFailureCount = (failures[cacheKey]?.failureCount ?: 0) + 1
                    val state2 = BackoffState(
                        failureCount = newFailureCount,
                        failureTime = Instant.now()
                    )
                    failures[cacheKey] = state2
                    logger?.log(dorleFen.buildCacheKey(logger, request) + "  is being monitored for backoff. It has failed ${state2.failureCount} times.", InfoLevel())
                }
                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", ErrorLevel())
                // The when is the last expression of the catch block, so its value becomes the
                // withContext result.
                when (e) {
                    is BackoffException -> {
                        // The reported count is taken from the existing record, or 0 when none is
                        // stored.
                        val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        logger?.logException(
                            BackoffException("URL: " + dorleFen.buildCacheKey(logger, request) + ", FailureCount: " + failureCount)
                        )
                        // parseError reads only errorBody, so the caller sees errorCode "503" in
                        // the ErrorDetail even though the status here is TooEarly.
                        val response = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        ErrorResult(
                            error = parseError(response)
                        )
                    }
                    is AirlineException -> {
                        // The HTTP status, error body and headers carried by the AirlineException
                        // are rebuilt into a response, so the server's own error JSON is parsed.
                        val response = AirlineResponse(
                            statusCode = e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders
                        )
                        ErrorResult(
                            error = parseError(response)
                        )
                    }
                    else -> {
                        // Exceptions other than BackoffException and AirlineException carry no
                        // HTTP error body. The caller then emits Rx2DorleFenException with a
                        // null error.
                        ErrorResult(
                            error = null
                        )
                    }
                }
            } finally {
                // 5. Clean up before the final result is returned.
                logger?.log("About to call client.close() and return the response", InfoLevel())
                // This runs after the try or catch result has been computed and before withContext
                // returns it.
                client.close()
            }
        }
    }
    /**
     * Returns null when errorBody is null or when Gson throws while parsing. In both cases the
     * result is ErrorResult with a null error.
     */
    private fun parseError(response: AirlineResponse): ErrorDetail? {
        return response.errorBody?.let { json ->
            try {
                GsonFactory.createGson().fromJson(json, ErrorDetail::class.java)
            } catch (ex: java.lang.Exception) {
                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message)
                null
            }
        }
    }

    /**
     * On success the response is mapped to DralavikSearchResponse. On failure a
     * Rx2DorleFenException carries the parsed ErrorDetail, which may be null.
     */
    fun getDralaVikSearch(request: DralavikAwsRequest): Observable<DralavikSearchResponse> {
        // rxSingle runs on IO, and getSearch switches to IO again. The block yields a Single,
        // which is then converted to the Observable.
        return rxSingle(Dispatchers.IO) {
            when (val result = getSearch(request)) {
                is SuccessResult -> {
                    // A new DralavikAwsResponseMapping is created per call to turn
                    // DralavikResponseAWS into DralavikSearchResponse.
                    Single.just(result.data?.let {
                        DralavikAwsResponseMapping().getMappingSearch(
                            it
                        )
                    })
                }
                is ErrorResult -> {
                    // Its error is the PaymentSearchError from getSearchResult, which may be null
                    // for brownout-free non-HTTP exceptions.
                    Single.error<DralavikSearchResponse>(Rx2DorleFenException(error = result.error))
                }
            }
        }.convertRxSingleToObservable()
    }

    /**
     * The cacheKey is passed through to DorleFen unchanged.
     */
    fun getDralaVikSearchContactInfo(request: DralavikAwsRequest, cacheKey: String): Observable<EDocSearchByContactResponseAWS> {
        return rxSingle(Dispatchers.IO) {
            when (val result = getSearchContactInfo(request, cacheKey)) {
                is SuccessResult -> {
                    Single.just(result.data)
                }
                is ErrorResult -> {
                    Single.error(Rx2DorleFenException(error = result.error))
                }
            }
        }.convertRxSingleToObservable()
    }

    /**
     * No carId is passed, so the loyalty search runs with the default null value.
     */
    fun getDralaVikSearchWithLoyalty(request: DralavikSearchRequest): Observable<DralavikSearchResponse> {
        return rxSingle(Dispatchers.IO) {
            when (val result = getSearchWithLoyalty(request)) {
                is SuccessResult -> {
                    Single.just(result.data?.let { DralavikAwsResponseMapping().getMappingSearch(it) })
                }
                is ErrorResult -> {
                    Single.error<DralavikSearchResponse>(Rx2DorleFenException(error = result.error))
                }
            }
        }.convertRxSingleToObservable()
    }

    /**
     * Terms and conditions are mapped through DralavikAwsResponseMapping before they are emitted.
     */
    fun getDralaVikTermsAndCondition(request: EDocTermsAndCondition): Observable<EdocTermsAndConditions> {
        return rxSingle(Dispatchers.IO) {
            when (val result = getTermsAndCondition(request)) {
                is SuccessResult -> {
                    // The nullable DralavikAwsTermsAndCondition is mapped only when present.
                    Single.just(result.data?.let { DralavikAwsResponseMapping().getTermsAndCondition(it) })
                }
                is ErrorResult -> {
                    Single.error<EdocTermsAndConditions>(Rx2DorleFenException(error = result.error))
                }
            }
        }.convertRxSingleToObservable()
    }

    /**
     * The gift-card list is converted to a request, headers are built from cartId, and giftCardAdd
     * is called on IO.
     */
    fun getGiftAdd(requestGiftCards: List<DralavikResponseModel>, cartId: String?): Observable<DralavikGiftCardAddResponse> =
        rxSingle(Dispatchers.IO) {
            // Gift cards being added are sent in the DralavikGiftCardRemoveRequest shape built by
            // toGiftCardRemoveRequest.
            val request = toGiftCardRemoveRequest(requestGiftCards)
            // A null or empty cartId leaves only the X-Adapter header.
            val map = giftAddHeaders(cartId)
            when (val result = giftCardAdd(request, map)) {
                is SuccessResult -> {
                    Single.just(result.data)
                }
                is ErrorResult -> {
                    Single.error(Rx2DorleFenException(error = result.error))
                }
            }
        }.convertRxSingleToObservable()

    /**
     * Errors from brownout, backoff or HTTP failures all arrive here as ErrorResult and are
     * emitted as Rx2DorleFenException.
     */
    fun getDralaVikGiftSearch(cardNumber: String, pinNumber: String): Observable<DralavikGiftCardSearchResponse> {
        // The card number and PIN are passed straight to getGiftSearch, which puts them into
        // request headers.
        return rxSingle(Dispatchers.IO) {
            when (val result = getGiftSearch(cardNumber, pinNumber)) {
                is SuccessResult -> {
                    Single.just(result.data)
                }
                is ErrorResult -> {
                    Single.error(Rx2DorleFenException(error = result.error))
                }
            }
        }.convertRxSingleToObservable()
    }

    /**
     * Follows the same brownout, backoff, send, poll and cleanup flow as getGiftSearch, but uses
     * DralavikSearchAirlineRequest and parses errors into PaymentSearchError with parseBody and
     * parseErrorBody. Headers come from giftAddHeaders(request.cartId), so cartId is sent only
     * when non-empty.
     */
    private suspend fun getSearchResult(request: DralavikAwsRequest): ApiResult<DralavikResponseAWS, PaymentSearchError> {
        val dorleFen = DorleFen
        val headers = giftAddHeaders(request.cartId)
        // The third argument is the brownout flag, read fresh on every call.
        val airlineRequest: AirlineRequest = DralavikSearchAirlineRequest(
            request, headers, togglesManager.isFeatureEnabled(
                "brown_out_dralaVik"
            )
        )

        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.log(
            "DorleFen initialized with domain: " + logger.domain,
            LogLevel.InfoLevel()
        )
        airlineRequest.cachePolicy
        // This check runs before the client is created, so the early return needs no cleanup.
        if (airlineRequest.enableAPIBrownout) {
            val error = BrownoutException(airlineRequest.endpoint + " is not available due to Brownout.")
            logger?.logError(error)
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                null
            )
            // The return happens outside the try/finally below, so the close step is not reached.
            // That is fine because no client exists yet.
            return ErrorResult(airlineResponse.parseErrorBody<PaymentSearchError>())
        }
        val httpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
        // The outer try/finally only closes the client. The inner try/catch produces the result,
        // and both its implicit value and its explicit returns pass through the finally block.
        try {
            return try {
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            dorleFen.buildCacheKey(logger, airlineRequest) + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
                // Dispatch by content type, the same as in getGiftSearch.
                val httpResponse: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        httpClient, airlineRequest, logger
                    )
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        httpClient, airlineRequest as UploadAirlineRequest
                    )

                    else -> {
                        var currentHttpResponse = dorleFen.createHttpResponse(
                            httpClient, airlineRequest, logger
                        )
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep handing the response to the callback handler while the server answers 202
                            while (currentHttpResponse.status.value == 202) {
                                currentHttpResponse = callbackResponseHandler.handleResponse(httpClient, currentHttpResponse, airlineRequest, logger)
                            }
                        }
                        currentHttpResponse
                    }
                }
                // Any response that arrives without an exception is wrapped, whatever its status.
                val airlineResponse = AirlineResponse(
                    httpResponse.status, httpResponse.body<String>()
                )
                // A completed call clears the backoff record for this endpoint.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }
                // The body is parsed into DralavikResponseAWS by parseBody and wrapped as success.
                SuccessResult(airlineResponse.parseBody<DralavikResponseAWS>())
            } catch (e: Throwable) {
                // Cancellation is rethrown so it is never turned into an ErrorResult or counted as
                // a failure.
                if (e is CancellationException) throw e
                // BackoffException is excluded, so only real request failures raise the count. For
                // example, a stored count of 1 becomes 2, with failureTime set to now.
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val count = (dorleFen.failures[cacheKey]?.failureCount ?: 0) + 1
                    val backoffState = BackoffState(count, Instant.now())
                    dorleFen.failures[cacheKey] = backoffState
                    logger?.log(
                        dorleFen.buildCacheKey(logger, airlineRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                        LogLevel.InfoLevel()
                    )
                }
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel()
                )
                if (e is BackoffException) {
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    // buildCacheKey needs a non-null logger here, so the detailed backoff error is
                    // logged only when a domain logger exists.
                    if (logger != null) {
                        val url = dorleFen.buildCacheKey(logger, airlineRequest)
                        val backoffException = BackoffException("URL: " + url + ", FailureCount: " + failureCount)
                        logger.logError(backoffException)
                    }
                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        null,
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                        null
                    )
                    // The status is TooEarly, but the parsed PaymentSearchError carries errorCode
                    // "503" from the canned body.
                    ErrorResult(airlineResponse.parseErrorBody<PaymentSearchError>())
                } else if (e is AirlineException) {
                    val airlineResponse = AirlineResponse(
                        e.httpErrorCode, null, e.httpErrorBody, e.responseHeaders
                    )
                    // The server's error body from the exception is parsed into
                    // PaymentSearchError.
                    return ErrorResult(airlineResponse.parseErrorBody<PaymentSearchError>())
                } else {
                    // Other exceptions carry no HTTP body, so the error is null and the caller
                    // emits Rx2DorleFenException with a null error.
                    return ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Closes the client created above on every path past the brownout check.
            httpClient.close()
        }
    }
}
