/*
 * Holds a mutable, optional list of MediaExperienceImage entries from a Gson response and parcels
 * it as a presence flag, a count and each element's own payload. The parcel constructor reads them
 * in that order.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MobileMediaExperienceImage(
    @Expose
    var images: List<MediaExperienceImage>?
) : Parcelable {
    /**
     * Flag 0 stops reading and gives a null list; otherwise the count tells how many element
     * payloads follow in the parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<MediaExperienceImage>(size)
            for (index in 0 until size) {
                list.add(MediaExperienceImage.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check and the loop see one reference, since
        // Kotlin cannot smart-cast a mutable property.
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

    companion object CREATOR : Parcelable.Creator<MobileMediaExperienceImage> {
        override fun createFromParcel(parcel: Parcel): MobileMediaExperienceImage {
            return MobileMediaExperienceImage(parcel)
        }

        override fun newArray(size: Int): Array<MobileMediaExperienceImage?> {
            return arrayOfNulls(size)
        }
    }
}
