/*
 * Describes the supported-version request: the given SupportedVersionRequest is sent as an XML
 * body to facade/getsupportedVersion on the aws_mobile_public domain, with a response-json header
 * set to true.
 */
package com.cynorix.mobile.android.supportedversion

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionRequest

class SupportedVersionRequestSpec(override val body: SupportedVersionRequest) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("aws_mobile_public")
    override val endpoint = "facade/getsupportedVersion"
    override val contentType = ContentType.XML
    override val headers = mapOf("response-json" to "true")
}
