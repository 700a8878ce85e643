package com.cynorix.mobile.android.core.domain.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The email address an email mutation saved. */
@Keep
data class Emails(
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
        val CREATOR: Parcelable.Creator<Emails> = object : Parcelable.Creator<Emails> {
            override fun createFromParcel(parcel: Parcel) = Emails(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<Emails?> = arrayOfNulls(size)
        }
    }
}
