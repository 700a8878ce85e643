/*
 * Holds an optional currency price for a coupon's residual value, mapped from JSON through Gson's
 * @Expose and passed between Android components as a Parcelable. Writing stores a presence flag
 * and then the price's own fields in the same parcel. CREATOR reads them back in that order
 * through CurrencyEquivalentPrice.CREATOR.
 */
package com.cynorix.mobile.android.booking.expresscheckout.model

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

data class CouponResidualValue(
    @Expose var currencyEquivalentPrice: CurrencyEquivalentPrice? = null
) : ProguardJsonMappable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present price, 0 a null one
        val price = currencyEquivalentPrice
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The price goes inline rather than through writeParcelable, so reading must call its
            // CREATOR directly.
            price.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CouponResidualValue> = object : Parcelable.Creator<CouponResidualValue> {
            override fun createFromParcel(parcel: Parcel): CouponResidualValue {
                // Any nonzero flag counts as present.
                return CouponResidualValue(
                    if (parcel.readInt() == 0) null else CurrencyEquivalentPrice.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CouponResidualValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
