/*
 * Wraps an optional list of RecordS5 entries. It parcels the list as a presence flag, then a
 * count, then each entry in turn, and createFromParcel reads them back in that same order.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class FailedServices(
    @Expose
    val recordS5: List<RecordS5>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0. A list of three writes 1, 3 and then the three entries.
        recordS5.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FailedServices> {
        override fun createFromParcel(parcel: Parcel): FailedServices {
            return FailedServices(
                 if (parcel.readInt() == 0) {
                     null
                 } else{
                     val recordS5 = mutableListOf<RecordS5>()
                     // The count comes right after the flag. Zero gives an empty list, not null.
                     repeat(parcel.readInt()) {
                         recordS5.add(RecordS5.createFromParcel(parcel))
                     }
                     recordS5
                 }
            )
        }

        override fun newArray(size: Int): Array<FailedServices?> {
            return arrayOfNulls(size)
        }
    }
}
