package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Name on a card.
 */
@Keep
data class CardHolderName(
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
) : Parcelable {
    /** First and last name joined by a space, leaving out a missing part. */
    fun getFullName(): String = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    companion object CREATOR : Parcelable.Creator<CardHolderName> {
        override fun createFromParcel(parcel: Parcel): CardHolderName =
            CardHolderName(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CardHolderName?> = arrayOfNulls(size)
    }
}
