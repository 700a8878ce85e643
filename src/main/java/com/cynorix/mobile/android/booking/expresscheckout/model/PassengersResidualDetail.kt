/*
 * Holds one passenger's name parts, their residual coupons, a loyalty number under skymileNb, and
 * a display name, filled from JSON by Gson. EmdResidualDetails writes and reads these inline for
 * each passenger. The parcel layout is firstName and lastName, then a flag, size and items for the
 * coupon list, then skyMilesNumber and passengerName. writeToParcel and CREATOR must keep this
 * order in step, and each coupon is written and read through ResidualCoupon's own methods.
 */
package com.cynorix.mobile.android.booking.expresscheckout.model

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PassengersResidualDetail(
    @Expose val firstName: String? = null,
    @Expose val lastName: String? = null,
    @Expose @SerializedName("residualCouponVOList")
    var residualCouponList: List<ResidualCoupon>? = null,
    @Expose @SerializedName("skymileNb")
    var skyMilesNumber: String? = null,
    @Expose var passengerName: String? = null
) : ProguardJsonMappable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null names pass through writeString and come back as null from readString.
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // A leading 1 marks a present list, followed by its size and items
        val list = residualCouponList
        parcel.writeInt((if (null != list) 1 else 0))
        if (list != null) {
            // The size is written before the items so that reading knows how many coupons to pull.
            parcel.writeInt(list.size)
            for (coupon in list) {
                coupon.writeToParcel(parcel, flags)
            }
        }
        // These strings follow the coupon list, so reading them before the list is fully read
        // would misalign every later field.
        parcel.writeString(skyMilesNumber)
        parcel.writeString(passengerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PassengersResidualDetail> = object : Parcelable.Creator<PassengersResidualDetail> {
            override fun createFromParcel(parcel: Parcel): PassengersResidualDetail {
                // Each read goes into a named local so the order stays explicit and matches the
                // write order exactly.
                val firstName = parcel.readString()
                val lastName = parcel.readString()
                val list: ArrayList<ResidualCoupon>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    // A size of 0 yields an empty list, not null, which matches what was written.
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        list.add(ResidualCoupon.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
                val skyMilesNumber = parcel.readString()
                val passengerName = parcel.readString()
                // A list written as null comes back null, so residualCouponList keeps its null or
                // empty state across the parcel.
                return PassengersResidualDetail(firstName, lastName, list, skyMilesNumber, passengerName)
            }

            override fun newArray(size: Int): Array<PassengersResidualDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
