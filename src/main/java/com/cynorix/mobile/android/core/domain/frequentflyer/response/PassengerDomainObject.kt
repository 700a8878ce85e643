/*
 * Carries one passenger record read by Gson and passes it between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order and hands loyaltyAccounts, name and ssrs to
 * their own writers. The Parcel constructor reads them back in exactly that order. Because ssrs
 * can hold another PassengerDomainObjectList, one record may contain further records, nested as
 * deep as the data goes.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PassengerDomainObject(
    @Expose
    @SerializedName("@type")
    val type: String,
    @field:Expose
    val loyaltyAccounts: LoyaltyAccounts,
    @field:Expose
    val name: Name,
    @field:Expose
    val ssrs: Ssrs,
    @field:Expose
    val checkedIn: Boolean,
    @field:Expose
    val id: String,
    @field:Expose
    val firstNIN: String,
    @field:Expose
    val enrollmentEligible: String,
    @field:Expose
    val lastNIN: String
) : Parcelable {
    /**
     * Each read must match writeToParcel step for step, because moving or adding one field shifts
     * every later read. The !! calls hold because writeToParcel only writes non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        LoyaltyAccounts.CREATOR.createFromParcel(parcel),
        Name.CREATOR.createFromParcel(parcel),
        Ssrs.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        loyaltyAccounts.writeToParcel(parcel, flags)
        name.writeToParcel(parcel, flags)
        ssrs.writeToParcel(parcel, flags)
        // checkedIn is stored as an int, 1 for true and 0 for false, and the constructor treats
        // any non-zero value as true.
        parcel.writeInt(if (checkedIn) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(firstNIN)
        parcel.writeString(enrollmentEligible)
        parcel.writeString(lastNIN)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengerDomainObject> {
        override fun createFromParcel(parcel: Parcel): PassengerDomainObject {
            return PassengerDomainObject(parcel)
        }

        override fun newArray(size: Int): Array<PassengerDomainObject?> {
            return arrayOfNulls(size)
        }
    }
}
