/*
 * Carries one non-null Android string for a content image and copies it through a Parcel as a
 * single string.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ContentImageModel(
    @Expose
    val android: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(android)
    }

    companion object CREATOR : Parcelable.Creator<ContentImageModel> {
        override fun createFromParcel(parcel: Parcel): ContentImageModel {
            // The !! cannot fail on data from writeToParcel, which always writes the non-null
            // android value; a parcel holding null at this spot would throw.
            return ContentImageModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
