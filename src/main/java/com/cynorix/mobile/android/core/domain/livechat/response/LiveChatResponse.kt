/*
 * Holds a live chat reply: a call identifier and a retry-required flag.
 */
package com.cynorix.mobile.android.core.domain.livechat.response

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class LiveChatResponse(
    @Expose
    val callId: String,
    @Expose
    val retryRequired: Boolean
)
