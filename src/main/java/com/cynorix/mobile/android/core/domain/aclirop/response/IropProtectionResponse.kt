/*
 * Pairs the parsed protection-result fields with the raw response body, and acts as a ResponseBody
 * itself by forwarding length, content type and source to that wrapped body.
 */
package com.cynorix.mobile.android.core.domain.aclirop.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

@Keep
data class IropProtectionResponse(
    @Expose
    val status: String? = null,
    @Expose
    val protectionResponseCode: Int? = null,
    @Expose
    val protectionResponseMessage: String? = null,
    @Expose
    val referenceId: String? = null,
    @Expose
    val iropCity: String? = null,
    @Expose
    val optId: Int? = null,
    @Expose
    val opzRunId: Int? = null,
    @Expose
    val pnr: String? = null,
    val originalResponseBody: ResponseBody
) : ResponseBody() {
    // The body itself is served from the wrapped original response.
    override fun contentLength(): Long {
        return originalResponseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        // Null when the wrapped body declares no content type.
        return originalResponseBody.contentType()
    }

    override fun source(): BufferedSource {
        // Hands out the wrapped body's own source, so reading here consumes the original stream.
        return originalResponseBody.source()
    }
}
