/*
 * Top-level catalog response pairing the miles and money brand lists, read from JSON keys matching
 * the property names.
 */
package com.cynorix.mobile.android.booking.flightbooking.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CatalogResponseModel (
    @Expose val fareBrandsByMiles: CatalogBrandsByMiles,
    @Expose val fareBrandsByMoney: CatalogBrandsByMoney
)
