/*
 * Body for retrieveUpdatedEbp: like retrieveEbp's, but sends a Passenger list instead of a device
 * ID.
 */
package com.cynorix.mobile.android.core.domain.retrieveupdatedebp

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class RetrieveUpdatedEbpAirlineRequestBody(
    @Expose val recordLocatorId: String,
    @Expose val cityCode: String,
    @Expose val passengers: List<Passenger>
)
