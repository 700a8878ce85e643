/*
 * Carries a payment response message made of a list of error details, a flag and a single detail,
 * which Gson fills from JSON and Android can pass between components as a Parcelable.
 * writeToParcel and the CREATOR must handle the fields in the same order, and each nullable field
 * is preceded by an int presence flag.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PaymentMessage(

    @Expose
    val details: List<ErrorDetail>?,
    @Expose
    val hasDetails: Boolean?,
    @Expose
    val message: ErrorDetail?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a single 0. A two-entry list becomes 1, 2 and then both
        // ErrorDetail records. An empty list becomes 1, 0 and reads back as an empty list rather
        // than null.
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            details.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (hasDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasDetails) 1 else 0)
        }
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentMessage> {
        override fun createFromParcel(parcel: Parcel): PaymentMessage {

            // Reads follow write order exactly, and any mismatch would shift every later read.
            val details = if (parcel.readInt() == 0) {
                null
            } else {
                val arraySize = parcel.readInt()
                val arrayList = arrayListOf<ErrorDetail>()
                for (i in 0 until arraySize) {
                    arrayList.add(ErrorDetail.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val hasDetails = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val errorDetail = if (parcel.readInt() == 0) {
                null
            } else {
                ErrorDetail.CREATOR.createFromParcel(parcel)
            }

            return PaymentMessage(details, hasDetails, errorDetail)
        }

        override fun newArray(size: Int): Array<PaymentMessage?> {
            return arrayOfNulls(size)
        }
    }
}
