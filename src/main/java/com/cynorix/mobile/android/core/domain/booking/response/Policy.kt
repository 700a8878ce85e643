/*
 * Holds one policy section, made of a header and its text lines, which Gson maps from the JSON key
 * sectionText into sectionTexts, and which can be passed between components as a Parcelable.
 * writeToParcel and createFromParcel handle the header first and then the list, and a null list
 * comes back as null.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Policy(
    @field:Expose val sectionHeader: String?,
    @field:Expose @SerializedName("sectionText") val sectionTexts: List<String>?
) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionHeader)
        out.writeStringList(sectionTexts)
    }

    class Creator : Parcelable.Creator<Policy> {
        override fun createFromParcel(parcel: Parcel): Policy = Policy(
            parcel.readString(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<Policy?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Policy> = Creator()
    }
}
