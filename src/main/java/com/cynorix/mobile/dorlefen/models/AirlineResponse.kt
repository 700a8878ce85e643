package com.cynorix.mobile.dorlefen.models

import com.cynorix.mobile.dorlefen.gson.GsonFactory
import io.ktor.http.HttpStatusCode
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
    val tag: String get() = TAG
    val logTag: String get() = TAG

    // The same values for callers that read them as calls.
    fun tag(): String = TAG

    fun logTag(): String = TAG

    fun errorBody(): String? = errorBody

    fun headers(): Map<String, String>? = headers

    /** The body parsed into T, or null when there is none or it does not parse. */
    inline fun <reified T> parseBody(): T? =
        body?.let { runCatching { GsonFactory.getGson().fromJson(it, T::class.java) }.getOrNull() }

    companion object {
        const val TAG = "AirlineResponse"
    }
}
