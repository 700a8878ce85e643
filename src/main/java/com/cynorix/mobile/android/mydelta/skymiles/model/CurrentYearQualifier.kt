package com.cynorix.mobile.android.mydelta.skymiles.model

import com.google.gson.annotations.Expose

/**
 * This year's progress on one medallion qualifier (miles, segments or dollars): what is earned,
 * pending, the current tier's maximum (a display text may stand in for the number), what is still
 * needed and the percent towards the next tier as text such as "45%".
 */
data class CurrentYearQualifier(
    @Expose val availableBalance: Int? = null,
    @Expose val pendingBalance: Int? = null,
    @Expose val maximumForCurrentTier: Int? = null,
    @Expose val maximumDisplayForCurrentTier: String? = null,
    @Expose val neededForNextTier: Int? = null,
    @Expose val percentTowardsNextTier: String? = null,
    @Expose val cobrandProductShortDescription: String? = null
)
