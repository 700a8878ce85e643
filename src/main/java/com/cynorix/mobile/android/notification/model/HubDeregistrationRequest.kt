/*
 * Defines the hub deregistration AirlineRequest, sent with the given body to the
 * aws_mobile_private domain with a response-json header.
 */
package com.cynorix.mobile.android.notification.model

import toggles.FeatureFlagChecker
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class HubDeregistrationRequest(
    override val body: FlightPushNotificationRequest,
    togglesManager: FeatureFlagChecker,
) : AirlineRequest {
    /**
     * The flag is read once, at construction. When it is on, the path is
     * "notification/hubderegistration"; otherwise the "shim/" path is used.
     */
    override val endpoint: String = if (togglesManager.isFeatureEnabled("zulu_hub_reg_dereg_rewrite")) {
        "notification/hubderegistration"
    } else {
        "shim/notification/hubderegistration"
    }
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val headers: Map<String, String> = mapOf(Pair("response-json", "true"))
}
