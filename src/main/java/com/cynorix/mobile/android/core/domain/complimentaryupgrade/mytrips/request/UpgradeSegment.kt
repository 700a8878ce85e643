/*
 * Carries one dated operating segment with the upgrade requests made for it; Gson reads the
 * exposed fields, and a hand-written Parcelable moves it between Android components. writeToParcel
 * writes the segment, then a count, then each request, and Creator reads them back in that same
 * order, so both must change together.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.parcelableCreator

@Keep
data class UpgradeSegment(
    @Expose
    val datedOperatingSegment: DatedOperatingSegment,
    @Expose
    val upgradeRequests: List<UpgradeRequest>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        datedOperatingSegment.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many records follow: two requests write 2,
        // then two request records.
        parcel.writeInt(upgradeRequests.size)
        for (upgradeRequest in upgradeRequests) {
            upgradeRequest.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<UpgradeSegment> {
        override fun createFromParcel(parcel: Parcel): UpgradeSegment {
            return UpgradeSegment(
                DatedOperatingSegment.CREATOR.createFromParcel(parcel),
                parcel.readInt().run {
                    val requestList = ArrayList<UpgradeRequest>(this)
                    repeat(this) {
                        requestList.add(parcelableCreator<UpgradeRequest>().createFromParcel(parcel))
                    }
                    requestList
                }
            )
        }

        override fun newArray(size: Int): Array<UpgradeSegment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeSegment> = Creator()
    }
}
