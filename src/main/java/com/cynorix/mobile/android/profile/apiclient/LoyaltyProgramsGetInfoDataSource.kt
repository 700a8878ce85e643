/*
 * Fetches loyalty program info through the DorleFen HTTP client and hands it to callers as an
 * RxJava Observable. The private suspend function builds a LoyaltyProgramsInfoRequest and exits
 * early with an error when brownout is on or the request is still in retry backoff. Otherwise it
 * sends the request according to its content type, parses the body with Gson and wraps the outcome
 * in a SuccessResult or an ErrorResult. Backoff state is shared through dorleFen.failures, keyed
 * by the request's cache key: a success clears it and a failure bumps its count. The public method
 * runs the suspend call on the IO dispatcher via rxSingle and flattens the outcome into one item
 * or one error.
 */
package com.cynorix.mobile.android.profile.apiclient

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.basemodule.network.models.ErrorResponse
import com.cynorix.mobile.android.loyaltyprograms.model.GetInfoResponseWrapper
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsGetInfoRequest
import com.cynorix.mobile.android.profile.model.LoyaltyProgramsInfoRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import schedulers.AppSchedulers

/**
 * Declares no fields, so every call starts fresh and the only state carried between calls lives in
 * the DorleFen object.
 */
class LoyaltyProgramsGetInfoDataSource {

