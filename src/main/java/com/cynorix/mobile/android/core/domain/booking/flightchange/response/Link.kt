/*
 * Describes a link returned in a response: its relation, its target, and an optional description,
 * payload and header list, written to the parcel field by field. The writer and createFromParcel
 * share one order, four strings followed by the header block, and each header is handed to
 * LinkHeader's own parcel code.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Link(
    @Expose val description: String? = "",
    @Expose @SerializedName("rel") var linkRelation: String,
    @Expose @SerializedName("href") val hypertextReference: String,
    @Expose var payload: String? = "",
    @Expose var headers: List<LinkHeader>? = emptyList()
) : Parcelable {

    /**
     * Parcelling keeps null separate from the empty-string and empty-list defaults, because those
     * defaults apply only when a constructor argument is left out, and createFromParcel always
     * passes every argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(linkRelation)
        parcel.writeString(hypertextReference)
        parcel.writeString(payload)
        // A leading flag marks whether the header list is present
        if (headers == null) {
            // A null list writes only the flag 0, while an empty list writes 1 and then a size of
            // 0, so the two cases stay distinct after reading. For two headers the block is 1, 2,
            // then the key and value of each header.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(headers!!.size)
            for (header in headers!!) {
                header.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            val description = parcel.readString()
            val linkRelation = parcel.readString()!!
            val hypertextReference = parcel.readString()!!
            val payload = parcel.readString()
            val headers: ArrayList<LinkHeader>?
            if (parcel.readInt() == 0) {
                headers = null
            } else {
                val size = parcel.readInt()
                headers = ArrayList(size)
                repeat(size) {
                    headers.add(LinkHeader.CREATOR.createFromParcel(parcel))
                }
            }
            return Link(description, linkRelation, hypertextReference, payload, headers)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
