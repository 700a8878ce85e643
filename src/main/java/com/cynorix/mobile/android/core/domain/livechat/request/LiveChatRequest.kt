/*
 * Carries the four string fields of a live chat request.
 */
package com.cynorix.mobile.android.core.domain.livechat.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class LiveChatRequest(
    @Expose
    val customerCountryCode: String,
    @Expose
    val externalCustomerIdDescriptor: String,
    @Expose
    val beginTimeStamp: String,
    @Expose
    val customerPhoneNumber: String
)
