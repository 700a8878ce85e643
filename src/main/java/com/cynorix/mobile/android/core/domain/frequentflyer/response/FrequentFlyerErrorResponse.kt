package com.cynorix.mobile.android.core.domain.frequentflyer.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Error body of the manageFF call: the title and message to show. */
@Keep
data class FrequentFlyerErrorResponse(@Expose val manageFFResponse: ManageFFErrorResponse? = null)
