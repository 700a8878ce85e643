/*
 * Wraps a RefundedAmount as a parcelable refund row, formatting the currency value up front and
 * keeping the raw code and amount alongside it. writeToParcel and CREATOR must handle the fields
 * in the same order: cardNumber, formattedAmount, code, an amount presence flag with its double,
 * then cardNetworkCode. Any reordering on one side shifts every later read.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.response.RefundedAmount
import currency.CurrencyFormatter
import kotlin.math.abs

class FlightConfirmationRefundModel(
    val cardNumber: String,
    val formattedAmount: String?,
    val code: String?,
    val amount: Double?,
    val cardNetworkCode: String
) : Parcelable {
    constructor(refundedAmount: RefundedAmount) : this(
        cardNumber = refundedAmount.cardNumber,
        formattedAmount = refundedAmount.amount.currency?.let {
            val amount = it.amount
            val code = it.code

            if (amount != null && code != null)
                return@let CurrencyFormatter.format(code, abs(amount))

            return@let null
        },
        code = refundedAmount.amount.currency?.code,
        amount = refundedAmount.amount.currency?.amount,
        cardNetworkCode = refundedAmount.cardNetworkCode.orEmpty()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(formattedAmount)
        parcel.writeString(code)
        // A leading 0/1 marks whether an amount follows.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(cardNetworkCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightConfirmationRefundModel> = object : Parcelable.Creator<FlightConfirmationRefundModel> {
            override fun createFromParcel(parcel: Parcel) = FlightConfirmationRefundModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FlightConfirmationRefundModel?> = arrayOfNulls(size)
        }
    }
}
