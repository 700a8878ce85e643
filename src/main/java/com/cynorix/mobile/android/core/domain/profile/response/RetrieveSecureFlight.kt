/*
 * Holds optional secure flight passenger data and an extra details string from a Gson response,
 * and flattens both into a Parcel. The writer and the Creator must agree on one order: a presence
 * int, then the nested data only when that int is 1, then the details string.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RetrieveSecureFlight(
    @Expose
    @SerializedName("SecureFlightPassengerData")
    val secureFlightPassengerData: SecureFlightPassengerData?,
    @Expose
    @SerializedName("addtlDetails")
    val additionalDetails: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flags whether the nested data is present
        val secureFlightPassengerData = this.secureFlightPassengerData
        if (secureFlightPassengerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secureFlightPassengerData.writeToParcel(parcel, flags)
        }
        // This string comes after the nested data, so a reader must consume the marker and any
        // nested object first; the string may be null.
        parcel.writeString(additionalDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RetrieveSecureFlight> {
        override fun createFromParcel(parcel: Parcel): RetrieveSecureFlight {
            return RetrieveSecureFlight(
                if (parcel.readInt() == 0) null else SecureFlightPassengerData.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RetrieveSecureFlight?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetrieveSecureFlight> = Creator()
    }

}
