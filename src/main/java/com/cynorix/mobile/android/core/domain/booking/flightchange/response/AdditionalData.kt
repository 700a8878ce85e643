/*
 * Holds text labels and a link from a flight-change response. Gson fills it, and it is made
 * Parcelable by hand so it can pass between Android components. writeToParcel and createFromParcel
 * must handle the six fields in the same order, because a Parcel is read back by position.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AdditionalData(
    @Expose val buttonText: String?,
    @Expose val sameDayOciText: String,
    @Expose val refundableFlightInfoUrl: String,
    @Expose @SerializedName("sameDayOciBtn") val sameDayOciButton: String,
    @Expose val flightLabel: String,
    @Expose val refundableFlightLabel: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This write order is the contract for createFromParcel, so adding or reordering a field means
     * changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeString(sameDayOciText)
        parcel.writeString(refundableFlightInfoUrl)
        parcel.writeString(sameDayOciButton)
        parcel.writeString(flightLabel)
        parcel.writeString(refundableFlightLabel)
    }

    companion object CREATOR : Parcelable.Creator<AdditionalData> {
        /**
         * Only buttonText may come back null here; a null in any other string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): AdditionalData =
            AdditionalData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AdditionalData?> = arrayOfNulls(size)
    }
}
