package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.DynamicTitle
import kotlinx.parcelize.Parcelize

/** Compare-experience modal of one brand. */
@Parcelize
data class UpsellCompareExpModalX(
    val cta: TextWithMarkupFlag,
    val ctaLink: TextWithMarkupFlag,
    val properties: List<Property>,
    val subtitle: TextWithMarkupFlag,
    val title: TextWithMarkupFlag,
    val shortFareOption: TextWithMarkupFlag,
    val shortFareOptionHighlight: TextWithMarkupFlag,
    val dynamicTitle: List<DynamicTitle>?
) : Parcelable
