/*
 * Models a fare or ancillary message with an optional leading icon, a link and text, where the
 * JSON key startIcon fills leadingIcon. In a Parcel the icon goes first as a 0 or 1 presence flag,
 * followed by the icon body when present, then the url and message strings.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FareAncillaryMessage(
    @Expose
    @SerializedName("startIcon")
    val leadingIcon: ImageIcon?,
    @Expose
    val url: String?,
    @Expose
    val message: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (leadingIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            leadingIcon.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FareAncillaryMessage> {
        override fun createFromParcel(parcel: Parcel): FareAncillaryMessage {
            // The icon flag is read first and ImageIcon's creator consumes its body before the two
            // strings, matching the order in writeToParcel.
            return FareAncillaryMessage(
                if (parcel.readInt() == 0) null else ImageIcon.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FareAncillaryMessage?> {
            return arrayOfNulls(size)
        }
    }
}
