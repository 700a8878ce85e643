/*
 * Carries a balance type code and an optional balance amount between Android components as a
 * Parcelable, created either directly or by copying both values from a MilesEarned response.
 * writeToParcel and CREATOR must read and write the fields in the same order.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.MilesEarned

class EarningEstimatorModel(
    val balanceTypeCode: String?,
    val balanceAmount: Int?
) : Parcelable {

    @SuppressLint("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EarningEstimatorModel> {
            override fun createFromParcel(parcel: Parcel) = EarningEstimatorModel(
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() }
            )

            override fun newArray(size: Int) = arrayOfNulls<EarningEstimatorModel?>(size)
        }
    }

    constructor(milesEarned: MilesEarned) : this(
        balanceTypeCode = milesEarned.balanceTypeCode,
        balanceAmount = milesEarned.balanceAmount
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(balanceTypeCode)
        // A presence flag precedes the amount; a missing amount is written as the flag 0 alone
        if (balanceAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(balanceAmount)
        }
    }

    override fun describeContents() = 0
}
