/*
 * Holds a header with a title, header text, an optional list of links and an optional
 * change-flight number, filled from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and each link is written and read by HeaderLink's own parcel code.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Header(
    @field:Expose
    val title: String?,
    @field:Expose
    val headerText: String?,
    @field:Expose
    val headerLinks: List<HeaderLink>?,
    @SerializedName("changeFlightNum")
    @field:Expose
    val changeFlightNumber: Int?
) : Parcelable {
    // Nullable values are stored behind a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { HeaderLink.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(title)
        parcel.writeString(headerText)
        // Example: links [a, b] write 1, then 2, then a and b; a null list writes only 0, so no
        // size follows it.
        if (headerLinks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(headerLinks.size)
            for (link in headerLinks) {
                link.writeToParcel(parcel, flags)
            }
        }
        // A flag keeps null apart from zero: null writes a single 0, while 0 writes 1 and then 0.
        if (changeFlightNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(changeFlightNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Header> {
            // Delegates to the Parcel constructor, so it reads back exactly what writeToParcel
            // wrote.
            override fun createFromParcel(parcel: Parcel): Header = Header(parcel)

            override fun newArray(size: Int): Array<Header?> = arrayOfNulls<Header>(size)
        }
    }
}
