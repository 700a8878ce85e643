package com.cynorix.mobile.android.core.domain.concierge.messaging

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.commons.util.JsonUtil
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatMessage
import com.cynorix.mobile.android.core.domain.concierge.repository.MessageType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Processes streaming WebSocket messages with chunking support
 * Handles: start_typing, chat_message (chunks), stop_typing
 */
class MessageProcessor {

    private val parser = StreamingMessageParser()
    /**
     * The handler keeps the buffer between calls, so frames must reach it one at a time and in
     * arrival order.
     */
    private val handler = StreamingMessageHandler()

    /**
     * Process a raw message string from WebSocket
     * @param rawMessage The raw JSON string from the server
     * @param onMessageComplete Callback when a complete message is assembled
     * @param onError Callback when an error occurs
     * @return true if the message could be parsed and was handled
     */
    suspend fun processMessage(
        rawMessage: String,
        onMessageComplete: suspend (ChatMessage) -> Unit,
        onError: suspend (ChatMessage) -> Unit
    ): Boolean {
        val streamingMessage = parser.parse(rawMessage)
        if (streamingMessage == null) {
            // On a parse failure, the error message carries empty text and the current time in
            // millis.
            onError(ChatMessage("", System.currentTimeMillis().toString(), false, MessageType.ERROR_MESSAGE))
            return false
        }

        // The result is true even for UNKNOWN types, because handle reports those through onError
        // itself.
        handler.handle(streamingMessage, onMessageComplete, onError)
        return true
    }

    /**
     * Reset the handler buffer
     */
    fun reset() {
        // Any partly assembled message is discarded without being emitted.
        handler.clearBuffer()
    }

    /**
     * Parses raw WebSocket message strings into structured data
     */
    class StreamingMessageParser {

        /**
         * Parses a raw JSON string into a StreamingMessage
         * @param rawMessage The raw JSON string
         * @return StreamingMessage or null if parsing fails
         */
        fun parse(rawMessage: String): StreamingMessage? {
            return try {
                // Gson can leave the non-null data or chat fields null when the JSON lacks them,
                // and returns null for empty input. The property access below then throws, and the
                // catch turns that into a null result.
                val websocketMessage = JsonUtil.gson.fromJson(rawMessage, WebSocketMessage::class.java)
                val chatData = websocketMessage.data.chat
                StreamingMessage(
                    type = StreamingMessageType.fromString(chatData.type),
                    text = chatData.text,
                    conversationId = chatData.conversationId,
                    role = chatData.role,
                    timestamp = chatData.timestamp,
                    chosenPlaybook = chatData.chosenPlaybook
                )
            } catch (e: Exception) {
                Log.e(TAG, "Failed to parse message: $rawMessage", e)
                null
            }
        }

        companion object {
            private const val TAG = "StreamingMessageParser"
        }
    }

    /**
     * Handles the parsed streaming messages, managing the chunk buffer
     * and emitting complete messages
     */
    class StreamingMessageHandler {

        private val currentStreamingMessage = StringBuilder()
        private var currentConversationId: String? = null

        /**
         * Handles a parsed streaming message
         * @param message The parsed StreamingMessage
         * @param onMessageComplete Callback when a complete message is assembled
         * @param onError Callback when an error occurs
         */
        suspend fun handle(
            message: StreamingMessage,
            onMessageComplete: suspend (ChatMessage) -> Unit,
            onError: suspend (ChatMessage) -> Unit
        ) {
            when (message.type) {
                StreamingMessageType.START_TYPING -> {
                    // New message starting, clear buffer
                    currentStreamingMessage.clear()
                    currentConversationId = message.conversationId
                }

                // Chunks are appended whether or not a START_TYPING came first, and their
                // conversationId is not compared.
                StreamingMessageType.CHAT_MESSAGE -> {
                    // Append chunk to current streaming message
                    message.text?.let { text ->
                        if (text.isNotBlank()) {
                            currentStreamingMessage.append(text)
                        }
                    }
                }

                StreamingMessageType.STOP_TYPING -> {
                    // Complete message received
                    val completeMessage = currentStreamingMessage.toString()
                    currentStreamingMessage.clear()

                    // A STOP_TYPING with no buffered text, such as a second stop in a row, emits
                    // nothing.
                    if (completeMessage.isNotBlank()) {
                        // Emit the complete message
                        onMessageComplete(
                            ChatMessage(completeMessage, message.timestamp ?: System.currentTimeMillis().toString(), false, MessageType.TEXT)
                        )
                    }
                    currentConversationId = null
                }

                // The type value is always "unknown" here, so that literal becomes the error text.
                // The buffer is left untouched, so assembly continues.
                StreamingMessageType.UNKNOWN -> {
                    onError(
                        ChatMessage(message.type.value, message.timestamp ?: System.currentTimeMillis().toString(), false, MessageType.ERROR_MESSAGE)
                    )
                }
            }
        }

        /**
         * Clear the current message buffer
         */
        fun clearBuffer() {
            currentStreamingMessage.clear()
            currentConversationId = null
        }
    }

    /**
     * Wrapper for the outermost level of the JSON structure
     */
    @Keep
    data class WebSocketMessage(
        @Expose @SerializedName("data")
        val data: WebSocketData
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<WebSocketMessage> {
            /**
             * WebSocketMessage and WebSocketData add nothing of their own to the parcel, so all
             * three types share the same layout of six strings, and each creator reads straight
             * through to ChatData.
             */
            override fun createFromParcel(parcel: Parcel) = WebSocketMessage(WebSocketData.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<WebSocketMessage>(size)
        }
    }

    /**
     * Wrapper for the inner data level
     */
    @Keep
    data class WebSocketData(
        @Expose @SerializedName("chat")
        val chat: ChatData
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            chat.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<WebSocketData> {
            override fun createFromParcel(parcel: Parcel) = WebSocketData(ChatData.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<WebSocketData>(size)
        }
    }

    /**
     * Data class for the actual chat message content
     */
    @Keep
    data class ChatData(
        @Expose @SerializedName("chosen_playbook")
        val chosenPlaybook: String? = null,
        @Expose
        val conversationId: String? = null,
        @Expose
        val role: String? = null,
        @Expose
        val text: String? = null,
        @Expose
        val timestamp: String? = null,
        @Expose
        val type: String? = null
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Strings are written in constructor order, and createFromParcel reads them back by
         * position. Reordering either side swaps fields silently.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chosenPlaybook)
            parcel.writeString(conversationId)
            parcel.writeString(role)
            parcel.writeString(text)
            parcel.writeString(timestamp)
            parcel.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<ChatData> {
            override fun createFromParcel(parcel: Parcel) = ChatData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ChatData>(size)
        }
    }

    /**
     * Enum for different streaming message types
     */
    enum class StreamingMessageType(val value: String) {
        START_TYPING("start_typing"),
        CHAT_MESSAGE("chat_message"),
        STOP_TYPING("stop_typing"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Matching is exact and case-sensitive. Null or any unlisted string maps to UNKNOWN.
             */
            fun fromString(value: String?): StreamingMessageType {
                return when (value) {
                    null -> UNKNOWN
                    else -> values().find { it.value == value } ?: UNKNOWN
                }
            }
        }
    }

    /**
     * Data class representing a parsed streaming WebSocket message
     */
    data class StreamingMessage(
        val type: StreamingMessageType,
        val text: String? = null,
        val conversationId: String? = null,
        val role: String? = null,
        val timestamp: String? = null,
        val chosenPlaybook: String? = null
    )
}
