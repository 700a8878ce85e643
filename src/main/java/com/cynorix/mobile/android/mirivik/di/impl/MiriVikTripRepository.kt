package com.cynorix.mobile.android.mirivik.di.impl

import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails

/**
 * The today-trip repository as the shell and check-in screens build it from the itinerary
 * manager. A record locator is the trip's confirmation number.
 */
class MiriVikTripRepository(itineraryManager: ItineraryManager) : MiriVikTripRepositoryImpl(itineraryManager) {

    fun nextTrip(): Optional<UpgradeOptionDetails> = getNextTrip()

    fun getTripsForRecordLocator(recordLocator: String): List<UpgradeOptionDetails> =
        getTripsForConfirmationNumber(recordLocator)

    fun getTripEntries(recordLocator: String): List<UpgradeOptionDetails> =
        getTripsForConfirmationNumber(recordLocator)
}
