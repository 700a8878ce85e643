/*
 * Describes a corporate travel agreement attached to a booking as four optional strings, parcelled
 * as plain strings in declaration order.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CorporateTravelProgram(
    @Expose
    val agreementId: String?,
    @Expose
    val companyName: String?,
    @Expose
    val expenseToolCode: String?,
    @Expose
    val travelTypeCode: String?
) : Parcelable {
    /**
     * Parcel strings carry null through on their own, so no presence flags are needed here, unlike
     * the nested objects in the other response types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementId)
        parcel.writeString(companyName)
        parcel.writeString(expenseToolCode)
        parcel.writeString(travelTypeCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorporateTravelProgram> {
        override fun createFromParcel(parcel: Parcel): CorporateTravelProgram {
            // The four strings must be read in the order they were written, since Parcel values
            // carry no names and swapping two lines silently swaps the fields.
            return CorporateTravelProgram(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CorporateTravelProgram?> {
            return arrayOfNulls(size)
        }
    }
}
