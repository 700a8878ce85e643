package com.cynorix.mobile.services.notification.shareablemoments

import android.content.Context
import app.checkin.storage.GcmDeviceIdStore
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.services.bean.itineraries.PnrDTO
import com.google.gson.annotations.Expose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers trips for their arrival ("shareable moments") notification: for each trip with
 * flights the service gets this device's push token, the confirmation number, and the airport and
 * scheduled time where the trip's last flight lands, so that it can notify on arrival. Nothing is
 * sent while no push token is stored; the call runs in the background and a failure is only
 * logged by DorleFen. The endpoint (registerArrivalNotifications on aws_mobile_private, beside
 * the unregisterUpdateNotifications call) and the body's field names are not shown by the code.
 */
class ShareableMomentsRequester(context: Context) {

    private val deviceIdStore = GcmDeviceIdStore(context)

    /**
     * Registers every trip of both lists, once per confirmation number; null entries and trips
     * without flights are skipped.
     */
    fun registerArrivalNotification(currentTrips: List<PnrDTO?>, trips: List<PnrDTO?>) {
        val deviceId = deviceIdStore.gcmDeviceId ?: return
        val arrivals = (currentTrips + trips)
            .filterNotNull()
            .distinctBy { it.confirmationNumber }
            .mapNotNull { toArrival(it) }
        if (arrivals.isEmpty()) {
            return
        }
        val request = ArrivalNotificationAirlineRequest(ArrivalNotificationRequest(deviceId, arrivals))
        CoroutineScope(Dispatchers.IO).launch {
            DorleFen.makeRequest<String, String>(request)
        }
    }

    private fun toArrival(pnr: PnrDTO): TripArrival? {
        val lastFlight = pnr.itineraries
            ?.lastOrNull { !it.flights.isNullOrEmpty() }
            ?.flights
            ?.lastOrNull()
            ?: return null
        return TripArrival(pnr.confirmationNumber, lastFlight.destCode, lastFlight.scheduledArrivalDateTime)
    }

    /** Where and when one trip ends. */
    class TripArrival(
        @Expose val confirmationNumber: String?,
        @Expose val arrivalAirportCode: String?,
        @Expose val arrivalDateTime: String?,
    )

    /** Body of the registration: the device's push token and the trips' arrivals. */
    class ArrivalNotificationRequest(
        @Expose val deviceId: String,
        @Expose val trips: List<TripArrival>,
    )

    private class ArrivalNotificationAirlineRequest(
        override val body: ArrivalNotificationRequest,
    ) : AirlineRequest {
        override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

        override val endpoint: String get() = "registerArrivalNotifications"
    }
}
