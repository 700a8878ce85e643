/*
 * Wraps each step of a multi-step Ping authentication flow, keyed by a flow ID, as a suspend call
 * that returns an ApiResult holding either a PingAuthenticationApiResponse (an
 * AuthorizationResponse for the token exchange) or a PingError. Each flow-step method switches to
 * Dispatchers.IO and hands off to a private *Block helper. Some helpers forward to top-level
 * functions or action classes. The rest build an AuthenticationActionsAirlineRequest and run the
 * DorleFen pipeline inline: brownout check, backoff check against the shared DorleFen.failures
 * map, a send chosen by content type, a 202 follow-up through the request's callback handler, Gson
 * parsing, and closing the client in a finally block. With backoff enabled, a success clears the
 * request's failure entry and a real failure increments it, so that map is state shared by every
 * call resolving to the same key.
 */
package com.cynorix.mobile.android.core.domain.authentication

import android.util.Log
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.AuthenticationRequest
import com.cynorix.mobile.android.core.domain.authentication.request.CheckUsernamePasswordRequest
import com.cynorix.mobile.android.core.domain.authentication.request.EmailTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.request.OtpRequest
import com.cynorix.mobile.android.core.domain.authentication.request.RegisterUserRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectDeviceRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectPairingMethodRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SmsTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SubmitDeviceInformationRequest
import com.cynorix.mobile.android.core.domain.authentication.response.AuthorizationResponse
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeReference
import typeinfo.createTypeInfo

/**
 * Declares no fields of its own; logger lookup and backoff counts come from the DorleFen object,
 * so two instances of this class see the same failure history for a given request key.
 */
class PingAuthenticationApiDataSource {
    /**
     * Takes no flow ID, unlike the other steps; mfaAction is null when the caller omits it and is
     * passed, together with codeChallenge, unchanged to sendInitialRequestBlock.
     */
    suspend fun sendInitialRequest(
        mfaAction: MfaAction? = null,
        codeChallenge: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            sendInitialRequestBlock(mfaAction, codeChallenge)
        }

    /**
     * Resolves through authenticateBlock to send() with the action name "authenticate"; the
     * nullable payload types send() declares are cast back to the non-null ones declared here.
     */
    suspend fun authenticate(
        flowID: String,
        authenticationRequest: AuthenticationRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            authenticateBlock(flowID, authenticationRequest)
        }

    /**
     * Forwards to the package-level registerUser function, whose nullable-typed result is recast
     * with nonNullTypes before it is returned.
     */
    suspend fun registerUser(
        flowID: String,
        registerUserRequest: RegisterUserRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            registerUserBlock(flowID, registerUserRequest)
        }

    /**
     * Forwards to continueAuthenticationFlow with nothing but the flow ID, then recasts the
     * result's payload types with nonNullTypes.
     */
    suspend fun continueAuthentication(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            continueAuthenticationBlock(flowID)
        }

    /**
     * Delegates to SetupMfa(flowID).execute() and returns its result unchanged.
     */
    suspend fun setupMfa(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            setupMfaBlock(flowID)
        }

    /**
     * Builds a SelectDevicePairingMethodAction from the flow ID and request and invokes it; its
     * result is returned as is.
     */
    suspend fun selectDevicePairingMethod(
        flowID: String,
        selectPairingMethodRequest: SelectPairingMethodRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            selectDevicePairingMethodBlock(flowID, selectPairingMethodRequest)
        }

    /**
     * Passes the request straight to the package-level submitDeviceInformation function.
     */
    suspend fun submitDeviceInformation(
        flowID: String,
        submitDeviceInformationRequest: SubmitDeviceInformationRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            submitDeviceInformationBlock(flowID, submitDeviceInformationRequest)
        }

    /**
     * Runs the inline pipeline for the "cancelDevicePairing" action, which sends no request body.
     */
    suspend fun cancelDevicePairing(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            cancelDevicePairingBlock(flowID)
        }

    /**
     * Runs the inline pipeline for the "activateSmsDevice" action with the OTP payload;
     * activateEmailDevice and checkOtp take the same OtpRequest type.
     */
    suspend fun activateSmsDevice(
        flowID: String,
        activateSmsDeviceRequest: OtpRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            activateSmsDeviceBlock(flowID, activateSmsDeviceRequest)
        }

    /**
     * Hands the SMS target payload and flow ID to submitSmsTargetBlock on the IO dispatcher.
     */
    suspend fun submitSmsTarget(
        flowID: String,
        smsTargetRequest: SmsTargetRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            submitSmsTargetBlock(flowID, smsTargetRequest)
        }

    /**
     * Goes through PingAuthenticationApiDataSourceSubmitEmailTarget, whose result is recast with
     * nonNullTypes.
     */
    suspend fun submitEmailTarget(
        flowID: String,
        emailTargetRequest: EmailTargetRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            submitEmailTargetBlock(flowID, emailTargetRequest)
        }

    /**
     * Passes the OTP payload to the package-level activateEmailDevice function.
     */
    suspend fun activateEmailDevice(
        flowID: String,
        activateEmailDeviceRequest: OtpRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            activateEmailDeviceBlock(flowID, activateEmailDeviceRequest)
        }

    /**
     * Makes one call to PingAuthenticationApiDataSourcePollPing2(flowID).poll() per invocation;
     * any repetition is up to the caller or to poll().
     */
    suspend fun pollPing(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            pollPingBlock(flowID)
        }

    /**
     * Runs the inline checkOtpRequest pipeline for the "checkOtp" action, then recasts its
     * nullable payload types.
     */
    suspend fun checkOtp(
        flowID: String,
        checkOtpRequest: OtpRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            checkOtpBlock(flowID, checkOtpRequest)
        }

    /**
     * Forwards the flow ID to resendOtpRequest and returns its result directly.
     */
    suspend fun resendOtp(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            resendOtpBlock(flowID)
        }

    /**
     * Passes the device selection to the package-level setDefaultDevice function.
     */
    suspend fun setDefaultDevice(
        flowID: String,
        selectDeviceRequest: SelectDeviceRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            setDefaultDeviceBlock(flowID, selectDeviceRequest)
        }

