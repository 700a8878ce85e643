/*
 * Holds an optional list of TripImages from a Gson response and parcels it in three parts: a
 * presence flag, the element count, then each element written by its own writeToParcel. The parcel
 * constructor reads these back in the same order, so any change to one side must be made on the
 * other as well.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MobileDarkProductIcon(
    @Expose
    val images: List<TripImages>?
) : Parcelable {
    /**
     * Null and empty lists stay distinct: null writes only flag 0, while an empty list writes 1
     * and then a size of 0, and comes back empty.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<TripImages>(size)
            for (index in 0 until size) {
                list.add(TripImages.CREATOR.createFromParcel(parcel))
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
            for (image in images) {
                image.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MobileDarkProductIcon> {
        override fun createFromParcel(parcel: Parcel): MobileDarkProductIcon {
            return MobileDarkProductIcon(parcel)
        }

        override fun newArray(size: Int): Array<MobileDarkProductIcon?> {
            return arrayOfNulls(size)
        }
    }
}
