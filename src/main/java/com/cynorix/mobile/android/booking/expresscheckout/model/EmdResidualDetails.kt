/*
 * Holds a list of per-passenger residual details and whether the residual is refundable, filled
 * from JSON by Gson under the names passengerVOS and refundable. The Parcelable layout is a
 * presence flag for the list, then its size and each passenger written inline, then the refundable
 * flag as an int. CREATOR rebuilds the list in that same order, so the two methods must change
 * together.
 */
package com.cynorix.mobile.android.booking.expresscheckout.model

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmdResidualDetails(
    @field:Expose @field:SerializedName("passengerVOS")
    val passengers: List<PassengersResidualDetail>? = null,
    @get:JvmName("isRefundable")
    @field:Expose @field:SerializedName("refundable")
    val isRefundable: Boolean
) : ProguardJsonMappable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present list, followed by its size and items
        val list = passengers
        // Writing the size only when the list is present keeps a null list apart from an empty
        // one, which still writes 1 and 0.
        parcel.writeInt((if (null != list) 1 else 0))
        if (list != null) {
            parcel.writeInt(list.size)
            for (detail in list) {
                detail.writeToParcel(parcel, flags)
            }
        }
        // The Boolean is stored as 1 or 0 and read back with a nonzero test.
        parcel.writeInt(if (isRefundable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmdResidualDetails> = object : Parcelable.Creator<EmdResidualDetails> {
            override fun createFromParcel(parcel: Parcel): EmdResidualDetails {
                val list: ArrayList<PassengersResidualDetail>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    // For example, two passengers are stored as 1, 2, passenger0, passenger1, then
                    // the refundable flag.
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        list.add(PassengersResidualDetail.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
                // The refundable flag is read only after every passenger has been consumed,
                // because it comes last in the parcel.
                return EmdResidualDetails(list, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<EmdResidualDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
