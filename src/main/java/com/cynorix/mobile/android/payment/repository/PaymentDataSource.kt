/*
 * Wraps the payment service calls made through DorleFen: card authentication lookup, eligible
 * form-of-payment lookups, 3-D Secure initialize, payment details and wallet saves. Each call
 * builds a request config that carries the shared ToggleManager, and most of them run on
 * Dispatchers.IO. authenticate, retrieveEligibleFOPv2, initialize and paymentDetails follow the
 * same pipeline. That pipeline short-circuits on brownout, checks the backoff record for the
 * request's cache key, sends by content type, polls while the answer is 202 and then parses the
 * result into an ApiResult. authenticate writes the pipeline out for CmpiLookUpResponse, and
 * runRetrieveEligibleFopV2 is the generic form the other calls reuse. Failure records live on the
 * DorleFen object, so backoff state is shared by every call that yields the same cache key.
 */
package com.cynorix.mobile.android.payment.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest
import com.cynorix.mobile.android.payment.emv3ds.model.CmpiLookUpResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import app.dorlefen.payment.CardAuthenticationRequestConfig
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.RetrieveEligibleFormOfPaymentRequestV2
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.RetrieveEligibleFormOfPaymentResponseV2
import com.cynorix.mobile.android.core.domain.booking.payment.response.ErrorDetail
import logging.LogLevel2
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsError
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import app.dorlefen.payment.RetrieveEligibleFopRequestV2
import app.dorlefen.payment.PaymentDetailsRequestConfig
import app.dorlefen.payment.ThreeDsInitializeRequest
import app.dorlefen.payment.WalletPaymentDetailsRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryWalletRequest
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO
import com.cynorix.mobile.android.payment.emv3ds.model.HeaderInfo
import com.cynorix.mobile.android.payment.emv3ds.model.JwtResponse
import kotlinx.coroutines.CancellationException
import okhttp3.ResponseBody

/**
 * Holds the ToggleManager that the request configs built here receive. The class keeps no other
 * state of its own, because loggers and failure records are looked up on DorleFen.
 */
class PaymentDataSource(internal val environmentsManager: ToggleManager) {
    /**
     * Returns the same instance as the property, so the collaborators that are handed this data
     * source read the same toggles.
     */
    fun getEnvironmentsManager(): ToggleManager = environmentsManager

    /**
     * Sends the card details of a booking-flow payment (seat purchase, checkout) to the
     * payment-details service; the headers carry the channel, app, purchase path and checkout ids.
     */
    suspend fun addPaymentDetailsForBooking(
        paymentDetailsRequest: PaymentDetailsRequest,
        paymentContext: Map<String, String>
    ): ApiResult<PaymentDetailsResponse, com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail> =
        addPaymentDetailsForProfileBlock(paymentDetailsRequest, paymentContext)

    /**
     * The same call for a card saved from the profile wallet; its error body is a
     * PaymentDetailsError.
     */
    suspend fun addPaymentDetailsForProfile(
        paymentDetailsRequest: PaymentDetailsRequest,
        paymentContext: Map<String, String>
    ): ApiResult<PaymentDetailsResponse, PaymentDetailsError> =
        addPaymentDetailsForProfileBlock(paymentDetailsRequest, paymentContext)

    /**
     * The forms of payment the given order may be paid with, for the app id, channel and purchase
     * path the caller names (the flight change asks as "mobileChange", "mobile", "flightChange").
     */
    suspend fun fetchRetrieveEligibleFormOfPayment(
        appId: String,
        channelId: String,
        purchasePath: String,
        retrieveEligibleFormOfPaymentRequest: com.cynorix.mobile.android.payment.airlinerequest.RetrieveEligibleFormOfPaymentRequest
    ): ApiResult<com.cynorix.mobile.android.core.domain.booking.payment.response.RetrieveEligibleFormOfPaymentResponse,
        com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail> =
        FetchRetrieveEligibleFopCall(appId, channelId, purchasePath, retrieveEligibleFormOfPaymentRequest, this).fetch()

    /**
     * The booking checkout's forms of payment for the cart (cache key and cart id), with the
     * member's SkyMiles number when signed in; a Concur (business) trip sends its trip link flag.
     */
    suspend fun retrieveEligibleFormOfPaymentV1(
        cacheKey: String,
        cartId: String,
        skyMilesNumber: String?,
        isConcur: Boolean
    ): ApiResult<com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse,
        PurchaseError> = withContext(Dispatchers.IO) {
        // The V1 call object gets this data source and is run through its invoke operator inside
        // the IO context.
        RetrieveEligibleFopV1Lambda(cacheKey, cartId, skyMilesNumber, isConcur, this@PaymentDataSource)()
    }

