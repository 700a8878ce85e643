/*
 * Carries the selected seats and an optional interactive seat map link between Android components
 * as a Parcelable. writeToParcel and CREATOR share one positional layout: a presence flag, then
 * the seat count and seats when the list exists, then the link.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Seat
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink

@StabilityInferred(parameters = 0)
class SeatsModel(
    val selectedSeats: List<Seat?>?,
    val interactiveSeatMapLink: SeatMapLink? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 marks a null list. An empty list writes flag 1 and count 0, so it is read back as
        // empty rather than null.
        if (this.selectedSeats == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.selectedSeats.size)
            for (seat in this.selectedSeats) {
                // Each seat goes through writeParcelable, so null entries are kept and read back
                // as null in the same position.
                dest.writeParcelable(seat, flags)
            }
        }
        dest.writeParcelable(this.interactiveSeatMapLink, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatsModel> = object : Parcelable.Creator<SeatsModel> {
            override fun createFromParcel(parcel: Parcel): SeatsModel {
                val selectedSeats = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Reads exactly the written count of seats, in order, before the link that
                    // follows them.
                    MutableList(size) {
                        parcel.readParcelable<Seat>(SeatsModel::class.java.classLoader)
                    }
                }
                val link: SeatMapLink? = parcel.readParcelable(SeatsModel::class.java.classLoader)
                return SeatsModel(selectedSeats, link)
            }

            override fun newArray(size: Int): Array<SeatsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
