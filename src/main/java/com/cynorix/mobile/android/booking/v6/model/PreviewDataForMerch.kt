/*
 * Supplies fixed sample merchandising data as shared singleton values: an upsell image, brand
 * color pairs, fare attribute rows and policy badges. They are built once, when the object is
 * first accessed, and every caller gets the same instances. All three badges reuse the two private
 * icon constants. Each badge is a positional BadgeInfo call, so its argument order must follow
 * that class's constructor.
 */
package com.cynorix.mobile.android.booking.v6.model

import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.MobileFlexUpsellImage
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeText
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.MobileBadgeIcon
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.Properties

object PreviewDataForMerch {
    /**
     * Three positional strings: a separator, the density label 3x, and an image path with no
     * scheme.
     */
    val mobileFlexUpsellImage =
        MobileFlexUpsellImage(
            "/",
            "3x",
            "//stg-content.example/content/dam/content-api/images/mobile/upsell/3x/promo_upsell_economy.png",
        )
    /**
     * Both color lists hold two entries of the same shape, so a consumer can take either set.
     */
    val brandColors: List<String> = listOf("#1B3C77", "#4E67D5")
    val brandColors2: List<String> = listOf("#3A4869", "#5E75B1")
    private const val TICKET_CHANGES_ICONS = "ticket-changes"
    private const val BADGE_ICON = "//qat3-content.example/content/dam/content-api/images/covidTestFlight/listCheckmark.svg"
    private const val MOBILE_BADGE_ICON_URL =
        "https://stg-content.example/content/dam/content-api/images/InPolicy3x.png"

    /**
     * Five fare attribute rows in display order. Four are grouped under restrictions with flag y.
     * Only Fully Refundable sits under ticket-changes with flag n.
     */
    val basicProperties: List<Properties> =
        listOf(
            Properties(
                "restrictions",
                null,
                "Cancel for eCredit",
                false,
                "y",
            ),
            Properties(
                "restrictions",
                null,
                "Changeable",
                false,
                "y",
            ),
            Properties(
                "ticket-changes",
                null,
                "Fully Refundable",
                false,
                "n",
            ),
            Properties(
                "restrictions",
                null,
                "Earn Miles and MQD",
                false,
                "y",
            ),
            Properties(
                "restrictions",
                null,
                "Select Seats before check-in",
                false,
                "y",
            ),
        )
    val policyBadge =
        BadgeInfo(
            "#008001",
            "IN_POLICY",
            "2",
            BadgeText(
                false,
                "Out of Policy",
            ),
            "IN_POLICY",
            BADGE_ICON,
            MobileBadgeIcon(
                "2x",
                MOBILE_BADGE_ICON_URL,
            ),
        )

    /**
     * Identical to policyBadge except that its badge text is In Policy.
     */
    val policyBadgeForInPolicy =
        BadgeInfo(
            "#008001",
            "IN_POLICY",
            "2",
            BadgeText(
                false,
                "In Policy",
            ),
            "IN_POLICY",
            BADGE_ICON,
            MobileBadgeIcon(
                "2x",
                MOBILE_BADGE_ICON_URL,
            ),
        )
    /**
     * Differs from policyBadgeForInPolicy in its color, its badge text and its fifth argument,
     * OUT_POLICY. The second argument remains IN_POLICY.
     */
    val policyBadgeForOutPolicy =
        BadgeInfo(
            "#BD6033",
            "IN_POLICY",
            "2",
            BadgeText(
                false,
                "Out of Policy",
            ),
            "OUT_POLICY",
            BADGE_ICON,
            MobileBadgeIcon(
                "2x",
                MOBILE_BADGE_ICON_URL,
            ),
        )
}
