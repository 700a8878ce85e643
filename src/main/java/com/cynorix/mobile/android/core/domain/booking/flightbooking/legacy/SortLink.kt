/*
 * Describes one sort option as a link with a description, relation, target and payload. The
 * relation and target map to the JSON keys rel and href. All four strings go into a Parcel in a
 * fixed order, and CREATOR reads them back positionally.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SortLink(
    @field:Expose
    val description: String? = "",
    @SerializedName("rel")
    @field:Expose
    var linkRelation: String?,
    @SerializedName("href")
    @field:Expose
    val hypertextReference: String?,
    @field:Expose
    val payload: String? = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(linkRelation)
        dest.writeString(hypertextReference)
        dest.writeString(payload)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SortLink> {
            override fun createFromParcel(parcel: Parcel): SortLink {
                // The four reads map onto the constructor positionally: description, linkRelation,
                // hypertextReference, payload. This matches writeToParcel's order.
                return SortLink(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SortLink?> = arrayOfNulls(size)
        }
    }
}
