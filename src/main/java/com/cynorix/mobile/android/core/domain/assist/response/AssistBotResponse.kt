package com.cynorix.mobile.android.core.domain.assist.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One bot message pushed over the Assist subscription: `data.chat.data` holds the message state and
 * its fragments (text and buttons, see [QueryResponse]).
 */
@Keep
data class AssistBotResponse(
    @Expose @SerializedName("data") val chatBotResponseData: AssistChatBotResponseData
)

@Keep
data class AssistChatBotResponseData(
    @Expose val chat: AssistChatResponse
)

@Keep
data class AssistChatResponse(
    @Expose val conversationId: String,
    @Expose @SerializedName("data") val messageData: MessageData
)
