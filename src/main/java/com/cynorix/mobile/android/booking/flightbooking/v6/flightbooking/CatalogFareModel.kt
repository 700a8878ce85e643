/*
 * Holds the catalog's fare brands as two lists, one for money fares and one for miles fares.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking

import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinFare

data class CatalogFareModel(
    val moneyFares: List<CabinFare>,
    val milesFares: List<CabinFare>,
)
