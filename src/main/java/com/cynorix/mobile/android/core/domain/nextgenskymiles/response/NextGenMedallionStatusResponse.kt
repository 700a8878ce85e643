package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The member's Medallion status: tiers, qualification progress and balances. */
@Keep
data class NextGenMedallionStatusResponse(
    @Expose val loyaltyMemberId: String?,
    @Expose val airlineCode: String?,
    @Expose val countryCode: String?,
    @Expose val name: MedallionStatusPersonName?,
    @Expose val hasFutureFlights: Boolean?,
    @Expose val loyaltyMemberProgramBalance: LoyaltyMemberBalance?,
    @Expose val loyaltyMemberAnnualBalances: List<LoyaltyMemberBalance>?,
    @Expose val millionMilerIndicator: Boolean?,
    @Expose val millionMilerLevel: Int?,
    @Expose val loyaltyMemberLifetimeBalance: LoyaltyMemberBalance?,
    @Expose val loyaltyMemberStatusTypeCode: String?,
    @Expose val loyaltyMemberTierLevels: List<LoyaltyMemberTierLevel>?,
    @Expose val previousLoyaltyMemberMedallionStatus: List<LoyaltyMemberMedallionStatus>?,
    @Expose val currentLoyaltyMemberMedallionStatus: List<LoyaltyMemberMedallionStatus>?,
    @Expose val nextLoyaltyMemberMedallionStatus: List<LoyaltyMemberMedallionStatus>?,
    @Expose val errors: List<String>?,
)
