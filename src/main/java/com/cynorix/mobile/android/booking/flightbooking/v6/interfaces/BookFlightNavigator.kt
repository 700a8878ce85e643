/*
 * Internal callback for opening flight search results, given the ShopRequest and whether business
 * agreements are available.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.interfaces

import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest

internal interface BookFlightNavigator {

    fun navigateToSearchResults(
        shopRequest: ShopRequest,
        isBusinessAgreementsAvailable: Boolean
    )

}
