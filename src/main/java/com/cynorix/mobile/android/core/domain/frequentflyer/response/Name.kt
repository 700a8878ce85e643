package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A passenger's name in the booking. */
@Keep
data class Name(
    @Expose val firstName: String?,
    @Expose val lastName: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Name> = object : Parcelable.Creator<Name> {
            override fun createFromParcel(parcel: Parcel) = Name(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
        }
    }
}
