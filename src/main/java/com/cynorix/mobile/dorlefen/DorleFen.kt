/*
 * Sends one HTTP call per AirlineRequest through a Ktor client on the OkHttp engine, and returns
 * the outcome as an ApiResult. makeRequest finds the request's AirlineLogger in domains, keyed by
 * domainIdentifier.value, so setDomains must run first for that lookup to succeed. It then refuses
 * browned-out requests and requests whose key is still backing off, builds a fresh client, and
 * picks the form, upload or general builder by content type. It parses the body with Gson into the
 * success or error type and always closes the client. The failures map is shared by all calls and
 * keyed by the hashed cache key, so every request to the same domain URL and endpoint shares one
 * backoff count.
 */
package com.cynorix.mobile.dorlefen

import android.content.Context
import android.util.Log

import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.exception.NoGraphQLSchemaException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.Cache
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.AcceptType
import com.cynorix.mobile.dorlefen.utility.ContentType


import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpPlainText
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType as HttpContentType
import io.ktor.http.HttpMethod as KtorHttpMethod
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.http.withCharset
import io.ktor.serialization.gson.gson

import java.net.MalformedURLException
import java.net.URL
import java.time.Duration
import java.time.Instant
import java.util.Collections

import kotlin.text.Charsets
import kotlinx.coroutines.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

object DorleFen {
    /**
     * Maps a failure count to seconds of backoff. Counts 3 to 6 give 120, 300, 600 and 900
     * seconds, counts below 3 give none, and counts above 6 stay at 900 (see getBackoffSeconds).
     */
    private val retryDelays = mapOf(3 to 120, 4 to 300, 5 to 600, 6 to 900)
    /**
     * Keyed by getCacheKey, the SHA-256 hex of the domain URL and endpoint. makeRequest removes an
     * entry after a successful body read, and only recordFailure adds or raises one.
     */
    val failures: MutableMap<String, BackoffState> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Counts one more failure of entry (none recorded counts as 0), stamped now, under the map's
     * lock, and returns the state stored.
     */
    fun recordFailure(entry: String): BackoffState = synchronized(failures) {
        // A synchronizedMap locks on itself, so synchronizing on failures makes the read and the
        // put one atomic step. Two concurrent failures for the same key therefore yield counts 1
        // and 2, not 1 twice.
        BackoffState((failures[entry]?.failureCount ?: 0) + 1, Instant.now()).also { failures[entry] = it }
    }
    /**
     * A plain HashMap read by makeRequest on every call. A key missing here leaves the request
     * without a logger, base URL, domain headers or interceptors.
     */
    val domains: MutableMap<String, AirlineLogger> = HashMap()

    /**
     * Replaces the registered domains with the given ones (keyed by DomainIdentifier.value).
     */
    fun setDomains(newDomains: Map<String, AirlineLogger>) {
        // Clearing before putAll drops any domain that is absent from newDomains, rather than
        // merging with it.
        domains.clear()
        domains.putAll(newDomains)
    }

    /**
     * Applies protocol, host, and path to the URL builder for an Airline request.
     */
    private fun applyUrlParts(
        urlBuilder: URLBuilder,
        urlHost: String?,
        airlineRequest: AirlineRequest,
        urlProtocol: String,
        isFullUrl: Boolean,
        aURL: URL,
    ) {
        urlBuilder.host = urlHost.orEmpty()
        // The request's own protocol applies only when the parsed URL yields an empty protocol
        // string.
        urlBuilder.protocol = airlineRequest.protocol
        if (urlProtocol.isNotEmpty()) {
            urlBuilder.protocol = URLProtocol.createOrDefault(urlProtocol)
        }
        if (isFullUrl) {
            urlBuilder.path(aURL.path)
        } else {
            urlBuilder.path(airlineRequest.endpoint)
        }
    }

    /**
     * Maps the library AcceptType to the corresponding Ktor ContentType for HTTP requests.
     */
    private fun mapAcceptType(acceptType: AcceptType): HttpContentType =
        when (acceptType) {
            // With JSON as the only AcceptType, adding a constant makes this when fail to compile
            // until it is mapped.
            AcceptType.JSON -> HttpContentType.Application.Json
        }

