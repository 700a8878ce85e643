/*
 * Bundles the current solution, shop type, sort option id and leg list sent to a flight shop
 * search. It parcels them in a fixed order. The nullable object and list each get a presence flag,
 * so a null reads back as null instead of an empty value. writeToParcel and CREATOR must keep the
 * same order of flags, counts and fields.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class ShopCriteriaRequest(
    @field:Expose
    val currentSolution: CurrentSolution?,
    @field:Expose
    val shopType: String?,
    @field:Expose
    val sortableOptionId: String?,
    @field:Expose
    val segments: List<Segments>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int of 0 means null and 1 means solution data follows. Without it the reader
        // could not tell whether to call CurrentSolution.CREATOR.
        if (currentSolution == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentSolution.writeToParcel(dest, flags)
        }

        dest.writeString(shopType)
        dest.writeString(sortableOptionId)

        // The layout is a presence flag, then a size, then each segment. A null list writes just
        // 0, while an empty list writes 1 then 0, so the two stay distinct.
        if (segments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(segments.size)
            segments.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopCriteriaRequest> {
            override fun createFromParcel(parcel: Parcel): ShopCriteriaRequest {
                // Any nonzero flag counts as present.
                val hasSolution = parcel.readInt() != 0
                val currentSolution = if (hasSolution) CurrentSolution.CREATOR.createFromParcel(parcel) else null
                val shopType = parcel.readString()
                val sortableOptionId = parcel.readString()

                val hasSegments = parcel.readInt() != 0
                val segments = if (hasSegments) {
                    val segmentCount = parcel.readInt()
                    // The read count drives how many Segments are rebuilt. For example, a count of
                    // 3 reads three segments in write order.
                    MutableList(segmentCount) { Segments.CREATOR.createFromParcel(parcel) }
                } else {
                    null
                }

                return ShopCriteriaRequest(currentSolution, shopType, sortableOptionId, segments)
            }

            override fun newArray(size: Int): Array<ShopCriteriaRequest?> = arrayOfNulls(size)
        }
    }
}