    /**
     * Sends the card authentication lookup and parses the answer as CmpiLookUpResponse. It is the
     * pipeline of runRetrieveEligibleFopV2 written out for one type, with two differences:
     * brownout answers GatewayTimeout, and backoff answers ServiceUnavailable. The error body is
     * parsed into PurchaseError.
     */
    suspend fun authenticate(
        airlineCode: String,
        appId: String,
        purchasePath: String,
        checkoutId: String,
        authenticationRequest: CardAuthenticationRequest
    ): ApiResult<CmpiLookUpResponse, PurchaseError> = withContext(Dispatchers.IO) {

        // Set only in the AirlineException branch of the catch, where it supplies the status, body
        // and headers of the error response.
        var errorResult: AirlineException? = null
        // Assigned once from the if/else below. In the else branch every try path returns, so its
        // value comes from the catch block.
        val airlineResponse: AirlineResponse
        
        val cardAuthenticationRequestConfig =
            CardAuthenticationRequestConfig(
                airlineCode,
                appId,
                purchasePath,
                checkoutId,
                authenticationRequest,
                environmentsManager
            )
        // Failure records are kept on DorleFen by cache key, so backoff state carries across
        // calls with the same key.
        val dorleFen = DorleFen

        // The logger is found by the config's domain identifier and may be null, in which case
        // every log call below is skipped.
        val logger = dorleFen.domains[cardAuthenticationRequestConfig.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: "+logger?.domain, LogLevel.InfoLevel())

        val cachePolicy = cardAuthenticationRequestConfig.cachePolicy
        // With brownout on, no client is created and nothing is sent; the canned 503 body becomes
        // a PurchaseError at the end.
        airlineResponse = if (cardAuthenticationRequestConfig.enableAPIBrownout) {
            logger?.logException(BrownoutException(cardAuthenticationRequestConfig.endpoint + " is not available due to Brownout."))
            AirlineResponse(
                HttpStatusCode.GatewayTimeout,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
        } else {
            // A fresh client is made for each call and is closed in the finally block, even after
            // the returns inside try.
            val client = dorleFen.createHttpClient(cardAuthenticationRequestConfig, logger ?: AirlineLogger())
            // This key indexes dorleFen.failures, so each request config that yields the same key
            // shares one failure count.
            val cacheKey = dorleFen.getCacheKey(logger, cardAuthenticationRequestConfig)

            try {
                if (cardAuthenticationRequestConfig.enableBackoff) {
                    // With no failure record, the request goes ahead. With a record that
                    // isInRetryBackoff still holds, the call stops before any network traffic.
                    dorleFen.failures[cacheKey]?.let {
                        if (dorleFen.isInRetryBackoff(it)) {
                            logger?.log(
                                 dorleFen.buildCacheKey(logger, cardAuthenticationRequestConfig) + " will be backed off.",
                                LogLevel.InfoLevel()
                            )
                            // Thrown into this method's own catch, where it is not counted as a
                            // new failure.
                            throw BackoffException()
                        }
                    }
                }

                // Upload content types require the config to be an UploadAirlineRequest; any other
                // type makes the cast throw, and the catch treats that as an ordinary failure.
                val respo = when (cardAuthenticationRequestConfig.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client,
                        cardAuthenticationRequestConfig, logger)

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        client, (cardAuthenticationRequestConfig as UploadAirlineRequest)
                    )
                    else -> {
                        var response = dorleFen.createHttpResponse(client, cardAuthenticationRequestConfig, logger)
                        val callbackResponseHandler = cardAuthenticationRequestConfig.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep passing the response to the handler while the server answers 202 Accepted.
                            while (response.status.value == 202) {
                                // The loop ends only when the handler returns a response whose
                                // status is not 202.
                                response = callbackResponseHandler.handleResponse(client, response, cardAuthenticationRequestConfig, logger)
                            }
                        }
                        response
                    }
                }
                val responseStatus = respo.status
                // The body is read as text here, before the finally block closes the client.
                val responseBody = respo.body<String>()
                val successResponse = AirlineResponse(responseStatus, responseBody)

                if (cardAuthenticationRequestConfig.enableBackoff) {
                    // A completed call removes the record, so the next failure for this key counts
                    // from 1 again.
                    dorleFen.failures.remove(cacheKey)
                }
                // The status is not inspected here; whatever body arrives on this path is parsed
                // as CmpiLookUpResponse.
                return@withContext SuccessResult(successResponse.parseBody<CmpiLookUpResponse>())

            } catch (exception: Throwable) {
                // Rethrown so that coroutine cancellation propagates instead of being counted as a
                // failure or turned into an error result.
                if (exception is CancellationException) throw exception
                if (cardAuthenticationRequestConfig.enableBackoff && exception !is BackoffException) {
                    // With no record the count becomes 0 + 1 = 1, and with a stored count of 2 it
                    // becomes 3. The timestamp is reset to now each time.
                    val failureCount = (dorleFen.failures[cacheKey]?.failureCount ?: 0) + 1
                    val backoffState = BackoffState (failureCount, Instant.now())
                    dorleFen.failures[cacheKey] = backoffState
                    logger?.log( dorleFen.buildCacheKey(logger, cardAuthenticationRequestConfig) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.", LogLevel.InfoLevel())
                }

                logger?.log( "There was an exception receiving DorleFen response. Throwing an error: " + exception, LogLevel.ErrorLevel())

                // Backoff exception
                if (exception is BackoffException) {
                    // Reads the stored count without incrementing it, for the log only.
                    val failureCount = (dorleFen.failures[cacheKey]?.failureCount ?: 0)
                    logger?.logException(BackoffException("URL: "+ dorleFen.buildCacheKey(logger, cardAuthenticationRequestConfig)  + ", FailureCount: " +failureCount))
                    AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                } else
                    when (exception) {
                        is AirlineException -> {
                            // The server's own status, error body and headers are kept, so the
                            // caller's PurchaseError comes from the real error body.
                            errorResult = exception
                            AirlineResponse(errorResult.httpErrorCode,
                                errorBody = errorResult.httpErrorBody,
                                headers = errorResult.responseHeaders)
                        }
                        else -> return@withContext ErrorResult(null)
                    }
            }
            finally {
                // Ensure we close the client
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                client.close()
            }
        }

        // Reached for the brownout, backoff and AirlineException responses. Only errorBody is
        // used, so the status chosen above does not reach the caller.
        return@withContext airlineResponse.toErrorResult<CmpiLookUpResponse, PurchaseError>()
    }

