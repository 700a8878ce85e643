/*
 * Declares the contract a network request implements, with a default for every setting, and
 * derives a cache key from it. cacheKey either hashes a raw key the caller supplies or builds a
 * description string in buildCacheKeySource. That string is made from resolveBaseUrl, which looks
 * up the domain's base URL, and from serializeBody in BodySerializer, which supplies the payload.
 * Requests that differ only in the order of query items or headers produce the same description,
 * so they share a key.
 */
package com.cynorix.mobile.dorlefen

import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.AcceptType
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.google.gson.JsonSyntaxException
import io.ktor.client.utils.EmptyContent
import io.ktor.http.URLProtocol
import io.ktor.util.encodeBase64
import okhttp3.Interceptor

interface AirlineRequest {
    val cacheKeyType: CacheKeyType
    get() = CacheKeyType.HashedCacheKeyType

    /**
     * Null when the domain has no registered URL or the body's JSON cannot be reshaped. An
     * UnsupportedSerializedContentTypeException thrown by serializeBody is not caught, so it
     * escapes this getter.
     */
    val cacheKey: String?
    get() = when (val type = cacheKeyType) {
        is CacheKeyType.HashedCacheKeyType -> {
            val rawKey = buildCacheKeySource()
            rawKey?.sha256Hex()
        }

        is CacheKeyType.RawCacheKeyType -> type.rawCacheKey.sha256Hex()
    }

    // Describes method, URL, sorted query items, sorted headers and body; null when no base URL is known.
    private fun buildCacheKeySource(): String? {
        // Returns null before any other work when domainIdentifier.value is not registered, which
        // makes the hashed cache key null as well.
        val baseUrl = resolveBaseUrl() ?: return null
        val builder = StringBuilder()

        builder.append(method.value)
        builder.append(resolveBaseUrl())

        if (queryItems.isNotEmpty()) {
            builder.append(" queryItems:[")
            // Sorting by key makes [b=2, a=1] and [a=1, b=2] describe the same request; each key
            // and value are appended with no separator between them.
            val sortedItems = queryItems.sortedBy { it.key }
            for (queryItem in sortedItems) {
                builder.append(queryItem.key)
                val value = queryItem.value
                if (value != null) {
                    builder.append(value)
                }
                if (queryItems.iterator().hasNext()) {
                    builder.append(",")
                }
            }
            builder.append("]")
        }

        // Content-Type and Accept are taken from contentType and acceptType and replace any
        // same-named entries in headers; toSortedMap below orders the keys so insertion order does
        // not change the key.
        val combinedHeaders = headers.toMutableMap().apply {
            put("Content-Type", contentType.headerValue())
            put("Accept", acceptType.headerValue())
        }

        builder.append(" headers:[")
        for (header in combinedHeaders.toSortedMap()) {
            val headerKey = header.key
            val headerValue = header.value
            builder.append(headerKey)
            builder.append(":$headerValue")
            if (combinedHeaders.entries.iterator().hasNext()) {
                builder.append(",")
            }
        }
        builder.append("]")

        // serializeBody reshapes JSON bodies through a TreeMap, and a JsonSyntaxException there,
        // for example for a body whose JSON is an array, turns the whole description into null
        // instead of a key without the body.
        try {
            val serializedBody = serializeBody()

            if (null != serializedBody) {
                builder.append(" body:${serializedBody.encodeBase64()}")
                return builder.toString()
            }
        } catch (e: JsonSyntaxException) {
            return null
        }

        return builder.toString()
    }

    private fun resolveBaseUrl(): String? {
        // Looks up the registered domain by domainIdentifier.value; a value that is not registered
        // yields null.
        val airlineLogger = DorleFen.domains[domainIdentifier.value]
        val baseUrl = airlineLogger?.url
        // The endpoint is concatenated directly with no slash added, so a base of .../api and an
        // endpoint of /v1 give .../api/v1.
        return baseUrl?.let { it + endpoint }
    }

    val cacheBehavior: CacheBehavior get() = CacheBehavior.CacheBehaviorDefault
    val cachePolicy: CachePolicy2? get() = null
    val method: HttpMethod get() = HttpMethod.POST
    val contentType: ContentType get() = ContentType.JSON
    val acceptType: AcceptType get() = AcceptType.JSON
    val body: Any get() = EmptyContent
    val headers: Map<String, String> get() = HashMap()
    val queryItems: List<QueryItem> get() = ArrayList()
    val domainIdentifier: DomainIdentifier get() = DomainIdentifier("")
    val endpoint: String get() = ""
    val timeout: Long? get() = null
    val isWebsocket: Boolean get() = false
    val callbackResponseHandler: CallbackResponseHandler? get() = null
    val retryInterceptor: Interceptor? get() = null
    val requestInterceptors: ArrayList<Interceptor> get() = ArrayList()
    val errorInterceptors: ArrayList<Interceptor> get() = ArrayList()
    /**
     * Derived from isWebsocket, so overriding that flag alone switches the scheme from HTTPS to
     * WSS.
     */
    val protocol: URLProtocol get() = if (isWebsocket) URLProtocol.WSS else URLProtocol.HTTPS
    val enableBackoff: Boolean get() = false
    val enableAPIBrownout: Boolean get() = false
}
