/*
 * Holds an optional list of ImagesUrl entries from a Gson response and parcels it as a presence
 * flag, an element count and then each element in turn. The parcel constructor reads them back in
 * that same order.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MobileHeroImage(
    @Expose
    val images: List<ImagesUrl>?
) : Parcelable {
    /**
     * Each element is rebuilt by ImagesUrl.CREATOR directly from the shared parcel, so a list of 3
     * reads flag 1, count 3, then three consecutive ImagesUrl payloads.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<ImagesUrl>(size)
            for (index in 0 until size) {
                list.add(ImagesUrl.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (url in images) {
                url.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MobileHeroImage> {
        override fun createFromParcel(parcel: Parcel): MobileHeroImage {
            return MobileHeroImage(parcel)
        }

        override fun newArray(size: Int): Array<MobileHeroImage?> {
            return arrayOfNulls(size)
        }
    }
}