    /**
     * Maps the library ContentType to the corresponding Ktor ContentType for HTTP requests.
     */
    private fun mapContentType(contentType: ContentType): HttpContentType =
        when (contentType) {
            ContentType.JSON -> HttpContentType.Application.Json.withCharset(Charsets.UTF_8)
            ContentType.PNG -> HttpContentType.Image.PNG
            ContentType.JPEG -> HttpContentType.Image.JPEG
            ContentType.PDF -> HttpContentType.Application.Pdf
            ContentType.XML -> HttpContentType.Application.Xml
            ContentType.FORM_URL_ENCODED -> HttpContentType.Application.FormUrlEncoded
            // GRAPHQL is sent as UTF-8 JSON, the same as JSON. Its body is the JSON built by
            // toGraphQLRequestJson, not the request body.
            ContentType.GRAPHQL -> HttpContentType.Application.Json.withCharset(Charsets.UTF_8)
            // TEXT has a mapping, but createHttpResponse never sets a content type for TEXT. Only
            // the upload path, which passes PNG, JPEG or PDF, reaches the image and PDF entries.
            ContentType.TEXT -> HttpContentType.Text.Plain
        }

    /**
     * Maps the library HttpMethod to the corresponding Ktor HttpMethod for HTTP requests.
     */
    private fun mapMethod(method: com.cynorix.mobile.dorlefen.utility.HttpMethod): KtorHttpMethod =
        when (method) {
            // The when has no else branch, so a new library HttpMethod will not compile until a
            // Ktor method is chosen here.
            com.cynorix.mobile.dorlefen.utility.HttpMethod.GET -> KtorHttpMethod.Get
            com.cynorix.mobile.dorlefen.utility.HttpMethod.POST -> KtorHttpMethod.Post
            com.cynorix.mobile.dorlefen.utility.HttpMethod.PUT -> KtorHttpMethod.Put
        }

    /**
     * Builds the request body to be sent with an Airline request.
     */
    @Throws(NoGraphQLSchemaException::class)
    private fun buildRequestBody(airlineRequest: AirlineRequest): Any =
        when (airlineRequest.contentType) {
            // XML requests send the string from the body's toXml(). That string is sent as is,
            // since only Gson is installed for content negotiation.
            ContentType.XML -> airlineRequest.body.toXml()
            // A GRAPHQL request must be a GraphQLAirlineRequest, or the cast throws
            // ClassCastException. makeRequest catches that as a generic failure and returns
            // ErrorResult(null).
            ContentType.GRAPHQL ->
                toGraphQLRequestJson(airlineRequest as GraphQLAirlineRequest)
            else -> airlineRequest.body
        }

    /**
     * Builds form-encoded parameters from query items.
     */
    private fun buildFormParameters(queryItems: List<QueryItem>): Parameters =
        ParametersBuilder()
            .apply {
                // Items with a null value are left out entirely. Query strings in
                // createHttpResponse keep them with an empty value, so {a=null} sends "a=" there
                // but nothing here.
                queryItems.forEach { item ->
                    val value = item.value
                    if (value != null) {
                        append(item.name, value)
                    }
                }
            }.build()

    /**
     * Appends headers from the airline request and optional domain to the headers builder.
     */
    private fun appendHeaders(
        headers: HeadersBuilder,
        airlineRequest: AirlineRequest,
        requestDomain: AirlineLogger?,
    ) {
        // Request headers are appended before domain headers. Since append adds rather than
        // replaces, a name set in both places goes out with two values.
        airlineRequest.headers.forEach { (key, value) ->
            requestDomain?.log("Appending Domain-level request header: $key = $value")
            headers.append(key, value)
        }
        // Logging and domain headers only happen when a domain was found; the upload path passes
        // null for it.
        requestDomain?.headers?.forEach { (key, value) ->
            requestDomain.log("Appending Domain-level request header: $key = $value")
            headers.append(key, value)
        }
    }

