/*
 * Holds an optional error message and an optional warning message from a payment response, and
 * lets the pair be passed through an Android Parcel. Each message is written behind a presence int
 * so that null can be restored.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PaymentError(
    @Expose
    val error: PaymentMessage?,
    @Expose
    val warning: PaymentMessage?
) : Parcelable {

    /**
     * The error is written first and the warning second. Each is written as 0 when null, or as 1
     * followed by its own parceled fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
        if (warning == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warning.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentError> {
        /**
         * This reads in the same order as the writes, error then warning. A leading 0 leaves that
         * message null without reading any further bytes for it.
         */
        override fun createFromParcel(parcel: Parcel): PaymentError {
            return PaymentError(
                if (parcel.readInt() == 0) null else PaymentMessage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaymentMessage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentError> = Creator()
    }
}
