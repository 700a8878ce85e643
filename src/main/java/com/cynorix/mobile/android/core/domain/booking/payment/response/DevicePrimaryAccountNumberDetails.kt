/*
 * Carries a card number, its expiry month and year as strings, and optional planItDetails, mapped
 * from JSON keys prefixed with dpan. The class can also pass through a Parcel. writeToParcel
 * writes the three strings and then a flagged planItDetails, and CREATOR reads them back in
 * exactly that order.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DevicePrimaryAccountNumberDetails(
    @SerializedName("dpanCardNumber")
    @Expose
    val cardNumber: String?,
    @SerializedName("dpanExpMonth")
    @Expose
    val expirationMonthNumber: String?,
    @SerializedName("dpanExpYear")
    @Expose
    val expirationYearNumber: String?,
    @Expose
    val planItDetails: PlanItDetails?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The strings rely on writeString's own null support. planItDetails gets an explicit 0/1 flag
     * because its contents are written by its own writeToParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(expirationMonthNumber)
        dest.writeString(expirationYearNumber)
        if (planItDetails == null) dest.writeInt(0) else {
            dest.writeInt(1)
            planItDetails.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevicePrimaryAccountNumberDetails> =
            object : Parcelable.Creator<DevicePrimaryAccountNumberDetails> {
                // Reads mirror the write order: three strings, then the flag, then PlanItDetails
                // only when the flag is nonzero.
                override fun createFromParcel(source: Parcel): DevicePrimaryAccountNumberDetails =
                    DevicePrimaryAccountNumberDetails(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else PlanItDetails.CREATOR.createFromParcel(source)
                    )

                // Returns an array of nulls of the requested size.
                override fun newArray(size: Int): Array<DevicePrimaryAccountNumberDetails?> =
                    arrayOfNulls(size)
            }
    }
}
