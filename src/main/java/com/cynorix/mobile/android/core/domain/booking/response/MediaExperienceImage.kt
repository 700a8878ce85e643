/*
 * Wraps an optional list of BrandExperienceImage and parcels it as a presence flag, then the
 * count, then each image's own data. A null list writes just 0, while an empty list writes 1 then
 * 0, so the two stay different after the round trip.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MediaExperienceImage(
    @Expose
    val imageUrls: List<BrandExperienceImage>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaExperienceImage> {
        override fun createFromParcel(parcel: Parcel): MediaExperienceImage {
            return MediaExperienceImage(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count also sets the ArrayList's initial capacity. For two images the
                    // reader takes 2 and then calls the image creator twice.
                    val size = parcel.readInt()
                    val imageUrls = ArrayList<BrandExperienceImage>(size)
                    (0 until size).forEach { _ ->
                        imageUrls.add(BrandExperienceImage.CREATOR.createFromParcel(parcel))
                    }
                    imageUrls
                }
            )
        }

        override fun newArray(size: Int): Array<MediaExperienceImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val imageUrls = imageUrls
        if (imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageUrls.size)
            imageUrls.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