    /**
     * Sends the "selectDevice" action through DorleFen.makeRequest with both result types given
     * explicitly.
     */
    suspend fun selectDevice(
        flowID: String,
        selectDeviceRequest: SelectDeviceRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            selectDeviceBlock(flowID, selectDeviceRequest)
        }

    /**
     * Takes the same SelectDeviceRequest type as selectDevice and setDefaultDevice and hands it to
     * RemoveDeviceAction.
     */
    suspend fun removeDevice(
        flowID: String,
        removeDeviceRequest: SelectDeviceRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            removeDeviceBlock(flowID, removeDeviceRequest)
        }

    /**
     * Passes the credentials request to the package-level checkUsernamePassword function.
     */
    suspend fun checkUsernamePassword(
        flowID: String,
        checkUsernamePasswordRequest: CheckUsernamePasswordRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            checkUsernamePasswordBlock(flowID, checkUsernamePasswordRequest)
        }

    /**
     * Runs the inline pipeline for the "cancelAuthentication" action, which sends no request body.
     */
    suspend fun cancelAuthentication(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            cancelAuthenticationBlock(flowID)
        }

    /**
     * Takes an authorization code and code verifier instead of a flow ID and yields an
     * AuthorizationResponse rather than a PingAuthenticationApiResponse.
     */
    suspend fun tokenExchange(
        code: String,
        codeVerifier: String,
    ): ApiResult<AuthorizationResponse, PingError> =
        withContext(Dispatchers.IO) {
            tokenExchangeBlock(code, codeVerifier)
        }

    /**
     * Runs the inline pipeline for the "initiateRegistration" action, which sends no request body.
     */
    suspend fun initiateRegistration(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            initiateRegistrationBlock(flowID)
        }


