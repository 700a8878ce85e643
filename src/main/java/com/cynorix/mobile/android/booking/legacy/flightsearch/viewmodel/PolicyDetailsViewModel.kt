package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel

import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyTile

/** What the travel policy details page shows: the policy's name as title and one card per tile. */
class PolicyDetailsViewModel(policyDetails: PolicyDetails) {
    val policyName: String = policyDetails.policyName.orEmpty()

    val policyTileList: List<PolicyTile> = policyDetails.policyTiles.orEmpty()
}
