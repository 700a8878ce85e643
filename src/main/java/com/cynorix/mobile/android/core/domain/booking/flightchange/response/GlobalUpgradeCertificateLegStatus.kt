/*
 * Holds five optional strings describing a leg's upgrade status, filled from JSON by Gson and
 * passed between Android components as a Parcelable. Writing and reading go through the fields in
 * the same fixed order, and the parcel carries no field names, so the two sequences must change
 * together.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalUpgradeCertificateLegStatus(
    @Expose
    @SerializedName(
        value = "brandId"
    ) val upgradeEligibleBrandId: String? = null,
    @Expose val upgradeAvailableStatusProductId: String? = null,
    @Expose val linkLabel: String? = null,
    @Expose val brandGradientColorStart: String? = null,
    @Expose val brandGradientColorEnd: String? = null
) : Parcelable {

    /**
     * Each value goes through writeString, which also records null, so absent fields come back as
     * null rather than as empty strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upgradeEligibleBrandId)
        parcel.writeString(upgradeAvailableStatusProductId)
        parcel.writeString(linkLabel)
        parcel.writeString(brandGradientColorStart)
        parcel.writeString(brandGradientColorEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalUpgradeCertificateLegStatus> {
        override fun createFromParcel(parcel: Parcel): GlobalUpgradeCertificateLegStatus {
            return GlobalUpgradeCertificateLegStatus(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GlobalUpgradeCertificateLegStatus?> {
            return arrayOfNulls(size)
        }
    }
}
