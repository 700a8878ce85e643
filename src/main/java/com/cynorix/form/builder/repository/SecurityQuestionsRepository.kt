/*
 * Fetches security questions for a loyalty API call on the IO dispatcher and wraps the outcome in
 * an ApiResult. The request spec decides the path. A brownout flag returns a canned 503 error at
 * once. Otherwise a client is created, a backoff check may refuse the call, and the response is
 * read as text and parsed with Gson. Failures update the shared DorleFen.failures map under a
 * per-request key, so repeated failures can push later calls into backoff, while a completed call
 * clears its entry. Every path past the brownout check closes the client in the finally block.
 */
package com.cynorix.form.builder.repository

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.form.builder.model.LoyaltyError
import com.cynorix.form.builder.model.SecurityQuestionResponse
import com.cynorix.form.builder.network.LoyaltyApiRequestSpec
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.KClass
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos

@StabilityInferred(parameters = 0)
class SecurityQuestionsRepository {
  /**
   * Brownout, backoff and failed calls yield ErrorResult. A completed call yields SuccessResult,
   * whose body may be null. Coroutine cancellation is rethrown rather than converted.
   */
  suspend fun getSecurityQuestionsData(loyaltyApi: LoyaltyApi): ApiResult<SecurityQuestionResponse, LoyaltyError> =
    withContext(Dispatchers.IO) {
      val request = LoyaltyApiRequestSpec(loyaltyApi)
      // The logger is null when no domain is registered under this identifier, so every log call
      // below is guarded. The client still gets a fresh AirlineLogger as a fallback.
      val logger = DorleFen.domains[request.domainIdentifier.value]
      if (logger != null) {
        logger.log("DorleFen initialized with domain: " + logger.domain, LogLevel.Info())
      }
      request.cachePolicy
      if (request.enableAPIBrownout) {
        if (logger != null) {
          logger.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
        }
        // The brownout error is built locally with no network call, and it returns before any
        // client exists, so nothing needs closing on this path.
        val brownoutResponse = AirlineResponse(
          HttpStatusCode.ServiceUnavailable,
          errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
        )
        val errorJson = brownoutResponse.errorBody
        // If the canned JSON fails to parse as LoyaltyError, the failure is logged and the
        // ErrorResult carries null.
        val error = if (errorJson != null) {
          try {
            GsonFactory.createGson().fromJson(errorJson, LoyaltyError::class.java)
          } catch (e: Exception) {
            Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
          }
        } else {
          null
        }
        return@withContext ErrorResult(error)
      }
      val client = DorleFen.createHttpClient(request, logger ?: AirlineLogger())
      // This key ties the request to its entry in the shared failures map. The entry is read
      // before the call, removed on success and incremented on failure.
      val backoffKey = DorleFen.getCacheKey(logger, request)
      val result: ApiResult<SecurityQuestionResponse, LoyaltyError> = try {
        if (request.enableBackoff) {
          val backoffState = DorleFen.failures[backoffKey]
          // A call is refused only when a failure record exists and DorleFen reports it is still
          // inside its retry window. Throwing here sends control to the catch block's backoff
          // branch.
          if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
            if (logger != null) {
              logger.log(DorleFen.buildCacheKey(logger, request) + " will be backed off.", LogLevel.Info())
            }
            throw BackoffException()
          }
        }
        val response: HttpResponse = when (request.contentType) {
          ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
          // PNG, JPEG and PDF requests are sent as uploads and must be UploadAirlineRequest
          // instances.
          ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
            DorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
          else -> {
            var current = DorleFen.createHttpResponse(client, request, logger)
            val handler = request.callbackResponseHandler
            // Without a handler, a 202 response is used as is.
            if (handler != null) {
              // Keep handing the response back while the server answers 202 Accepted.
              while (current.status.value == 202) {
                current = handler.handleResponse(client, current, request, logger)
              }
            }
            current
          }
        }
        val status = response.status
        val call = response.call
        StringTypeToken()
        val superType = StringTypeToken::class.java.genericSuperclass!!
        // The first type argument is String, because StringTypeToken extends
        // TypeReference<String>. The body is therefore decoded as raw text before any Gson
        // parsing.
        val type = (superType as ParameterizedType).actualTypeArguments.first()!!
        val typeInfo = TypeInfos.create(type, String::class, typeOf<String>())
        val airlineResponse = AirlineResponse(status, call.body(typeInfo) as String)
        // Reaching this point clears the failure record, so the next failure counts again from
        // one.
        if (request.enableBackoff) {
          DorleFen.failures.remove(backoffKey)
        }
        val body = airlineResponse.body
        val parsed: SecurityQuestionResponse? = if (body != null) {
          // A raw ResponseBody result is passed through without JSON parsing.
          if ((SecurityQuestionResponse::class as KClass<*>) == ResponseBody::class) {
            val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
            body.toResponseBody(contentType) as SecurityQuestionResponse
          } else {
            // A body that Gson cannot parse is logged and still yields SuccessResult(null), not an
            // ErrorResult.
            try {
              GsonFactory.createGson().fromJson(body, SecurityQuestionResponse::class.java)
            } catch (e: Exception) {
              Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
              null
            }
          }
        } else {
          null
        }
        SuccessResult(parsed)
      } catch (e: Throwable) {
        // Cancellation is rethrown first, so it is never recorded as a failure or turned into an
        // ErrorResult.
        if (e is CancellationException) throw e
        // A refused call does not grow the count. Any other failure adds one and stamps the
        // current time; for example, a record with count 2 becomes count 3.
        if (request.enableBackoff && e !is BackoffException) {
          val failureCount = DorleFen.failures[backoffKey]?.failureCount ?: 0
          val now = Instant.now()
          val backoffState = BackoffState(failureCount + 1, now)
          DorleFen.failures[backoffKey] = backoffState
          if (logger != null) {
            logger.log(
              DorleFen.buildCacheKey(logger, request) + "  is being monitored for backoff. It has failed " +
                backoffState.failureCount + " times.",
              LogLevel.Info(),
            )
          }
        }
        if (logger != null) {
          logger.log("There was an exception receiving DorleFen response. Throwing an error: " + e, LogLevel.Error())
        }
        // Backoff refusals return canned error JSON with errorCode 503 under a TooEarly status.
        if (e is BackoffException) {
          val failureCount = DorleFen.failures[backoffKey]?.failureCount ?: 0
          if (logger != null) {
            logger.logException(
              BackoffException("URL: " + DorleFen.buildCacheKey(logger, request) + ", FailureCount: " + failureCount),
            )
          }
          val backoffResponse = AirlineResponse(
            HttpStatusCode.TooEarly,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
          )
          val errorJson = backoffResponse.errorBody
          val error = if (errorJson != null) {
            try {
              GsonFactory.createGson().fromJson(errorJson, LoyaltyError::class.java)
            } catch (parseException: Exception) {
              Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + parseException.message)
              null
            }
          } else {
            null
          }
          ErrorResult(error)
        } else if (e !is AirlineException) {
          ErrorResult(null)
        } else {
          // The exception's HTTP code, body and headers are repackaged so its error body can be
          // parsed as LoyaltyError.
          val errorResponse = AirlineResponse(
            e.httpErrorCode,
            errorBody = e.httpErrorBody,
            headers = e.responseHeaders,
          )
          val errorJson = errorResponse.errorBody
          val error = if (errorJson != null) {
            try {
              GsonFactory.createGson().fromJson(errorJson, LoyaltyError::class.java)
            } catch (parseException: Exception) {
              Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + parseException.message)
              null
            }
          } else {
            null
          }
          ErrorResult(error)
        }
      } finally {
        if (logger != null) {
          logger.log("About to call client.close() and return the response", LogLevel.Info())
        }
        // Because this runs in finally, the client is closed on success, on every error path, and
        // when cancellation is rethrown.
        client.close()
      }
      result
    }
}
