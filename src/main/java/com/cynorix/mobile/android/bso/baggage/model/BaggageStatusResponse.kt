package com.cynorix.mobile.android.bso.baggage.model

import androidx.annotation.Keep

/** The bag status lookup's answer; status is "FAIL" when the lookup failed, with its errorMessage. */
@Keep
data class BaggageStatusResponse(
    val baggageDO: BaggageDO? = null,
    val status: String? = null,
    val fileRefNumber: String? = null,
    val lastName: String? = null,
    val bagTagNumber: String? = null,
    val errorMessage: String? = null,
)