    /**
     * Builds the V2 eligible form-of-payment config from the transaction, app, purchase path and
     * payment reference ids, then runs the shared pipeline. Errors are parsed into the
     * payment-response ErrorDetail.
     */
    suspend fun retrieveEligibleFOPv2(
        transactionId: String,
        appId: String,
        purchasePathName: String,
        paymentReferenceId: String,
        retrieveEligibleFOPv2: RetrieveEligibleFormOfPaymentRequestV2
    ): ApiResult<RetrieveEligibleFormOfPaymentResponseV2, ErrorDetail> = withContext(Dispatchers.IO) {
        val retrieveEligibleFormOfPaymentRequest = RetrieveEligibleFopRequestV2(
            transactionId,
            appId,
            purchasePathName,
            paymentReferenceId,
            retrieveEligibleFOPv2,
            environmentsManager
        )
        // Both type arguments must be given explicitly, because the helper parses the body with
        // reified types.
        runRetrieveEligibleFopV2<RetrieveEligibleFormOfPaymentResponseV2, ErrorDetail>(retrieveEligibleFormOfPaymentRequest)
    }

    /**
     * Starts 3-D Secure for the card: the initialize call answers with the JWT the Cardinal SDK
     * is set up with.
     */
    suspend fun initialize(
        paymentHeaderInfo: HeaderInfo,
        formOfPayment: FormOfPaymentDTO
    ): ApiResult<JwtResponse, PurchaseError> = withContext(Dispatchers.IO) {
        // Uses the same generic pipeline as the eligible form-of-payment lookup, with JwtResponse
        // as the parse target.
        runRetrieveEligibleFopV2<JwtResponse, PurchaseError>(
            ThreeDsInitializeRequest(formOfPayment, paymentHeaderInfo, environmentsManager)
        )
    }

    /**
     * Sends a stored card's details (booking checkout, trip look-up, web view) to the payment
     * details service at the given path; the answer carries the card's payment reference id.
     */
    suspend fun paymentDetails(
        cacheKey: String,
        cartId: String,
        purchasePath: String?,
        appId: String,
        path: String,
        paymentDetailsRequest: com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest
    ): ApiResult<com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse, PurchaseError> =
        withContext(Dispatchers.IO) {
            // The last constructor argument is true only when both the zulu_payment_bff and
            // brown_out_payment toggles are on.
            runRetrieveEligibleFopV2<com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse, PurchaseError>(
                PaymentDetailsRequestConfig(
                    cacheKey, cartId, purchasePath, appId, path, paymentDetailsRequest, environmentsManager,
                    environmentsManager.isToggleOn("zulu_payment_bff") && environmentsManager.isToggleOn("brown_out_payment")
                )
            )
        }

