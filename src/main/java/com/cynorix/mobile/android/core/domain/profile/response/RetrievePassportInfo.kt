package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The member's stored passport: the holder's name and the document's data.
 */
@Keep
data class RetrievePassportInfo(
    @Expose val name: Name,
    @Expose val passportData: PassportInfoData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        name.writeToParcel(parcel, flags)
        passportData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetrievePassportInfo> = object : Parcelable.Creator<RetrievePassportInfo> {
            override fun createFromParcel(parcel: Parcel) = RetrievePassportInfo(
                Name.CREATOR.createFromParcel(parcel),
                PassportInfoData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<RetrievePassportInfo?> = arrayOfNulls(size)
        }
    }
}

/** The data of a stored passport. */
@Keep
data class PassportInfoData(
    @Expose val number: String? = null,
    @Expose val expirationDate: String? = null,
    @Expose val issuingCountry: String? = null,
    @Expose val citizenship: String? = null,
    @Expose val gender: String? = null,
    @Expose val dateOfBirth: String? = null,
    @Expose val countryOfResidence: String? = null,
    @Expose val swipedIndicator: String? = null,
    @Expose val expirationDateCount: String? = null,
    @Expose val expirationStatus: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(number, expirationDate, issuingCountry, citizenship, gender, dateOfBirth,
            countryOfResidence, swipedIndicator, expirationDateCount, expirationStatus)
            .forEach { parcel.writeString(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassportInfoData> = object : Parcelable.Creator<PassportInfoData> {
            // Read in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = PassportInfoData(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<PassportInfoData?> = arrayOfNulls(size)
        }
    }
}
