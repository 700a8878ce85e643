/*
 * Holds a mutable, optional list of BrandExperienceImage entries from a Gson response and carries
 * it through Android parcels. It writes a presence flag, the list size and each element's payload,
 * and the parcel constructor reads them back in that order.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MobileSeatExperienceImage(
    @Expose
    var images: List<BrandExperienceImage>?
) : Parcelable {
    /**
     * With flag 1 and size 2, this reads two BrandExperienceImage payloads in sequence; with flag
     * 0 it reads nothing further and gives null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<BrandExperienceImage>(size)
            for (index in 0 until size) {
                list.add(BrandExperienceImage.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Taking a local copy of the mutable property lets Kotlin smart-cast it to non-null for
        // the size write and the loop.
        val images = this.images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MobileSeatExperienceImage> {
        override fun createFromParcel(parcel: Parcel): MobileSeatExperienceImage {
            return MobileSeatExperienceImage(parcel)
        }

        override fun newArray(size: Int): Array<MobileSeatExperienceImage?> {
            return arrayOfNulls(size)
        }
    }
}
