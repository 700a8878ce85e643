package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** An upgrade asked for: the cabin and, when it has seat options, the one chosen. */
@Keep
data class Upgrade(
    @Expose val cabinType: String?,
    @Expose val seatOptionKey: String?,
)
