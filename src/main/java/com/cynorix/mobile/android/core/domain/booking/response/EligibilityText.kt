/*
 * Wraps one optional text value; writeToParcel stores it as one string and the CREATOR rebuilds
 * the object from that string, so a null text comes back as null.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class EligibilityText(
    @Expose val text: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibilityText> = object : Parcelable.Creator<EligibilityText> {
            override fun createFromParcel(parcel: Parcel): EligibilityText {
                return EligibilityText(parcel.readString())
            }

            // Supplies a null-filled array of the requested size for the framework to populate.
            override fun newArray(i: Int): Array<EligibilityText?> {
                return arrayOfNulls(i)
            }
        }
    }
}
