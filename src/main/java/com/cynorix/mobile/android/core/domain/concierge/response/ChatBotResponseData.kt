/*
 * Wraps one chat response under the JSON key "chat" and makes it Parcelable by forwarding the
 * parcel to it. Nothing else is written, so reading starts straight at the chat response's first
 * value.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ChatBotResponseData(
    @Expose
    val chat: ChatResponse
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        chat.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatBotResponseData> {
        override fun createFromParcel(parcel: Parcel): ChatBotResponseData {
            // The chat response's own creator reads the conversation id first, then the message
            // data.
            return ChatBotResponseData(ChatResponse.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ChatBotResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