    /**
     * Resolves the host name from the URL or endpoint.
     */
    private fun resolveHost(
        urlProtocol: String?,
        requestUrl: String?,
        isFullUrl: Boolean,
        aURL: URL,
    ): String? =
        if (urlProtocol.isNullOrEmpty()) {
            // With no protocol, the URL string is used whole as the host.
            requestUrl
        } else if (isFullUrl) {
            aURL.host
        } else {
            requestUrl?.replace("$urlProtocol://", "")
        }

    /**
     * Collects response headers into a map, joining multiple values with commas.
     */
    internal fun handleResponseHeaders(response: HttpResponse): HashMap<String, String> =
        hashMapOf<String, String>().apply {
            // A header with several values becomes one comma-joined string, e.g. two Set-Cookie
            // values "a" and "b" become "a,b".
            response.headers.forEach { key, values ->
                this[key] = values.joinToString(separator = ",")
            }
        }

    /**
     * Creates an HTTP client for the Airline request.
     */
    fun createHttpClient(
        request: AirlineRequest,
        logger: AirlineLogger,
    ): HttpClient =
        HttpClient(OkHttp) {
            // Error statuses fail the call (Ktor 1's default), so HttpResponseValidator below turns
            // them into AirlineException.
            expectSuccess = true
            // GRAPHQL clients get no JSON serializer, so the body goes out as buildRequestBody
            // produced it.
            if (request.contentType != ContentType.GRAPHQL) {
                // Gson handles serializing outgoing bodies and deserializing response bodies for
                // every content type except GRAPHQL.
                install(ContentNegotiation) {
                    gson()
                }
            }
            if (request.contentType == ContentType.TEXT) {
                // TEXT requests get plain-text handling for string bodies. They also keep the Gson
                // negotiation installed above.
                install(HttpPlainText)
            }
            // Routes all Ktor request and response logging through the domain logger
            install(Logging) {
                this.logger =
                    object : io.ktor.client.plugins.logging.Logger {
                        override fun log(message: String) {
                            logger.log(message, Log.DEBUG)
                        }
                    }
                // ALL logs request and response headers and bodies through the domain logger at
                // DEBUG level.
                level = LogLevel.ALL
            }
            install(UserAgent) {
                agent = logger.userAgent
            }
            install(HttpTimeout) {
                // A per-request timeout wins, otherwise the domain's timeout applies. For a
                // request without a domain that is the default AirlineLogger's timeout.
                requestTimeoutMillis = request.timeout ?: logger.timeout
                // Connect is capped at 150 s and socket inactivity at 400 s, whatever the request
                // timeout is.
                connectTimeoutMillis = 150000
                socketTimeoutMillis = 400000
            }
            HttpResponseValidator {
                handleResponseException { cause ->
                    logger.log("handleResponseException() called", Log.ERROR)
                    // Causes that are not ResponseException, such as timeouts or I/O errors, pass
                    // through unchanged and reach makeRequest's catch as generic failures.
                    val clientException = cause as? ResponseException ?: return@handleResponseException
                    val response = clientException.response
                    val responseBody = response.bodyAsText()
                    val code = response.status
                    val headerMap = handleResponseHeaders(response)

                    logger.log(
                        "There was an exception parsing response: $responseBody \t\t response code: $code",
                        Log.ERROR,
                    )
                    // For every status except HttpStatusCode.OK, the failure is rethrown as
                    // AirlineException with the body, the comma-joined headers and the body as
                    // message. For that one status the original ResponseException stands.
                    if (code != HttpStatusCode.OK) {
                        throw AirlineException(
                            code = code,
                            responseBody = responseBody,
                            responseHeaders = headerMap,
                            localizedMessage = responseBody,
                        )
                    }
                }
            }

            engine {
                // OkHttp runs application interceptors in the order they were added. Here that is
                // the retry interceptor first, then request, domain, domain network and error
                // interceptors. All of them, the network list included, are added through
                // addInterceptor.
                request.retryInterceptor?.let { addInterceptor(it) }

                request.requestInterceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
                logger.interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
                logger.networkInterceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
                request.errorInterceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }
        }

