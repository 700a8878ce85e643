/*
 * Holds one credit record's fields and moves them through a Parcel, keeping three strings required
 * and the rest nullable.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable

class ECreditItem(
        val customerName: String,
        val eCreditNumber: String,
        val eCreditReceived: String?,
        val skyMilesNumber: String?,
        val eCreditExpiryDate: String,
        val refundType: String?,
        val code: String?,
        val amount: Double?
) : Parcelable {

    /**
     * Each read matches writeToParcel's order field by field, so reordering either side shifts
     * every later value; the !! reads throw if a required string is null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(customerName)
            writeString(eCreditNumber)
            writeString(eCreditReceived)
            writeString(skyMilesNumber)
            writeString(eCreditExpiryDate)
            writeString(refundType)
            writeString(code)
            // For example, an amount of 25.0 writes 1 and then 25.0, while a null amount writes
            // only 0, so the reader skips readDouble.
            if(amount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(amount)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ECreditItem> {
        override fun createFromParcel(parcel: Parcel): ECreditItem {
            return ECreditItem(parcel)
        }

        override fun newArray(size: Int): Array<ECreditItem?> {
            return arrayOfNulls(size)
        }
    }
}
