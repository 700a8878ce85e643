/*
 * Holds six strings and a nested SelectionLink, all exposed to Gson. The object is Parcelable so
 * Upgradenew can write it inline, and the SelectionLink is written inline in turn at the end of
 * this object's data.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ToCabin(
    @Expose
    val brandId: String,
    @Expose
    val fareTypeCode: String,
    @Expose
    val name: String,
    @Expose
    val price: String,
    @Expose
    val selectButtonText: String,
    @Expose
    val selectedDisplayFareType: String,
    @Expose
    val selectionLink: SelectionLink
) : Parcelable {
    /**
     * Reads the six strings in write order, then hands the same parcel to SelectionLink's CREATOR
     * so it consumes the data written by selectionLink.writeToParcel; a null string makes !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SelectionLink.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandId)
        parcel.writeString(fareTypeCode)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(selectButtonText)
        parcel.writeString(selectedDisplayFareType)
        // Written last and without a null marker, so the reader must call SelectionLink's CREATOR
        // at exactly this position.
        selectionLink.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToCabin> {
        override fun createFromParcel(parcel: Parcel): ToCabin {
            return ToCabin(parcel)
        }

        override fun newArray(size: Int): Array<ToCabin?> {
            return arrayOfNulls(size)
        }
    }
}
