/*
 * Pairs a relation and a target reference, named rel and href in JSON, with an optional Payload.
 * They are parcelled as two strings, then a presence flag and, when the flag is set, the Payload's
 * own data.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Link(
    @Expose
    @SerializedName("rel")
    val linkRelation: String,

    @Expose
    @SerializedName("href")
    val hypertextReference: String,

    @Expose
    val payload: Payload?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // Both strings are non-null properties, so a null read here makes the !! operator
            // throw NullPointerException.
            val linkRelation = parcel.readString()!!
            val hypertextReference = parcel.readString()!!
            val payload = if (parcel.readInt() == 0) null else Payload.CREATOR.createFromParcel(parcel)

            return Link(linkRelation, hypertextReference, payload)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkRelation)
        parcel.writeString(hypertextReference)
        // The 0/1 flag lets the reader tell an absent payload from one whose data follows.
        if (payload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, flags)
        }
    }
}
