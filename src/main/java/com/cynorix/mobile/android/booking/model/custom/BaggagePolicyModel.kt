/*
 * Carries a header and a list of section texts through a Parcel, and either one may be null.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable

data class BaggagePolicyModel(val header: String?, val sectionTexts: List<String>?) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes; a list written as null comes back as null
     * from createStringArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeStringList(sectionTexts)
    }

    companion object CREATOR : Parcelable.Creator<BaggagePolicyModel> {
        override fun createFromParcel(parcel: Parcel): BaggagePolicyModel {
            return BaggagePolicyModel(parcel)
        }

        override fun newArray(size: Int): Array<BaggagePolicyModel?> {
            return arrayOfNulls(size)
        }
    }
}
