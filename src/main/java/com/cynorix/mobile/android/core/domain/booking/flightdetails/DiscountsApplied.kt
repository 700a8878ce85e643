package com.cynorix.mobile.android.core.domain.booking.flightdetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel
import com.google.gson.annotations.Expose

/**
 * A discount applied to a fare: its amount and the symbol shown before it.
 */
@Keep
data class DiscountsApplied(
    @field:Expose val amount: TotalAmountDueModel? = null,
    @field:Expose val priceSymbol: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(amount, priceSymbol).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<DiscountsApplied> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DiscountsApplied {
            val loader = DiscountsApplied::class.java.classLoader
            return DiscountsApplied(
                parcel.readValue(loader) as TotalAmountDueModel?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<DiscountsApplied?> = arrayOfNulls(size)
    }
}
