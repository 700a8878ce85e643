/*
 * Turns a seat checkout response into screen state and a payment request. flightInfoList() builds
 * one FlightInformation per flight, using brandDescription for the shared fare brand and
 * passengerSeatInfo for the per-passenger rows. toSectionItems converts each price section through
 * toLineItems, which also converts disclaimers the same way. toPaymentDetailsRequest asks for
 * miles payment only when a loyalty member is present. A null list in the response becomes an
 * empty list rather than an error.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.model.response.LineItem
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.FlightInformation
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.PassengerSeatInfo
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.PurchaseSummarySeatSelectionState
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink
import com.cynorix.mobile.android.payment.model.request.LoyaltyRequest
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import com.google.gson.annotations.Expose

// Returns the brand description shared by all passengers, or null when they differ or there are none.
internal fun brandDescription(flightInfo: FlightInfo): String? {
    val passengers = flightInfo.passengers
    if (passengers.isEmpty()) return null
    val descriptions = passengers.map { passenger ->
        val brand = passenger.seatInfo.brand
        // The enhanced description wins over the plain one for each passenger.
        brand.enhancedBrandDescription
                ?: brand.brandDescription
    }
    // The comparison ignores case, and the first passenger's spelling is returned, so "Comfort+"
    // and "comfort+" give "Comfort+". Nullable equals treats two nulls as equal, so all-null
    // descriptions yield null, and a mix of null and text also yields null.
    return descriptions.takeIf { it.all { it.equals(descriptions.first(), ignoreCase = true) } }
            ?.first()
}

private fun TripsSeatMapCheckoutResponse.flightInfoList(): List<FlightInformation> {
    // A response with no flight list gives no flights.
    val flightInfo = flightInfoList ?: return emptyList()
    return flightInfo.map { flightInfo ->
        FlightInformation(
                flightInfo.origin,
                flightInfo.destination,
                brandDescription(flightInfo),
                flightInfo.passengerSeatInfo()
        )
    }
}

private fun FlightInfo.passengerSeatInfo(): List<PassengerSeatInfo> {
    // Every passenger gets the first passenger's brand gradient colours; first() cannot fail here
    // because map runs only when the list has entries. Miles and row numbers become strings, and
    // null preferred or exit-row flags count as false.
    return passengers.map { passenger ->
        PassengerSeatInfo(
                passenger.firstName,
                passenger.lastName,
                passenger.price.currencyEquivalentPrice?.formattedCurrencyAmount,
                passenger.price.milesEquivalentPrice?.milesCount?.let { "$it" },
                passenger.seatInfo.seatRowNumber?.let { "$it" },
                passenger.seatInfo.seatColumnName,
                passenger.price.currencyEquivalentPrice?.currencyCode,
                Pair(
                        passengers.first().seatInfo.brand.brandGradientColorStart,
                        passengers.first().seatInfo.brand.brandGradientColorEnd
                ),
                passenger.seatInfo.isPreferredSeat ?: false,
                passenger.seatInfo.exitRow ?: false
        )
    }
}

/**
 * A null list gives an empty list. Disclaimers go through this same function, so nested
 * disclaimers at any depth are converted. The link is always created, with null id and URL when
 * the item has none.
 */
private fun List<PriceSectionLineItem>?.toLineItems(): List<LineItem> {
    return this?.map {
        LineItem(
                it.label,
                it.subLabel,
                link = LineItemLink(it.link?.id, it.link?.url),
                code = it.price?.currencyEquivalentPrice?.currencyCode,
                amount = it.price?.currencyEquivalentPrice?.formattedCurrencyAmount?.toDouble(),
                milesCount = it.price?.milesEquivalentPrice?.milesCount,
                priceSubLabel = it.subLabel,
                isBold = it.isBold,
                showAlertIcon = it.showAlertIcon,
                disclaimers = it.disclaimers.toLineItems()
        )
    } ?: emptyList()
}

fun TripsSeatMapCheckoutResponse.toSectionItems(): List<SectionItem> {
    // A null price-section list gives no sections.
    return totalPriceSection?.map {
        SectionItem(
                it.sectionName,
                it.infantInArms,
                it.subLabel,
                it.lineItems.toLineItems(),
                it.disclaimers.toLineItems(),
                it.ancillaryMessages
        )
    } ?: emptyList()
}

internal fun LoyaltyMember?.toPaymentDetailsRequest(): PaymentDetailsRequest {
    // Without a loyalty member, the request is built from PaymentDetailsRequest's defaults.
    return if (this != null) {
        val request = LoyaltyRequest(
                    partnerCode = partnerCode,
                    productCode = productCode,
                    locationCode = locationCode,
                    alternateAwardRuleCode = alternateAwardRuleCode
            )
        // The member's partner, product, location and award-rule codes go with the miles payment
        // type.
        PaymentDetailsRequest(paymentType = "Miles", loyaltyMember = request)
    } else  {
        PaymentDetailsRequest()
    }
}

internal fun TripsSeatMapCheckoutResponse.toPurchaseSummarySeatSelectionState(pricingOption: PricingOption): PurchaseSummarySeatSelectionState {
    // A missing contents, passenger section or body yields an empty string.
    return PurchaseSummarySeatSelectionState(flightInfoList(), pricingOption, contents?.passengerSection?.body ?: "")
}

/** The seat checkout: the seats picked per flight, their price and how it can be paid. */
@Keep
data class TripsSeatMapCheckoutResponse(
        @Expose val orderId: String?,
        @Expose val pricingOptionId: Int?,
        @Expose val flightInfoList: List<FlightInfo>?,
        @Expose val totalPriceSection: List<TotalPriceSection>?,
        @Expose val totalAmountDue: Price?,
        @Expose val loyaltyMember: LoyaltyMember?,
        @Expose val contents: TripsSeatMapCheckoutContents?
)
