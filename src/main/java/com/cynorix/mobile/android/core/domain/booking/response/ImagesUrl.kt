/*
 * Wraps an optional list of Images. The list writes its own presence flag and size to the parcel
 * and then hands each item to Images, so the reader knows whether to read a size and how many
 * items follow.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ImagesUrl(
    @field:Expose
    val imageUrls: List<Images>?
) : Parcelable {
    // The list is stored behind a 0/1 presence flag, followed by its size and items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Images.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Example: two images write 1, then 2, then each url string; an empty list writes 1 and 0,
        // while null writes only 0.
        if (imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageUrls.size)
            // Items are written in list order, and the constructor rebuilds them in that order, so
            // the order is kept.
            for (images in imageUrls) {
                images.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImagesUrl> {
            override fun createFromParcel(parcel: Parcel): ImagesUrl = ImagesUrl(parcel)

            override fun newArray(size: Int): Array<ImagesUrl?> = arrayOfNulls<ImagesUrl>(size)
        }
    }
}
