/*
 * Turns price-section response items into SectionItem and LineItem display models and builds the
 * price text for a line. populateSectionItem walks each PriceSectionItem. It hands that item's
 * line items to populateLineItem and its disclaimers to populateDisclaimer, and both of those
 * flatten the nested response fields into LineItem constructor arguments. price works apart from
 * that chain: it takes a currency code, an amount and a miles count, such as those a LineItem
 * carries, and combines whichever of them are present into one string.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.response.LineItem
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.core.domain.booking.response.PriceSectionItem
import com.cynorix.mobile.android.core.domain.booking.response.PriceSectionLineItem
import formatting.CurrencyFormatter

/**
 * Returns an empty string when neither the currency part nor the miles part can be formatted. With
 * showAbsolutePriceValue set, the signs are stripped before any formatting.
 */
fun price(code: String?, amount: Double?, milesCount: Int?, showAbsolutePriceValue: Boolean, context: Context): String {
    val updatedCurrencyAmount = if (showAbsolutePriceValue) amount?.let {
        Math.abs(
                it
        )
    } else amount
    val updatedMilesCount = if (showAbsolutePriceValue) milesCount?.let {
        Math.abs(
                it
        )
    } else milesCount
    // Both the code and the amount are needed, and if either is null the currency part stays
    // empty.
    val formattedCurrency = if (code != null && updatedCurrencyAmount != null) CurrencyFormatter.formatCurrency(code, updatedCurrencyAmount) else ""
    // A miles count of zero is treated like a missing one, so a price with zero miles shows only
    // the currency.
    val formattedMiles = if (updatedMilesCount != null && updatedMilesCount != 0) formattedMiles(updatedMilesCount.toDouble(), context) else ""
    val price: String = when {
        formattedCurrency.isEmpty() -> formattedMiles
        formattedMiles.isEmpty() -> formattedCurrency
        // This branch can only be reached when showAbsolutePriceValue is false, because the
        // absolute step removes the sign. For example, an amount of -25.0 with 5000 miles picks
        // the negative-miles format.
        updatedCurrencyAmount != null && updatedCurrencyAmount < 0 -> context.getString(ResourceIds3.isa_negative_miles_cost_format, formattedMiles, formattedCurrency)
        else -> context.getString(ResourceIds3.isa_mileage_cost_format, formattedMiles, formattedCurrency)
    }
    return price
}

private fun formattedMiles(milesCount: Double, context: Context) = context.getString(ResourceIds3.isaFtfMiles, CurrencyFormatter.formatMiles(milesCount))

/**
 * A null input gives an empty list, not null. Each section's name falls back to its label when
 * sectionName is null. Null lineItems become an empty list, while null disclaimers stay null.
 */
fun populateSectionItem(priceSectionItems: List<PriceSectionItem>?): List<SectionItem> {
    val sectionItems = arrayListOf<SectionItem>()
    priceSectionItems?.let {
        it.forEach { item ->
            sectionItems.add(SectionItem(
                    item.sectionName ?: item.label,
                    item.infantInArms,
                    item.subLabel,
                    item.lineItems?.let { lineItem -> populateLineItem(lineItem) } ?: arrayListOf(),
                    item.disclaimers?.let { disClaimer -> populateDisclaimer(disClaimer) },
                    item.ancillaryMessages)
            )
        }
    }
    return sectionItems
}

/**
 * Always returns a list even though the return type is nullable. Null nested price fields pass
 * through as null, and a null showAbsolutePriceValue counts as false.
 */
private fun populateLineItem(priceSectionLineItems: List<PriceSectionLineItem>): MutableList<LineItem>? {
    val lineItems = arrayListOf<LineItem>()
    priceSectionLineItems.let {
        it.forEach { item ->
            lineItems.add(
                    LineItem(
                            item.label,
                            item.subLabel,
                            item.link,
                            item.price?.currency?.code,
                            item.price?.currency?.amount,
                            item.price?.miles?.milesCount,
                            item.priceSubLabel,
                            item.isBold,
                            item.showAlertIcon,
                            item.disclaimers?.let { disClaimer -> populateDisclaimer(disClaimer) },
                            item.showAbsolutePriceValue == true
                    )
            )
        }
    }
    return lineItems
}

/**
 * Disclaimers copy only the label, subLabel, link, bold flag and alert flag, and every other
 * LineItem field takes its default.
 */
private fun populateDisclaimer(disclaimersLineItem: List<PriceSectionLineItem>): MutableList<LineItem> {
    val disclaimers = arrayListOf<LineItem>()
    disclaimersLineItem.let {
        it.forEach { item ->
            disclaimers.add(
                    LineItem(item.label, item.subLabel, item.link, isBold = item.isBold, showAlertIcon = item.showAlertIcon)
            )
        }
    }
    return disclaimers
}
