/*
 * Describes the passenger info call as a POST to getPaxInfo on the v2 domain that carries the
 * given PassengerInfoRequest body. The content type is XML, and the response-json header is set to
 * "true". The timeout comes from the profile pax-info constant, converted to Long.
 */
package com.cynorix.mobile.android.profile.apiclient

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.commons.util.TimeoutConstants
import com.cynorix.mobile.android.profile.model.PassengerInfoRequest

internal class PassengerInfoApiRequest(override val body: PassengerInfoRequest) : AirlineRequest {

    override val method: HttpMethod = HttpMethod.POST
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")
    override val endpoint: String = "getPaxInfo"
    override val headers: Map<String, String> = mapOf("response-json" to "true")
    override val contentType: ContentType = ContentType.XML
    override val timeout: Long = TimeoutConstants.PROFILE_GET_PAX_INFO_TIMEOUT.toLong()
}
