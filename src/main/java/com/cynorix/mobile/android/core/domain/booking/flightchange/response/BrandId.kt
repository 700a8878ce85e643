/*
 * Pairs a brand identifier with a type code, parsed from JSON and passed between components as a
 * Parcelable.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BrandId(
    @Expose val brandId: String?,
    @Expose val typeCode: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandId)
        dest.writeString(typeCode)
    }

    companion object CREATOR : Parcelable.Creator<BrandId> {
        /**
         * Reads brandId then typeCode, mirroring writeToParcel; both are nullable strings, and a
         * null comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): BrandId =
            BrandId(
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<BrandId?> = arrayOfNulls(size)
    }
}
