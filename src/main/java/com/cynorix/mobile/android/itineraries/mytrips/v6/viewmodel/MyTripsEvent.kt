/*
 * Defines the one-off events the My Trips screen can emit: one carries what is needed to record
 * whether an upsell was presented for a trip, the other an optional link to open in a web
 * container.
 */
package com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.services.bean.itineraries.PnrDTO

sealed class MyTripsEvent {
    data class TrackUpsellTripsPresented(
        val pnrDTO: PnrDTO?,
        val upsellPresented: Boolean,
        val hasVacation: Boolean,
        val hasTrip: Boolean,
    ) : MyTripsEvent()

    data class NavigateToZaltaFenWebContainer(val link: Link?) : MyTripsEvent()
}
