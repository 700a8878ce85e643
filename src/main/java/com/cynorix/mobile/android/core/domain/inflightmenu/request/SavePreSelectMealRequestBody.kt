package com.cynorix.mobile.android.core.domain.inflightmenu.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One traveler's pre-selected meal for one flight. Fields never set are left out of the JSON.
 */
@Keep
data class SavePreSelectMealRequestBody(
    @field:Expose val passengerFirstName: String? = null,
    @field:Expose val passengerLastName: String? = null,
    @field:Expose val mealCode: String? = null,
    @field:Expose val recordLocator: String? = null,
    @field:Expose val origin: String? = null,
    @field:Expose val destination: String? = null,
    @field:Expose val carrierCode: String? = null,
    @field:Expose val legId: String? = null,
    @field:Expose val segmentId: String? = null,
    @field:Expose val orderId: String? = null,
    @field:Expose val offerId: String? = null,
    @field:Expose val offerItemId: String? = null,
    @field:Expose val dineAndRestEligible: String? = null,
) {
    /** Each with call replaces one field; build returns the body as set so far. */
    class Builder {
        private var body = SavePreSelectMealRequestBody()

        fun withPassengerFistName(firstName: String?) = apply { body = body.copy(passengerFirstName = firstName) }
        fun withPassengerLastName(lastName: String?) = apply { body = body.copy(passengerLastName = lastName) }
        fun withMealCode(mealCode: String?) = apply { body = body.copy(mealCode = mealCode) }
        fun withRecordLocator(recordLocator: String?) = apply { body = body.copy(recordLocator = recordLocator) }
        fun withOrigin(origin: String?) = apply { body = body.copy(origin = origin) }
        fun withDestination(destination: String?) = apply { body = body.copy(destination = destination) }
        fun withCarrierCode(carrierCode: String?) = apply { body = body.copy(carrierCode = carrierCode) }
        fun withLegId(legId: String?) = apply { body = body.copy(legId = legId) }
        fun withSegmentId(segmentId: String?) = apply { body = body.copy(segmentId = segmentId) }
        fun withOrderId(orderId: String?) = apply { body = body.copy(orderId = orderId) }
        fun withOfferId(offerId: String?) = apply { body = body.copy(offerId = offerId) }
        fun withOfferItemId(offerItemId: String?) = apply { body = body.copy(offerItemId = offerItemId) }
        fun withDineAndRestEligible(eligible: String?) = apply { body = body.copy(dineAndRestEligible = eligible) }

        fun build(): SavePreSelectMealRequestBody = body
    }
}
