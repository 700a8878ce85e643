/*
 * Holds what one fare brand's upsell card shows: names, button text and link, bullet lines, image,
 * badges and highlight texts. Constructor values go into a Parcel. The colors are skipped and
 * rebuilt from the raw strings whenever an instance is created.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels

import android.os.Parcelable

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt

import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.MobileFlexUpsellImage
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class UpsellCardViewModel(
    val brandId: String,
    val shortBrandPrimaryName: String,
    val rawColorStrings: List<String>,
    val selectButtonText: String,
    val selectionLink: SelectionLink? = null,
    val properties: List<PropertyBulletViewModel>,
    val mobileFlexUpsellImage: MobileFlexUpsellImage? = null,
    val subtitle: String,
    val policyBadges: BadgeInfo?,
    val showAcceptRestriction: Boolean = false,
    val shortFareOptionHighlight: String?,
    val shortFareOptionSubTitle: String?
) : Parcelable {
    /**
     * Each string goes through toColorInt, so an unrecognized one throws while the card is built.
     * An empty list gives no colors.
     */
    @IgnoredOnParcel
    val brandColors: List<Color> = rawColorStrings.map { Color(it.toColorInt()) }
}
