/*
 * Has the same shape as SendMessage: a success flag and a message, parsed from JSON by Gson and
 * passed through a Parcel.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SubmitFeedback(
    @Expose val success: Boolean,
    @Expose val message: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The Boolean goes in as 1 or 0 ahead of the message, and reading must follow the same
            // order.
            writeInt(if (success) 1 else 0)
            writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitFeedback> = Creator()
    }

    class Creator : Parcelable.Creator<SubmitFeedback> {
        override fun createFromParcel(source: Parcel) =
            SubmitFeedback(
                source.readInt() != 0,
                source.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<SubmitFeedback>(size)
    }
}
