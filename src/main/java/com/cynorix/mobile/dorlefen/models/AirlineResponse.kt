package com.cynorix.mobile.dorlefen.models

import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.google.gson.reflect.TypeToken
import io.ktor.http.HttpStatusCode
import java.lang.reflect.Type
import java.util.TreeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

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

    val tag: String get() = TAG

    /** The body parsed into T (a ResponseBody holds the text as it came), or null when there is none or it does not parse. */
    inline fun <reified T> parseBody(): T? =
        if (T::class == ResponseBody::class) body?.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as T?
        else parseJson(body, object : TypeToken<T>() {}.type)

    /** The error body parsed into T, or null when there is none or it does not parse. */
    inline fun <reified T> parseErrorBody(): T? = parseJson(errorBody, object : TypeToken<T>() {}.type)

    /** Parses json with the DorleFen Gson; null when json is null or does not parse. */
    fun <T> parseJson(json: String?, type: Type): T? =
        json?.let { runCatching { GsonFactory.createGson().fromJson<T>(it, type) }.getOrNull() }

    companion object {
        const val TAG = "AirlineResponse"

    }
}

