/*
 * Carries a day, month and year, each optional, and lets them travel between components as a
 * Parcelable; writeToParcel and CREATOR.createFromParcel must agree on field order and null
 * markers.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Date(
    @Expose val day: Int?,
    @Expose val month: Int?,
    @Expose val year: Int?
) : Parcelable {
    /**
     * Each field is written as a presence flag, 0 for null or 1 followed by the value, in day,
     * month, year order; for day 5 with month and year null the parcel holds 1, 5, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (day == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(day)
        }
        if (month == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(month)
        }
        if (year == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(year)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Date> = object : Parcelable.Creator<Date> {
            override fun createFromParcel(parcel: Parcel): Date {
                // Kotlin evaluates arguments left to right, so each flag is read just before its
                // value, in the order writeToParcel used.
                return Date(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(i: Int): Array<Date?> {
                return arrayOfNulls(i)
            }
        }
    }
}
