package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A corporate (sales) affiliation change as the manage-profile JSON body spells it.
 */
@Keep
data class SalesAffliations(
    @Expose val actionCode: String?,
    @Expose val id: String?,
    @Expose val type: String?,
    @Expose val accountNumber: String?,
)
