/*
 * Wraps a list of AffiliationItem entries as one request body.
 */
package com.cynorix.mobile.android.core.domain.loungeamexvisit.request

import androidx.annotation.Keep

@Keep
data class LoungeAmexVisitReportRequest(
    private val affiliationList: List<AffiliationItem>
)
