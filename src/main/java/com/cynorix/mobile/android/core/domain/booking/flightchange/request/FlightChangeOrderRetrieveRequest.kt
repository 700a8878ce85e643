/*
 * Request body carrying the record locator, kept through shrinking and marked @Expose for Gson.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FlightChangeOrderRetrieveRequest(@Expose val recordLocatorId: String)
