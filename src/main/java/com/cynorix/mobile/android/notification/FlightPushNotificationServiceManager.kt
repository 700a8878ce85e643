package com.cynorix.mobile.android.notification

import android.content.Context
import android.util.Log
import app.checkin.storage.GcmDeviceIdStore
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.notification.apiclient.FlightPushNotificationDataSource
import com.cynorix.mobile.android.notification.model.FlightPushNotificationRequest
import com.cynorix.mobile.android.notification.model.HubDeregistrationRequest
import com.cynorix.mobile.android.notification.model.HubRegistrationRequest
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import toggles.FeatureFlagChecker

/**
 * Registers this device with the flight push notification hub (push v2) for a SkyMiles member,
 * a trip (by record locator) or a flight, and removes those registrations again. Nothing is sent
 * while no push token (device id) is stored. Calls run in the background; a failure is logged.
 */
class FlightPushNotificationServiceManager(context: Context) {

    private val appContext: Context = context.applicationContext
    private val dataSource = FlightPushNotificationDataSource()

    /** Follows the notifications of the signed-in member. */
    fun register(skymilesNumber: String?) {
        if (!skymilesNumber.isNullOrEmpty()) {
            subscribe(listOf(SKYMILES_TAG + skymilesNumber))
        }
    }

    /** Follows the notifications of the trip with this response's record locator. */
    fun registerPnr(pnrResponse: GetPNRResponse) {
        pnrResponse.recordLocator?.let { subscribe(listOf(PNR_TAG + it)) }
    }

    /** Follows the notifications of one flight (carrier, flight number and yyyy-MM-dd date). */
    fun registerForFlight(airlineCode: String?, flightNumber: String?, flightDate: String?) {
        if (!flightNumber.isNullOrEmpty() && !flightDate.isNullOrEmpty()) {
            subscribe(listOf(FLIGHT_TAG + airlineCode.orEmpty() + flightNumber + ":" + flightDate))
        }
    }

    /** Stops the notifications of the trip with this response's record locator. */
    fun unsubscribeTrip(pnrResponse: GetPNRResponse) {
        pnrResponse.recordLocator?.let { unsubscribe(listOf(PNR_TAG + it)) }
    }

    /** Removes the whole registration of this device from the hub. */
    fun deregister() {
        unsubscribe(emptyList())
    }

    private fun subscribe(tags: List<String>) {
        val deviceId = GcmDeviceIdStore(appContext).gcmDeviceId ?: return
        val request = HubRegistrationRequest(FlightPushNotificationRequest(deviceId, tags), featureFlags())
        send(dataSource.registerFlightNotificationViaRXSingle(request))
    }

    private fun unsubscribe(tags: List<String>) {
        val deviceId = GcmDeviceIdStore(appContext).gcmDeviceId ?: return
        val request = HubDeregistrationRequest(FlightPushNotificationRequest(deviceId, tags), featureFlags())
        send(dataSource.deregisterFlightNotificationViaRXSingle(request))
    }

    private fun featureFlags() = FeatureFlagChecker(DeltaApplication.getEnvironmentsManager())

    private fun send(call: Single<*>) {
        call.subscribeOn(Schedulers.io())
            .subscribe({ }, { Log.e(TAG, "Flight push notification hub call failed", it) })
    }

    companion object {
        private const val TAG = "FlightPushNotification"
        private const val SKYMILES_TAG = "skymiles:"
        private const val PNR_TAG = "pnr:"
        private const val FLIGHT_TAG = "flight:"
    }
}
