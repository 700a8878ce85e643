package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Data of the brands answer.
 */
@Keep
data class Data(
    @field:Expose val getBrandData: BrandData? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(getBrandData).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Data {
            val loader = Data::class.java.classLoader
            return Data(
                parcel.readValue(loader) as BrandData?,
            )
        }

        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
