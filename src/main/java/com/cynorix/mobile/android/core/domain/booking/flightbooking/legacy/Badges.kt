/*
 * Wraps an optional list of BadgeInfo for Gson and parceling, and marks the null case with a
 * leading flag so that a null list and an empty list come back as they went in.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.google.gson.annotations.Expose

@Keep
data class Badges(
        @Expose val badges: List<BadgeInfo>?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout is flag 0 for null; otherwise flag 1, the count, then each badge in order, so two
        // badges give 1, 2, badge, badge.
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badges.size)
            badges.forEach { it ->
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Badges> {
        override fun createFromParcel(parcel: Parcel): Badges {
            // Any nonzero flag means a list is present; the count sizes the ArrayList and sets how
            // many BadgeInfo records are read back.
            val badgeInfo = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val badges = parcel.readInt().let { badgesSize ->
                        ArrayList<BadgeInfo>(badgesSize).also { badgeInfoArray ->
                            for (badgeInfoItem in 0.until(badgesSize)) {
                                badgeInfoArray.add(BadgeInfo.createFromParcel(parcel))
                            }
                        }
                    }
                    badges
                }
            }
            return Badges(badgeInfo)
        }

        override fun newArray(size: Int): Array<Badges?> {
            return arrayOfNulls(size)
        }
    }
}
