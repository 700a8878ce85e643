/*
 * Fetches email data for a profile request and wraps the outcome as a SuccessResult or an
 * ErrorResult. When brownout is enabled it returns a fixed 503 error without making any network
 * call. Otherwise it builds an HTTP client and a cache key, refuses the call while that key is in
 * retry backoff, and sends the request in a way that depends on its content type. A success clears
 * the key's entry in the shared DorleFen.failures map, while each non-cancellation failure
 * increments it and is mapped to an EmailError. Once the client has been created, finally always
 * closes it.
 */
package com.cynorix.mobile.android.core.domain.profile

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.core.domain.profile.model.EmailError
import com.cynorix.mobile.android.core.domain.profile.model.RetrieveEmailResponse
import com.cynorix.mobile.android.core.domain.profile.request.AddEditEmailGraphQLAirlineRequest
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos

internal suspend fun retrieveEmailData(
    request: AddEditEmailGraphQLAirlineRequest
): ApiResult<RetrieveEmailResponse, EmailError> {
    // Looked up by the request's domain identifier and may be null, so later log calls are
    // null-safe and client creation falls back to a fresh AirlineLogger.
    val logger: AirlineLogger? = DorleFen.domains[request.domainIdentifier.value]

    logger?.log("DorleFen initialized with domain: ${logger?.domain}", LogLevel.InfoLevel())

    val cachePolicy = request.cachePolicy

    // This path returns before any client or key exists, so the backoff map is left untouched.
    if (request.enableAPIBrownout) {
        logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))

        val resp = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,

            errorBody =
            """
               |{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}
               """.trimMargin()
        )
        // The fixed JSON is parsed like a server error body. If Gson throws, the error is logged
        // and the result carries a null error.
        val errorModel: EmailError? = resp.errorBody?.let {
            try {
                GsonFactory.createGson().fromJson(resp.errorBody, EmailError::class.java)
            } catch (jex: Exception) {
                Log.e(resp.tag,
                    "There was an exception parsing GSON Model. Message:\t" + jex.message
                )
                null
            }
        }

        return ErrorResult(
            error = errorModel
        )
    }

    val client: HttpClient = DorleFen.createHttpClient(
        request,
        logger ?: AirlineLogger()
    )
    // Indexes DorleFen.failures, the shared backoff state that is read here and written in both
    // the success path and the catch.
    val key: String = DorleFen.getCacheKey(logger, request)

    return try {
        // isInRetryBackoff is consulted only when a BackoffState already exists for the key. A
        // missing state yields null rather than true, so the call goes ahead.
        if (request.enableBackoff && (DorleFen.failures[key] as BackoffState?)?.let {
                DorleFen.isInRetryBackoff(it)
            } == true) {
            logger?.log(
                "${DorleFen.buildCacheKey(logger, request)} will be backed off.",
                LogLevel.InfoLevel()
            )
            // Thrown inside the try so the catch turns it into an error result. The catch does not
            // count this exception as a failure, so being backed off does not raise the count.
            throw BackoffException()
        }

        val response: HttpResponse =
            when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    DorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        request,
                        logger
                    )
                }

                // These content types cast the request to UploadAirlineRequest. A
                // ClassCastException from that cast is caught below and treated like any other
                // failure.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    DorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest,
                    )
                }

                else -> { // Default Content Type is Json
                    var httpResponse: HttpResponse = DorleFen.createHttpResponse(
                        client,
                        request,
                        logger
                    )

                    val handler: CallbackResponseHandler? = request.callbackResponseHandler

                    if (handler != null) {
                        // While the status is 202, the handler is called again and its response
                        // replaces httpResponse, until another status arrives. Without a handler,
                        // a 202 response is used as is.
                        while (httpResponse.status.value == 202) {
                            httpResponse = handler.handleResponse(
                                client,
                                httpResponse,
                                request,
                                logger
                            )
                        }
                    }

                    httpResponse
                }
            }

        // The body is read as a String and cast, so a null body throws at the cast and ends up in
        // the catch.
        val resp = AirlineResponse(
            statusCode = response.status,

            body = response.call.bodyNullable(
                TypeInfos.create(String::class.java, String::class, typeOf<String>())
            ) as String
        )
        // Any completed response erases the key's failure history, so a later failure starts
        // counting from one again.
        if (request.enableBackoff) {
            DorleFen.failures.remove(key)
        }
        val successModel: RetrieveEmailResponse? = if (resp.body != null) {
            if (RetrieveEmailResponse::class == ResponseBody::class) {
                resp.body!!.toResponseBody(
                    resp.headers?.get("content-type")?.toMediaTypeOrNull()
                ) as RetrieveEmailResponse
            } else {
                resp.body?.let {
                    try {
                        // A parse failure is logged and gives a null model. A SuccessResult can
                        // therefore carry null both for an empty body and for unparseable JSON.
                        GsonFactory.createGson().fromJson(resp.body, RetrieveEmailResponse::class.java)
                    } catch (jex: Exception) {
                        Log.e(resp.tag,
                            "There was an exception parsing GSON Model. Message:\t" + jex.message
                        )
                        null
                    }
                }
            }
        } else {
            null
        }

        SuccessResult(successModel)
    } catch (ex: Throwable) {
        // Rethrown so that coroutine cancellation propagates instead of becoming an ErrorResult.
        // The finally block still closes the client.
        if (ex is CancellationException) throw ex
        if (request.enableBackoff && ex !is BackoffException) {
            // For example, an entry with failureCount 2 becomes 3 with failureTime set to now, and
            // a key with no entry starts at 1.
            val failureCount: Int = DorleFen.failures[key]?.failureCount ?: 0
            val localBackoffState = BackoffState(
                failureCount = failureCount + 1,
                failureTime = Instant.now()
            )
            DorleFen.failures[key] = localBackoffState
            logger?.log(
                "${DorleFen.buildCacheKey(
                    logger,
                    request
                )}  is being monitored for backoff. It has failed ${localBackoffState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }

        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $ex",
            LogLevel.ErrorLevel()
        )

        if (ex is BackoffException) {
            // Read without incrementing, so it reports the failures that put the key into backoff.
            val failureCount: Int = DorleFen.failures[key]?.failureCount ?: 0
            logger?.logException(
                BackoffException(
                    "URL: ${DorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount"
                )
            )

            // Uses status TooEarly, although the fixed body still says errorCode 503. Only the
            // parsed body reaches the caller.
            val resp = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,

                errorBody =
                """
                   |{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}
                   """.trimMargin()
            )
            val errorModel: EmailError? = resp.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(resp.errorBody, EmailError::class.java)
                } catch (jex: Exception) {
                    Log.e(resp.tag,
                        "There was an exception parsing GSON Model. Message:\t" + jex.message
                    )
                    null
                }
            }

            ErrorResult(
                error = errorModel
            )

        } else if (ex is AirlineException) {
            val exception: AirlineException = ex

            // Carries the server's status, error body and headers into the response. A null error
            // body gives a null EmailError.
            val resp = AirlineResponse(
                statusCode = exception.httpErrorCode,
                errorBody = exception.httpErrorBody,
                headers = exception.responseHeaders
            )

            val errorModel: EmailError? = resp.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(resp.errorBody, EmailError::class.java)
                } catch (jex: Exception) {
                    Log.e(resp.tag,
                        "There was an exception parsing GSON Model. Message:\t" + jex.message
                    )
                    null
                }
            }

            ErrorResult(
                error = errorModel
            )

        } else {
            // Any other throwable, such as a network failure, yields an ErrorResult with no error
            // model.
            ErrorResult(error = null)
        }
    }
    finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // Runs after every outcome of the try, and releases the client created for this single
        // call.
        client.close()
    }
}
