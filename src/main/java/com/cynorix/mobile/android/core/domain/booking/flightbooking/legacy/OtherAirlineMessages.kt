/*
 * Holds four optional message strings and moves them across a Parcel. writeToParcel and
 * createFromParcel must list the fields in the same order, because each position in the parcel
 * maps to one constructor argument.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class OtherAirlineMessages(@Expose val cuba: String? = "",
                                @Expose val oaMileageMedallionOnlyText: String? = "",
                                @Expose val oaMileageMilesOnlyText: String? = "",
                                @Expose val oaMileageNoBenefitText: String? = ""
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cuba)
        parcel.writeString(oaMileageMedallionOnlyText)
        parcel.writeString(oaMileageMilesOnlyText)
        parcel.writeString(oaMileageNoBenefitText)
    }

    companion object CREATOR : Parcelable.Creator<OtherAirlineMessages> {
        /**
         * The arguments are read positionally, so they must match the write order: cuba, then the
         * medallion-only, miles-only and no-benefit texts.
         */
        override fun createFromParcel(parcel: Parcel) = OtherAirlineMessages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<OtherAirlineMessages>(size)
    }
}
