/*
 * Describes a badge from a flight-change response. Gson fills it, and it is written to and read
 * from a Parcel by hand. Strings are written directly. Each of the two nested objects is preceded
 * by an int flag, which tells the reader whether to rebuild it through its own creator. Field
 * order must match on both sides.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BadgeInfo(
    @Expose @SerializedName("badgeBgColor") val badgeBackgroundColor: String?,
    @Expose val badgeIndicator: String?,
    @Expose val badgePriorityIndicator: String?,
    @Expose val badgeText: BadgeText?,
    @Expose val id: String?,
    @Expose val badgeIcon: String?,
    @Expose val mobileBadgeIcon: MobileBadgeIcon?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(badgeBackgroundColor)
        parcel.writeString(badgeIndicator)
        parcel.writeString(badgePriorityIndicator)
        // Flag 0 means null, and nothing else follows for this field. Flag 1 is followed by the
        // nested object's own fields.
        if (badgeText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badgeText.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(badgeIcon)
        if (mobileBadgeIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mobileBadgeIcon.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BadgeInfo> {
        /**
         * Example: with badgeText null, the reader sees 0, passes null, and reads id next. Any
         * nonzero flag hands the parcel to the nested creator.
         */
        override fun createFromParcel(parcel: Parcel): BadgeInfo =
            BadgeInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BadgeText.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MobileBadgeIcon.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<BadgeInfo?> = arrayOfNulls(size)
    }
}
