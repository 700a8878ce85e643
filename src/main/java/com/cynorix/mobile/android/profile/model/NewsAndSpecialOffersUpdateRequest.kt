package com.cynorix.mobile.android.profile.model

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.google.gson.annotations.Expose
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** Legacy manageProfile body that subscribes or unsubscribes the member's email to news and offers. */
@Keep
@Root(name = "manageProfileRequest")
class NewsAndSpecialOffersUpdateRequest(
    @field:Element(name = "requestInfo", required = false) @Expose val requestInfo: RequestInfo?,
    @field:Element(name = "updateNotificationsRequest") val updateNotificationsRequest: UpdateNotificationsRequest
) : ProfileModelMarker()

/** The marketing switch and the email channel it applies to. */
@Keep
class UpdateNotificationsRequest(
    @field:Attribute(name = "enableMarketing") @Expose val enableMarketing: String,
    @field:Attribute(name = "skyMilesNumber") val skyMilesNumber: String,
    @field:Element(name = "cus:channel") val channel: EmailNewsAndSpecialOffers
)

/** One offer the member opts in to (offer code A) or out of (D). */
@Keep
data class ReasonsForContactNewsAndSpecialOffers(
    @field:Attribute @Expose val offerCode: String,
    @field:Attribute val eventCode: String,
    @field:Attribute val reasonCode: String
)

/** Answer of manageProfile to a news and offers update. */
data class NewsAndSpecialOffersResponse(
    @Expose val status: String? = null
)
