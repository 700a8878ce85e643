package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model.TripsBrandsResponse
import com.google.gson.annotations.Expose

/**
 * The flight specific product modal (FSPM) response of shopping: for each leg, the brands (cabin
 * products) offered on it and the aircraft fleet with its picture.
 */
@Keep
data class ShopFSPMResponseModel(
    @Expose val flights: List<Flight>? = null,
) {
    /** One leg: its brands and its fleet. */
    @Keep
    data class Flight(
        @Expose val brands: List<Brand>? = null,
        @Expose val fleets: Fleets? = null,
    )

    /** A brand of a leg, with the same fields as a trips brands response. */
    @Keep
    class Brand : TripsBrandsResponse()

    /** The aircraft fleet of a leg and its image. */
    @Keep
    data class Fleets(
        @Expose val id: String? = null,
        @Expose val imageurl: String? = null,
    )
}
