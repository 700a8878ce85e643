package com.cynorix.mobile.android.booking.composables.searchresults

import com.cynorix.mobile.android.booking.model.custom.FlightSearchAppBarModel

/**
 * What the search results app bar shows: the full trip summary (date, passengers, slice
 * progress and, for business bookings, the business header), or only the business header.
 * A non-null viewPolicyButtonClick shows the travel policy link.
 */
sealed class SearchResultsAppBarType {
    data class Complete(
        val appBarDataModel: FlightSearchAppBarModel,
        val viewPolicyButtonClick: (() -> Unit)? = null,
    ) : SearchResultsAppBarType()

    data class BusinessOnly(
        val corporateName: String?,
        val viewPolicyButtonClick: (() -> Unit)? = null,
    ) : SearchResultsAppBarType()
}
