/*
 * Turns a cached booking into per-passenger view models for one flight segment and leg. loadPnr
 * reads the PNR for the confirmation number from TripsStore, stores the Flight returned for the
 * segment and leg, and posts the response to LiveData. createPassengerDetailsViewModels then maps
 * each passenger through buildPassengerModel, which flattens seat, ticket, loyalty, meal, bag,
 * cabin and infant data with defaults, and wraps the result with its expanded flag. The flight
 * field and the LiveData value are shared state, so loadPnr must run, and its post must land,
 * before view models are built.
 */
package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsActionCardType.ACCESSIBLESERVICES
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsActionCardType.CHECKEDBAGS
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsActionCardType.FREQUENTFLYER
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsActionCardType.MEALS
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsActionCardType.SEATS
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsActionCardType.UPGRADESTATUS
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripItineraryHelper
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.android.util.SpecialMealCodes
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.FlightSeat
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import app.trips.cache.TripsStore

class PassengerListViewModel(
    private val segmentId: String,
    private val legId: String,
    private val viewedPassengerIndex: Int?,
    private val confirmationNumber: String
) {
    /**
     * Set by loadPnr before the response is posted, and read by buildPassengerModel for brand
     * colors, cabin, class code and upgrade status; while it is null those fall back to an empty
     * list, "--" and false.
     */
    private var flight: Flight? = null
    /**
     * Only loadPnr writes here; pnrResponse exposes it read-only, and its current value drives
     * both sky priority and createPassengerDetailsViewModels.
     */
    private val mutablePnrResponse = MutableLiveData<GetPNRResponse>()
    val pnrResponse: LiveData<GetPNRResponse> = mutablePnrResponse

    /**
     * Returns the passenger's seat for this segment and leg, or null if it does not exist
     */
    private fun findSeat(passenger: Passenger): FlightSeat? {
        // Both ids must match; a passenger with no seat on this leg gets null, which becomes an
        // empty seat number.
        return passenger.flightSeats?.firstOrNull { flightSeat ->
            flightSeat.segmentId == segmentId && flightSeat.legId == legId
        }
    }


    /**
     * Creates the PassengerDetails that the viewModel will use to generate the UI state
     * Where possibly null, always provide a default value for the data requested
     */
    private fun buildPassengerModel(passenger: Passenger): PassengerDetails {
        val seat = findSeat(passenger)
        val ticketNumber = passenger.tickets?.firstOrNull()?.ticketNumber ?: ""
        val classOfService = flight?.classesOfService?.firstOrNull()
        val seatIconColors = flight?.let { TripItineraryHelper.getBrandGradientColors(it) } ?: listOf()

        return PassengerDetails(
            ticketNumber = ticketNumber,
            firstName = passenger.firstName,
            lastName = passenger.lastName,
            isSkyPriority = TripUtils.hasSkyPriorityFlag(pnrResponse.value),
            seatNumber = seat?.seatNumber ?: "",
            seatIconColors = seatIconColors,
            infantInArms = mapInfantInArms(passenger),
            loyaltyAccount = passenger.loyaltyAccounts?.lastOrNull(),
            isUpgradeStatusRequested = flight?.isUpgradeRequested ?: false,
            isMealSelected = passenger.selectedMeals?.isNotEmpty() ?: false,
            requestedServicesCount = passenger.ssrs?.filter {
                // Counts this passenger's requests on this segment whose code is a known special
                // meal. For example, three requests, two on this segment and one of those a listed
                // meal, give 1.
                it.segmentNumber == segmentId && SpecialMealCodes.lookupSpecialMeal(it.code) != null
            }?.count() ?: 0,
            checkedBags = passenger.bagInfo?.numberExcessBags?.toInt() ?: 0,
            cabin = classOfService?.description ?: "--",
            seatCode = classOfService?.code ?: "--",
            menu = DEFAULT_ACTION_CARD_TYPES,
            passengerInfo = passenger
        )
    }

    /**
     * Loads the Pnr data from the trips stores into the viewModel. This will post this data in the live data above.
     */
    fun loadPnr(context: Context) {
        val store = TripsStore.create(context)
        val pnrResponse = store.getCachedPnr(confirmationNumber)

        if (pnrResponse != null) {
            // flight is assigned synchronously here, while the posted value reaches pnrResponse
            // later on the main thread.
            this.flight = pnrResponse.getFlight(segmentId, legId)
            mutablePnrResponse.postValue(pnrResponse)
        }
    }

    /**
     * In the case where we don't have a PnrResponse, there will be no PassengerDetailsViewModel returned
     */
    fun createPassengerDetailsViewModels(): List<PassengerDetailsViewModel> {
        // Reads the current LiveData value, so call this after the posted response has arrived;
        // before that it returns an empty list.
        val pnrResponse = pnrResponse.value ?: return listOf()
        val passengers = pnrResponse.tripsResponse?.pnrDTO?.passengers ?: listOf()

        return passengers.mapIndexed { index, passenger ->
            val isExpanded = viewedPassengerIndex != null && index == viewedPassengerIndex
            val passengerModel = buildPassengerModel(passenger)
            PassengerDetailsViewModel(isExpanded, passengerModel, pnrResponse, segmentId, legId)
        }
    }

    companion object {
        /**
         * Every passenger model receives this same list in this order.
         */
        private val DEFAULT_ACTION_CARD_TYPES = listOf(
            ACCESSIBLESERVICES,
            FREQUENTFLYER,
            SEATS,
            CHECKEDBAGS,
            MEALS,
            UPGRADESTATUS
        )

        /**
         * Maps the passenger's infant in arms, if any, to its details
         */
        private fun mapInfantInArms(passenger: Passenger): InfantInArmsDetails? {
            val infantInArms = passenger.infantInArms ?: return null
            return InfantInArmsDetails(infantInArms.firstName, infantInArms.lastName, infantInArms.ticketNumber)
        }
    }
}
