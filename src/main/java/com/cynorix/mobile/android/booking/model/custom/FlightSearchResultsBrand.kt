/*
 * Holds one fare brand shown in flight search results and carries it between Android components as
 * a Parcelable. The secondary constructor maps a response Brand into it. Nullable fields fall back
 * to empty strings or zero, and the lead price is filled only while the "flight_search_lead_price"
 * feature is enabled. writeToParcel and createFromParcel must list the fields in the same order,
 * or every value after the first mismatch is read into the wrong field.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.cynorix.mobile.android.util.ListUtils
import formatting.CurrencyFormatter

data class FlightSearchResultsBrand(val indexValue: Int = 0,
                                    val id: String = "",
                                    val colors: List<String> = emptyList(),
                                    val name: String = "",
                                    val iconUrl: String? = null,
                                    val leadPricing: String? = null,
                                    val priority: Int = 0,
                                    val selectedBrand: Boolean = false,
                                    val brandId: String = "",
                                    val fareCellBrandDisplayName: String = ""
) : Parcelable {

    /**
     * brandId is not set here and stays "". The response's brandId goes into id instead.
     */
    constructor(brand: Brand, selectedBrand: Boolean = false) : this(
        indexValue = brand.brandIndex?.toInt() ?: 0,
        id = brand.brandId.orEmpty(),
        colors = listOfNotNull(brand.brandGradientColorStart.takeUnless { it.isNullOrEmpty() }, brand.brandGradientColorEnd.takeUnless { it.isNullOrEmpty() }),
        name = brand.brandName.orEmpty(),
        iconUrl = ListUtils.resolveUrl(brand.mobileDarkBrandIcon),
        priority = brand.priority?.toInt() ?: 0,
        leadPricing = if (DeltaApplication.environmentsManager.isFeatureEnabled("flight_search_lead_price")) brand.minimumOfferPrice?.currency.getLeadPricingWithoutMilesShop() else null,
        selectedBrand = selectedBrand,
        fareCellBrandDisplayName = brand.fareCellBrandDisplayName ?: brand.brandName.orEmpty()
    )

    override fun describeContents(): Int = 0
    /**
     * The Boolean is written as an Int, 1 or 0, and createFromParcel turns any non-zero value back
     * into true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(indexValue)
        out.writeString(id)
        out.writeStringList(colors)
        out.writeString(name)
        out.writeString(iconUrl)
        out.writeString(leadPricing)
        out.writeInt(priority)
        out.writeInt(if (selectedBrand) 1 else 0)
        out.writeString(brandId)
        out.writeString(fareCellBrandDisplayName)
    }

    companion object CREATOR : Parcelable.Creator<FlightSearchResultsBrand> {
        override fun createFromParcel(parcel: Parcel): FlightSearchResultsBrand {
            // The `!!` reads rely on those fields having been written from non-null Kotlin Strings
            // and a non-null list. The two nullable strings are read without `!!`.
            return FlightSearchResultsBrand(parcel.readInt(), parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readString()!!,
                    parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightSearchResultsBrand?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Returns null when the currency or its code is null. Otherwise it formats roundedAmount with the
 * code, so no miles value is ever included.
 */
private fun Currency?.getLeadPricingWithoutMilesShop(): String? {
    var formattedPrice: String? = null

    this?.let {
        it.code?.let { code ->
            formattedPrice = CurrencyFormatter.format(code, it.roundedAmount)
        }
    }

    return formattedPrice
}
