/*
 * Holds a conversation id, an integer sequence id and nullable input text and input action as the
 * variables of a send-message request.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.google.gson.annotations.Expose

@Keep
data class SendMessageVariables(
    @Expose
    val conversationId: String,
    @Expose
    val inputText: String?,
    @Expose
    val sequenceId: Int,
    @Expose
    val inputAction: InputActionInfo?,
)
