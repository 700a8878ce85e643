package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.IROPBannerModel
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.TripInfo
import trip.events.TripEvent
import java.util.Calendar

/**
 * ViewModel for the Your Flight List full screen.
 *
 * This ViewModel encapsulates the business logic and state management for displaying
 * the list of flights with confirmation number in the Your Flight List screen.
 *
 * **Purpose:**
 * - Manage flight-related data for display
 * - Handle IRROP (flight disruption) information
 * - Provide navigation callbacks for passenger details
 *
 * @property confirmationNumber The trip confirmation number
 * @property domainItineraries The list of flight itineraries (domain models)
 * @property iropOriginalItineraries Original itineraries before IRROP changes
 * @property pnr The PNR response containing passenger and booking information
 * @property itineraryManager Manager for itinerary-related operations
 * @property events Single event stream for trip-related events
 * @property onViewPassenger Callback for passenger view action
 * @property iropActionHandler Handler for IRROP actions
 * @property isMerch2 Whether Merch 2 is enabled
 */
@StabilityInferred(parameters = 0)
class YourFlightListViewModel(
    private val isMerch2: Boolean,
    val confirmationNumber: String,
    val domainItineraries: List<ItineraryInfo>,
    private val iropOriginalItineraries: List<ItineraryInfo>,
    private val pnr: GetPNRResponse,
    val itineraryManager: ItineraryManager?,
    val events: SingleEvent<TripEvent>,
    val onViewPassenger: (String, String, Int?) -> Unit,
    val iropActionHandler: (IROPHelper.IROPAction, ItineraryInfo, ItineraryInfo?) -> Unit
) : ViewModel() {

    /**
     * Current calendar instance for time-based calculations.
     */
    val currentTime = Calendar.getInstance()

    /**
     * List of passengers on the booking.
     */
    val passengers = pnr.passengers

    /**
     * Wrapped TripInfo object for easier data access, created on each access.
     */
    val tripPnr: TripInfo
        get() = TripInfo(pnr)

    /**
     * Currently selected itinerary index.
     */
    var selectedIndex = 0
        private set

    /**
     * Lazily computed list of upcoming itineraries based on current time.
     */
    private val upcomingItineraries by lazy {
        // Computed once, on first access, against the time captured when this view model was
        // built, so later calls never re-split past and upcoming. The result may be null, which
        // the getters below handle.
        TripItineraryHelper.getUpcomingItineraries(domainItineraries, currentTime.time)
    }

    /**
     * Returns the first upcoming itinerary, or null if none exist.
     */
    fun getFirstUpcomingItinerary(): ItineraryInfo? {
        // Null both when the upcoming list is null and when it is empty.
        return upcomingItineraries?.firstOrNull()
    }

    /**
     * Returns the remaining itineraries excluding upcoming ones, or null if none remain.
     */
    fun getRemainingItineraries(): List<ItineraryInfo>? {
        // Removes every itinerary equal to any upcoming one, not just the first. If upcoming is
        // null, all itineraries are returned. Example: 5 itineraries with 3 upcoming gives the
        // other 2; with all 5 upcoming it gives null.
        return domainItineraries.minus(upcomingItineraries.orEmpty()).ifEmpty { null }
    }

    /**
     * Returns up to six upcoming itineraries after the first one, or null if there are none.
     */
    fun getNextSixItineraries(): List<ItineraryInfo>? {
        val nextItineraries = upcomingItineraries?.drop(1) // Skip the first upcoming itinerary
        // The empty check runs before take(6), so a single upcoming itinerary yields null rather
        // than an empty list. Example: 9 upcoming gives the 2nd through 7th, and the rest appear
        // in neither this list nor the remaining one.
        return nextItineraries?.ifEmpty { null }?.take(6)
    }

    /**
     * Converts IROP type string to banner text.
     */
    fun getIropBannerText(iropType: String?): String? {
        return IROPBannerModel.getIropTitle(iropType)
    }

    /**
     * Finds the original itinerary for protected IROP itineraries.
     * For non-IROP itineraries, returns the itinerary itself.
     */
    fun findOriginalItinerary(itinerary: ItineraryInfo): ItineraryInfo? {
        // Non-protected itineraries are their own original. A protected one needs both id and
        // originCode to match, and gives null when no original matches.
        if (!itinerary.isProtectedIrop) return itinerary
        return iropOriginalItineraries.find { originalItinerary ->
            originalItinerary.id == itinerary.id &&
                    originalItinerary.originCode == itinerary.originCode
        }
    }

    /**
     * Whether Merch 2 is enabled.
     */
    fun isMerch2Enabled(): Boolean = isMerch2

    /**
     * Extracts the destination name of an itinerary.
     * Checks the itinerary destination first, then falls back to the last flight destination.
     */
    fun getItineraryOriginName(itinerary: ItineraryInfo): String? =
        itinerary.destination?.address?.name
            ?: itinerary.flights?.lastOrNull()?.destination?.let { flightDest ->
                flightDest.address?.name ?: flightDest.name
            }
}
