/*
 * Wraps one optional text value and parcels it as a single string, which createFromParcel reads
 * back from the same place; the layout is the same as in Disclaimer and EligibilityText.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class EligibilityDescription(
    @Expose val text: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibilityDescription> =
            object : Parcelable.Creator<EligibilityDescription> {
                override fun createFromParcel(parcel: Parcel): EligibilityDescription {
                    return EligibilityDescription(parcel.readString())
                }

                // Returns a null-filled array of length i for the framework to fill.
                override fun newArray(i: Int): Array<EligibilityDescription?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
