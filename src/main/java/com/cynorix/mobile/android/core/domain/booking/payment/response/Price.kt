/*
 * Pairs a currency price with a miles price, each in two forms, and flattens all four nullable
 * parts into a Parcel. Gson maps the JSON keys currencyEquivalentPriceAmt and
 * milesEquivalentPriceAmt onto the longer property names. For each field in declaration order,
 * writeToParcel emits an int flag (0 for null, 1 for present) followed by the nested object's own
 * parcel data. createFromParcel reads each flag and rebuilds the value with Currency.CREATOR or
 * AwardPrice.CREATOR in the same sequence, so the two methods mirror each other.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Price(
    @Expose val currencyEquivalentPrice: Currency?,
    @SerializedName(value = "currencyEquivalentPriceAmt")
    @Expose val currencyEquivalentPriceAmount: Currency?,
    @Expose val milesEquivalentPrice: AwardPrice?,
    @SerializedName(value = "milesEquivalentPriceAmt")
    @Expose val milesEquivalentPriceAmount: AwardPrice?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four flag-plus-payload blocks in a fixed order; if only milesEquivalentPrice is set,
     * the parcel gets 0, 0, 1, its data, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        currencyEquivalentPrice.let {
            if (it==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        currencyEquivalentPriceAmount.let {
            if (it==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        milesEquivalentPrice.let {
            if (it==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        milesEquivalentPriceAmount.let {
            if (it==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            // Arguments are evaluated left to right, so each readInt consumes the flag of the
            // matching field written above; the positional order here must stay aligned with the
            // write order.
            return Price(
                parcel.readInt().let {
                    if (it==0) null else Currency.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it==0) null else Currency.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it==0) null else AwardPrice.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it==0) null else AwardPrice.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Creator()
    }

}
