/*
 * Packs a link's title and its URL string into a Parcel and reads them back, title first.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable

class BannerLink(
        val title: String,
        val urlString: String
) : Parcelable {

    /**
     * The non-null assertions throw if the parcel holds a null string here; writeToParcel writes
     * only the two non-null properties, so a round trip does not reach them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(urlString)
        }
    }

    companion object CREATOR : Parcelable.Creator<BannerLink> {
        override fun createFromParcel(parcel: Parcel): BannerLink {
            return BannerLink(parcel)
        }

        override fun newArray(size: Int): Array<BannerLink?> {
            return arrayOfNulls(size)
        }
    }
}
