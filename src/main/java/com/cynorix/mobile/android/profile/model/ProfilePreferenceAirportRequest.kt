package com.cynorix.mobile.android.profile.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** Legacy manageProfile body that sets the member's home airport. */
@Root(name = "manageProfileRequest")
class ProfilePreferenceAirportRequest(
    @field:Element(name = "skymilesNumber", required = false) val skymilesNumber: String?,
    @field:Element(name = "preferredAirportCode", required = false) val preferredAirportCode: String?
) : ProfileModelMarker()
