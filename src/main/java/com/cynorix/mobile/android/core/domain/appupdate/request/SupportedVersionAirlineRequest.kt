/*
 * Describes the supported-version call by wrapping a SupportedVersionRequest body and naming a
 * fixed domain identifier and endpoint path for the AirlineRequest sender.
 */
package com.cynorix.mobile.android.core.domain.appupdate.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class SupportedVersionAirlineRequest (
    override val body: SupportedVersionRequest
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_public")
    override val endpoint: String = "facade/v2/getSupportedVersion"
}
