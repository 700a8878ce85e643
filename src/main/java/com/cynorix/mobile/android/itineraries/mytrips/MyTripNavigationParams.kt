/*
 * Bundles what is needed to open a trip by its confirmation number: an Android Context plus an
 * optional PNR and trip identifier. The boolean flags all default to false and the nullable fields
 * to null.
 */
package com.cynorix.mobile.android.itineraries.mytrips

import android.content.Context
import com.cynorix.mobile.services.bean.itineraries.PnrDTO
import com.cynorix.mobile.trips.helper.TripIdentifier

data class MyTripNavigationParams(
    val confirmationNumber:String,
    val context:Context,
    val registerForNotifications:Boolean = false,
    val pnrDTO : PnrDTO? = null,
    val isUMNR : Boolean = false,
    val tripIdentifier: TripIdentifier? = null,
    val isFromEnrollment : Boolean = false,
    val isFromBooking : Boolean = false,
    val isNavigateForResult : Boolean = false,
    val fromIROPBanner : Boolean = false
)
