/*
 * Describes the audit check-in call as an AirlineRequest: an AuditRequest body sent to the
 * checkin/audit endpoint, under the private domain identifier, with backoff turned on.
 */
package com.cynorix.mobile.android.core.domain.checkin.audit

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.checkin.audit.request.AuditRequest

class AuditAirlineRequest(override val body: AuditRequest) : AirlineRequest {
    override val endpoint: String = "checkin/audit"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val enableBackoff: Boolean = true
}
