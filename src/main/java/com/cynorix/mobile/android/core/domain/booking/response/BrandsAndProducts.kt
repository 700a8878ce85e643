/*
 * Wraps the parsed list of brands and parcels it as a count followed by each Brands entry in list
 * order.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class BrandsAndProducts(@Expose val brands: List<Brands>) : Parcelable {
    /**
     * Reads the count, then decodes that many Brands back to back; for example, 2 yields entries A
     * then B, and 0 yields an empty list.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<Brands>().let {
            parcel.readInt()
                .also { size -> repeat(size) { _ -> it.add(Brands.CREATOR.createFromParcel(parcel)) } }
            it
        })

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the size first so the reader knows how many entries follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        brands.size.let { parcel.writeInt(it) }
        brands.forEach { 
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BrandsAndProducts> {
        override fun createFromParcel(parcel: Parcel): BrandsAndProducts {
            return BrandsAndProducts(parcel)
        }

        override fun newArray(size: Int): Array<BrandsAndProducts?> {
            return arrayOfNulls(size)
        }
    }
}
