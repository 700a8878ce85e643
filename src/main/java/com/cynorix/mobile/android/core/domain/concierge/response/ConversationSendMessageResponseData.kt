/*
 * Wraps the SendMessage result of a send-message response and forwards writeToParcel and
 * createFromParcel to SendMessage, so this level adds nothing to the parcel.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConversationSendMessageResponseData(
    @Expose
    val sendMessage: SendMessage
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sendMessage.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationSendMessageResponseData> {
        override fun createFromParcel(parcel: Parcel): ConversationSendMessageResponseData {
            return ConversationSendMessageResponseData(
                SendMessage.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Parcelable.Creator uses this to allocate typed arrays of the requested size, and every
         * entry starts as null.
         */
        override fun newArray(size: Int): Array<ConversationSendMessageResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
