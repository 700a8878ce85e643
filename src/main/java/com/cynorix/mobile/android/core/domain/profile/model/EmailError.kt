package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Error of the email endpoints: the message shown to the member.
 */
@Keep
data class EmailError(@Expose val message: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailError> = object : Parcelable.Creator<EmailError> {
            override fun createFromParcel(parcel: Parcel) = EmailError(parcel.readString())
            override fun newArray(size: Int): Array<EmailError?> = arrayOfNulls(size)
        }
    }
}
