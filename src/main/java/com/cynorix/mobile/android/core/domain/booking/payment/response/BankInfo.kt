package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Bank details for a real-time bank transfer payment.
 */
@Keep
data class BankInfo(
    @field:Expose val bankCode: String? = null,
    @field:Expose val bankName: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(bankCode, bankName).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<BankInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BankInfo {
            val loader = BankInfo::class.java.classLoader
            return BankInfo(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<BankInfo?> = arrayOfNulls(size)
    }
}
