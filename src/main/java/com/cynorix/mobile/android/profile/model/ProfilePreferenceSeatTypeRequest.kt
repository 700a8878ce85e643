package com.cynorix.mobile.android.profile.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** Legacy manageProfile body that sets the member's seat preference. */
@Root(name = "manageProfileRequest")
class ProfilePreferenceSeatTypeRequest(
    @field:Element(name = "skymilesNumber", required = false) val skymilesNumber: String?,
    @field:Element(name = "seatPreferenceCode", required = false) val seatPreferenceCode: String?
) : ProfileModelMarker()
