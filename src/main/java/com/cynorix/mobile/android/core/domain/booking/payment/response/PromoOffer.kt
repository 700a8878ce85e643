package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Promotional terms of a pay-over-time offer.
 */
@Keep
data class PromoOffer(
    @field:Expose val feeDiscount: Double? = null,
    @field:Expose val endTime: String? = null,
    @field:Expose val terms: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(feeDiscount, endTime, terms).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PromoOffer> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PromoOffer {
            val loader = PromoOffer::class.java.classLoader
            return PromoOffer(
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<PromoOffer?> = arrayOfNulls(size)
    }
}
