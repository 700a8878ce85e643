/*
 * Turns a request body into a string. toXml writes any object with the Simple XML Persister, and
 * serializeBody chooses a format from the request's contentType. buildCacheKeySource relies on
 * serializeBody for the body part of the cache key.
 */
package com.cynorix.mobile.dorlefen

import android.util.Log
import com.cynorix.mobile.dorlefen.exception.UnsupportedSerializedContentTypeException
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.google.gson.Gson
import org.simpleframework.xml.core.Persister
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.TreeMap
import com.cynorix.mobile.dorlefen.gson.GsonFactory

private val TAG = AirlineRequest::class.java.simpleName

/**
 * Logs the failure and returns an empty string when the Persister cannot write the object.
 */
fun Any?.toXml(): String {
    val persister = Persister()
    val outputStream = ByteArrayOutputStream()
    try {
        persister.write(this, outputStream)
    } catch (e: Exception) {
        Log.e(TAG, "$this cannot be serialized")
        return ""
    }
    return outputStream.toString()
}

fun AirlineRequest.serializeBody(): String? {
    return when (contentType) {
        ContentType.JSON,
        ContentType.GRAPHQL -> {
            val jsonNotSorted = GsonFactory.createGson().toJson(body)
            // The round trip through TreeMap sorts top-level keys, so equal content gives one
            // string. JSON that is not an object throws JsonSyntaxException. Gson's default
            // parsing turns numbers into doubles, so 1 becomes 1.0.
            val treeMap = Gson().fromJson(jsonNotSorted, TreeMap::class.java)
            GsonFactory.createGson().toJson(treeMap)
        }
        ContentType.FORM_URL_ENCODED,
        ContentType.XML,
        ContentType.TEXT ->
            URLEncoder.encode(body.toString(), "UTF-8")
        else -> {
            throw UnsupportedSerializedContentTypeException()
        }
    }
}
