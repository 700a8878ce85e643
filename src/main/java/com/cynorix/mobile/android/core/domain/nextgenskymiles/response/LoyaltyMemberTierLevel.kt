package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A Medallion tier of the member, current or future, and its validity. */
@Keep
data class LoyaltyMemberTierLevel(
    @Expose val lifetimeIndicator: Boolean?,
    @Expose val tierLevelClassificatinCode: String?,
    @Expose val tierLevelCode: String?,
    @Expose val tierLevelCodeDescription: String?,
    @Expose val tierLevelEndLocalDate: String?,
    @Expose val tierLevelStartLocalDate: String?,
    @Expose val tierLevelQualificationCode: String?,
    @Expose val tierStatusDescription: String?,
)
