package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One payment error or warning entry: its code and message.
 */
@Keep
data class ErrorDetail(
    @field:Expose val code: String? = null,
    @field:Expose val message: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(code, message).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<ErrorDetail> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ErrorDetail {
            val loader = ErrorDetail::class.java.classLoader
            return ErrorDetail(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<ErrorDetail?> = arrayOfNulls(size)
    }
}
