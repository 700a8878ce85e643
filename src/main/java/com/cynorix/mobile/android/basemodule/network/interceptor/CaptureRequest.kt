/*
 * Wraps a captured outgoing request as an AirlineRequest that is sent to a capture endpoint on the
 * v4 domain. The constructor builds the endpoint from the original URL's first host label, its
 * path and an identifier. It maps the content-type header onto ContentType, falling back to JSON,
 * and then prepares the body from that choice.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.net.URL

class CaptureRequest(
    identifier: String,
    url: URL,
    override val queryItems: List<QueryItem>,
    override val headers: Map<String, String>,
    contentType: String?,
    body: String?
) :
    AirlineRequest {
    override val domainIdentifier = DomainIdentifier("v4")
    override val endpoint: String
    private val serviceName: String
    private val path: String
    override val contentType: ContentType
    override val body: Any

    init {
        // Keeps the first dot-separated host label; for example, host api.example.com gives
        // serviceName api.
        serviceName = url.host.split(".").firstOrNull() ?: ""
        path = url.path.removePrefix("/")
        endpoint = "clientCapture/$serviceName/$path/$identifier"
        // Matches on exact equality with each header value, so null or any other string falls back
        // to JSON.
        this.contentType = when (contentType) {
            ContentType.JSON.headerValue() -> ContentType.JSON
            ContentType.TEXT.headerValue() -> ContentType.TEXT
            ContentType.FORM_URL_ENCODED.headerValue() -> ContentType.FORM_URL_ENCODED
            ContentType.XML.headerValue() -> ContentType.XML
            else -> ContentType.JSON
        }
        // JSON bodies are sent parsed; anything that fails to parse goes out as plain text
        this.body = if (body.isNullOrBlank()) {
            // Null, empty or whitespace-only bodies become Ktor's EmptyContent, whatever the
            // content type.
            io.ktor.client.utils.EmptyContent
        } else {
            if (this.contentType == ContentType.JSON) {
                try {
                    JsonParser.parseString(body)
                } catch (e: JsonSyntaxException) {
                    body
                }
            } else {
                body
            }
        }
    }
}
