/*
 * Holds three optional upgrade label strings that Gson reads from the JSON keys F, P and W, and
 * writes them to a parcel as three strings in declaration order.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ComplimentaryUpgradeLabels(
    @SerializedName("F") @Expose val firstClassUpgradeText: String?,
    @SerializedName("P") @Expose val premiumClassUpgradeText: String?,
    @SerializedName("W") @Expose val comfortPlusUpgradeText: String?
) : Parcelable {
    /**
     * Parcel.writeString accepts null and readString returns it again, so no presence flags are
     * needed, but reads must follow the write order.
     */
    private constructor(parcel: Parcel) : this(
        firstClassUpgradeText = parcel.readString(),
        premiumClassUpgradeText = parcel.readString(),
        comfortPlusUpgradeText = parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstClassUpgradeText)
        parcel.writeString(premiumClassUpgradeText)
        parcel.writeString(comfortPlusUpgradeText)
    }

    companion object CREATOR : Parcelable.Creator<ComplimentaryUpgradeLabels> {
        /**
         * Delegates to the private constructor, which reads exactly the three strings that
         * writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): ComplimentaryUpgradeLabels {
            return ComplimentaryUpgradeLabels(parcel)
        }

        override fun newArray(size: Int): Array<ComplimentaryUpgradeLabels?> {
            return arrayOfNulls(size)
        }
    }
}
