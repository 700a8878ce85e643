package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpsellCompareExpModal(
    val title: TextWithMarkupFlag,
    val message: TextWithMarkupFlag,
    val cta: TextWithMarkupFlag
) : Parcelable
