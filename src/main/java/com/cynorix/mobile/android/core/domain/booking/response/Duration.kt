/*
 * Holds a span split into optional days, hours and minutes, plus an optional preformatted string
 * and total minutes, with the last two defaulting to null. writeToParcel and createFromParcel walk
 * the same five fields in the same order, so adding or reordering a field means changing both.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Duration(
    @Expose val day: Int?,
    @Expose val hour: Int?,
    @Expose val minute: Int?,
    @Expose val formatted: String? = null,
    @Expose val totalTimeInMinutes: Int? = null
) : Parcelable {
    /**
     * Each nullable integer is a flag, 0 for null or 1 followed by the value; hour 2 with day and
     * minute null writes 0, 1, 2, 0 before the string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (day == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(day)
        }
        if (hour == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hour)
        }
        if (minute == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minute)
        }
        // The string is written bare between the minute and total-minute entries, and readString
        // gives it back, null included.
        out.writeString(formatted)
        if (totalTimeInMinutes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalTimeInMinutes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Duration> = object : Parcelable.Creator<Duration> {
            override fun createFromParcel(parcel: Parcel): Duration {
                return Duration(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(i: Int): Array<Duration?> {
                return arrayOfNulls(i)
            }
        }
    }
}
