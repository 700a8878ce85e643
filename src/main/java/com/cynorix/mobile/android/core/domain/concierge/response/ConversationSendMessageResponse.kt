/*
 * Top-level response to sending a conversation message, with Gson mapping the JSON key "data" onto
 * the nested ConversationSendMessageResponseData. Parceling is pure delegation to that nested
 * object, so both directions must call the same nested type or the reader will misparse what the
 * writer produced.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ConversationSendMessageResponse(
    @SerializedName("data")
    @Expose
    val conversationSendMessageResponseData: ConversationSendMessageResponseData
) : Parcelable {

    /**
     * Writes no presence flag because the field is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        conversationSendMessageResponseData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationSendMessageResponse> {
        override fun createFromParcel(parcel: Parcel): ConversationSendMessageResponse {
            return ConversationSendMessageResponse(
                ConversationSendMessageResponseData.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<ConversationSendMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
