/*
 * Holds one header link, a title and a url, both nullable and filled by Gson. Header writes each
 * of these into its own parcel and reads each back through CREATOR.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class HeaderLink(
    @field:Expose
    val title: String?,
    @field:Expose
    val url: String?
) : Parcelable {
    /**
     * Reads title and then url, the same order writeToParcel uses; a different order would swap
     * the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderLink> {
            override fun createFromParcel(parcel: Parcel): HeaderLink = HeaderLink(parcel)

            override fun newArray(size: Int): Array<HeaderLink?> = arrayOfNulls<HeaderLink>(size)
        }
    }
}
