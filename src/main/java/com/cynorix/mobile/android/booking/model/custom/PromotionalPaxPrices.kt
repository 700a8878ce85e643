/*
 * Describes one promotional passenger price: an optional Price plus sequence, code, percentage and
 * price symbol strings. Gson reads the percentage from the "pct" key and the other fields from
 * keys named like the properties. writeToParcel and createFromParcel share a fixed layout: a
 * presence flag, the Price written inline, then the four strings in declaration order.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class PromotionalPaxPrices(
    @Expose
    val price: Price?,
    @Expose
    val sequence: String?,
    @Expose
    val code: String?,
    @Expose
    @SerializedName("pct")
    val percentage: String?,
    @Expose
    val priceSymbol: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 flag tells the reader whether Price fields follow; Price writes its own fields
        // here, without a class name.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(sequence)
        parcel.writeString(code)
        parcel.writeString(percentage)
        parcel.writeString(priceSymbol)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionalPaxPrices> =
            object : Parcelable.Creator<PromotionalPaxPrices> {
                override fun createFromParcel(parcel: Parcel): PromotionalPaxPrices {
                    // The flag is read in every case, and only a nonzero flag makes Price.CREATOR
                    // read the inline currency and miles entries.
                    val price: Price? = parcel.takeIf { it.readInt() != 0 }?.let {
                        Price.CREATOR.createFromParcel(
                            it
                        )
                    }
                    return PromotionalPaxPrices(
                        price,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PromotionalPaxPrices?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
