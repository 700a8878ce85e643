package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep

/** The bag status lookup's answer; status is "FAIL" when the lookup failed, with its errorMessage. */
@Keep
data class BaggageStatusResponse(
    @Expose val baggageDO: BaggageDO? = null,
    @Expose val status: String? = null,
    @Expose val fileRefNumber: String? = null,
    @Expose val lastName: String? = null,
    @Expose val bagTagNumber: String? = null,
    @Expose val errorMessage: String? = null,
)