    /**
     * Saves a new card to the traveller's wallet; the answer is handed on as the raw body, as
     * savePaymentInfo does.
     */
    suspend fun savePaymentInfoForWallet(
        cacheKey: String?,
        cartId: String?,
        paymentReferenceId: String?,
        creditCardEntryWalletRequest: CreditCardEntryWalletRequest
    ): ApiResult<ResponseBody, PurchaseError> = withContext(Dispatchers.IO) {
        // Goes through DorleFen.makeRequest instead of the local pipeline, so brownout, backoff
        // and parsing for this call are left to makeRequest.
        DorleFen.makeRequest<ResponseBody, PurchaseError>(
            WalletPaymentDetailsRequest(cacheKey, cartId, paymentReferenceId, creditCardEntryWalletRequest, environmentsManager)
        )
    }

    /**
     * Generic form of the pipeline in authenticate. It must be inline for SuccessType and
     * ErrorType to be reified, which lets the success body and error body be parsed into those
     * classes at runtime.
     */
    private suspend inline fun <
            reified SuccessType,
            reified ErrorType> runRetrieveEligibleFopV2(
        request: AirlineRequest
    ): ApiResult<SuccessType, ErrorType> {
        val dorleFen = DorleFen
        // May be null; then nothing is logged, and the client gets a new AirlineLogger.
        val logger = dorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel2.Info())
        request.cachePolicy
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            // Returns before a client is created, so the finally block below does not run and
            // there is nothing to close.
            return AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                .toErrorResult<SuccessType, ErrorType>()
        }


        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // Failure records are stored under this key, shared with any other call whose config
        // yields the same key.
        val cacheKey = dorleFen.getCacheKey(logger, request)

        try {
            if (request.enableBackoff) {
                val backoffInfo = dorleFen.failures[cacheKey]
                // A record counts only while isInRetryBackoff holds for it. An expired record lets
                // the request go ahead, and its count keeps growing if the request fails again.
                if (backoffInfo != null && dorleFen.isInRetryBackoff(backoffInfo)) {
                    logger?.log("${dorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel2.Info())
                    throw BackoffException()
                }
            }

            // Same dispatch as in authenticate: form-encoded, upload (which needs an
            // UploadAirlineRequest) or plain request with 202 polling.
            val response = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                else -> {
                    var httpResponse = dorleFen.createHttpResponse(client, request, logger)
                    // Keep handing the response to the callback handler while the server answers 202 Accepted.
                    request.callbackResponseHandler?.let { handler ->
                        while (httpResponse.status.value == 202) {
                            httpResponse = handler.handleResponse(client, httpResponse, request, logger)
                        }
                    }
                    httpResponse
                }
            }
            val statusCode = response.status
            // Read as text while the client is still open; the finally block closes it only after
            // this.
            val bodyAsText = response.body<String>()
            val airlineResponse = AirlineResponse(statusCode, bodyAsText)

            if (request.enableBackoff) {
                // Clears the key's failure history once a response body has been read.
                dorleFen.failures.remove(cacheKey)
            }

            // No status check happens here: the body is parsed into SuccessType whatever the
            // status.
            return airlineResponse.toSuccessResult<SuccessType, ErrorType>()
        } catch (throwable: Throwable) {
            // Cancellation passes through untouched, so it neither counts as a failure nor becomes
            // an ErrorResult.
            if (throwable is CancellationException) throw throwable
            if (request.enableBackoff && throwable !is BackoffException) {
                // For example, a stored count of 1 becomes 2 with a new timestamp, and a missing
                // record starts at 1. BackoffException is excluded, so a blocked call does not
                // extend its own backoff.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                    LogLevel2.Info()
                )
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel2.Error())
            when (throwable) {
                is BackoffException -> {
                    // The count is reported as stored, with no increment.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    logger?.logException(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(
                                    logger,
                                    request
                                )
                            }, FailureCount: $failureCount"
                        )
                    )
                    // The status is TooEarly while the body says 503. toErrorResult reads only
                    // errorBody, so the caller gets the parsed body either way.
                    return AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        .toErrorResult<SuccessType, ErrorType>()
                }

                is AirlineException -> return AirlineResponse(
                    statusCode = throwable.httpErrorCode,
                    errorBody = throwable.httpErrorBody,
                    headers = throwable.responseHeaders
                ).toErrorResult<SuccessType, ErrorType>()

                else -> return ErrorResult(null)

            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel2.Info())
            // Runs after the body has been read or the error response built, including on the
            // early returns inside try.
            client.close()
        }
    }
}

/** The body parsed into S, whatever the status. */
private inline fun <reified S, reified E> AirlineResponse.toSuccessResult(): ApiResult<S, E> =
    SuccessResult(parseBody<S>())

/** The error body parsed into E; null when there is none or it does not parse. */
private inline fun <reified S, reified E> AirlineResponse.toErrorResult(): ApiResult<S, E> =
    ErrorResult(errorBody?.let { runCatching { GsonFactory.createGson().fromJson(it, E::class.java) }.getOrNull() })
