/*
 * Describes the older manageProfile request, whose body carries requestInfo beside the cabin
 * preferences and goes to the v2 domain with a response-json header.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.LegacyComplimentaryUpgradeProfileRequest

class LegacyComplimentaryUpgradeProfileApiRequest(override val body: LegacyComplimentaryUpgradeProfileRequest) :
    AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v2")

    /**
     * Unlike the newer request, this path has no prefix and no flag picks it.
     */
    override val endpoint: String
        get() = "manageProfile"

    /**
     * XML matches the Simple XML annotations on the body's model classes.
     */
    override val contentType: ContentType
        get() = ContentType.XML

    override val headers: Map<String, String> = mapOf("response-json" to "true")
}
