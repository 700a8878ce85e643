/*
 * Groups the profile details used by flight booking: a full name, corporate agreements, a loyalty
 * account, the profile response, loyalty-member corporate agreements and sales affiliations.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount
import com.cynorix.mobile.services.bean.profile.CorporateAgreement
import com.cynorix.mobile.services.bean.profile.LoyaltyMemberCorporateAgreement
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.bean.profile.SalesAffiliation

/**
 * Every property has a default, so a no-argument instance has an empty name, empty lists, and a
 * null account and response. Unlike the other models, it is not Parcelable.
 */
@StabilityInferred(parameters = 0)
data class FlightBookingProfileDataModel(
    val fullName: String = "",
    val companyList: List<CorporateAgreement> = emptyList(),
    val loyaltyAccount: LoyaltyAccount? = null,
    val retrieveProfileResponse: RetrieveProfileResponse? = null,
    val loyaltyMemberCorporateAgreement: List<LoyaltyMemberCorporateAgreement> = emptyList(),
    val salesAffiliation: List<SalesAffiliation> = emptyList()
)
