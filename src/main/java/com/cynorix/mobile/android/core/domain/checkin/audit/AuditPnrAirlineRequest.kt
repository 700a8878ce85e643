/*
 * Same shape as the audit call but aimed at checkin/auditPnr; it also takes an AuditRequest body,
 * uses the private domain identifier and turns backoff on.
 */
package com.cynorix.mobile.android.core.domain.checkin.audit

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.checkin.audit.request.AuditRequest

class AuditPnrAirlineRequest(override val body: AuditRequest) : AirlineRequest {
    override val endpoint: String = "checkin/auditPnr"
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val enableBackoff: Boolean = true
}
