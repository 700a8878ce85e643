/*
 * Wraps the list of passenger types read from the paxTypeList key.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PaxDefaults(@Expose val paxTypeList: List<PassengerType>)
