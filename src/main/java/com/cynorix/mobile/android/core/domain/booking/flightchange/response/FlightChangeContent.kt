/*
 * holds the text for a flight change screen, filled by Gson from the fields marked @Expose, with
 * some JSON keys mapped to longer property names, and passed between Android components as a
 * Parcelable. writeToParcel writes the nine strings in declaration order, then a presence marker
 * and the nested AdditionalData. The Parcel constructor reads them back in that same order, so the
 * two lists must change together.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FlightChangeContent(
    @Expose val pageHeading: String?,
    @Expose val contentHeading: String?,
    @Expose val contentSubHeading: String?,
    @Expose @SerializedName("exitBtnLabel") val exitButtonLabel: String?,
    @Expose @SerializedName("actionBtnLabel") val actionButtonLabel: String?,
    @Expose @SerializedName("backBtnLabel") val backButtonLabel: String?,
    @Expose val disclaimer: String?,
    @Expose @SerializedName("contentBgImg") val contentBackgroundImage: String?,
    @Expose val tabHeader: String?,
    @Expose val additionalData: AdditionalData?
) : Parcelable {
    /**
     * reads in exactly the order writeToParcel writes; a single skipped or extra read shifts every
     * later field onto the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks an absent value
        if (parcel.readInt() == 0) null else AdditionalData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageHeading)
        parcel.writeString(contentHeading)
        parcel.writeString(contentSubHeading)
        parcel.writeString(exitButtonLabel)
        parcel.writeString(actionButtonLabel)
        parcel.writeString(backButtonLabel)
        parcel.writeString(disclaimer)
        parcel.writeString(contentBackgroundImage)
        parcel.writeString(tabHeader)
        // a null additionalData writes only a 0, so the reader returns null without calling
        // AdditionalData's creator; otherwise a 1 comes first and then the nested fields.
        if (additionalData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalData.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FlightChangeContent> {
        override fun createFromParcel(parcel: Parcel): FlightChangeContent {
            return FlightChangeContent(parcel)
        }

        /**
         * returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FlightChangeContent?> {
            return arrayOfNulls(size)
        }
    }
}
