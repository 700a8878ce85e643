/*
 * Carries one non-null image path between Android components, written and read as a single string.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ImageIcon(
    @Expose val path: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageIcon> {
        override fun createFromParcel(parcel: Parcel): ImageIcon {
            // The non-null assertion throws if the parcel holds null here, and the non-null path
            // property keeps the writer from putting one there.
            return ImageIcon(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageIcon?> {
            return arrayOfNulls(size)
        }
    }
}
