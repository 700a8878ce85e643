/*
 * Gson response model with four string fields that also travels between Android components as a
 * Parcelable, written by writeToParcel and rebuilt through CREATOR and the Parcel constructor.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LoyaltyPassenger(
    @Expose val passengerIndex: String,
    @Expose val lastNIN: String,
    @Expose val loyaltyNumber: String,
    @Expose val firstNIN: String
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; !! throws if any slot reads back
     * null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Any reordering here must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(passengerIndex)
        writeString(lastNIN)
        writeString(loyaltyNumber)
        writeString(firstNIN)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyPassenger> = object : Parcelable.Creator<LoyaltyPassenger> {
            override fun createFromParcel(source: Parcel): LoyaltyPassenger = LoyaltyPassenger(source)
            override fun newArray(size: Int): Array<LoyaltyPassenger?> = arrayOfNulls(size)
        }
    }
}