    /**
     * Calls OTP action
     */
    private suspend fun activateSmsDeviceBlock(flowID: String, activateSmsDeviceRequest: OtpRequest): ApiResult<PingAuthenticationApiResponse, PingError> = withContext(Dispatchers.IO) {
        // DorleFen is used as an object, so the domains and failures maps read below are
        // process-wide rather than per call.
        val dorleFen = DorleFen
        // Packs the flow ID, action name and OTP payload into one request; its domainIdentifier,
        // endpoint, flags, contentType and callback handler drive every later branch.
        val request = AuthenticationActionsAirlineRequest(flowID, "activateSmsDevice", activateSmsDeviceRequest)
        // A missing domain is tolerated: every logging call below goes through ?. and
        // createHttpClient receives a fresh AirlineLogger instead.
        val domain = dorleFen.domains[request.domainIdentifier.value] // Fetches the domain from DorleFen
        domain?.log("DorleFen initialized with domain: ${domain.domain}", LogLevel.InfoLevel())

        request.cachePolicy

        // Brownout is checked before any client exists, so this early return needs no close(); the
        // caller gets a PingError parsed from the canned 503 JSON, built with status
        // ServiceUnavailable.
        if(request.enableAPIBrownout) {
            domain?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
            return@withContext ErrorResult(
                    AirlineResponse(
                            statusCode = HttpStatusCode.ServiceUnavailable,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}").parseErrorBody<PingError>())
        }

        // A new client is created per call and closed in the finally block, so it must not be kept
        // or reused once this method returns.
        val client = dorleFen.createHttpClient(
                request,
                domain ?: AirlineLogger())

        // One key is used to read, clear and bump the backoff entry, so all three steps track the
        // same request.
        val cacheKey = dorleFen.getCacheKey(domain, request)

        try {
            // Sends a request to the backend service using the composed
            // AirlineRequest
            if (request.enableBackoff) {
                // With a failure recorded for this key and isInRetryBackoff reporting true,
                // nothing is sent; the BackoffException goes to the catch block, which returns a
                // TooEarly error without raising the count.
                dorleFen.failures[cacheKey]?.let {
                    if (dorleFen.isInRetryBackoff(it)) {
                        domain?.log("${dorleFen.buildCacheKey(domain, request)} will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }
            }
            // Form bodies and uploads each have their own DorleFen sender; PNG, JPEG and PDF
            // content types require the request to be an UploadAirlineRequest, because the branch
            // casts to that type.
            val response = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, domain)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                }
                else -> {
                    // The default sender is used for every other content type, and its first
                    // response may be replaced by the callback loop below.
                    val initialResponse = dorleFen.createHttpResponse(client, request, domain)
                    val callbackResponseHandler = request.callbackResponseHandler
                    // The loop runs only when the request carries a handler; each pass hands the
                    // latest response back and stops at the first status other than 202. With no
                    // handler, a 202 falls through and is parsed as a success.
                    if (callbackResponseHandler != null) {
                        var response = initialResponse
                        // Keeps polling while the backend answers 202 Accepted
                        while (response.status.value == 202) {
                            response = callbackResponseHandler.handleResponse(client, response, request, domain)
                        }
                        response
                    } else {
                        initialResponse
                    }
                }
            }

            // The status and body are stored together and no status check is made here, so any
            // response that reaches this line is treated as a success.
            val airlineResponse = AirlineResponse(
                    statusCode = response.status,
                    body = response.call.body<String>() as String)
            // A success clears the key's failure history, so the next failure starts counting
            // again at 1.
            if (request.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }
            // parseBody turns the stored text into the response model, and SuccessResult wraps
            // whatever it yields.
            return@withContext SuccessResult(airlineResponse.parseBody<PingAuthenticationApiResponse>())

        } catch (t: Throwable) {
            // Only real failures are counted; a BackoffException means nothing was sent, and
            // counting it would prolong the backoff by itself. Example: with no entry the count is
            // 0, so failureCount 1 is stored with the current Instant; a second failure stores 2.
            if (request.enableBackoff && t !is BackoffException) {
                val count = dorleFen.failures[cacheKey]?.failureCount ?: 0
                val state = BackoffState(count + 1, Instant.now())
                dorleFen.failures[cacheKey] = state
                domain?.log("${dorleFen.buildCacheKey(domain, request)}  is being monitored for backoff. It has failed ${state.failureCount} times.", LogLevel.InfoLevel())
            }
            domain?.log("There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.ErrorLevel())

            // Three outcomes: a backoff skip becomes status TooEarly with the canned 503 JSON; an
            // AirlineException carries its HTTP code, body and headers into a parsed PingError;
            // any other Throwable yields an ErrorResult with a null error.
            return@withContext when (t) {
                is BackoffException -> {
                    // The bump above is skipped for BackoffException, so this reads the count that
                    // caused the backoff.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    domain?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(domain, request)}, FailureCount: $failureCount"))
                    ErrorResult(AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}").parseErrorBody<PingError>())
                }
                is AirlineException -> {
                    ErrorResult(AirlineResponse(
                            statusCode = t.httpErrorCode,
                            errorBody = t.httpErrorBody,
                            headers = t.responseHeaders).parseErrorBody<PingError>())
                }
                else -> {
                    // No detail reaches the caller on this path; the cause appears only in the
                    // error log line above.
                    ErrorResult(null)
                }
            }
        } finally {
            // Runs on every exit after the client was created, including the returns inside try
            // and catch.
            domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            client.close()
        }
    }


    /**
     * The one caller of send(); builds the "authenticate" request with its payload and lets send()
     * parse the body as PingAuthenticationApiResponse.
     */
    private suspend fun authenticateRequest(flowID: String, authenticationRequest: AuthenticationRequest): ApiResult<PingAuthenticationApiResponse, PingError?> {
        val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(flowID, "authenticate", authenticationRequest)
        return send<PingAuthenticationApiResponse>(airlineRequest)
    }

    /**
     * Generic form of the same pipeline: the reified T chooses the success model, while errors are
     * always parsed as PingError and the canned body comes from BROWNOUT_ERROR_JSON. Because the
     * function is inline with a reified T, T's class is known at run time, which
     * parseModelFromAirlineResponse needs for its ResponseBody check and for Gson.
     */
    private suspend inline fun <reified T> send(airlineRequest: AirlineRequest): ApiResult<T, PingError?> {
        val dorleFen = DorleFen
        val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel2.InfoLevel())

        airlineRequest.cachePolicy

        // Brownout returns before any client exists; the else branch holds the whole network path,
        // so the finally block closes only a client that was created.
        if (airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val errorResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = BROWNOUT_ERROR_JSON)
            return ErrorResult(parseModel<PingError>(errorResponse))
        } else {
            // Falls back to a fresh AirlineLogger when the domain lookup found nothing, since the
            // client needs a non-null logger.
            val httpClient = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
            val key = dorleFen.getCacheKey(airlineLogger, airlineRequest)

            try {
                // A recorded failure that isInRetryBackoff still reports as active skips the send
                // by throwing, which the catch turns into a TooEarly error.
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[key]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", LogLevel2.InfoLevel())
                        throw BackoffException()
                    }
                }
                // The send is picked by content type; PNG, JPEG and PDF require an
                // UploadAirlineRequest because of the cast.
                val httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, airlineLogger)
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
                    else -> {
                        var response = dorleFen.createHttpResponse(httpClient, airlineRequest, airlineLogger)
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep handing the response to the callback handler while the server answers 202 Accepted
                            while (response.status.value == 202) {
                                response = callbackResponseHandler.handleResponse(httpClient, response, airlineRequest, airlineLogger)
                            }
                        }
                        response
                    }
                }
                // Reads the whole response text before the client is closed in finally, since the
                // body cannot be read once the client is gone.
                val message = httpResponse.call.body<String>()
                val airlineResponse = AirlineResponse(
                    statusCode = httpResponse.status,
                    body = message
                )

                // Clears the failure entry on success so later failures start again from a count
                // of 1.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(key)
                }
                // SuccessResult2 may carry null when the body is missing or Gson cannot parse it.
                return SuccessResult2(parseModelFromAirlineResponse<T>(airlineResponse))
            } catch (throwable: Throwable) {
                // First failure: no entry gives 0 + 1 = 1; a failure after three recorded ones
                // stores 4, stamped with Instant.now(). Backoff skips are not counted.
                if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                    val failureCount = (dorleFen.failures[key]?.failureCount ?: 0) + 1
                    val backoffState = BackoffState(failureCount, Instant.now())
                    dorleFen.failures[key] = backoffState
                    airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel2.InfoLevel())
                }
                airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel2.ErrorLevel())

                // Every branch returns, so control never leaves the catch block normally.
                when (throwable) {
                    is BackoffException -> {
                        val failureCount = dorleFen.failures[key]?.failureCount ?: 0
                        airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))
                        // Only the PingError parsed from the canned JSON reaches the caller; the
                        // TooEarly status is not kept in the result, so a backoff skip and a
                        // brownout look alike to callers.
                        val errorResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody = BROWNOUT_ERROR_JSON)
                        return ErrorResult(parseModel<PingError>(errorResponse))
                    }

                    is AirlineException -> {
                        // Rebuilds an AirlineResponse from the exception so that parseModel can
                        // read the server's error body; a null httpErrorBody gives a null
                        // PingError.
                        val airlineExceptionResponse = AirlineResponse(
                            statusCode = throwable.httpErrorCode,
                            errorBody = throwable.httpErrorBody,
                            headers = throwable.responseHeaders
                        )
                        return ErrorResult(parseModel<PingError>(airlineExceptionResponse))
                    }

                    else -> return ErrorResult(null)
                }

            } finally {
                // Runs after any of the returns above, so the client is closed on success, error
                // and backoff alike.
                airlineLogger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
                httpClient.close()
            }
        }
    }

    /**
     * Turns a success body into T. A null body gives null. When T is OkHttp's ResponseBody, the
     * text is wrapped with the media type from the content-type header, or a null type when that
     * header is absent or unparsable. Otherwise Gson parses into T::class.java, and a parse
     * failure is logged and yields null; T::class.java carries no generic arguments, so a
     * parameterised T is parsed without them.
     */
    private inline fun <reified T> parseModelFromAirlineResponse(airlineResponse: AirlineResponse): T? {
        airlineResponse.body?.let { bodyContent ->
            @Suppress("UNCHECKED_CAST")
            if (T::class == ResponseBody::class) {
                val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                return bodyContent.toResponseBody(mediaType) as T
            }
            return try {
                GsonFactory.createGson().fromJson(bodyContent, T::class.java)
            } catch (e: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
                null
            }
        }
        return null
    }

    /**
     * Error-side counterpart of parseModelFromAirlineResponse: it reads errorBody, not body, and
     * returns null when that is null or Gson fails, logging the failure under the response's tag.
     * Being public and inline, its body is copied into each caller, send() included.
     */
    inline fun <reified T> parseModel(
        airlineResponse: AirlineResponse
    ): T? {
        airlineResponse.errorBody?.let {
            try {
                return GsonFactory.createGson().fromJson(
                    it, T::class.java
                )
            } catch (e: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
            }
        }
        return null
    }

    /**
     * Holds the canned error JSON that send() uses for both brownout and backoff results.
     */
    companion object {
        /**
         * The other helpers repeat this literal inline, so editing it here changes only the
         * results built by send().
         */
        private const val BROWNOUT_ERROR_JSON = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
    }


    /**
     * Runs the pipeline for "cancelAuthentication" with explicit Gson calls instead of the shared
     * parse helpers. It does not switch dispatcher itself and relies on cancelAuthentication
     * already running inside withContext(Dispatchers.IO).
     */
    private suspend fun cancelAuthenticationBlock(
        flowID: String
    ): ApiResult<PingAuthenticationApiResponse, PingError> {
        val sdk = DorleFen
        val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(flowID, "cancelAuthentication")
        // A null logger means every log call below is skipped and the client gets a fresh
        // AirlineLogger.
        val logger = sdk.domains[airlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

        airlineRequest.cachePolicy
        // Brownout is reported before any client is created, so this return has nothing to close.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val errorResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // Same rule as parseModel<PingError>: null when the error body is null or Gson throws,
            // with the failure logged under the response's tag.
            val modelObject: PingError? = errorResponse.errorBody?.let { json ->
                try {
                    val gson = GsonFactory.createGson()
                    gson.fromJson(json, PingError::class.java)
                } catch (e: Exception) {
                    Log.e(
                        errorResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
            return ErrorResult(error = modelObject)
        }
        // Created after the brownout check; the finally block of the try below closes it on every
        // later exit.
        val client = sdk.createHttpClient(airlineRequest,
            logger ?: AirlineLogger())
        val cacheKey = sdk.getCacheKey(logger, airlineRequest)
        // The try is an expression: its value on success, or an ErrorResult returned from the
        // catch, becomes the result, and finally still closes the client.
        return try {
            // A backoff skip throws before any request is sent, so the catch block will not add to
            // the failure count.
            if (airlineRequest.enableBackoff) {
                val backoff = sdk.failures[cacheKey]
                if (backoff != null
                    && sdk.isInRetryBackoff(backoff)){
                    logger?.log("${sdk.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
            // Picks the sender by content type; the upload branch requires the request to be an
            // UploadAirlineRequest.
            val response = when(airlineRequest.contentType){
                ContentType.FORM_URL_ENCODED -> sdk.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    sdk.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                }
                else -> {
                    var callbackResponse = sdk.createHttpResponse(client, airlineRequest, logger)
                    val handler = airlineRequest.callbackResponseHandler
                    if (handler != null) {
                        // Hand the response back to the request's handler as long as the server answers 202
                        while (callbackResponse.status.value == 202) {
                            callbackResponse = handler.handleResponse(client, callbackResponse, airlineRequest, logger)
                        }
                    }
                    callbackResponse
                }
            }
            // Reads the full text while the client is still open.
            val strJSON = response.body<String>()
            val airlineResponse = AirlineResponse(response.status, strJSON)
            // Success resets this key's failure history.
            if (airlineRequest.enableBackoff) {
                sdk.failures.remove(cacheKey)
            }
            // Parses with a fresh Gson instance; a missing body or a parse error leaves the model
            // null rather than failing the call.
            val modelObject: PingAuthenticationApiResponse? = airlineResponse.body?.let { json ->
                try {
                    val gson = com.cynorix.mobile.dorlefen.gson.GsonFactory.createGson()
                    gson.fromJson(json, PingAuthenticationApiResponse::class.java)
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
            val apiResult = SuccessResult2(modelObject)
            apiResult
        } catch (error: Throwable) {
            // Example: an existing entry with failureCount 2 is replaced by one with 3 and the
            // current time; a missing entry becomes 1.
            if (airlineRequest.enableBackoff && error !is BackoffException) {
                val failureCount = sdk.failures[cacheKey]?.failureCount ?: 0
                val newBackoff = BackoffState(failureCount + 1, Instant.now())
                sdk.failures[cacheKey] = newBackoff
                logger?.log("${sdk.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoff.failureCount} times.", LogLevel.InfoLevel())
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: ${error}",
                LogLevel.ErrorLevel()
            )
            // The endpoint is backed off: report it and return the canned error body.
            if (error is BackoffException) {
                // Reports the count that triggered the skip, since the bump step above was
                // bypassed for BackoffException.
                val failureCount = sdk.failures[cacheKey]?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${sdk.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"))
                val errorResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val modelObject: PingError? = errorResponse.errorBody?.let { json ->
                    try {
                        val gson = GsonFactory.createGson()
                        gson.fromJson(json, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            errorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
                return ErrorResult(error = modelObject)
            }

            // Only an AirlineException carries an error body that can be parsed into a PingError.
            if (error !is AirlineException) {
                return ErrorResult(error = null)
            }
            // Carries the server's code, body and headers into an AirlineResponse so the error
            // body can be parsed like the canned one.
            val errorResponse = AirlineResponse(
                error.httpErrorCode,
                errorBody = error.httpErrorBody,
                headers = error.responseHeaders
            )
            val modelObject: PingError? = errorResponse.errorBody?.let { json ->
                try {
                    val gson = com.cynorix.mobile.dorlefen.gson.GsonFactory.createGson()
                    gson.fromJson(json, PingError::class.java)
                } catch (e: Exception) {
                    Log.e(
                        errorResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
            val apiResult = ErrorResult(error = modelObject)
            apiResult
        } finally {
            // Logged and closed on every exit after the client was created.
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            client.close()
        }
    }


    /**
     * Cancels a device pairing process.
     *
     * @param flowID identifier of the pairing flow to cancel
     * @return the parsed [PingAuthenticationApiResponse] on success, or a [PingError] on failure
     */

    private suspend fun cancelDevicePairingBlock(
            flowID: String
    ): ApiResult<PingAuthenticationApiResponse, PingError> {
        // Runs on the caller's dispatcher; the public cancelDevicePairing already wraps it in
        // withContext(Dispatchers.IO).
        val dorleFen = DorleFen
        // Carries only the flow ID and action name, so no request body is attached.
        val airlineRequest = AuthenticationActionsAirlineRequest(
                flowID,
                "cancelDevicePairing"
        )
        // A null logger suppresses every log call and makes the client fall back to a fresh
        // AirlineLogger.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.log(
                "DorleFen initialized with domain: " + logger.domain,
                LogLevel.Info()
        )
        val cachePolicy = airlineRequest.cachePolicy

        // Brownout short-circuits before a client is built, so the finally below never runs on
        // this path.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val apiResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )

            // The type argument of parseErrorBody is left to inference from the declared return
            // type.
            return ErrorResult(error = apiResponse.parseErrorBody())
        }
        val httpClient =
                dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        var httpResponse: HttpResponse? = null
        // This helper keys the failure map by buildCacheKey; the other inline helpers key it by
        // getCacheKey, so backoff state is shared with them only if both functions return the same
        // string.
        val key: String = dorleFen.buildCacheKey(logger, airlineRequest)
        try {
            // Reads the stored BackoffState (despite the variable name) and skips the send while
            // isInRetryBackoff reports true.
            if (airlineRequest.enableBackoff) {
                val failureCount = dorleFen.failures[key]
                if (failureCount != null && dorleFen.isInRetryBackoff(failureCount)) {
                    logger?.log(
                            "${dorleFen.buildCacheKey(
                                    logger,
                                    airlineRequest
                            )} will be backed off.",
                            LogLevel.Info()
                    )
                    throw BackoffException()
                }
            }
            // Assigned inside try so that a failing send reaches the catch block; the upload
            // branch requires an UploadAirlineRequest.
            httpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, logger)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
                }
                else -> {
                    var response = dorleFen.createHttpResponse(httpClient, airlineRequest, logger)

                    // Handle any Callback Responses that are required: keep handing the response
                    // to the handler while the server answers 202 Accepted.
                    airlineRequest.callbackResponseHandler?.let { responseHandler ->
                        while (response.status.value == 202) {
                            response = responseHandler.handleResponse(
                                    httpClient,
                                    response,
                                    airlineRequest,
                                    logger
                            )
                        }
                    }
                    response
                }
            }

            // Reads the text before finally closes the client.
            val body: String = httpResponse.body()

            val airlineResponse = AirlineResponse(
                    httpResponse.status,
                    body
            )

            // Success clears the failure entry for this key.
            if (airlineRequest.enableBackoff) {
                dorleFen.failures.remove(key)
            }

            // A null body yields a SuccessResult with a null model; otherwise parseBody performs
            // the conversion.
            val responseModel: PingAuthenticationApiResponse? = if (airlineResponse.body != null) {
                if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                    airlineResponse.body?.toResponseBody(
                            airlineResponse.headers
                                    ?.get("content-type")?.toMediaTypeOrNull()
                    ) as PingAuthenticationApiResponse
                } else {
                    airlineResponse.parseBody()
                }
            } else {
                null
            }
            return SuccessResult(responseModel)
        } catch (exception: Throwable) {
            // Backoff skips are excluded so they do not lengthen their own backoff.
            if (airlineRequest.enableBackoff && exception !is BackoffException) {
                val airlineFailures = dorleFen.failures

                // Gives 1 for a first failure and n + 1 after n recorded failures, matching the
                // other helpers.
                val newFailureCount =
                        airlineFailures[key]?.let { it.failureCount.plus(1) } ?: 1

                val newLastFailure = Instant.now()
                val newFailureValue = BackoffState(
                        newFailureCount,
                        newLastFailure
                )

                airlineFailures[key] = newFailureValue
                logger?.log(
                        "${
                            dorleFen.buildCacheKey(
                                    logger,
                                    airlineRequest
                            )
                        }  is being monitored for backoff. It has failed ${newFailureValue.failureCount} times.",
                        LogLevel.Info()
                )
            }
            logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $exception",
                    LogLevel.Error()
            )
            // The if-chain is the returned value: backoff skip, then any non-Airline Throwable,
            // then an AirlineException with its server error body.
            return if (exception is BackoffException) {
                val airlineFailures = dorleFen.failures
                // The count was not bumped for this exception, so this is the value that caused
                // the skip.
                val backoffState = airlineFailures[key]
                val count = backoffState?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $count"))

                val apiResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )


                ErrorResult(
                        error = apiResponse.parseErrorBody(),
                )
            } else if (exception !is AirlineException) {
                // No error detail is available for non-Airline failures; the cause appears only in
                // the log line above.
                ErrorResult(
                        error = null
                )
            } else {
                val httpErrorCode = exception.httpErrorCode
                val httpErrorBody = exception.httpErrorBody
                val responseHeaders = exception.responseHeaders


                // Rebuilds the response from the exception's code, body and headers so that
                // parseErrorBody reads the server's error text.
                val airlineResponse = AirlineResponse(
                        httpErrorCode,
                        errorBody = httpErrorBody,
                        headers = responseHeaders
                )

                ErrorResult(
                        error = airlineResponse.parseErrorBody(),
                )
            }
        } finally {
            // Runs on every exit after client creation, including both returns in the try and
            // catch.
            logger?.log("About to call client.close() and return the response", LogLevel.Info())
            httpClient.close()
        }
    }



    /**
     * Same pipeline for "checkOtp", but its return type declares both payloads nullable, which
     * checkOtpBlock casts away with nonNullTypes. Logging here uses LogLevel2 values rather than
     * the LogLevel ones used by most other helpers.
     */
    private suspend fun checkOtpRequest(
        flowID: String,
        checkOtpRequest: OtpRequest
    ): ApiResult<PingAuthenticationApiResponse?, PingError?> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request = AuthenticationActionsAirlineRequest(
            flowID,
            "checkOtp",
            checkOtpRequest
        )

        // A missing domain disables logging and makes the client fall back to a fresh
        // AirlineLogger.
        val airlineLogger = dorleFen.domains[request.domainIdentifier.value]
        airlineLogger?.log(
                "DorleFen initialized with domain: "+airlineLogger.domain, LogLevel2.Info()
            )
        val cachePolicy = request.cachePolicy

        // A brownout answers with a canned 503 error before any client is created
        if (request.enableAPIBrownout) {
            airlineLogger?.logException(
                BrownoutException("${request.endpoint} is not available due to Brownout.")
            )
            // The canned body is parsed inside a when on PingError::class that has only an else
            // branch, so the Gson parse always runs; a parse failure is logged and leaves the
            // error null.
            return@withContext AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            ).let { errorResponse ->
                ErrorResult(errorResponse.errorBody
                    ?.let { errorBody ->
                        when (PingError::class) {
                            else -> {
                                try {
                                    val gson = GsonFactory.createGson()
                                    gson.fromJson(
                                        errorBody,
                                        PingError::class.java
                                    )
                                } catch (exception: Exception) {
                                    Log.e(errorResponse.tag,  "There was an exception parsing GSON Model. Message:\t${exception.message}")
                                    null
                                }
                            }
                        }
                    })
            }
        }

        // Created only after the brownout return, so the finally below always has a client to
        // close.
        val httpClient = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        // Used to read, clear and bump this request's failure entry.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, request)

        try {
            // With a recorded failure that isInRetryBackoff reports as active, the send is skipped
            // by throwing, and the catch block returns a TooEarly error.
            if (request.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    airlineLogger?.log(
                        dorleFen.buildCacheKey(airlineLogger, request) + " will be backed off.",
                        LogLevel2.Info()
                    )
                    throw BackoffException()
                }
            }

            // Uploads are listed first here, but each content type still reaches the same DorleFen
            // sender as in the other helpers.
            val response = when (request.contentType) {
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    httpClient,
                    request as UploadAirlineRequest
                )
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    httpClient,
                    request,
                    airlineLogger
                )
                else -> {
                    var callbackResponse = dorleFen.createHttpResponse(httpClient, request, airlineLogger)
                    // The loop runs only with a handler and stops at the first status other than
                    // 202.
                    request.callbackResponseHandler?.let { callbackResponseHandler ->
                        // Keep handing the response back while the server answers 202 Accepted
                        while (callbackResponse.status.value == 202) {
                            callbackResponse = callbackResponseHandler.handleResponse(
                                httpClient,
                                callbackResponse,
                                request,
                                airlineLogger
                            )
                        }
                    }
                    callbackResponse
                }
            }
            // Reads the body through call.bodyNullable, using a type description for String built
            // from an anonymous TypeReference subclass. The result is cast to String, so a null
            // body throws here and lands in the catch block as a non-Airline failure:
            // ErrorResult(null), counted as a backoff failure.
            val rawAirlineResponse: AirlineResponse =
                AirlineResponse(
                    response.status,
                    response.call.bodyNullable(
                        createTypeInfo(
                            ((object : TypeReference<String>() {}).javaClass.genericSuperclass as ParameterizedType)
                                .actualTypeArguments.first(),
                            String::class,
                            typeOf<String>()
                        )
                    ) as String,
                )

            // A successful read clears this key's backoff history.
            if (request.enableBackoff) dorleFen.failures.remove(cacheKey)

            val successResult: SuccessResult2<PingAuthenticationApiResponse?> =
                SuccessResult2(
                    rawAirlineResponse.body?.let { rawResponse ->
                        when (PingAuthenticationApiResponse::class) {
                            // The ResponseBody branch would wrap the raw text; for
                            // PingAuthenticationApiResponse the else branch runs and parses with
                            // Gson, returning null on a parse error.
                            ResponseBody::class -> rawResponse.toResponseBody(
                                rawAirlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            ) as PingAuthenticationApiResponse
                            else -> {
                                try {
                                    val gson = GsonFactory.createGson()
                                    gson.fromJson(
                                        rawResponse,
                                        PingAuthenticationApiResponse::class.java
                                    )
                                } catch (exception: Exception) {
                                    Log.e(rawAirlineResponse.tag,  "There was an exception parsing GSON Model. Message:\t${exception.message}")
                                    null
                                }
                            }
                        }
                    }
                )
            successResult
        } catch (exception: Throwable) {

            // Example: no entry gives (0) + 1 = 1; an entry of 4 becomes 5. BackoffException is
            // excluded because nothing was sent.
            if (request.enableBackoff && exception !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                val updatedState = BackoffState((backoffState?.failureCount ?: 0) + 1, Instant.now())
                dorleFen.failures[cacheKey] = updatedState
                airlineLogger?.log(
                    dorleFen.buildCacheKey(airlineLogger, request) + "  is being monitored for backoff. It has failed ${updatedState.failureCount} times.",
                    LogLevel2.Info()
                )
            }

            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $exception",
                LogLevel2.Error()
            )

            // The when is the value of the catch block and so becomes the result: backoff skip,
            // server error, or a null error for anything else.
            when (exception) {
                is BackoffException -> {
                    // Not bumped for BackoffException, so the logged count is the one that
                    // triggered the skip.
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                    airlineLogger?.logException(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(
                                airlineLogger,
                                request
                            ) + ", " + "FailureCount: " + (backoffState?.failureCount
                                ?: 0)
                        )
                    )
                    // Returns status TooEarly with the same canned JSON as the brownout path; only
                    // the parsed PingError is kept.
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    ).let { errorResponse ->
                        ErrorResult(errorResponse.errorBody
                            ?.let { errorBody ->
                                when (PingError::class) {
                                    else -> {
                                        try {
                                            val gson = GsonFactory.createGson()
                                            gson.fromJson(
                                                errorBody,
                                                PingError::class.java
                                            )
                                        } catch (exception: Exception) {
                                            Log.e(errorResponse.tag,  "There was an exception parsing GSON Model. Message:\t${exception.message}")
                                            null
                                        }
                                    }
                                }
                            })
                    }
                }
                is AirlineException -> AirlineResponse(exception.httpErrorCode,
                    errorBody = exception.httpErrorBody,
                    headers = exception.responseHeaders).let { errorResponse ->
                    ErrorResult(errorResponse.errorBody?.let { errorBody ->
                        when (PingError::class) {
                            else -> {
                                // Parses the server's error text; an unparsable body is logged and
                                // gives a null PingError.
                                try {
                                    val gson = GsonFactory.createGson()
                                    gson.fromJson(
                                        errorBody,
                                        PingError::class.java
                                    )
                                } catch (exception: Exception) {
                                    Log.e(errorResponse.tag,  "There was an exception parsing GSON Model. Message:\t${exception.message}")
                                    null
                                }
                            }
                        }
                    })
                }
                else -> ErrorResult(null)
            }

        } finally {
            // Closes the per-call client on every exit after creation.
            airlineLogger?.log("About to call client.close() and return the response", LogLevel2.Info())
            httpClient.close()
        }
    }


    /**
     * Runs the pipeline for "initiateRegistration" with no request body, assembling the
     * AirlineResponse separately in each content-type branch before one shared parse step.
     */
    private suspend fun initiateRegistrationBlock(flowID: String): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(
                flowID,
                "initiateRegistration")

            val dorleFen = DorleFen

            // A null domain disables logging and makes the client fall back to a fresh
            // AirlineLogger.
            val domain: AirlineLogger? = dorleFen.domains
                .get(airlineRequest.domainIdentifier.value)
            if (domain != null) {
                domain.log("DorleFen initialized with domain: " + domain.domain, LogLevel.InfoLevel())
            }
            airlineRequest.cachePolicy

            // Brownout returns the canned PingError before any client exists, so there is nothing
            // to close on this path.
            if (airlineRequest.enableAPIBrownout) {
                domain?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // Null when the error body is null or Gson fails, with the failure logged under
                // the response's tag.
                val error = airlineResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson()
                            .fromJson(it, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                return@withContext ErrorResult(error)
            }

            // Built after the brownout check; the finally below closes it on every exit.
            val client: HttpClient = dorleFen.createHttpClient(airlineRequest, domain ?: AirlineLogger())
            // The same key is used below to check, clear and bump this request's backoff entry.
            val backoffCacheKey = dorleFen.getCacheKey(domain, airlineRequest)

            try {
                // Folds the check into one Boolean: false when backoff is off or no failure is
                // recorded, otherwise the result of isInRetryBackoff.
                val isBackingOff = airlineRequest.enableBackoff &&
                        dorleFen.failures[backoffCacheKey]
                            ?.let { dorleFen.isInRetryBackoff(it) } ?: false

                if (isBackingOff) {
                    domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }

                // Left unassigned and set once in each branch of the when, so the compiler proves
                // it holds a value before it is used.
                val airlineResponse: AirlineResponse
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        val resp: HttpResponse = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain)
                        airlineResponse = AirlineResponse(
                            statusCode = resp.status,
                            body = resp.body<String>()
                        )
                    }
                    // These three types require the request to be an UploadAirlineRequest because
                    // of the cast.
                    ContentType.PNG,
                    ContentType.PDF,
                    ContentType.JPEG -> {
                        // Create the request
                        val resp: HttpResponse = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)

                        airlineResponse = AirlineResponse(
                            statusCode = resp.status,
                            body = resp.body<String>()
                        )
                    }
                    else -> {
                        // Create the request
                        var resp: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, domain)

                        // Try to grab the callback response handler
                        airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                            // Loop until no longer in a 202 state
                            while (resp.status.value == 202) {
                                resp = callbackResponseHandler.handleResponse(client, resp, airlineRequest, domain)
                            }
                        }

                        airlineResponse = AirlineResponse(
                            statusCode = resp.status,
                            body = resp.body<String>()
                        )
                    }
                }


                // A success clears the failure history for this key.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(backoffCacheKey)
                }

                // A null body gives a null model; otherwise Gson parses it, and a parse error is
                // logged and gives null as well.
                val newToken: PingAuthenticationApiResponse? = airlineResponse.body?.let { body ->
                    if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                        body.toResponseBody(
                            airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        ) as PingAuthenticationApiResponse
                    } else {
                        try {
                            GsonFactory.createGson()
                                .fromJson(body, PingAuthenticationApiResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                }
                // Wraps the possibly null model; the caller sees a success even when parsing
                // failed.
                val result = SuccessResult(newToken)

                return@withContext result
            } catch (ex: Throwable) {
                // Counts real failures only: a missing entry becomes 1 and an entry of n becomes n
                // + 1, stamped with the current time.
                if (airlineRequest.enableBackoff) {
                    if (ex !is BackoffException) {
                        val failureCount = dorleFen.failures[backoffCacheKey]?.failureCount ?: 0
                        val failureState = BackoffState(failureCount + 1, Instant.now())
                        dorleFen.failures[backoffCacheKey] = failureState
                        domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)}  is being monitored for backoff. It has failed ${failureState.failureCount} times.", LogLevel.InfoLevel())
                    }
                }

                domain?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.ErrorLevel())
                // The when picks the result from the exception type, and the catch block then
                // returns it; the finally still runs afterwards.
                val result: ApiResult<PingAuthenticationApiResponse, PingError> = when (ex) {
                    is BackoffException -> {
                        // The count was not bumped for a backoff skip, so this is the value that
                        // caused it.
                        val failureState = dorleFen.failures[backoffCacheKey]
                        val failureCount = failureState?.failureCount ?: 0
                        domain?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(domain, airlineRequest)}, FailureCount: $failureCount"))
                        // TooEarly status paired with the canned 503 JSON; only the parsed
                        // PingError reaches the caller.
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")

                        val error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(it, PingError::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        }
                        ErrorResult(error)
                    }
                    is AirlineException -> {
                        // Carries the server's code, body and headers into a response so its error
                        // body can be parsed.
                        val airlineResponse = AirlineResponse(
                            statusCode = ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            headers = ex.responseHeaders
                        )
                        val error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(it, PingError::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        }
                        ErrorResult(error)
                    }
                    else -> ErrorResult(null)
                }

                return@withContext result
            } finally {
                // Closes the per-call client whether the block returned a success or an error.
                domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                client.close()
            }
        }



    /**
     * Calls the package-level sendInitialRequest by its fully qualified name; unqualified, the
     * call would resolve to this class's member of the same signature and call itself.
     */
    private suspend fun sendInitialRequestBlock(mfaAction: MfaAction?, codeChallenge: String) =
        com.cynorix.mobile.android.core.domain.authentication.sendInitialRequest(mfaAction, codeChallenge)

    /**
     * Uses send() through authenticateRequest and recasts its nullable payload types to the
     * declared ones.
     */
    private suspend fun authenticateBlock(flowID: String, authenticationRequest: AuthenticationRequest) =
        authenticateRequest(flowID, authenticationRequest).nonNullTypes()

    /**
     * Fully qualified so the call reaches the package-level registerUser rather than the member
     * with the same parameters.
     */
    private suspend fun registerUserBlock(flowID: String, registerUserRequest: RegisterUserRequest) =
        com.cynorix.mobile.android.core.domain.authentication.registerUser(flowID, registerUserRequest).nonNullTypes()

    /**
     * Recasts the nullable types returned by continueAuthenticationFlow.
     */
    private suspend fun continueAuthenticationBlock(flowID: String) =
        continueAuthenticationFlow(flowID).nonNullTypes()

    /**
     * Returns SetupMfa's execute() result with no cast.
     */
    private suspend fun setupMfaBlock(flowID: String) = SetupMfa(flowID).execute()

    /**
     * The trailing () calls the action object's invoke operator with no arguments.
     */
    private suspend fun selectDevicePairingMethodBlock(flowID: String, selectPairingMethodRequest: SelectPairingMethodRequest) =
        SelectDevicePairingMethodAction(flowID, selectPairingMethodRequest)()

    /**
     * Fully qualified to reach the package-level function instead of the member with the same
     * name.
     */
    private suspend fun submitDeviceInformationBlock(flowID: String, submitDeviceInformationRequest: SubmitDeviceInformationRequest) =
        com.cynorix.mobile.android.core.domain.authentication.submitDeviceInformation(flowID, submitDeviceInformationRequest)

    /**
     * The action is invoked through its operator and its result recast with nonNullTypes.
     */
    private suspend fun submitEmailTargetBlock(flowID: String, emailTargetRequest: EmailTargetRequest) =
        PingAuthenticationApiDataSourceSubmitEmailTarget(flowID, emailTargetRequest)().nonNullTypes()

    /**
     * Fully qualified for the same reason as the other package-level calls: the member
     * activateEmailDevice has the same parameters.
     */
    private suspend fun activateEmailDeviceBlock(flowID: String, activateEmailDeviceRequest: OtpRequest) =
        com.cynorix.mobile.android.core.domain.authentication.activateEmailDevice(flowID, activateEmailDeviceRequest)

    /**
     * Performs one poll() call per invocation on a newly built
     * PingAuthenticationApiDataSourcePollPing2.
     */
    private suspend fun pollPingBlock(flowID: String) = PingAuthenticationApiDataSourcePollPing2(flowID).poll()

    /**
     * Recasts the nullable payload types declared by checkOtpRequest.
     */
    private suspend fun checkOtpBlock(flowID: String, checkOtpRequest: OtpRequest) =
        checkOtpRequest(flowID, checkOtpRequest).nonNullTypes()

    /**
     * Returns resendOtpRequest's result without a cast.
     */
    private suspend fun resendOtpBlock(flowID: String) = resendOtpRequest(flowID)

    /**
     * Fully qualified so that the package-level setDefaultDevice is called rather than this
     * class's member.
     */
    private suspend fun setDefaultDeviceBlock(flowID: String, selectDeviceRequest: SelectDeviceRequest) =
        com.cynorix.mobile.android.core.domain.authentication.setDefaultDevice(flowID, selectDeviceRequest)

    /**
     * The one step here that calls DorleFen.makeRequest directly, naming both the success and the
     * error types.
     */
    private suspend fun selectDeviceBlock(flowID: String, selectDeviceRequest: SelectDeviceRequest) =
        DorleFen.makeRequest<PingAuthenticationApiResponse, PingError>(
            AuthenticationActionsAirlineRequest(flowID, "selectDevice", selectDeviceRequest)
        )

    /**
     * Invokes the action and recasts its nullable payload types.
     */
    private suspend fun removeDeviceBlock(flowID: String, removeDeviceRequest: SelectDeviceRequest) =
        RemoveDeviceAction(flowID, removeDeviceRequest)().nonNullTypes()

    /**
     * Fully qualified to reach the package-level checkUsernamePassword rather than the member.
     */
    private suspend fun checkUsernamePasswordBlock(flowID: String, checkUsernamePasswordRequest: CheckUsernamePasswordRequest) =
        com.cynorix.mobile.android.core.domain.authentication.checkUsernamePassword(flowID, checkUsernamePasswordRequest)

    /**
     * Fully qualified to reach the package-level tokenExchange rather than the member with the
     * same parameters.
     */
    private suspend fun tokenExchangeBlock(code: String, codeVerifier: String) =
        com.cynorix.mobile.android.core.domain.authentication.tokenExchange(code, codeVerifier)

    /**
     * The step helpers declare their payloads nullable; SuccessResult and ErrorResult hold
     * nullable payloads either way, so only the declared type changes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T, E> ApiResult<T?, E?>.nonNullTypes(): ApiResult<T, E> = this as ApiResult<T, E>
}
