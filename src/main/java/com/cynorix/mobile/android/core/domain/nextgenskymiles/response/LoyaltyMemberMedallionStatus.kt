package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The member's Medallion status for one qualification year and the tier it tracks towards. */
@Keep
data class LoyaltyMemberMedallionStatus(
    @Expose val medallionYear: String?,
    @Expose val medallionStatusDescription: String?,
    @Expose val medallionStartLocalDate: String?,
    @Expose val medallionEndLocalDate: String?,
    @Expose val qualificationStartLocalDate: String?,
    @Expose val qualificationEndLocalDate: String?,
    @Expose val countryCode: String?,
    @Expose val qualifiedIndicator: Boolean?,
    @Expose val trackingToTierLevelCode: String?,
    @Expose val trackingToTierLevelDescription: String?,
    @Expose val tierLevelCode: String?,
    @Expose val tierLevelDescription: String?,
    @Expose val loyaltyMemberThresholds: List<LoyaltyMemberThreshold>?,
)
