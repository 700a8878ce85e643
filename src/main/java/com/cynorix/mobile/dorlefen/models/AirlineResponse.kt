package com.cynorix.mobile.dorlefen.models

import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.google.gson.reflect.TypeToken
import io.ktor.http.HttpStatusCode
import java.lang.reflect.Type
import java.util.TreeMap

/**
 * A response as the repositories read it: the status, the body of a success or the body of an
 * error, and the response headers (looked up regardless of case).
 */
class AirlineResponse(
    val statusCode: HttpStatusCode,
    val body: String? = null,
    val errorBody: String? = null,
    headers: Map<String, String>? = null,
) {
    val headers: Map<String, String>? =
        headers?.let { TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply { putAll(it) } }

    val status: HttpStatusCode get() = statusCode
    val responseHeaders: Map<String, String>? get() = headers
    val httpErrorBody: String? get() = errorBody
    val responseBodyAsText: String? get() = body
    val tag: String get() = TAG
    val logTag: String get() = TAG

    // The same values for callers that read them as calls.
    fun tag(): String = TAG

    fun logTag(): String = TAG

    fun errorBody(): String? = errorBody

    fun headers(): Map<String, String>? = headers

    /** The error body as text, for callers that read it as a call. */
    @JvmName("errorBodyText")
    fun getErrorBody(): String? = errorBody

    /** The body parsed into T, or null when there is none or it does not parse. */
    inline fun <reified T> parseBody(): T? = parseJson(body, object : TypeToken<T>() {}.type)

    /** The error body parsed into T, or null when there is none or it does not parse. */
    inline fun <reified T> parseErrorBody(): T? = parseJson(errorBody, object : TypeToken<T>() {}.type)

    // The same two operations under the names that callers use.
    @JvmName("bodyAs") inline fun <reified T> getBody(): T? = parseBody()
    inline fun <reified T> parseInto(): T? = parseBody()
    inline fun <reified T> parsedSuccess(): T? = parseBody()
    inline fun <reified T> getResponseBodyAsDto(): T? = parseBody()
    inline fun <reified T> toModel(): T? = parseBody()
    inline fun <reified T> getAsModel(): T? = parseBody()
    inline fun <reified T> getData(): T? = parseBody()
    inline fun <reified T> toResponseModel(): T? = parseBody()
    inline fun <reified T> resultAs(): T? = parseBody()
    inline fun <reified T> parseServiceResponse(): T? = parseBody()
    inline fun <reified T> parseCompletedResponseAs(): T? = parseBody()
    inline fun <reified T> leaseResponseModel(): T? = parseBody()
    inline fun <reified T> getSuccessResponseBody(): T? = parseBody()
    inline fun <reified T> getBodyAsGSON(): T? = parseBody()
    inline fun <reified T> getGsonModel(): T? = parseBody()

    @JvmName("errorBodyAsModel") inline fun <reified T> getErrorBody(): T? = parseErrorBody()
    inline fun <reified T> parseErrorInto(): T? = parseErrorBody()
    inline fun <reified T> errorModel(): T? = parseErrorBody()
    inline fun <reified T> errorBodyAs(): T? = parseErrorBody()
    inline fun <reified T> deserializeError(): T? = parseErrorBody()
    inline fun <reified T> getErrorAsModel(): T? = parseErrorBody()
    inline fun <reified T> parsedError(): T? = parseErrorBody()
    inline fun <reified T> getErrorBodyAsDTO(): T? = parseErrorBody()
    inline fun <reified T> toErrorModel(): T? = parseErrorBody()
    inline fun <reified T> leaseErrorModel(): T? = parseErrorBody()
    inline fun <reified T> getGsonErrorModel(): T? = parseErrorBody()
    inline fun <reified T> getBodyForError(): T? = parseErrorBody()
    inline fun <reified T> errorAs(): T? = parseErrorBody()
    inline fun <reified T> errorAsGson(): T? = parseErrorBody()
    inline fun <reified T> getErrorData(): T? = parseErrorBody()

    /** Parses json with the DorleFen Gson; null when json is null or does not parse. */
    fun <T> parseJson(json: String?, type: Type): T? =
        json?.let { runCatching { GsonFactory.createGson().fromJson<T>(it, type) }.getOrNull() }

    companion object {
        const val TAG = "AirlineResponse"

        /** The same response for callers that name its parts after the values they read. */
        operator fun invoke(
            statusCode: HttpStatusCode,
            responseBodyAsText: String? = null,
            httpErrorBody: String? = null,
            responseHeaders: Map<String, String>? = null,
        ): AirlineResponse = AirlineResponse(statusCode, responseBodyAsText, httpErrorBody, responseHeaders)
    }
}

