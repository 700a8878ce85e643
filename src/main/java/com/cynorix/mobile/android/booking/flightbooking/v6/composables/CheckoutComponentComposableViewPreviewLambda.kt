/*
 * Defines a file-private singleton five-argument function that ignores every argument and returns
 * Unit, giving a side-effect-free value of that callback type; its nullable inputs are never read.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

private object CheckoutComponentComposableViewPreviewLambda : (PopulatePassengerResponseModel?, List<DralavikResponseModel>?, Int, String, String?) -> Unit {
    override fun invoke(p1: PopulatePassengerResponseModel?, p2: List<DralavikResponseModel>?, p3: Int, p4: String, p5: String?) = Unit
}
