/*
 * Holds one flight leg's origin and destination airports, its upgrade-eligible brand, an
 * availability flag, indicator colors and two upgrade status product ids. Its fields are marked
 * @Expose for Gson, and it implements Parcelable so it can be passed between Android components.
 * writeToParcel and createFromParcel must handle the eight fields in the same order, because a
 * parcel stores values by position and not by name.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FlightLegsModel(
    @Expose
    var destinationAirportCode: String? = null,
    @Expose
    var originAirportCode: String? = null,
    @Expose
    var upgradeEligibleBrandId: String? = null,
    @Expose
    var upgradeEligibleBrandName: String? = null,
    @Expose
    var isUpgradeAvailableForLeg: Boolean = false,
    @Expose
    val brandColorForIndicator: List<String>? = null,
    @Expose
    val gucUpgradeStatusProductId: String? = null,
    @Expose
    val rucUpgradeStatusProductId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Write order must match the argument order in createFromParcel exactly; swapping two
        // writes would shift every later read.
        dest.writeString(destinationAirportCode)
        dest.writeString(originAirportCode)
        dest.writeString(upgradeEligibleBrandId)
        dest.writeString(upgradeEligibleBrandName)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isUpgradeAvailableForLeg) 1 else 0)
        // A null list is written with length -1, which createStringArrayList reads back as null,
        // so null and empty stay distinct.
        dest.writeStringList(brandColorForIndicator)
        dest.writeString(gucUpgradeStatusProductId)
        dest.writeString(rucUpgradeStatusProductId)
    }

    companion object CREATOR : Parcelable.Creator<FlightLegsModel> {
        /**
         * Kotlin evaluates named arguments in the order they are listed, so this listing order is
         * the read order.
         */
        override fun createFromParcel(parcel: Parcel): FlightLegsModel =
            FlightLegsModel(
                destinationAirportCode = parcel.readString(),
                originAirportCode = parcel.readString(),
                upgradeEligibleBrandId = parcel.readString(),
                upgradeEligibleBrandName = parcel.readString(),
                isUpgradeAvailableForLeg = parcel.readInt() != 0,
                brandColorForIndicator = parcel.createStringArrayList(),
                gucUpgradeStatusProductId = parcel.readString(),
                rucUpgradeStatusProductId = parcel.readString(),
            )

        override fun newArray(size: Int): Array<FlightLegsModel?> = arrayOfNulls(size)
    }
}
