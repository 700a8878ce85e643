/*
 * Wraps an optional ShopCriteriaRequest so it can pass through a Parcel: writing stores 0 for a
 * missing request, or 1 followed by the request's own fields, and the creator reads that flag
 * before delegating to ShopCriteriaRequest.CREATOR.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class SearchShopCriteria(@Expose val request: ShopCriteriaRequest?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The request is written inline without its class name, matching the direct CREATOR
            // call when reading.
            request.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchShopCriteria> {
        override fun createFromParcel(parcel: Parcel): SearchShopCriteria {
            return SearchShopCriteria(
                parcel.readInt().let { if (it == 0) null else ShopCriteriaRequest.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<SearchShopCriteria?> {
            return arrayOfNulls(size)
        }
    }

}
