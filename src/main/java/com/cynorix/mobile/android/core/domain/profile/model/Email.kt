package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The email address an email mutation removed. */
@Keep
data class Email(
    @Expose val id: String? = null,
    @Expose val emailAddress: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(emailAddress)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel) = Email(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }
    }
}
