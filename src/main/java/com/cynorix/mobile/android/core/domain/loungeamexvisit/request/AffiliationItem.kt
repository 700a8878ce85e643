package com.cynorix.mobile.android.core.domain.loungeamexvisit.request

import androidx.annotation.Keep

/**
 * Every field defaults to null, so callers may supply any subset.
 */
@Keep
data class AffiliationItem(
    private val affiliationId: String? = null,
    private val affiliationTypeCode: String? = null,
    private val affiliationTypeDesc: String? = null
)
