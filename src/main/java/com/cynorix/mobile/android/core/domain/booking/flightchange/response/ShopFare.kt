/*
 * Holds a fare's price breakdown, where every part is nullable, and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step. Each
 * field is written and read in one fixed order, mostly as an int presence flag (0 for null, 1
 * otherwise) followed by that value's own parcel data. Nested types write inline through their own
 * writeToParcel and CREATOR, so any reordered or added field must change on both sides.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.flightdetails.DiscountsApplied
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel
import com.cynorix.mobile.android.core.domain.booking.legacy.flightsearch.CobrandBanner
import com.cynorix.mobile.android.core.domain.booking.response.PromotionalPrices
import com.google.gson.annotations.Expose

@Keep
class ShopFare(
    @Expose
    val totalPriceForOnePassenger: ShopPrice?,
    @Expose
    val totalPriceForAllPassengers: ShopPrice?,
    @Expose
    val taxesAndFees: ShopPrice?,
    @Expose
    val basePrice: ShopPrice?,
    @Expose
    val baseWithCarrierSurcharge: ShopPrice?,
    @Expose
    val cobrandBanner: CobrandBanner?,
    @Expose
    val discountsApplied: List<DiscountsApplied>?,
    @Expose
    val originalTotalPrice: TotalAmountDueModel?,
    @Expose
    val promotionalPrices: List<PromotionalPrices>?,
    @Expose
    val milesInfo: FareMilesInfo? = null
) : Parcelable {
    // List items are written back to back without per-item null flags, so they are read the same way
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ShopPrice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ShopPrice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ShopPrice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ShopPrice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ShopPrice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CobrandBanner.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The element count comes straight after the presence flag. For example, flag 1, size
            // 2, then two DiscountsApplied bodies. If an earlier read takes the wrong number of
            // values, this size is read from the wrong place.
            val size = parcel.readInt()
            ArrayList<DiscountsApplied>(size).apply {
                repeat(size) { add(DiscountsApplied.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readParcelable(ShopFare::class.java.classLoader),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PromotionalPrices>(size).apply {
                repeat(size) { add(PromotionalPrices.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else FareMilesInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order. Example: if only basePrice is set and there are two discounts,
     * the output is 0, 0, 0, 1, basePrice data, 0, 1, 2, two discount bodies. Then come
     * originalTotalPrice, the promotions flag and the miles flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalPriceForOnePassenger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalPriceForOnePassenger.writeToParcel(parcel, flags)
        }
        if (totalPriceForAllPassengers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalPriceForAllPassengers.writeToParcel(parcel, flags)
        }
        if (taxesAndFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxesAndFees.writeToParcel(parcel, flags)
        }
        if (basePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            basePrice.writeToParcel(parcel, flags)
        }
        if (baseWithCarrierSurcharge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baseWithCarrierSurcharge.writeToParcel(parcel, flags)
        }
        if (cobrandBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cobrandBanner.writeToParcel(parcel, flags)
        }
        // Null and empty are kept apart here. Null writes only 0, while an empty list writes 1
        // then size 0, and it is read back as an empty ArrayList.
        if (discountsApplied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountsApplied.size)

            discountsApplied.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // This field has no int flag. writeParcelable records the class name before the content,
        // or a null marker, and the constructor reads it back with readParcelable.
        parcel.writeParcelable(originalTotalPrice, flags)

        if (promotionalPrices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotionalPrices.size)

            promotionalPrices.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // milesInfo is written last, so it is read by the constructor's final argument.
        if (milesInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            milesInfo.writeToParcel(parcel, flags)
        }
    }

    /**
     * The companion is named CREATOR because the Android framework looks up that field to rebuild
     * instances and arrays of this class.
     */
    companion object CREATOR : Parcelable.Creator<ShopFare> {
        override fun createFromParcel(parcel: Parcel): ShopFare {
            return ShopFare(parcel)
        }

        override fun newArray(size: Int): Array<ShopFare?> {
            return arrayOfNulls(size)
        }
    }
}
