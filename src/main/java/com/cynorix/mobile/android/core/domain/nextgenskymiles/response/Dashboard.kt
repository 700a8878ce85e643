package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One category of the loyalty dashboard (flights, cards, partners) and its balances. */
@Keep
data class Dashboard(
    @Expose val categoryCode: String?,
    @Expose val categoryDescription: String?,
    @Expose val cardTypeCode: String?,
    @Expose val cardTypeDescription: String?,
    @Expose val partnerCode: String?,
    @Expose val categorySummarizedBalances: List<CategorySummarizedBalance>?,
)
