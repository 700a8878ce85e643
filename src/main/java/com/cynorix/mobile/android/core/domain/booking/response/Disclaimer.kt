/*
 * Wraps one optional text value and parcels it as a single string, which the CREATOR reads back
 * from the same position.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Disclaimer(
    @Expose val text: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Disclaimer> = object : Parcelable.Creator<Disclaimer> {
            override fun createFromParcel(parcel: Parcel): Disclaimer {
                return Disclaimer(parcel.readString())
            }

            // Gives the framework an array of nulls of the requested length to fill.
            override fun newArray(i: Int): Array<Disclaimer?> {
                return arrayOfNulls(i)
            }
        }
    }
}
