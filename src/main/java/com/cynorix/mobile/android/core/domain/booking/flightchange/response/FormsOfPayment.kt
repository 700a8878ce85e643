/*
 * Wraps a single PaymentMethod so it can be passed in an Android Parcel. Both writing and reading
 * hand the parcel straight to PaymentMethod, so this wrapper adds no data of its own.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentMethod
import com.google.gson.annotations.Expose

@Keep
data class FormsOfPayment(@Expose val paymentMethod: PaymentMethod) : Parcelable {

    /**
     * The parcel layout is exactly what PaymentMethod writes, so createFromParcel must read it
     * back with PaymentMethod's own creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        paymentMethod.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormsOfPayment> {
        override fun createFromParcel(parcel: Parcel): FormsOfPayment {
            return FormsOfPayment(PaymentMethod.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FormsOfPayment?> {
            return arrayOfNulls(size)
        }
    }
}
