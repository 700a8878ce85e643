/*
 * Parcels a banner's title and body plus an optional link, with the link's fields written inline.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable

class BannerModel(
        val title: String,
        val body: String,
        val link: BannerLink? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if(parcel.readInt() == 0) null else BannerLink.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(body)
            // For example, with no link the parcel holds title, body, 0; with a link it holds
            // title, body, 1, then the link's title and URL.
            if(link == null) {
                writeInt(0)
            } else {
                writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BannerModel> {
        override fun createFromParcel(parcel: Parcel): BannerModel {
            return BannerModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }
}
