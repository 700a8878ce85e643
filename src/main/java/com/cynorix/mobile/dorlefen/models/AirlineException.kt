package com.cynorix.mobile.dorlefen.models

import io.ktor.http.HttpStatusCode

/**
 * A request that got an error status (or could not be sent), with the status, the raw error body
 * and the response headers.
 */
class AirlineException(
    code: HttpStatusCode,
    responseBody: String? = null,
    @get:JvmName("responseHeadersMap")
    val responseHeaders: Map<String, String>? = null,
    localizedMessage: String? = responseBody,
) : Exception(localizedMessage) {
    @get:JvmName("httpErrorCodeValue")
    val httpErrorCode: HttpStatusCode = code

    @get:JvmName("httpErrorBodyText")
    val httpErrorBody: String? = responseBody

    // Getter-style calls of the same values (Java callers use these too).
    fun getHttpErrorCode(): HttpStatusCode = httpErrorCode

    fun getHttpErrorBody(): String? = httpErrorBody

    fun getResponseHeaders(): Map<String, String>? = responseHeaders
}
