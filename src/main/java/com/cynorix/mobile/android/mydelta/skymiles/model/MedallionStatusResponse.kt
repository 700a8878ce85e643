package com.cynorix.mobile.android.mydelta.skymiles.model

import com.google.gson.annotations.Expose

/** Answer of the medallion status tracker service for the signed-in member. */
data class MedallionStatusResponse(
    @Expose val countryCode: String? = null,
    @Expose val loyaltyAccount: LoyaltyAccount? = null
) {
    data class LoyaltyAccount(
        @Expose val lifetimeMedallionQualifyingMiles: Int? = null,
        @Expose val membershipStatusInfo: MembershipStatusInfo? = null
    )

    /** This year's qualifiers and the tier they lead to next year. */
    data class MembershipStatusInfo(
        @Expose val currentYearMedallionQualifyingMiles: CurrentYearQualifier? = null,
        @Expose val currentYearMedallionQualifyingSegments: CurrentYearQualifier? = null,
        @Expose val currentYearMedallionQualifyingDollars: CurrentYearQualifier? = null,
        @Expose val currentYearCardSpend: CurrentYearCardSpend? = null,
        @Expose val trackingTowardsTierDescription: String? = null,
        @Expose val satisfiedCurrentYearMileageCriteria: Boolean? = null,
        @Expose val satisfiedCurrentYearSpendCriteria: Boolean? = null,
        @Expose val futureYearTierEffectiveDate: String? = null,
        @Expose val futureYearTierDescription: String? = null
    )
}
