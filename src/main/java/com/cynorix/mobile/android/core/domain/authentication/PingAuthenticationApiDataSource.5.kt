package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.OtpRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

import io.ktor.http.HttpStatusCode

import java.lang.reflect.ParameterizedType
import java.time.Instant

import kotlin.reflect.typeOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import typeinfo.TypeReference
import typeinfo.createTypeInfo

import logging.LogLevel2

class PingAuthenticationApiDataSource {
    suspend fun checkOtp(
        flowID: String,
        checkOtpRequest: OtpRequest
    ): ApiResult<PingAuthenticationApiResponse?, PingError?> = withContext(Dispatchers.IO) {
        // Backoff states live on this shared instance, so failure counts carry over between calls
        // with the same key.
        val dorleFen = DorleFen.instance
        val request = AuthenticationActionsAirlineRequest(
            flowID,
            "checkOtp",
            checkOtpRequest
        )

        // There may be no logger for this domain. All logging here is null-safe, and the client
        // gets a fresh AirlineLogger instead.
        val airlineLogger = dorleFen.loggers[request.domainIdentifier.value]
        airlineLogger?.log(
                "DorleFen initialized with domain: "+airlineLogger.domainIdentifier, LogLevel2.Info()
            )
        val cachePolicy = request.cachePolicy

        // A brownout answers with a canned 503 error before any client is created
        if (request.enableAPIBrownout) {
            airlineLogger?.logException(
                BrownoutException("${request.endpoint} is not available due to Brownout.")
            )
            // The canned body carries errorCode "503". If it fails to parse as PingError, the
            // error value is null.
            return@withContext AirlineResponse<PingAuthenticationApiResponse?>(
                HttpStatusCode.Companion.O(),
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

        // The client is created only after the brownout check, so the brownout return has nothing
        // to close. Every later path, success or failure, closes it in the finally block.
        val httpClient = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        // The same key is used to look up, clear and raise the backoff state, so they all act on
        // one entry in the shared map.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, request)

        try {
            if (request.enableBackoff) {
                val backoffState = dorleFen.backoffStates[cacheKey]
                if (backoffState != null && dorleFen.isBackoffTriggered(backoffState)) {
                    airlineLogger?.log(
                        dorleFen.buildCacheKey(airlineLogger, request) + " will be backed off.",
                        LogLevel2.Info()
                    )
                    // Thrown inside the try on purpose: the catch below turns it into the canned
                    // error result, skips the failure count at line 172 and still closes the
                    // client in the finally block.
                    throw BackoffException()
                }
            }

            val response = when (request.contentType) {
                // These branches cast the request to UploadAirlineRequest. A failed cast is caught
                // below as a non-AirlineException and gives ErrorResult(null).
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
                    request.callbackResponseHandler?.let { callbackResponseHandler ->
                        // Keep handing the response back while the server answers 202 Accepted
                        while (callbackResponse.g().e0() == 202) {
                            // The loop ends only when the handler returns a response whose checked
                            // code is not 202.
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
            val rawAirlineResponse: AirlineResponse<String> =
                AirlineResponse(
                    response.g(),
                    response.a().m(
                        createTypeInfo(
                            ((object : TypeReference<String>() {}).javaClass.genericSuperclass as ParameterizedType)
                                .actualTypeArguments.first(),
                            String::class,
                            typeOf<String>()
                        )
                    ) as String,
                )

            // A successful response drops the stored backoff state, so the next failure for this
            // key starts counting again at 1.
            if (request.enableBackoff) dorleFen.backoffStates.remove(cacheKey)

            // A body that Gson cannot parse still gives a SuccessResult2, with a null value rather
            // than an ErrorResult. The same happens when the body is null.
            val successResult: SuccessResult2<PingAuthenticationApiResponse?> =
                SuccessResult2(
                    rawAirlineResponse.body?.let { rawResponse ->
                        when (PingAuthenticationApiResponse::class) {
                            // This branch is taken only when the response type is ResponseBody
                            // itself. Any other type is parsed with Gson.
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

            // Only real call failures raise the count, so a request refused by backoff never
            // lengthens its own backoff. With no stored state the count becomes 1; a stored count
            // of 2 becomes 3, stamped with the current time.
            if (request.enableBackoff && exception !is BackoffException) {
                val backoffState = dorleFen.backoffStates[cacheKey]
                val updatedState = BackoffState((backoffState?.failureCount ?: 0) + 1, Instant.now())
                dorleFen.backoffStates[cacheKey] = updatedState
                airlineLogger?.log(
                    dorleFen.buildCacheKey(airlineLogger, request) + "  is being monitored for backoff. It has failed ${updatedState.failureCount} times.",
                    LogLevel2.Info()
                )
            }

            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $exception",
                LogLevel2.Error()
            )

            // Every throwable other than the two handled types gives ErrorResult(null), so the
            // caller gets no error detail for it.
            when (exception) {
                is BackoffException -> {
                    // The count is read only for the log message and is not changed here.
                    val backoffState: BackoffState? = dorleFen.backoffStates[cacheKey]
                    airlineLogger?.logException(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(
                                airlineLogger,
                                request
                            ) + ", " + "FailureCount: " + (backoffState?.failureCount
                                ?: 0)
                        )
                    )
                    AirlineResponse<PingAuthenticationApiResponse?>(
                        HttpStatusCode.Companion.S(),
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
                is AirlineException -> AirlineResponse<PingAuthenticationApiResponse?>(exception.httpErrorCode,
                    errorBody = exception.httpErrorBody,
                    headers = exception.responseHeaders).let { errorResponse ->
                    ErrorResult(errorResponse.errorBody?.let { errorBody ->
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
                else -> ErrorResult(null)
            }

        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel2.Info())
            httpClient.close()
        }
    }
}
