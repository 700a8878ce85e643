/*
 * Fetches the medallion benefits through the DorleFen service on the IO dispatcher and turns the
 * outcome into a SuccessResult or an ErrorResult. When brownout is enabled it skips the network
 * and returns a fixed 503 error model. Otherwise it checks backoff, sends the request by content
 * type and parses the body with Gson. Failures are recorded in the service's shared failures map
 * under the request's cache key, and a success removes that entry. The other three fetch methods
 * move onto the IO dispatcher and hand off to their matching fetch*Block functions.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsErrorResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MedallionBenefitsResponseModel
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.ChoiceBenefitsEnrollmentRequestModel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsContentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsEnrollmentResponse
import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import kotlinx.coroutines.CancellationException

/**
 * The class keeps no state of its own; the logger lookup and the backoff records live in the
 * DorleFen object's domains and failures maps, so every call shares them.
 */
class ChoiceBenefitsDataSource {
    /**
     * Builds a new MedallionBenefitsAirlineRequest on each call, so its brownout, backoff, content
     * type and cache policy flags are read fresh every time.
     */
    suspend fun fetchMedallionBenefits():
            ApiResult<MedallionBenefitsResponseModel, ChoiceBenefitsErrorResponse> =
        withContext(Dispatchers.IO) {
            // Get the DorleFen singleton instance
            val service = DorleFen
            val serviceRequest = MedallionBenefitsAirlineRequest()

            // Get the Airline Logger object
            val domain = serviceRequest.domainIdentifier.value
            // The lookup gives null when no logger is registered for the domain, so each later log
            // call uses ?. and createHttpClient gets a new AirlineLogger as a fallback.
            val httpLogger = service.domains[domain]
            httpLogger?.log("DorleFen initialized with domain: ${httpLogger.domain}",
                LogLevel.InfoLevel())
            val cachePolicy = serviceRequest.cachePolicy
            // Brownout returns before any HTTP client is created, so nothing needs closing and the
            // failures map is neither read nor written.
            if (serviceRequest.enableAPIBrownout) {
                httpLogger?.logException(BrownoutException("${serviceRequest.endpoint} is not available due to Brownout."))
                // The canned body goes through the same Gson parsing as a real server error, so
                // callers get a ChoiceBenefitsErrorResponse of the same shape either way.
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val responseBodyString: String? = airlineResponse.errorBody
                var gsonModel: ChoiceBenefitsErrorResponse? = null
                if (responseBodyString != null) {
                    try {
                        val gson = GsonFactory.createGson()
                        gsonModel =
                            gson.fromJson(
                                responseBodyString,
                                ChoiceBenefitsErrorResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                    }
                }
                // If parsing throws, the error is only logged, gsonModel stays null and the result
                // is ErrorResult(null).
                return@withContext ErrorResult(gsonModel)
            }
            else {
                // This call owns the client it creates here, and the finally block below closes it
                // on every path out of the try.
                val httpClient = service.createHttpClient(serviceRequest, httpLogger ?: AirlineLogger())
                // One key is used for the backoff read, the removal on success and the increment
                // on failure, so all three touch the same record.
                val cacheKey = service.getCacheKey(httpLogger, serviceRequest)
                try {
                    // ----- Backoff check -----
                    if (serviceRequest.enableBackoff) {
                        val backoffState = service.failures[cacheKey]
                        // A request with no failure record is never backed off; with a record, the
                        // decision is left to isInRetryBackoff.
                        if (backoffState != null && service.isInRetryBackoff(backoffState)) {
                            httpLogger?.log("${service.buildCacheKey(httpLogger, serviceRequest)} will be backed off.",
                                LogLevel.InfoLevel())
                            // Throwing inside the try lets the catch build the TooEarly result and
                            // the finally close the client; the catch also leaves the failure
                            // count unchanged for this exception.
                            throw BackoffException()
                        }
                    }
                    // Form-encoded and upload types each have their own helper; every other
                    // content type goes through createHttpResponse and the 202 loop.
                    val httpResponse = when (serviceRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> service.createHttpResponseForFormUrlEncoded(
                            httpClient,
                            serviceRequest, httpLogger
                        )
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> service.createHttpResponseForUpload(
                            httpClient,
                            serviceRequest as UploadAirlineRequest
                        )
                        else -> {
                            var response = service.createHttpResponse(
                                httpClient,
                                serviceRequest, httpLogger
                            )
                            val callbackHandler = serviceRequest.callbackResponseHandler
                            if (callbackHandler != null) {
                                // Keep handing the response to the callback handler while the server answers 202
                                while (response.status.value == 202) {
                                    response = callbackHandler.handleResponse(
                                        httpClient,
                                        response,
                                        serviceRequest,
                                        httpLogger
                                    )
                                }
                            }
                            response
                        }
                    }
                    // The whole body is read as a String here, and Gson parses it below.
                    val airlineResponse = AirlineResponse(httpResponse.status, httpResponse.body<String>())
                    if (serviceRequest.enableBackoff) {
                        // Removing the record after a response means the next failure starts
                        // counting again from 1.
                        service.failures.remove(cacheKey)
                    }
                    var tempBody: MedallionBenefitsResponseModel? = null
                    if (airlineResponse.body != null) {
                        if (MedallionBenefitsResponseModel::class == ResponseBody::class) {
                            val contentType = airlineResponse.headers?.get("content-type")
                            tempBody = airlineResponse.body!!.toResponseBody(
                                contentType?.toMediaTypeOrNull()) as MedallionBenefitsResponseModel
                        } else {
                            // A parse error is only logged, so tempBody stays null and a
                            // SuccessResult with a null body is still returned.
                            try {
                                val gson = GsonFactory.createGson()
                                tempBody = gson.fromJson<MedallionBenefitsResponseModel>(
                                    airlineResponse.body,
                                    MedallionBenefitsResponseModel::class.java
                                )
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                            }
                        }
                    }
                    // The success result is built from the parsed model alone; the HTTP status and
                    // headers kept in airlineResponse are not passed on.
                    return@withContext SuccessResult<MedallionBenefitsResponseModel>(tempBody)
                }
                catch (ex: Throwable) {
                    // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine is
                    // neither counted as a failure nor turned into an ErrorResult.
                    if (ex is CancellationException) throw ex
                    // Handle a failure request for backoff
                    if (serviceRequest.enableBackoff && ex !is BackoffException) {
                        // Example: with no record, count is 0 and 1 is stored; a third failure in
                        // a row stores 3, and each time failureTime becomes the current instant.
                        val state = service.failures[cacheKey]
                        val count = state?.failureCount ?: 0
                        val newState = BackoffState(failureCount = count + 1, failureTime = Instant.now())
                        service.failures[cacheKey] = newState
                        httpLogger?.log(
                            service.buildCacheKey(httpLogger, serviceRequest) + "  is being monitored for backoff. It has failed ${newState.failureCount} times.",
                            LogLevel.InfoLevel()
                        )
                    }

                    // Log the failure and build the error result from it
                    httpLogger?.log(
                        "There was an exception receiving DorleFen response. Throwing an error: $ex",
                        LogLevel.ErrorLevel()
                    )
                    // For a backoff, the count shown is the stored one, not bumped, and the
                    // response uses TooEarly with the same canned body as the brownout path.
                    if (ex is BackoffException) {
                        val backoffState = service.failures[cacheKey]
                        val count = backoffState?.failureCount ?: 0
                        httpLogger?.logException(BackoffException("URL: ${service.buildCacheKey(httpLogger, serviceRequest)}, FailureCount: $count"))
                        val airlineResponse = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        val responseBodyString: String? = airlineResponse.errorBody
                        var gsonModel: ChoiceBenefitsErrorResponse? = null
                        if (responseBodyString != null) {
                            try {
                                val gson = GsonFactory.createGson()
                                gsonModel =
                                    gson.fromJson(
                                        responseBodyString,
                                        ChoiceBenefitsErrorResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                            }
                        }
                        return@withContext ErrorResult(gsonModel)
                    }
                    else if (ex is AirlineException) {
                        // An AirlineException carries the server's status, body and headers, and
                        // the body is parsed into the error model the same way as the canned
                        // bodies.
                        val airlineResponse = AirlineResponse(
                            ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            headers = ex.responseHeaders
                        )
                        val responseBodyString: String? = airlineResponse.errorBody
                        var gsonModel: ChoiceBenefitsErrorResponse? = null
                        if (responseBodyString != null) {
                            try {
                                val gson = GsonFactory.createGson()
                                gsonModel =
                                    gson.fromJson(
                                        responseBodyString,
                                        ChoiceBenefitsErrorResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                            }
                        }
                        return@withContext ErrorResult(gsonModel)
                    }
                    // Any other throwable has already been counted for backoff and logged above,
                    // and it leaves no error model.
                    return@withContext ErrorResult(null)

                } finally {
                    // ALWAYS execute these statements, even if there is an exception
                    httpLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                    // The finally block runs after the result value has been computed and also
                    // when cancellation is rethrown, so the client is closed on every path.
                    httpClient.close()
                }
            }
        }

    // fetch content
    suspend fun fetchChoiceContent(): ApiResult<ChoiceBenefitsContentResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // The work runs on the IO dispatcher, and fetchChoiceContentBlock produces the result,
            // with NetworkError as the error type instead of ChoiceBenefitsErrorResponse.
            fetchChoiceContentBlock()
        }

    // fetch enrollment changes
    suspend fun fetchEnrollment(
        requestModel: ChoiceBenefitsEnrollmentRequestModel
    ): ApiResult<ChoiceBenefitsEnrollmentResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // The request model is passed unchanged to fetchEnrollmentBlock, which runs on the IO
            // dispatcher.
            fetchEnrollmentBlock(requestModel)
        }

    // fetch wizard
    suspend fun fetchWizard(
        wizardRequest: WizardRequest,
        isShimRewriteWizardEnabled: Boolean
    ): ApiResult<Any?, NetworkError> =
        withContext(Dispatchers.IO) {
            // Both arguments are passed as they are to fetchWizardBlock, and the success type is
            // Any?, so callers must check the shape of the wizard result themselves.
            fetchWizardBlock(wizardRequest, isShimRewriteWizardEnabled)
        }
}
