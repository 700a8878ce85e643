package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One bag of a baggage allowance with its price as display text.
 */
@Keep
data class BaggageItem(
    @field:Expose val totalPrice: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(totalPrice).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<BaggageItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BaggageItem {
            val loader = BaggageItem::class.java.classLoader
            return BaggageItem(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<BaggageItem?> = arrayOfNulls(size)
    }
}
