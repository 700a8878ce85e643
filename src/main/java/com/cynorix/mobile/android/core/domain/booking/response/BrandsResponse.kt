/*
 * Top-level wrapper around the parsed Data payload, parcelled by delegating straight to Data.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class BrandsResponse(@Expose val data: Data) : Parcelable {
    /**
     * No presence flag is read because data is non-null; the parcel holds only Data's own bytes,
     * so Data's writer and CREATOR must match.
     */
    private constructor(parcel: Parcel) : this(Data.CREATOR.createFromParcel(parcel))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BrandsResponse> {
        override fun createFromParcel(parcel: Parcel): BrandsResponse {
            return BrandsResponse(parcel)
        }

        override fun newArray(size: Int): Array<BrandsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
