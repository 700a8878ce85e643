package com.cynorix.mobile.android.mydelta.skymiles.model

import com.google.gson.annotations.Expose

/**
 * This year's co-brand card spend towards the next medallion tier; it has no pending balance,
 * unlike [CurrentYearQualifier].
 */
data class CurrentYearCardSpend(
    @Expose val availableBalance: Int? = null,
    @Expose val maximumForCurrentTier: Int? = null,
    @Expose val maximumDisplayForCurrentTier: String? = null,
    @Expose val neededForNextTier: Int? = null,
    @Expose val percentTowardsNextTier: String? = null,
    @Expose val cobrandProductShortDescription: String? = null
)
