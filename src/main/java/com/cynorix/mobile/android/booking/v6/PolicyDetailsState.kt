/*
 * Holds the state for a travel policy detail view: the policy name, its tiles and the modal title,
 * which default to null or an empty list.
 */
package com.cynorix.mobile.android.booking.v6

import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyTile

data class PolicyDetailsState(
    val policyName : String?= null,
    val policyTileList : List<PolicyTile> = listOf(),
    val modalTitle :String? = null
)
