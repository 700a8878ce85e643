/*
 * Builds a parcelable e-credit summary: optional content text plus an optional list of
 * ECreditItem, one per refund detail, in the order given. Each item gets a display amount and also
 * keeps the raw currency code and amount. The parcel holds content, a list presence flag, the
 * count and then the items inline.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.response.ECredits
import currency.CurrencyFormatter
import kotlin.math.abs

class FlightECreditsModel(
        val content: String?,
        val eCreditItem: List<ECreditItem>?
) : Parcelable {

    /**
     * map keeps the refundDetails order and gives one item per detail.
     */
    constructor(eCredits: ECredits) : this(eCredits.eCreditsContent, eCredits.refundDetails.map {
        ECreditItem(
                it.passengerName,
                it.eCreditNumber,
                it.amount.currency?.let { currency ->
                    val amount = currency.amount
                    val code = currency.code

                    if (amount != null && code != null)
                        return@let CurrencyFormatter.format(code, abs(amount))

                    return@let null
                },
                it.skyMilesNumber,
                it.expirationDate,
                it.creditType,
                it.amount.currency?.code,
                it.amount.currency?.amount
        )
    })

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)

        // The flag tells a null list apart from an empty one. Null writes 0, while an empty list
        // writes 1 and then a count of 0.
        if (eCreditItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eCreditItem.size)

            for (item in eCreditItem)
                item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FlightECreditsModel> {
        override fun createFromParcel(parcel: Parcel): FlightECreditsModel {
            val content = parcel.readString()
            var eCreditItem: MutableList<ECreditItem>? = null

            // Mirrors the write side: a zero flag leaves the list null and reads no count.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                eCreditItem = ArrayList(size)

                for (i in 0 until size)
                    // Items are read back to back, so ECreditItem's read order must match its
                    // writeToParcel.
                    eCreditItem.add(ECreditItem.CREATOR.createFromParcel(parcel))
            }

            return FlightECreditsModel(content, eCreditItem)
        }

        override fun newArray(size: Int): Array<FlightECreditsModel?> = arrayOfNulls(size)
    }
}
