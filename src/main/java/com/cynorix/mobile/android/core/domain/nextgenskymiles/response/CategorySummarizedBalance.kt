package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CategorySummarizedBalance(
    @Expose val balanceTypeCode: String?,
    @Expose val balanceAmount: Int?,
)
