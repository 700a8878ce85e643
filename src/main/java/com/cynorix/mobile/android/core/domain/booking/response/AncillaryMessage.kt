package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A note shown with a price section (e.g. a card member discount), with optional icons.
 */
@Keep
data class AncillaryMessage(
    @field:Expose val message: String? = null,
    @field:Expose val startIcon: AncillaryMessageIcon? = null,
    @field:Expose val endIcon: AncillaryMessageIcon? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(message, startIcon, endIcon).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<AncillaryMessage> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AncillaryMessage {
            val loader = AncillaryMessage::class.java.classLoader
            return AncillaryMessage(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as AncillaryMessageIcon?,
                parcel.readValue(loader) as AncillaryMessageIcon?,
            )
        }

        override fun newArray(size: Int): Array<AncillaryMessage?> = arrayOfNulls(size)
    }
}
