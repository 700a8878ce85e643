/*
 * Builds request models from feature toggles and booking criteria, hands each to a new
 * ShoppingRequestValidator, and returns that validator's Boolean verdict. Toggle states are read
 * from the application's environments manager on every call, so each result reflects the toggles
 * at that moment and nothing is kept between calls. The three methods are independent and can be
 * called in any order; they differ only in which model they build and which toggles they include.
 */
package com.cynorix.mobile.android.booking.flightbooking

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria
import com.cynorix.shoppinghelper.SearchType
import com.cynorix.shoppinghelper.ShoppingRequestPriceType
import shopping.DefaultLookupsRequestModel
import shopping.DralaVikPaymentRequestModel
import shopping.SearchRequestModel
import shopping.ShoppingRequestValidator

class ShoppingUtilities {

    /**
     * Returns true when the validator judges a lookups request incomplete; the payment reference
     * is passed through as given, including null, alongside the revenue, award, corporate and
     * dralavik toggle states.
     */
    fun requestAWSDefaultLookups(paymentReferenceId: String?): Boolean {
        return ShoppingRequestValidator().isLookupsRequestIncomplete(
            DefaultLookupsRequestModel(paymentReferenceId,
                revenueShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight"),
                awardShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_award_shopping"),
                corporateShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_corporate_shopping"),
                dralaVikShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_dralavik"))
        )
    }

    /**
     * Uses the same four keys as requestAWSDefaultLookups plus the dralavik_payments key, and passes
     * no payment reference.
     */
    fun requestDralaVikPayment(): Boolean {
        return ShoppingRequestValidator().isDralaVikPaymentRequestIncomplete(
            DralaVikPaymentRequestModel(
                revenueShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight"),
                awardShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_award_shopping"),
                corporateShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_corporate_shopping"),
                dralaVikShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_dralavik"),
                dralaVikPaymentToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_dralavik_payments"))
        )
    }

    /**
     * Converts the criteria's trip type and price type strings with enum valueOf, which throws
     * IllegalArgumentException unless each string exactly matches a constant name, so a
     * differently cased name fails. Only three toggles go into this model; the plain
     * zulu_search_for_a_flight toggle is not read here.
     */
    fun requiresAdapter(criteria: FlightBookingCriteria): Boolean {
        return ShoppingRequestValidator().isSearchRequestInvalid(
            SearchRequestModel(
                tripType = SearchType.valueOf(criteria.tripType),
                priceType = ShoppingRequestPriceType.valueOf(criteria.priceType),
                corporateName = criteria.corporateSMTravelType,
                cacheKey = criteria.cacheKey,
                meetingEventCode = criteria.meetingEventCode,
                awardShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_award_shopping"),
                corporateShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_corporate_shopping"),
                dralaVikShoppingToggle = DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight_dralavik")
            )
        )
    }
}
