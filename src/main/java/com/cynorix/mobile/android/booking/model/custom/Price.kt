/*
 * Holds a price as an optional currency amount and an optional miles amount, filled by Gson from
 * the "currency" and "miles" keys and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order, currency first, because a
 * Parcel is read back by position.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
class Price(
    @SerializedName("currency")
    @Expose
    val currencyModel: CurrencyModel?,
    @SerializedName("miles") @Expose val milesModel: MilesModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each model is written with its class name so that readParcelable can rebuild it; a null
        // field is written as a null marker and read back as null.
        dest.writeParcelable(currencyModel, flags)
        dest.writeParcelable(milesModel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(
                    parcel.readParcelable(Price::class.java.classLoader),
                    parcel.readParcelable(Price::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }
}
