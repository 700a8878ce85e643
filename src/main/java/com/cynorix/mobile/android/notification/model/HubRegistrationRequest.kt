/*
 * Defines the hub registration AirlineRequest, sent with the given body to the aws_mobile_private
 * domain with a response-json header.
 */
package com.cynorix.mobile.android.notification.model

import toggles.FeatureFlagChecker
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class HubRegistrationRequest(
    override val body: FlightPushNotificationRequest,
    togglesManager: FeatureFlagChecker,
) : AirlineRequest {
    /**
     * The flag is read once, at construction. When it is on, the path is
     * "notification/hubregistration"; otherwise the "shim/" path is used.
     */
    override val endpoint: String = if (togglesManager.isFeatureEnabled("zulu_hub_reg_dereg_rewrite")) {
        "notification/hubregistration"
    } else {
        "shim/notification/hubregistration"
    }
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val headers: Map<String, String> = mapOf(Pair("response-json", "true"))
}
