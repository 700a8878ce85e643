package com.cynorix.mobile.android.core.domain.profile.model.personaldata

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One email address of the member's profile: the address, its type code and whether it is the
 * primary one.
 */
@Keep
data class EmailModel(
    @Expose val email: String = "",
    @Expose val emailType: String = "",
    @Expose val primaryEmail: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(emailType)
        parcel.writeInt(if (primaryEmail) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailModel> = object : Parcelable.Creator<EmailModel> {
            override fun createFromParcel(parcel: Parcel) =
                EmailModel(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<EmailModel?> = arrayOfNulls(size)
        }
    }
}
