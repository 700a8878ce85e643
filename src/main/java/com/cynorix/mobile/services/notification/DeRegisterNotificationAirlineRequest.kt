package com.cynorix.mobile.services.notification

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

/**
 * DorleFen request that unregisters a trip's update notifications for this device (the
 * DorleFen form of DeRegisterMiriVikNotificationRequest).
 */
class DeRegisterNotificationAirlineRequest(
    private val request: DeRegisterUpdateNotificationRequest,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")

    override val endpoint: String get() = "unregisterUpdateNotifications"

    override val body: DeRegisterUpdateNotificationRequest get() = request

    override val enableBackoff: Boolean get() = true
}