    /**
     * Creates an HTTP response for the Airline request using the provided HTTP client.
     */
    @Throws(NoGraphQLSchemaException::class, MalformedURLException::class)
    suspend fun createHttpResponse(
        client: HttpClient,
        request: AirlineRequest,
        logger: AirlineLogger?,
    ): HttpResponse {
        val requestBuilder =
            HttpRequestBuilder().apply {
                accept(mapAcceptType(request.acceptType))
                // TEXT requests send no Content-Type from here.
                if (request.contentType != ContentType.TEXT) {
                    contentType(mapContentType(request.contentType))
                }
                method = mapMethod(request.method)
                headers {
                    appendHeaders(this, request, logger)
                }
                // The body is built before the URL is resolved, so a GraphQL or XML body failure
                // aborts before any network work.
                setBody(buildRequestBody(request))
            }

        // Any "://" in the endpoint marks it as a full URL; otherwise the domain's url is the
        // base.
        val endpointIsFullUrl = request.endpoint.contains("://")
        val absoluteUrl = if (endpointIsFullUrl) request.endpoint else logger?.url
        // java.net.URL throws MalformedURLException on a string it cannot parse, so a bad base
        // fails here before sending.
        val aURL = URL(absoluteUrl)
        val urlProtocol = aURL.protocol
        val urlHost = resolveHost(urlProtocol, absoluteUrl, endpointIsFullUrl, aURL)

        requestBuilder.url {
            applyUrlParts(
                urlBuilder = this@url,
                urlHost = urlHost,
                airlineRequest = request,
                urlProtocol = urlProtocol,
                isFullUrl = endpointIsFullUrl,
                aURL = aURL,
            )
            // Every query item goes into the URL; a null value is sent empty, e.g. "?a=".
            request.queryItems.forEach { queryItem ->
                parameters.append(queryItem.name, queryItem.value.orEmpty())
            }
        }

        val statement = HttpStatement(requestBuilder, client)
        // Because expectSuccess is set, an error status reaches the HttpResponseValidator during
        // execute and surfaces as AirlineException, not as a returned response.
        return statement.execute()
    }

    /**
     * Creates an HTTP response for form-URL-encoded requests using the provided HTTP client.
     */
    @Throws(MalformedURLException::class)
    suspend fun createHttpResponseForFormUrlEncoded(
        client: HttpClient,
        request: AirlineRequest,
        logger: AirlineLogger?,
    ): HttpResponse {
        val statement =
            HttpStatement(
                builder =
                    HttpRequestBuilder().apply {
                        method = KtorHttpMethod.Post
                        // Query items go into a form-encoded body and not into the URL.
                        // FormDataContent carries its own form content type, so none is set
                        // separately.
                        setBody(FormDataContent(buildFormParameters(request.queryItems)))
                        accept(mapAcceptType(request.acceptType))
                        method = mapMethod(request.method)
                        headers {
                            appendHeaders(this, request, logger)
                        }

                        // URL resolution matches createHttpResponse, but this url block appends no
                        // query parameters.
                        val endpointIsFullUrl = request.endpoint.contains("://")
                        val absoluteUrl = if (endpointIsFullUrl) request.endpoint else logger?.url
                        val aURL = URL(absoluteUrl)
                        val urlProtocol = aURL.protocol
                        val urlHost = resolveHost(urlProtocol, absoluteUrl, endpointIsFullUrl, aURL)

                        url {
                            applyUrlParts(
                                urlBuilder = this@url,
                                urlHost = urlHost,
                                airlineRequest = request,
                                urlProtocol = urlProtocol,
                                isFullUrl = endpointIsFullUrl,
                                aURL = aURL,
                            )
                        }
                    },
                client = client,
            )
        return statement.execute()
    }