  /**
   * Runs on Dispatchers.IO and reports failures as an ErrorResult instead of throwing; only
   * CancellationException escapes.
   */
  private suspend fun getLoyaltyMessagesGetInfoResponse(
    request: LoyaltyProgramsGetInfoRequest,
    isInfoFacadeRewriteEnabled: Boolean) : ApiResult<GetInfoResponseWrapper, ErrorResponse> = withContext(Dispatchers.IO) {

    val dorleFen = DorleFen

    var result: ApiResult<GetInfoResponseWrapper, ErrorResponse>

    val airlineRequest: AirlineRequest = LoyaltyProgramsInfoRequest(request, isInfoFacadeRewriteEnabled)
    // The logger may be missing for this domain, which is why every logging call uses ?. and the
    // client below falls back to a new AirlineLogger.
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value] as AirlineLogger?

    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.Info())

    airlineRequest.cachePolicy

    // Returns before any client is created, so there is nothing to close; the fixed 503 JSON is
    // parsed into an ErrorResponse, and a parse failure leaves the ErrorResult holding null.
    if(airlineRequest.enableAPIBrownout) {
      airlineLogger?.logException( BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
      val errorResponse = AirlineResponse(
        HttpStatusCode.ServiceUnavailable,
        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
      )
      val errorJson = errorResponse.errorBody
      val error = if (errorJson != null) {
        try {
          GsonFactory.createGson().fromJson(errorJson, ErrorResponse::class.java)
        } catch (e: Exception) {
          Log.e(
            errorResponse.tag,
            "There was an exception parsing GSON Model. Message:\t${e.message}"
          )
          null
        }
      } else {
        null
      }
      return@withContext ErrorResult(error)
    }

    // Created before the try so that the finally block closes it on every later path, including a
    // backoff rejection.
    val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())

    val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)

    try {
      // Throwing inside the try lets the catch turn a backoff rejection into an ErrorResult, and
      // the exception type stops it from counting as a new failure.
      if (airlineRequest.enableBackoff) {
        val backoffState = dorleFen.failures[cacheKey]
        if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
          airlineLogger?.log(
            dorleFen.buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.",
            LogLevel.Info()
          )
          throw BackoffException()
        }
      }

      val response: HttpResponse = when (airlineRequest.contentType) {
        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
        // These content types need the request to be an UploadAirlineRequest; if the cast fails,
        // the exception is caught below as a non-AirlineException and becomes ErrorResult(null).
        ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
          dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
        else -> {
          // With a callback handler, each 202 is passed to it and whatever it returns becomes the
          // next response checked, until the status is anything other than 202.
          var httpResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
          val callbackResponseHandler = airlineRequest.callbackResponseHandler
          if (callbackResponseHandler != null) {
            // Keep handing the response to the callback handler while the server answers 202
            while (httpResponse.status.value == 202) {
              httpResponse = callbackResponseHandler.handleResponse(client, httpResponse, airlineRequest, airlineLogger)
            }
          }
          httpResponse
        }
      }
      val airlineResponse = AirlineResponse(response.status, response.body<String>())
      // Reaching this point means the call succeeded, so the failure history for this key is
      // dropped and the next call will not be backed off.
      if (airlineRequest.enableBackoff) {
        dorleFen.failures.remove(cacheKey)
      }

      val inputString: String? = airlineResponse.body

      val data: GetInfoResponseWrapper? = if (inputString != null) {
        // Check if the response type is ResponseBody
        if (GetInfoResponseWrapper::class == ResponseBody::class) {
          val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
          val responseBody = inputString.toResponseBody(mediaType)
          responseBody as GetInfoResponseWrapper
        } else {
          try {
            // A body Gson cannot parse is logged and gives null data, which the Rx wrapper later
            // reports as an error.
            GsonFactory.createGson().fromJson(inputString, GetInfoResponseWrapper::class.java)
          } catch (e: Exception) {
            Log.e(
              airlineResponse.tag,
              "There was an exception parsing GSON Model. Message:\t${e.message}"
            )
            null
          }
        }
      } else {
        null
      }
      result = SuccessResult(data)
    } catch (e: Throwable) {
      // Rethrown so coroutine cancellation propagates rather than being reported as an ordinary
      // error result.
      if (e is CancellationException) throw e
      if (airlineRequest.enableBackoff && e !is BackoffException) {
        // For example, with no stored state the count starts at 0 and BackoffState(1, now) is
        // saved; a second failure in a row saves 2, each with the time of that failure.
        val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
        val backoffState = BackoffState(failureCount + 1, Instant.now())
        dorleFen.failures[cacheKey] = backoffState
        airlineLogger?.log(
          dorleFen.buildCacheKey(airlineLogger, airlineRequest) + "  is being monitored for backoff. It has failed " +
            backoffState.failureCount + " times.",
          LogLevel.Info()
        )
      }
      airlineLogger?.log(
        "There was an exception receiving DorleFen response. Throwing an error: $e",
        LogLevel.Error()
      )
      // Picks one of three error shapes: backoff gives a TooEarly response with the fixed 503
      // JSON, an AirlineException gives its own HTTP data, and anything else gives
      // ErrorResult(null).
      result = if (e is BackoffException) {
        // Backoff errors skip the increment above, so this is the count already stored when the
        // rejection happened.
        val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
        airlineLogger?.logException(
          BackoffException("URL: " + dorleFen.buildCacheKey(airlineLogger, airlineRequest) + ", FailureCount: " + failureCount)
        )
        val errorResponse = AirlineResponse(
          HttpStatusCode.TooEarly,
          errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        val errorJson = errorResponse.errorBody
        val error = if (errorJson != null) {
          try {
            GsonFactory.createGson().fromJson(errorJson, ErrorResponse::class.java)
          } catch (parseException: Exception) {
            Log.e(
              errorResponse.tag,
              "There was an exception parsing GSON Model. Message:\t${parseException.message}"
            )
            null
          }
        } else {
          null
        }
        ErrorResult(error)
      } else if (e !is AirlineException) {
        ErrorResult(null)
      } else {
        // Rebuilds the response from the status code, body and headers that the exception carries,
        // so the server's error JSON reaches the caller.
        val errorResponse = AirlineResponse(
          e.httpErrorCode,
          errorBody = e.httpErrorBody,
          headers = e.responseHeaders
        )
        val errorJson = errorResponse.errorBody
        val error = if (errorJson != null) {
          try {
            GsonFactory.createGson().fromJson(errorJson, ErrorResponse::class.java)
          } catch (parseException: Exception) {
            Log.e(
              errorResponse.tag,
              "There was an exception parsing GSON Model. Message:\t${parseException.message}"
            )
            null
          }
        } else {
          null
        }
        ErrorResult(error)
      }
    } finally {
      airlineLogger?.log(
        "About to call client.close() and return the response",
        LogLevel.Info()
      )
      // Runs after success, error or cancellation alike, so each client made by this call is
      // closed once.
      client.close()
    }
    result
  }

  /**
   * Success with data is emitted through Single.just. ErrorResult, or a success with null data,
   * becomes Single.error wrapping the parsed ErrorResponse, which may be null.
   */
  fun getLoyaltyMessagesGetInfoViaRXSingle(
    request: LoyaltyProgramsGetInfoRequest, isInfoFacadeRewriteEnabled: Boolean
  ): Observable<GetInfoResponseWrapper> =
    rxSingle(Dispatchers.IO) {
      // Check for value and return either success or error
      when (val result = getLoyaltyMessagesGetInfoResponse(request, isInfoFacadeRewriteEnabled)) {
        is SuccessResult -> {
          val value = result.data

          // A success without data is turned into an error carrying a null ErrorResponse, so
          // subscribers get onError and never an empty completion.
          if (value != null) Single.just(value) else Single.error(Rx2DorleFenException(null as ErrorResponse?))
        }

        is ErrorResult -> {
          val error = result.error
          Single.error(Rx2DorleFenException(error))
        }
      }
    }.toObservable().subscribeOn(AppSchedulers.scheduler()).flatMap {
      it.toObservable()
    }
}
