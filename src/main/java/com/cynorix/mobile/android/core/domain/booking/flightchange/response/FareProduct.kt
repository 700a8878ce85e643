package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A product included in a fare.
 */
@Keep
data class FareProduct(
    @field:Expose val productCode: String? = null,
    @field:Expose val productName: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(productCode, productName).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FareProduct> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FareProduct {
            val loader = FareProduct::class.java.classLoader
            return FareProduct(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FareProduct?> = arrayOfNulls(size)
    }
}
