/*
 * Top-level feedback response whose payload Gson reads from the JSON key "data". It adds nothing
 * of its own to a Parcel: writing and reading both delegate straight to
 * ConversationFeedbackResponseData, so its parcel layout is exactly that of the nested object.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ConversationFeedbackResponse(
    @SerializedName("data")
    @Expose
    val conversationFeedbackResponseData: ConversationFeedbackResponseData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        conversationFeedbackResponseData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationFeedbackResponse> {
        override fun createFromParcel(parcel: Parcel): ConversationFeedbackResponse {
            // No presence flag is read because the payload is non-null; the nested creator
            // consumes the parcel from its current position.
            return ConversationFeedbackResponse(
                ConversationFeedbackResponseData.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<ConversationFeedbackResponse?> {
            return arrayOfNulls(size)
        }
    }
}
