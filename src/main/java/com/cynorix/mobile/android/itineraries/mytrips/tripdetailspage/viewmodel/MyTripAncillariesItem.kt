/*
 * Groups one ancillary category's title, type and icon with its optional list of detail rows.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.ui.graphics.vector.ImageVector

data class MyTripAncillariesItem(
    val title: Int,
    val itemType: MyTripsAncillariesType,
    val image: ImageVector,
    val itemsDetail: List<MyTripAncillaryDetail>?
)