    /**
     * Creates an HTTP response for file upload requests using the provided HTTP client.
     */
    @Throws(AirlineException::class)
    suspend fun createHttpResponseForUpload(
        client: HttpClient,
        request: UploadAirlineRequest,
    ): HttpResponse =
        when (val uploadType = request.uploadType) {
            RawUploadType -> {
                // Any exception while reading the file becomes null, so a missing or unreadable
                // file is reported below rather than thrown raw.
                val data = runCatching { request.file.readBytes() }.getOrNull()
                // The lambda runs only when data is null and throws AirlineException with
                // BadRequest itself, so the caller never sees IllegalArgumentException.
                requireNotNull(data) {
                    throw AirlineException(
                        HttpStatusCode.BadRequest,
                        "File upload failed",
                    )
                }

                val statement =
                    HttpStatement(
                        builder =
                            HttpRequestBuilder().apply {
                                // Uploads go straight to uploadUrl; the domain's base URL, headers
                                // and logger are not used.
                                url(request.uploadUrl)
                                contentType(mapContentType(request.contentType))
                                method = mapMethod(request.method)
                                setBody(data)
                                appendHeaders(this.headers, request, null)
                            },
                        client = client,
                    )
                statement.execute()
            }
            MultipartUploadType -> throw AirlineException(
                HttpStatusCode.BadRequest,
                "MultiPart upload not yet implemented",
            )
            null -> throw AirlineException(HttpStatusCode.BadRequest, "Unknown upload type, select one of Binary or MultiPart")
        }

    /**
     * Clears the cache for the given subdirectory.
     */
    fun clearCache(
        cacheContext: Context?,
        cacheSubdirectory: String?,
    ) {
        // A null context clears nothing.
        cacheContext?.let {
            Cache.clear(context = it, subdirectory = cacheSubdirectory)
        }
    }

    /**
     * Builds the hashed cache key for a request.
     */
    fun getCacheKey(
        logger: AirlineLogger?,
        request: AirlineRequest,
    ): String {
        return buildCacheKey(logger, request).sha256Hex()
    }

    /**
     * The unhashed key, used for readable log and backoff messages.
     */
    fun buildCacheKey(
        requestDomain: AirlineLogger?,
        airlineRequest: AirlineRequest,
    ): String = "${requestDomain?.url}/${airlineRequest.endpoint}"

    /**
     * Reads cached data for a request.
     */
    fun readCache(
        context: Context,
        request: AirlineRequest,
        subdirectory: String?,
    ): String? {
        return Cache.read(context, request, subdirectory)
    }

    /**
     * Writes the response model to the cache when the wrapper requests caching.
     */
    suspend fun writeCache(
        cacheWrapper: CacheWrapper?,
        request: AirlineRequest?,
        responseModel: Any?,
        context: Context?,
        subdirectory: String?,
    ) {
        // Only a CachedWrapper writes; any other wrapper or a null one leaves the cache untouched.
        when (cacheWrapper) {
            is CacheWrapper.CachedWrapper -> {
                Cache.write(
                    request = request,
                    responseModel = responseModel,
                    context = context,
                    subdirectory = subdirectory,
                )
            }
            else -> {} // no-op
        }
    }

