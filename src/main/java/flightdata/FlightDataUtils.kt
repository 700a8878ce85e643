package flightdata

import android.content.Context
import android.text.format.DateFormat
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.DeepLink
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.PnrInfo
import com.cynorix.mobile.trips.domain.TripInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * What the trip-support and flight-card screens read from a cached PNR: its disrupted (IROP)
 * itineraries, the rebooked one, the data for accepting or declining it, and the flight's date
 * and time texts. Flight times are the airport's wall-clock times, so any offset is ignored.
 */
object FlightDataUtils {

    private const val LOCAL_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DISPLAY_DATE = "EEE, MMM d"
    private const val CANCEL_TRIP_LINK = "CANCEL"

    private fun itineraries(pnr: GetPNRResponse?): List<ItineraryInfo> =
        pnr?.let { PnrInfo(it).itineraries2 }.orEmpty()

    /** The itinerary support is about: the first disrupted one, else the first one. */
    fun getItinerary(pnr: GetPNRResponse?): ItineraryInfo? =
        itineraries(pnr).let { list -> list.firstOrNull { it.isIrop } ?: list.firstOrNull() }

    /** The first itinerary that has not arrived yet; null once the whole trip is over. */
    fun getActiveItinerary(pnr: GetPNRResponse?): ItineraryInfo? {
        val now = Date()
        return itineraries(pnr).firstOrNull { itinerary ->
            (itinerary.arrivalDate ?: itinerary.departureDate)?.after(now) ?: false
        }
    }

    /** The itinerary the airline rebooked the passenger on (the protected one). */
    fun getNewItinerary(pnr: GetPNRResponse?): ItineraryInfo? =
        itineraries(pnr).firstOrNull { it.isProtectedIrop }

    /** The disrupted original itinerary that the protected one replaces. */
    fun getOriginalItinerary(pnr: GetPNRResponse?): ItineraryInfo? =
        itineraries(pnr).firstOrNull { it.isIropSegment }

    /** The soonest upcoming itinerary among all cached trips. */
    fun getItineraryFromCache(cached: List<GetPNRResponse?>?): ItineraryInfo? =
        cached.orEmpty().mapNotNull { getActiveItinerary(it) }.minByOrNull { it.departureDate?.time ?: Long.MAX_VALUE }

    /** The IROP type of the disruption (of the rebooked itinerary, else of the disrupted one). */
    fun getIropScenario(pnr: GetPNRResponse?): String? =
        (getNewItinerary(pnr) ?: getItinerary(pnr))?.iropType

    fun getFlight(pnr: GetPNRResponse?): Flight? = getItinerary(pnr)?.flights?.firstOrNull()

    /** The departure airport of the itinerary. */
    fun getAirportCode(pnr: GetPNRResponse?): String? = getItinerary(pnr)?.originCode

    /** The departure gate, which the airport map opens at. */
    fun getAirportMapData(pnr: GetPNRResponse?): String? = getFlight(pnr)?.departureGate

    /** The link for cancelling the trip, when the trip has one. */
    fun getDeepLink(pnr: GetPNRResponse?): DeepLink? = pnr?.let { TripInfo(it).getDeepLink(CANCEL_TRIP_LINK) }

    /** The request that accepts or declines the rebooked itinerary, for the lead passenger. */
    fun getProtectionDetails(pnr: GetPNRResponse?): IropRequestBody? {
        if (pnr == null) return null
        val itinerary = getNewItinerary(pnr) ?: getItinerary(pnr) ?: return null
        val pnrInfo = PnrInfo(pnr)
        return IropRequestBody(pnrInfo.leadFirstName, pnrInfo.leadLastName, pnr.recordLocator, itinerary.id, null)
    }

    /** The name of the airline operating the flight for another one, if any. */
    fun operatedAirlineName(flight: Flight?): String? =
        flight?.let { it.codeshareAirlineName?.takeIf(String::isNotBlank) ?: it.getconnectionCarrierAirlineName()?.takeIf(String::isNotBlank) }

    /** The flight lands on another day than it leaves. */
    fun shouldShowArrivalDate(departure: String?, arrival: String?): Boolean {
        val departureDate = parseLocal(departure) ?: return false
        val arrivalDate = parseLocal(arrival) ?: return false
        val start = Calendar.getInstance().apply { time = departureDate }
        val end = Calendar.getInstance().apply { time = arrivalDate }
        return start.get(Calendar.YEAR) != end.get(Calendar.YEAR) ||
            start.get(Calendar.DAY_OF_YEAR) != end.get(Calendar.DAY_OF_YEAR)
    }

    fun formatDate(context: Context?, date: Date?): String =
        date?.let { SimpleDateFormat(DISPLAY_DATE, Locale.getDefault()).format(it) }.orEmpty()

    fun formatDate(context: Context?, dateTime: String?): String = formatDate(context, parseLocal(dateTime))

    fun formatDisplayDate(context: Context?, dateTime: String?): String = formatDate(context, dateTime)

    fun formatArrivalDate(context: Context?, dateTime: String?): String = formatDate(context, dateTime)

    /** The time in the device's 12- or 24-hour style, e.g. "9:05 AM"; "" when there is none. */
    fun formatTime(context: Context?, dateTime: String?): String {
        val date = parseLocal(dateTime) ?: return ""
        val pattern = if (context != null && DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    private fun parseLocal(dateTime: String?): Date? =
        if (dateTime.isNullOrEmpty()) null else DateFormatter.parseDateWithPattern(dateTime, LOCAL_DATE_TIME)
}
