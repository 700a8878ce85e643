/*
 * Carries two booking permission flags for a corporate account division. The flags are exposed to
 * Gson and passed between Android components as a Parcelable that encodes each flag as an int.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CorporateAccountDivisionBookingPermissions(
    @Expose val canBookNonRefundable: Boolean,
    @Expose val canBookBasicEconomy: Boolean

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // compareTo(false) gives 1 for true and 0 for false. createFromParcel turns any nonzero
        // int back into true and reads the values in this same order.
        writeInt(canBookNonRefundable.compareTo(false))
        writeInt(canBookBasicEconomy.compareTo(false))
    }

    companion object CREATOR : Parcelable.Creator<CorporateAccountDivisionBookingPermissions> {
        override fun createFromParcel(parcel: Parcel): CorporateAccountDivisionBookingPermissions {
            return CorporateAccountDivisionBookingPermissions(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = Array<CorporateAccountDivisionBookingPermissions?>(size, {null })
    }
}
