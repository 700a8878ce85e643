package com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request

/**
 * Which eDocument's terms and conditions to fetch: its number and its ticket designator
 * (document type code). Both go in the query string.
 */
data class EDocTermsAndCondition(
    val documentNumber: String?,
    val documentTypeCode: String?,
)
