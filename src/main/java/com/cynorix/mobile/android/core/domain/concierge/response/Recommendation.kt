/*
 * Holds a single recommendation text that Gson fills from JSON and that travels through a Parcel
 * as one string.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Recommendation(
    @Expose val text: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recommendation> = Creator()
    }

    class Creator : Parcelable.Creator<Recommendation> {
        /**
         * Reads back the only string that writeToParcel wrote; the non-null assertion throws if
         * that string is null.
         */
        override fun createFromParcel(source: Parcel) =
            Recommendation(
                source.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<Recommendation>(size)
    }
}
