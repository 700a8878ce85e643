/*
 * Holds the SubmitFeedback result inside a feedback response and passes Parcel work straight
 * through to it, so this level writes no bytes of its own.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConversationFeedbackResponseData(
    @Expose
    val submitFeedback: SubmitFeedback
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        submitFeedback.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationFeedbackResponseData> {
        override fun createFromParcel(parcel: Parcel): ConversationFeedbackResponseData {
            // Reading mirrors writing with no presence flag, which relies on submitFeedback never
            // being null.
            return ConversationFeedbackResponseData(
                SubmitFeedback.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<ConversationFeedbackResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
