/*
 * Holds one passenger's contact and identity details from a flight change response, filled by Gson
 * from JSON and passed between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images. Fields go out and come back in the
 * constructor's order. Each nullable list or object is preceded by an int flag, 0 for null or 1
 * for present. The nested Phone, LoyaltyMember and PersonName values write and read their own
 * bodies inline.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class ContactInfo(
    @Expose
    @SerializedName("emailAdr")
    val emailAddress: String?,
    @Expose
    val phones: List<Phone>?,
    @Expose
    @SerializedName("firstNameNum")
    val firstNameNumber: String?,
    @Expose
    @SerializedName("lastNameNum")
    val lastNameNumber: String?,
    @Expose
    val passengerId: String?,
    @Expose
    val passengerTypeCode: String?,
    @Expose
    val loyaltyMember: LoyaltyMember?  = null,
    @Expose
    val personName: PersonName?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailAddress)
        // The list is written as the flag, then the size, then each Phone in order, so two phones
        // give 1, 2, then two Phone bodies.
        if (phones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(phones.size)
            phones.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(firstNameNumber)
        parcel.writeString(lastNameNumber)
        parcel.writeString(passengerId)
        parcel.writeString(passengerTypeCode)
        if (loyaltyMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loyaltyMember.writeToParcel(parcel, flags)
        }
        if (personName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            personName.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            // Kotlin evaluates arguments left to right, so the reads happen in exactly the order
            // writeToParcel wrote them. For phones, the first readInt is the flag, and only when
            // it is 1 does a second readInt give the count MutableList uses to read that many
            // Phone bodies.
            return ContactInfo(parcel.readString(),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcelableCreator<Phone>().createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LoyaltyMember.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PersonName.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            return arrayOfNulls(size)
        }
    }
}
