/*
 * Holds a list of term lines, read from the JSON key "data", plus header, link text and sub-header
 * strings. It is Parcelable so that Upgradenew can write it inline inside its own parcel and read
 * it back through CREATOR.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TermsAndConditions(
    @Expose
    @SerializedName("data")
    val termsData: List<String>,
    @Expose
    val header: String,
    @Expose
    val linkText: String,
    @Expose
    val subHeader: String
) : Parcelable {
    /**
     * Reads the list and then the three strings in the order writeToParcel writes them; each !!
     * throws a NullPointerException if a null was written for that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(termsData)
        parcel.writeString(header)
        parcel.writeString(linkText)
        parcel.writeString(subHeader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TermsAndConditions> {
        override fun createFromParcel(parcel: Parcel): TermsAndConditions {
            return TermsAndConditions(parcel)
        }

        override fun newArray(size: Int): Array<TermsAndConditions?> {
            return arrayOfNulls(size)
        }
    }
}
