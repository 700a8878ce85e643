package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the JSON manage upgrade call (`mytrips/manageComplimentaryUpgrade`).
 */
@Keep
data class ManageComplimentaryUpgradeNewRequest(
    @field:Expose val confirmationNumber: String?,
    @field:Expose val passengerFirstName: String?,
    @field:Expose val passengerLastName: String?,
    @field:Expose val complimentaryUpgrades: ComplimentaryUpgrades?,
)
