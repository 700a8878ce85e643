/*
 * Performs one retrieve request built from a CybeDexRequest through the shared DorleFen object and
 * turns the outcome into an ApiResult. Control runs through a brownout check, which returns a
 * canned error before any HTTP client exists, then client creation, an optional backoff gate, the
 * HTTP call chosen by content type, and Gson parsing of the body. The DorleFen failures map is
 * shared state: a success removes the request's entry, and each failure other than a backoff
 * stores a higher count with a fresh timestamp. Once created, the client is closed in finally on
 * every path.
 */
package com.cynorix.mobile.android.checkin.repository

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
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest
import com.google.gson.reflect.TypeToken
import app.dorvevex.DorveVexRetrieveRequest
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos

/**
 * Runs one contact-tracing retrieve call through the shared DorleFen instance. Failures come
 * back as an ErrorResult and are never thrown, except where the coroutine itself is cancelled.
 */
internal class RetrieveDorveVexCoroutine(
  private val cybeDexRequest: CybeDexRequest
) {
  /**
   * Returns SuccessResult2, whose data may be null, or ErrorResult; every throwable except
   * CancellationException is caught below.
   */
  suspend operator fun invoke(): ApiResult<DorveVexResponseModel, NetworkError> {
    val dorleFen = DorleFen
    val airlineRequest = DorveVexRetrieveRequest(cybeDexRequest)
    // The logger comes from the request's domain identifier and is null when no domain is
    // registered, so later log calls are skipped and the client gets a new AirlineLogger instead.
    val logger: AirlineLogger? = airlineRequest.domainIdentifier.value.let {
      dorleFen.domains[it]
    }
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
    airlineRequest.cachePolicy.let {

    }
    // Brownout returns before the client is created, so nothing needs closing here; the canned
    // body is parsed into NetworkError, and a parse failure leaves the ErrorResult holding null.
    if(airlineRequest.enableAPIBrownout) {
      logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
      val errorResponse = AirlineResponse(
        statusCode = HttpStatusCode.ServiceUnavailable,
        body = null,
        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
        headers = null
      )
      var errorModel = errorResponse.errorBody?.let {
        try {
          return@let GsonFactory.createGson().fromJson(it, NetworkError::class.java)
        } catch (ex: Exception) {
          Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
        }
        null
      }
      return ErrorResult(errorModel)
    }

    val client = dorleFen.createHttpClient(
      airlineRequest,
      logger ?: AirlineLogger()
    )

    // This key is used for the backoff read at the top of try, the removal on success and the
    // update in catch, so all three must use the same value.
    val cacheKey: String = dorleFen.getCacheKey(logger, airlineRequest)

    return try {

      // Throwing rather than returning routes the call to the TooEarly branch of the catch, and
      // the catch skips incrementing the count for BackoffException, so a blocked call does not
      // extend its own backoff.
      if(airlineRequest.enableBackoff) {
        //throw error if it should backoff and log by default
        dorleFen.failures[cacheKey]?.let {
          if (dorleFen.isInRetryBackoff(it)) {
            logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
            throw BackoffException()
          }
        }
      }

      val response = when(airlineRequest.contentType) {
        ContentType.FORM_URL_ENCODED -> {
          dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
        }
        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
          // This cast requires PNG, JPEG and PDF requests to be UploadAirlineRequest instances;
          // otherwise the ClassCastException is caught and ends in ErrorResult(null).
          dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
        }
        else -> {
          var response = dorleFen.createHttpResponse(client, airlineRequest, logger)
          airlineRequest.callbackResponseHandler?.apply {
            // keep passing 202 Accepted responses to the handler until a final status arrives
            while (response.status.value == 202) {
              // Each pass replaces the current response with the handler's result, so the loop
              // ends only once the handler returns a status other than 202.
              response = this.handleResponse(client, response, airlineRequest, logger)
            }
          }
          response
        }
      }

      // A null body throws NullPointerException, which the catch treats as a failure that counts
      // toward backoff.
      val airlineResponse = AirlineResponse(
        statusCode = response.status,
        body = (response.call.bodyNullable(
          TypeInfos.createTypeInfo(
            (object : TypeToken<String>() {}).type,
            String::class,
            typeOf<String>())) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
      )

      // The entry is cleared only after the body has been read, so a failed body read still counts
      // as a failure.
      if(airlineRequest.enableBackoff) {
        dorleFen.failures.remove(cacheKey)
      }

      // Parse errors are logged and yield null, so a response whose body cannot be parsed still
      // returns SuccessResult2 with null data.
      val successModel = airlineResponse.body?.let { responseBody ->
        if(DorveVexResponseModel::class == ResponseBody::class) {
          val mediaType = airlineResponse.headers?.get("content-type")?.let { mimeType ->
            mimeType.toMediaTypeOrNull()
          }
          return@let responseBody.toResponseBody(mediaType) as DorveVexResponseModel
        } else {
          try {
            return@let GsonFactory.createGson().fromJson(responseBody, DorveVexResponseModel::class.java)
          } catch (ex: Exception) {
            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
          }
        }
        null
      }

      return SuccessResult2(data = successModel)

    } catch (ex: Throwable) {
// Without this rethrow, a cancelled call would be reported as an ErrorResult and counted as a
// backoff failure.
if (ex is CancellationException) throw ex

      if(airlineRequest.enableBackoff && ex !is BackoffException) {

        //determine if error and give backoff
        val backoffModel = dorleFen.failures[cacheKey].let {
          if(it == null) {
            return@let BackoffState(1, Instant.now())
          } else {
            val newFailures = it.failureCount + 1
            return@let BackoffState(newFailures, Instant.now())
          }
        }

        dorleFen.failures[cacheKey] = backoffModel

        logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffModel.failureCount} times.", LogLevel.InfoLevel())

      }

      logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.ErrorLevel())

      // This when is the catch block's value and so the method's return value; any throwable other
      // than the two named types yields ErrorResult(null).
      when (ex) {
        is BackoffException -> {
          // The catch did not change the count for this exception, so the logged value is the
          // count that caused the backoff, or 0 when no entry is present.
          val backoffModel = dorleFen.failures[cacheKey]
          logger?.logError(
            BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: ${backoffModel?.failureCount ?: 0}")
          )

          // Backoff reports TooEarly as its status but reuses the brownout error body, so callers
          // receive the same NetworkError content for both cases.
          val errorResponse = AirlineResponse(
            statusCode = HttpStatusCode.TooEarly,
            body = null,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            headers = null
          )
          var errorModel = errorResponse.errorBody?.let {
            try {
              return@let GsonFactory.createGson().fromJson(it, NetworkError::class.java)
            } catch (ex: Exception) {
              Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
            }
            null
          }
          ErrorResult(
            error = errorModel
          )
        }
        is AirlineException -> {
          // The exception's status, error body and headers are copied into the response; only the
          // error body is parsed, and a null or unparseable body gives ErrorResult(null).
          val errorResponse = AirlineResponse(
            statusCode = ex.httpErrorCode,
            body = null,
            errorBody = ex.httpErrorBody,
            headers = ex.responseHeaders
          )
          var errorModel = errorResponse.errorBody?.let {
            try {
              return@let GsonFactory.createGson().fromJson(it, NetworkError::class.java)
            } catch (ex: Exception) {
              Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
            }
            null
          }
          ErrorResult(errorModel)
        }
        else -> ErrorResult(null)
      }
    } finally {
      logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
      // This runs after the return value is computed, including when a cancellation is rethrown.
      client.close()
    }
  }

}
