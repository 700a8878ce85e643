package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A cabin the passengers may be upgraded to. */
@Keep
data class Cabin(
    @Expose val productCode: String?,
    @Expose val productName: String?,
    @Expose val brandId: String?,
    @Expose val description: String?,
    @Expose val mainText: String?,
    @Expose val callOutText: String?,
    @Expose val hasWindowOrAisleOption: Boolean?,
    @Expose val isDefault: Boolean?,
    @Expose val options: List<Option>?,
)
