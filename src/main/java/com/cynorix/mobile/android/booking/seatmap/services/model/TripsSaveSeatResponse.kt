package com.cynorix.mobile.android.booking.seatmap.services.model

import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.SeatsInfoRequestListModel
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.AdvisoryMessage
import com.google.gson.annotations.Expose

/**
 * Gson fills this reflectively, so a missing transactionStatus can still arrive as null, and so
 * can the non-null list and flags when the response leaves them out.
 *
 * Besides the status, a save answers with the cart it put the seats in (cart, checkout and pricing
 * option ids), whether that cart is to be checked out now, whether the flight's earlier cart items
 * were cleared, and the saved seats with their cart item numbers.
 */
data class TripsSaveSeatResponse (
    @Expose val transactionStatus: String,
    @Expose val advisoryMessage: AdvisoryMessage? = null,
    @Expose val cartId: String? = null,
    @Expose val checkoutId: String? = null,
    @Expose val pricingOptionId: Int = 0,
    @Expose val checkoutCartIndicator: Boolean = false,
    @Expose val clearCartItemsForFlight: Boolean? = null,
    @Expose val seatsInfoList: List<SeatsInfoRequestListModel> = emptyList()
)
