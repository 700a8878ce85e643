/*
 * Wraps an optional disclaimer text from a Gson response so that it can cross Android parcels as a
 * single string field.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MobileDisclaimer(
    @Expose
    val text: String?
) : Parcelable {
    /**
     * Reads the one string that writeToParcel wrote; Parcel's string encoding carries a null text
     * through as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MobileDisclaimer> {
        override fun createFromParcel(parcel: Parcel): MobileDisclaimer {
            return MobileDisclaimer(parcel)
        }

        override fun newArray(size: Int): Array<MobileDisclaimer?> {
            return arrayOfNulls(size)
        }
    }
}
