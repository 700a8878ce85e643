/*
 * Groups comparisons, fromCabin, toCabin, price texts and terms into one object and flattens the
 * whole tree into a single Parcel. writeToParcel and the parcel constructor must list fields in
 * the same order, because nested objects are written inline by their own writeToParcel and read
 * back by their CREATORs from the current position. Only priceDifference and milesDifference are
 * nullable.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class Upgradenew(
    @Expose
    val comparisons: List<Comparison>,
    @Expose
    val currencySymbol: String,
    @Expose
    val fromCabin: FromCabin,
    @Expose
    val heading: String,
    @Expose
    val priceText: List<String>,
    @Expose
    val termsAndConditions: TermsAndConditions,
    @Expose
    val toCabin: ToCabin,
    @Expose
    val priceDifference:String?,
    @Expose
    val milesDifference:String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // count followed by each comparison written in place, without null markers
        ArrayList<Comparison>().apply {
            // For example, a size of 3 written by writeInt leads to three Comparison reads; a
            // wrong count would shift every field read after it.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(Comparison.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        FromCabin.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        TermsAndConditions.CREATOR.createFromParcel(parcel),
        ToCabin.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comparisons.size)
        for (i in comparisons)
            i.writeToParcel(parcel, flags)
        parcel.writeString(currencySymbol)
        fromCabin.writeToParcel(parcel, flags)
        parcel.writeString(heading)
        parcel.writeStringList(priceText)
        termsAndConditions.writeToParcel(parcel, flags)
        toCabin.writeToParcel(parcel, flags)
        // These nullable strings use writeString, which can carry null, so the matching readString
        // calls have no !!.
        parcel.writeString(priceDifference)
        parcel.writeString(milesDifference)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Upgradenew> {
        override fun createFromParcel(parcel: Parcel): Upgradenew {
            return Upgradenew(parcel)
        }

        override fun newArray(size: Int): Array<Upgradenew?> {
            return arrayOfNulls(size)
        }
    }
}
