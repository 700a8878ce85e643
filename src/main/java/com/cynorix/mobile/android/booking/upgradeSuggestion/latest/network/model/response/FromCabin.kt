package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import kotlinx.parcelize.Parcelize

@Parcelize
data class FromCabin(
    val brandId: String,
    val cabinCode: String,
    val fareTypeCode: String,
    val name: String,
    val buttonText: String,
    val subtitle: String,
    val selectionLink: SelectionLink,
    val travelPolicyStatus: List<String>
) : Parcelable
