package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The brands and their products.
 */
@Keep
data class BrandData(
    @field:Expose val brandsAndProducts: BrandsAndProducts? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(brandsAndProducts).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<BrandData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BrandData {
            val loader = BrandData::class.java.classLoader
            return BrandData(
                parcel.readValue(loader) as BrandsAndProducts?,
            )
        }

        override fun newArray(size: Int): Array<BrandData?> = arrayOfNulls(size)
    }
}
