/*
 * Models a product experience made of an optional link, a query string and a nested Variables
 * block. It parcels them in a fixed order: link, then query, then the Variables fields appended
 * inline.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ProductExperience(
    @Expose val link: String?,
    @Expose val query: String,
    @Expose val variables: Variables
): Parcelable {

    companion object CREATOR : Parcelable.Creator<ProductExperience> {
        override fun createFromParcel(parcel: Parcel): ProductExperience {
            // Reads follow the write order exactly. link may come back null, but a null query
            // makes !! throw.
            return ProductExperience(
                parcel.readString(),
                parcel.readString()!!,
                Variables.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductExperience?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(query)
        variables.writeToParcel(parcel, flags)
    }
}
