/*
 * Gson body for retrieveEbp: record locator, city code and device ID, each marked @Expose.
 */
package com.cynorix.mobile.android.core.domain.retrieveebp

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class RetrieveEbpAirlineRequestBody(
    @Expose val recordLocatorId: String,
    @Expose val cityCode: String,
    @Expose val deviceId: String
)
