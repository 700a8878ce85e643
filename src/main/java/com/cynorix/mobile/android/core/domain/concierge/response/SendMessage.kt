/*
 * Holds the success flag and message returned for a sent message, parsed from JSON by Gson and
 * passed through a Parcel.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SendMessage(
    @Expose val success: Boolean,
    @Expose val message: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Parcel stores the Boolean as an int: true becomes 1 and false becomes 0.
            writeInt(if (success) 1 else 0)
            writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendMessage> = Creator()
    }

    class Creator : Parcelable.Creator<SendMessage> {
        override fun createFromParcel(source: Parcel) =
            SendMessage(
                source.readInt() != 0,
                source.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<SendMessage>(size)
    }
}
