package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Bank of a payment method.
 */
@Keep
data class FinancialInstitution(
    @field:Expose val code: String? = null,
    @field:Expose val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(code, name).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FinancialInstitution> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FinancialInstitution {
            val loader = FinancialInstitution::class.java.classLoader
            return FinancialInstitution(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FinancialInstitution?> = arrayOfNulls(size)
    }
}
