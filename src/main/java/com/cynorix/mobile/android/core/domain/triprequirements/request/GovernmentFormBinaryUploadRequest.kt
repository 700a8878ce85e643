package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import java.io.File

private const val SLASH_DELIMITER = "/"

private const val SCHEME_HTTPS = "https://"

/**
 * One minute in milliseconds.
 */
private const val TIMEOUT = 1000L * 60

// S3 Headers
private const val HEADER_CLIENT_ID_KEY = "x-amz-meta-client_id"

private const val HEADER_HOST_KEY = "host"

private const val HEADER_EMAIL_KEY = "x-amz-meta-email"

private const val HEADER_FILENAME_KEY = "x-amz-meta-filename"

private const val HEADER_PASSENGER_RESOURCE_ID_KEY = "x-amz-meta-passengerresourceid"

private const val HEADER_REQUIREMENT_RESOURCE_ID_KEY = "x-amz-meta-requirementresourceid"

private const val HEADER_REQUIREMENT_TYPE_KEY = "x-amz-meta-requirementtype"

private const val HEADER_TRIP_ID_KEY = "x-amz-meta-tripid"

/**
 * Performs a binary file upload to obtained S3 location to upload a government form.
 *
 * @property uploadUrl URL destination for government form upload
 * @property file Government form file
 * @property contentType Government form file's content type
 * @property passengerResourceId S3 header data - Passenger resource ID
 * @property requirementResourceId S3 header data -  Requirement resource ID
 * @property tripId S3 header data - Trip ID
 * @property email S3 header data - Email Address
 * @property clientId S3 header data - Client ID
 *
 * @constructor Creates a new instance of GovernmentFormBinaryUploadRequest
 */

class GovernmentFormBinaryUploadRequest(
    override val uploadUrl: String,
    override val file: File,
    override val contentType: ContentType,
    val passengerResourceId: String,
    val requirementResourceId: String,
    val tripId: String,
    val email: String,
    clientId: String,
) : UploadAirlineRequest {

    override val method: HttpMethod = HttpMethod.PUT

    override val timeout: Long = TIMEOUT

    override val headers = buildMap {
        // The host is everything between the https scheme and the first slash, so any port is
        // kept.
        put(HEADER_HOST_KEY, extractHostFromUrl())
        put(HEADER_CLIENT_ID_KEY, clientId)

        // Email is optional. A blank email leaves the header out rather than sending an empty
        // value.
        if (email.isNotBlank()) {
            put(HEADER_EMAIL_KEY, email)
        }

        put(HEADER_FILENAME_KEY, file.name)
        put(HEADER_PASSENGER_RESOURCE_ID_KEY, passengerResourceId)
        put(HEADER_REQUIREMENT_RESOURCE_ID_KEY, requirementResourceId)
        // Every upload from this class is tagged with the requirement type form.
        put(HEADER_REQUIREMENT_TYPE_KEY, "form")
        put(HEADER_TRIP_ID_KEY, tripId)
    }

    /**
     * Without an https prefix, substringAfter returns the whole URL, so the result is the text
     * before its first slash.
     */
    private fun extractHostFromUrl(): String = runCatching {
        uploadUrl.substringAfter(SCHEME_HTTPS).substringBefore(SLASH_DELIMITER)
    }.getOrDefault("")
}
