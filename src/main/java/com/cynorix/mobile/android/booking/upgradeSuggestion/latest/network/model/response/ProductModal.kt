package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductModal(
    val basicUpsellCompareExpModal: UpsellCompareExpModalX,
    val mainUpsellCompareExpModal: UpsellCompareExpModalX
) : Parcelable
