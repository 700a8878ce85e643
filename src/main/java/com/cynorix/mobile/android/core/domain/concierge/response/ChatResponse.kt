/*
 * Pairs a conversation id with message data taken from the JSON "data" key. Both are parcelled in
 * a fixed order: the id string first, then the message data written inline without a class name.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ChatResponse(
    @Expose
    val conversationId: String,
    @SerializedName("data")
    @Expose
    val messageData: MessageData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        messageData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatResponse> {
        override fun createFromParcel(parcel: Parcel): ChatResponse {
            // Reads back in write order, and the id's !! fails if a null string was written.
            return ChatResponse(
                parcel.readString()!!,
                MessageData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ChatResponse?> {
            return arrayOfNulls(size)
        }
    }
}
