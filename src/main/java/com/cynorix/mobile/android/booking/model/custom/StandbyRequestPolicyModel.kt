/*
 * Carries a standby request policy's header and section texts, plus a checkbox header and its
 * texts, through an Android Parcel.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable

data class StandbyRequestPolicyModel(
        val header: String?,
        val sectionTexts: List<String>?,
        val checkboxHeader: String?,
        val checkboxSectionTexts: List<String>?

) : Parcelable {

    /**
     * The write order must match the order the private constructor reads in: string, list, string,
     * list. A mismatch would shift every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        dest.writeStringList(sectionTexts)
        dest.writeString(checkboxHeader)
        dest.writeStringList(checkboxSectionTexts)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StandbyRequestPolicyModel> {
        override fun createFromParcel(parcel: Parcel): StandbyRequestPolicyModel {
            return StandbyRequestPolicyModel(parcel)
        }

        override fun newArray(size: Int): Array<StandbyRequestPolicyModel?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * createStringArrayList returns null when a null list was written, so null lists keep their
     * null value through the round trip.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.createStringArrayList()
    )
}
