package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A badge of a trip or fare (e.g. brandId "OUTBOUND", "SDSB" or "ORIGINALBOOKING").
 */
@Keep
data class Badge(
    @field:Expose val brandId: String? = null,
    @field:Expose val productId: String? = null,
    @field:Expose val typeCode: String? = null,
    @field:Expose val name: String? = null,
    @field:Expose val description: String? = null,
    @field:Expose val productShortDescription: String? = null,
    @field:Expose val productLongDescription: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(brandId, productId, typeCode, name, description, productShortDescription, productLongDescription).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Badge {
            val loader = Badge::class.java.classLoader
            return Badge(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
    }
}
