package com.cynorix.mobile.android.core.domain.frequentflyer.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Answer of the manageFF call. */
@Keep
data class FrequentFlyerResponse(@Expose val manageFFResponse: ManageFFResponse? = null)
