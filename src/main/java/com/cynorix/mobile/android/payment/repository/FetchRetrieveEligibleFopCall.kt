/*
 * Builds an eligible-form-of-payment request from the constructor values and the data source's
 * environments manager, sends it through the shared DorleFen object, and turns every outcome into
 * a success or error result. A brownout flag ends the call early with a fixed error before any
 * client exists. Otherwise a client is created, and the shared failures map, keyed by the
 * request's cache key, decides whether the call is refused under backoff. A successful response
 * clears that key's record, and a failure raises its count. The client is closed in a finally
 * block on every path that created it.
 */
package com.cynorix.mobile.android.payment.repository

import android.util.Log
import app.dorlefen.payment.resolveDomainIdentifier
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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.booking.payment.response.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.payment.airlinerequest.RetrieveEligibleFormOfPaymentRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import app.dorlefen.payment.EligibleFormOfPaymentRequest
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Requests the eligible forms of payment through [DorleFen] and maps the outcome,
 * including brownout, backoff and request failures, to an [ApiResult].
 */
internal class FetchRetrieveEligibleFopCall(
    private val appId: String,
    private val channelId: String,
    private val purchasePath: String,
    private val retrieveEligibleFormOfPaymentRequest: RetrieveEligibleFormOfPaymentRequest,
    private val source: PaymentDataSource,
) {

  /**
   * Returns SuccessResult2 holding the Gson-parsed body, or null if parsing failed. An ErrorResult
   * holds an ErrorDetail parsed from a fixed body on brownout or backoff, from the exception body
   * for an AirlineException, or null for any other failure; cancellation is rethrown.
   */
  suspend fun fetch(): ApiResult<RetrieveEligibleFormOfPaymentResponse, ErrorDetail> {
    val dorleFen = DorleFen
    val airlineRequest =
        EligibleFormOfPaymentRequest(
            appId,
            channelId,
            purchasePath,
            retrieveEligibleFormOfPaymentRequest,
            resolveDomainIdentifier(source.getEnvironmentsManager()),
            source.getEnvironmentsManager(),
        )

    // The logger is looked up by domain identifier and may be absent, so every log call is
    // null-safe and the client falls back to a new AirlineLogger.
    val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log(
        message = "DorleFen initialized with domain: ${logger.domain}",
        logLevel = LogLevel2.Info())

    val cachePolicy = airlineRequest.cachePolicy

    // A brownout answers with an error before any client is created.
    if (airlineRequest.enableAPIBrownout) {
      logger?.logException(
          throwable =
              BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

      val response =
          AirlineResponse(
              statusCode = HttpStatusCode.ServiceUnavailable,
              errorBody =
                  "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
          )
      // The fixed JSON is parsed into ErrorDetail; if Gson throws, the message is logged and the
      // result carries null instead of failing the call.
      val contentAsErrorObject =
          response.errorBody?.let {
            try {
              val gson = GsonFactory.createGson()
              gson.fromJson(it, ErrorDetail::class.java)
            } catch (ex: Exception) {
              Log.e(
                  response.tag,
                  "There was an exception parsing GSON Model. Message:\t${ex.message}")
              null
            }
          }

      return ErrorResult(contentAsErrorObject)
    }

    // The client is created only after the brownout check, so the early return above needs no
    // close.
    val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())

    // This key indexes dorleFen.failures: it is read before the request, removed on success and
    // incremented in the catch block.
    val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
    try {
      if (airlineRequest.enableBackoff) {
        val failureCounterState = dorleFen.failures[cacheKey]
        // A recorded failure that isInRetryBackoff still considers active makes the call throw
        // BackoffException without sending anything. The catch block maps that exception to a
        // TooEarly error.
        if (failureCounterState != null && dorleFen.isInRetryBackoff(failureCounterState)) {
          logger?.log(
              message = "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
              logLevel = LogLevel2.Info())
          throw BackoffException()
        }
      }

      // The request's content type selects the send path. Image and PDF types require the request
      // to be an UploadAirlineRequest because of the cast.
      var response: HttpResponse =
          when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED ->
                dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF ->
                dorleFen.createHttpResponseForUpload(
                    client, airlineRequest as UploadAirlineRequest)
            else -> {
              var currentResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
              // Keep handing accepted (202) responses to the callback handler until it settles.
              airlineRequest.callbackResponseHandler?.let {
                // The loop exits only when the handler returns a status other than 202. Without a
                // callback handler, the first response is used as is.
                while (currentResponse.status.value == 202) {
                  currentResponse = it.handleResponse(client, currentResponse, airlineRequest, logger)
                }
              }
              currentResponse
            }
          }

      // The body is read once as a String; no headers are passed, so the header lookup below finds
      // none.
      var responseAsAirlineResponse =
          AirlineResponse(
              statusCode = response.status,
              body = response.body<String>(),
          )
      if (airlineRequest.enableBackoff) {
        // Clearing the record after any response means the next failure starts counting from one
        // again.
        dorleFen.failures.remove(cacheKey)
      }

      val contentAsParsedObject =
          responseAsAirlineResponse.body.let {
            if (it == null) null
            else {
              if (RetrieveEligibleFormOfPaymentResponse::class == ResponseBody::class) {
                val contentType = responseAsAirlineResponse.headers?.get("content-type")
                val mediaType =
                    if (contentType != null) contentType.toMediaTypeOrNull() else null
                it.toResponseBody(mediaType) as RetrieveEligibleFormOfPaymentResponse
              } else {
                // A body that Gson cannot parse is logged and becomes null. The call still counts
                // as a success and is returned as SuccessResult2(null).
                try {
                  val gson = GsonFactory.createGson()
                  gson.fromJson(it, RetrieveEligibleFormOfPaymentResponse::class.java)
                } catch (ex: Exception) {
                  Log.e(
                      responseAsAirlineResponse.tag,
                      "There was an exception parsing GSON Model. Message:\t${ex.message}")
                  null
                }
              }
            }
          }

      return SuccessResult2(contentAsParsedObject)
    } catch (e: Throwable) {
      // Cancellation is rethrown before any bookkeeping, so it is not counted as a failure; the
      // finally block still closes the client.
      if (e is CancellationException) throw e
      // BackoffException is excluded so that a refused call does not extend its own backoff. For
      // example, a stored count of 2 becomes 3, stamped with the current time; with no stored
      // record the count becomes 1.
      if (airlineRequest.enableBackoff && e !is BackoffException) {
        val failureCounterState = dorleFen.failures[cacheKey]
        val value = failureCounterState?.failureCount ?: 0
        val updatedState = BackoffState(value + 1, Instant.now())
        dorleFen.failures[cacheKey] = updatedState

        logger?.log(
            message =
                "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${updatedState.failureCount} times.",
            logLevel = LogLevel2.Info())
      }
      logger?.log(
          message =
              "There was an exception receiving DorleFen response. Throwing an error: $e",
          logLevel = LogLevel2.Error())

      // The count here is only read for the log message, since backoff refusals leave the map
      // unchanged.
      if (e is BackoffException) {
        val failureCounterState = dorleFen.failures[cacheKey]
        val value = failureCounterState?.failureCount ?: 0

        logger?.logException(
            throwable =
                BackoffException(
                    "URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $value"))

        // The status is TooEarly, while the body reuses the same 503 error text as the brownout
        // path.
        val response =
            AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody =
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
        val contentAsErrorObject =
            response.errorBody?.let {
              try {
                val gson = GsonFactory.createGson()
                gson.fromJson(it, ErrorDetail::class.java)
              } catch (ex: Exception) {
                Log.e(
                    response.tag,
                    "There was an exception parsing GSON Model. Message:\t${ex.message}")
                null
              }
            }
        return ErrorResult(contentAsErrorObject)
      }

      // Failures that are not AirlineException, such as transport errors or a thrown cast, carry
      // no parsed error detail.
      if (e !is AirlineException) {
        return ErrorResult(null)
      }

      // The error response is rebuilt from the exception's status, body and headers so that its
      // body can be parsed the same way as the fixed error bodies.
      val response =
          AirlineResponse(
              statusCode = e.httpErrorCode,
              errorBody = e.httpErrorBody,
              headers = e.responseHeaders,
          )
      val contentAsErrorObject =
          response.errorBody?.let {
            try {
              val gson = GsonFactory.createGson()
              gson.fromJson(it, ErrorDetail::class.java)
            } catch (ex: Exception) {
              Log.e(
                  response.tag,
                  "There was an exception parsing GSON Model. Message:\t${ex.message}")
              null
            }
          }
      return ErrorResult(contentAsErrorObject)
    } finally {
      logger?.log(
          message = "About to call client.close() and return the response",
          logLevel = LogLevel2.Info())
      // This runs after every return or rethrow inside the try, so each created client is closed
      // exactly once.
      client.close()
    }
  }
}
