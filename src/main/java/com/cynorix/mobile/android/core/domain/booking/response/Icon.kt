/*
 * Describes an icon by path, scale and an optional LineItemLink, and parcels all three. Every
 * property defaults to null, so an Icon can be built with no arguments. It is a plain class rather
 * than a data class, so two Icons with equal values are still not equal.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class Icon(
    @field:Expose
    val path: String? = null,
    @field:Expose
    val scale: String? = null,
    @field:Expose
    val link: LineItemLink? = null
) : Parcelable {
    // The link is stored behind a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LineItemLink.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(path)
        parcel.writeString(scale)
        // The flag comes before LineItemLink's own fields, so the constructor reads the flag first
        // and then hands the rest of the parcel to LineItemLink.CREATOR.
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel): Icon = Icon(parcel)

            override fun newArray(size: Int): Array<Icon?> = arrayOfNulls<Icon>(size)
        }
    }
}
