/*
 * Describes the managePaxInfo call for DorleFen under domain v2. The PaxInfoRequest is sent as XML
 * with a response-json header set to true and a timeout of 5000. Unlike the passport requests,
 * this class overrides both content type and headers.
 */
package com.cynorix.mobile.android.core.domain.paxinfo

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.paxinfo.request.PaxInfoRequest

internal class ManagePaxInfoAirlineRequest(paxInfoRequest: PaxInfoRequest) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "managePaxInfo"
    override val timeout: Long = 5000
    override val contentType: ContentType = ContentType.XML
    override val headers: Map<String, String> = mapOf("response-json" to "true")
    override val body: PaxInfoRequest = paxInfoRequest
}
