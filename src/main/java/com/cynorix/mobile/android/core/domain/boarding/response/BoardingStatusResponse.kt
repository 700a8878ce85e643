/*
 * Gson model of a boarding-status reply: the zones and a poll interval.
 */
package com.cynorix.mobile.android.core.domain.boarding.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BoardingStatusResponse(
    @Expose val zones: List<BoardingZone>,
    @Expose val pollInterval: Int,
)
