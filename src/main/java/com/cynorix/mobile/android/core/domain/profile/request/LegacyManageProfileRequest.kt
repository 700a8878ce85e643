package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The legacy (XML) manage-profile request: the request info plus the one section being changed.
 * Sections left null are not written.
 */
@Root(name = "manageProfileRequest")
@Keep
data class LegacyManageProfileRequest(
    @field:Element(name = "requestInfo", required = false)
    val requestInfo: RequestInfo? = null,
    @field:Element(name = "addressRequest", required = false)
    val addressRequest: AddressRequest? = null,
    @field:Element(name = "changeUsernameRequest", required = false)
    val changeUsernameRequest: UsernameRequest? = null,
    @field:Element(name = "phoneNumberRequest", required = false)
    val phoneNumberRequest: PhoneNumberRequest? = null,
    @field:Element(name = "updatePhoneNumberRequest", required = false)
    val phoneNumberToUpdate: PhoneNumberRequest? = null,
    @field:Element(name = "emergencyContactRequest", required = false)
    val emergencyContactRequest: LegacyEmergencyContactRequest? = null,
    @field:Element(name = "salesAffiliationsRequest", required = false)
    val salesAffiliationsRequest: SalesAffiliationsRequest? = null,
)
