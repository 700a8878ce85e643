/*
 * Holds an upsell image's alt text and an optional list of ImageUrls, and moves it through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because a Parcel stores no field names and each read takes the next value in sequence.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MobileUpsellImage(
    @Expose
    val alt: String?,
    @Expose
    val imageUrls: ArrayList<ImageUrls>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(alt)
        // A null list is written as a single 0 flag. A non-null list is written as 1, then its
        // size, then each element, so an empty list becomes 1, 0 and reads back as an empty list,
        // not null.
        if (imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageUrls.size)
            for (i in imageUrls) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MobileUpsellImage> {
        override fun createFromParcel(parcel: Parcel): MobileUpsellImage {
            return MobileUpsellImage(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val imageUrlsSize = parcel.readInt()
                    val imageUrls = ArrayList<ImageUrls>(imageUrlsSize)
                    for (i in 0 until imageUrlsSize) {
                        imageUrls.add(ImageUrls.CREATOR.createFromParcel(parcel))
                    }
                    imageUrls
                },
            )
        }

        override fun newArray(size: Int): Array<MobileUpsellImage?> {
            return arrayOfNulls(size)
        }
    }
}
