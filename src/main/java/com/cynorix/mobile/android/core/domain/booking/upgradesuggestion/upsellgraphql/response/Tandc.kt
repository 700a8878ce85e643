/*
 * Carries a nullable header and text that Gson fills through the @Expose fields and that Android
 * can move between components as a Parcelable.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Tandc(
    @Expose
    val header: String?,
    @Expose
    val text: String?,
) : Parcelable {
    /**
     * Reads header and then text, matching the order writeToParcel writes them; a null that was
     * written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tandc> {
        override fun createFromParcel(parcel: Parcel): Tandc {
            return Tandc(parcel)
        }

        override fun newArray(size: Int): Array<Tandc?> {
            return arrayOfNulls(size)
        }
    }

}
