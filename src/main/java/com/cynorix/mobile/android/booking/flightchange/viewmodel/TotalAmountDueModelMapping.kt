/*
 * Converts a domain Price into the parcelable TotalAmountDueModel by round-tripping through
 * Android Parcels. Currency and miles fields go into scratch parcels, which are rewound and read
 * back by the CurrencyModel and MilesModel creators. The resulting objects are then written as
 * nested parcelables into an outer parcel that TotalAmountDueModel.CREATOR reads. Each parcel is
 * recycled once it has been read.
 */
package com.cynorix.mobile.android.booking.flightchange.viewmodel

import android.os.Parcel

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel

@StabilityInferred(parameters = 0)
object TotalAmountDueModelMapping {
    /** Converting from non-parcelable models to parcelable models. */
    fun getTotalAmountDue(originalTotalPrice: Price?): TotalAmountDueModel {
        // Outer parcel that receives the nested CurrencyModel first and then the optional
        // MilesModel, in the order the entries are read back below.
        val parcel = Parcel.obtain()

        val currency = originalTotalPrice?.currency

        // Fields are written in the order CurrencyModel.CREATOR reads them. A null currency still
        // writes null strings, and a missing precision, amount or rounded amount is written as 0.
        val parcelCurrency = Parcel.obtain().apply {
            writeString(currency?.code)
            writeString(currency?.currencySymbol)
            currency?.decimalPrecision?.let { decimalPrecision -> writeInt(decimalPrecision.toInt()) } ?: writeInt(0)
            writeString(currency?.formattedAmount)
            writeString(currency?.fractionalPart)
            writeString(currency?.numericPart)
            currency?.amount?.let { amount -> writeDouble(amount) } ?: writeDouble(0.0)
            writeString(currency?.formattedValue)
            writeString(currency?.formattedRoundedAmount)
            currency?.let { writeDouble(it.roundedAmount) } ?: writeDouble(0.0)
            setDataPosition(0)
        }
        // The CurrencyModel is always written, even for a null price, so the outer parcel never
        // starts empty.
        parcel.writeParcelable(CurrencyModel.CREATOR.createFromParcel(parcelCurrency), 0)
        parcelCurrency.recycle()

        // With no miles, nothing follows the currency entry, so TotalAmountDueModel.CREATOR reads
        // only the currency.
        originalTotalPrice?.miles?.let {
            val miles = it

            val milesParcel = Parcel.obtain().apply {
                miles.cashPlusMilesCount?.let { count -> writeInt(count.toInt()) } ?: writeInt(0)
                miles.discountMileCount?.let { milesCount -> writeInt(milesCount.toInt()) } ?: writeInt(0)
                miles.milesCount?.let { milesCount -> writeInt(milesCount.toInt()) }
                setDataPosition(0)
            }
            parcel.writeParcelable(MilesModel.CREATOR.createFromParcel(milesParcel), 0)
            milesParcel.recycle()
        }

        // Rewinds the outer parcel so that reading starts at the first nested parcelable rather
        // than at the end of the written data.
        parcel.setDataPosition(0)

        // The parcel is recycled only after createFromParcel has finished reading from it.
        return TotalAmountDueModel.CREATOR.createFromParcel(parcel).also {
            parcel.recycle()
        }
    }
}