    /** The error body answered for a request refused by brownout or backoff. */
    const val SERVICE_UNAVAILABLE_BODY =
        """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""

    /**
     * Sends the request to its domain and returns the parsed body as a SuccessResult, or the parsed
     * error body as an ErrorResult; nothing is thrown. A browned-out request is not sent and gets the
     * 503 error body; with backoff on, each failure is counted for the request's key, a success
     * clears the count, and while the key is backing off the request is refused with the 503 body.
     */
    suspend inline fun <reified T, reified E> makeRequest(airlineRequest: AirlineRequest): ApiResult<T, E> =
        makeRequest(airlineRequest, T::class.java, E::class.java)

    /**
     * Non-reified form of makeRequest. successType decides how the body is turned into the success
     * model, and errorType is used for every parsed error body.
     */
    suspend fun <T, E> makeRequest(
        airlineRequest: AirlineRequest,
        successType: Class<T>,
        errorType: Class<E>,
    ): ApiResult<T, E> {
        // A null result is allowed here; later steps then run without domain data.
        val logger = domains[airlineRequest.domainIdentifier.value]
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            // Brownout returns before any client is built or backoff is counted. The constant 503
            // body is parsed into errorType, which yields null if it does not fit that type.
            return ErrorResult(parseModel(SERVICE_UNAVAILABLE_BODY, errorType))
        }
        // Each call gets its own client, closed in finally, since its plugins and interceptors
        // depend on this request.
        val client = createHttpClient(airlineRequest, logger ?: AirlineLogger())
        val entry = getCacheKey(logger, airlineRequest)
        try {
            if (airlineRequest.enableBackoff) {
                val failure = failures[entry]
                if (failure != null && isInRetryBackoff(failure)) {
                    // Thrown into this method's own catch, which answers with the 503 body without
                    // counting another failure.
                    throw BackoffException()
                }
            }
            val httpResponse: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                // Image and PDF content types require an UploadAirlineRequest, or the cast throws
                // and the call ends as ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                else -> {
                    var response = createHttpResponse(client, airlineRequest, logger)
                    airlineRequest.callbackResponseHandler?.let { handler ->
                        // The server answers 202 while it is still working on the request.
                        while (response.status.value == 202) {
                            // The handler is called again for each 202 and returns the next
                            // response; the loop ends on the first status other than 202.
                            response = handler.handleResponse(client, response, airlineRequest, logger)
                        }
                    }
                    response
                }
            }
            val body = httpResponse.bodyAsText()
            if (airlineRequest.enableBackoff) {
                // The count is cleared only after the body was read. A failure while reading the
                // body is counted instead.
                failures.remove(entry)
            }
            @Suppress("UNCHECKED_CAST")
            val model: T? = if (successType == ResponseBody::class.java) {
                // With ResponseBody as successType the raw text is wrapped as an OkHttp body
                // carrying the response's media type, and no parsing takes place.
                body.toResponseBody(httpResponse.headers["content-type"]?.toMediaTypeOrNull()) as T
            } else {
                // A body that does not parse still yields SuccessResult, with a null model.
                parseModel(body, successType)
            }
            return SuccessResult(model)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown untouched so coroutine cancellation propagates and is
            // neither counted nor turned into a result.
            if (throwable is CancellationException) throw throwable
            // A refused request is not counted, so refusals don't extend the backoff.
            if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                val failureCount = recordFailure(entry).failureCount
                logger?.log("${buildCacheKey(logger, airlineRequest)} is being monitored for backoff. It has failed $failureCount times.")
            }
            logger?.log("There was an exception receiving DorleFen response: $throwable", Log.ERROR)
            return when (throwable) {
                is BackoffException -> {
                    // The reported count is the one already stored, since refusals never increase
                    // it.
                    logger?.logException(
                        BackoffException("URL: ${buildCacheKey(logger, airlineRequest)}, FailureCount: ${failures[entry]?.failureCount ?: 0}")
                    )
                    ErrorResult(parseModel(SERVICE_UNAVAILABLE_BODY, errorType))
                }
                is AirlineException -> ErrorResult(throwable.httpErrorBody?.let { parseModel(it, errorType) })
                else -> ErrorResult(null)
            }
        } finally {
            client.close()
        }
    }

    /** The JSON text parsed into the type, or null when it is empty or does not parse. */
    fun <M> parseModel(json: String?, type: Class<M>): M? {
        // Null or empty text returns null without calling Gson.
        if (json.isNullOrEmpty()) return null
        return try {
            // A new Gson comes from GsonFactory on every call; a parse failure is logged and
            // returns null rather than throwing.
            GsonFactory.createGson().fromJson(json, type)
        } catch (exception: Exception) {
            Log.e("DorleFen", "There was an exception parsing GSON Model. Message:\t" + exception.message)
            null
        }
    }

    /**
     * Determines whether a failure state is still in a retry/backoff period.
     */
    fun isInRetryBackoff(failure: BackoffState): Boolean {
        val backoffSeconds = getBackoffSeconds(failure.failureCount)
        // For count 4 with the last failure 200 s ago, the backoff is 300 s and 200 < 300, so the
        // request is refused. Counts 1 and 2 give 0 s and are never refused.
        return Duration.between(failure.failureTime, Instant.now()).seconds < backoffSeconds
    }

    /**
     * Returns the appropriate backoff duration in seconds for a given failure count.
     */
    fun getBackoffSeconds(failureCount: Int): Int =
        if (failureCount < retryDelays.keys.min()) {
            0
        } else {
            if (failureCount >= retryDelays.keys.max()) {
                retryDelays.values.max()
            } else {
                retryDelays[failureCount] ?: 0
            }
        }
}
