package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.Badges
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlexFareUpsellResponseModel(
    val brandsAndProducts: BrandsAndProducts,
    val upgrade: Upgrade,
    val badges: Badges?
) : Parcelable
