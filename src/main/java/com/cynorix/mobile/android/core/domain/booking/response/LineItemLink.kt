/*
 * Carries an optional id and url and copies them through a Parcel as two strings. createFromParcel
 * reads them by position, so its argument order must match the write order in writeToParcel, with
 * id first.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class LineItemLink(
    @Expose
    val id: String? = null,
    @Expose
    val url: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LineItemLink> {
        override fun createFromParcel(parcel: Parcel): LineItemLink {
            return LineItemLink(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LineItemLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
    }
}
