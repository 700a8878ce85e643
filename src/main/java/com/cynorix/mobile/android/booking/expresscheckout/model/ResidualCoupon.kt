/*
 * Holds one residual coupon's route, document, trip, expiry and refundability data, filled from
 * JSON through Gson's exposed fields, and can be written to and rebuilt from a Parcel.
 * writeToParcel and CREATOR.createFromParcel must agree on one byte order: a presence flag, the
 * optional nested value, then seven strings.
 */
package com.cynorix.mobile.android.booking.expresscheckout.model

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResidualCoupon(
    @Expose var couponResidualValue: CouponResidualValue? = null,
    @Expose val description: String? = null,
    @Expose val destinationAirportCode: String? = null,
    @Expose var emdDocumentNum: String? = null,
    @Expose val originAirportCode: String? = null,
    @Expose val tripID: String? = null,
    @Expose @SerializedName("expiryDate") var expirationDate: String? = null,
    @Expose var refundable: String? = null
) : ProguardJsonMappable, Parcelable {

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the residual value follows
        val value = couponResidualValue
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        }
        // Strings are written in constructor-parameter order because createFromParcel passes its
        // reads positionally, so swapping two writes would silently swap two fields.
        parcel.writeString(description)
        parcel.writeString(destinationAirportCode)
        parcel.writeString(emdDocumentNum)
        parcel.writeString(originAirportCode)
        parcel.writeString(tripID)
        parcel.writeString(expirationDate)
        parcel.writeString(refundable)
    }

    companion object CREATOR : Parcelable.Creator<ResidualCoupon> {
        override fun createFromParcel(parcel: Parcel): ResidualCoupon {
            return ResidualCoupon(
                if (parcel.readInt() == 0) null else CouponResidualValue.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResidualCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
