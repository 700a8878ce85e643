package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the call that reads the complimentary upgrades offered to the checked-in passengers. */
@Keep
data class GetComplimentaryUpgradeRequest(
    @Expose val confirmationNumber: String?,
    @Expose val originAirportCode: String?,
    @Expose val selectedPassengers: List<ComplimentaryUpgradeSelectedPassenger>,
    @Expose val travelPartyId: String?,
)
