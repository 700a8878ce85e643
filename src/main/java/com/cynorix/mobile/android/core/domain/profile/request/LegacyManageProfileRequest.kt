package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The legacy (XML) manage-profile request: the request info plus the one section being changed.
 * Sections left null are not written. The sections are var: with a constructor that takes no arguments (all have
 * defaults), Simple XML refuses read-only fields, and nothing would be sent.
 */
@Root(name = "manageProfileRequest")
@Keep
data class LegacyManageProfileRequest(
    @field:Element(name = "requestInfo", required = false)
    var requestInfo: RequestInfo? = null,
    @field:Element(name = "addressRequest", required = false)
    var addressRequest: AddressRequest? = null,
    @field:Element(name = "changeUsernameRequest", required = false)
    var changeUsernameRequest: UsernameRequest? = null,
    @field:Element(name = "phoneNumberRequest", required = false)
    var phoneNumberRequest: PhoneNumberRequest? = null,
    @field:Element(name = "updatePhoneNumberRequest", required = false)
    var phoneNumberToUpdate: PhoneNumberRequest? = null,
    @field:Element(name = "emergencyContactRequest", required = false)
    var emergencyContactRequest: LegacyEmergencyContactRequest? = null,
    @field:Element(name = "salesAffiliationsRequest", required = false)
    var salesAffiliationsRequest: SalesAffiliationsRequest? = null,
)
