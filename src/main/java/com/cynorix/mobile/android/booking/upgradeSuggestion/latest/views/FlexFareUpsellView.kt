/*
 * Renders the flexible-fare upsell screen by placing the modal view inside a page shell that has a
 * close button and a bottom divider. Selection and tracking callbacks pass through to the modal
 * unchanged. The preview builds two sample cards, collects the distinct footers of their bullets
 * as terms, and renders them through the same composable.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.UpsellCardViewModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.UpsellModalModel
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig

/**
 * Only the upsellModalModel of flexFareUpsellModel is read. trackAcceptRestriction defaults to a
 * no-op, so callers without tracking can leave it out.
 */
@Composable
fun FlexFareUpsellView(
    flexFareUpsellModel: FlexFareUpsellModel,
    onCabinSelected: (cartId: String, link: SelectionLink) -> Unit,
    trackAcceptRestriction: () -> Unit = {},
    showAcceptRestrictionForBasicEconomy: Boolean
) {
    // Only the close button and bottom divider are set here; every other option keeps the
    // TopAppBarConfig default.
    val appBarConfig = TopAppBarConfig(
        showCloseButton = true,
        showBottomDivider = true
    )

    // The trailing lambda is the page body.
    UpsellPageView(
        appBarConfig = appBarConfig
    ) {
        UpsellModalView(
            viewModel = flexFareUpsellModel.upsellModalModel,
            onCabinSelected = onCabinSelected,
            trackAcceptRestriction = trackAcceptRestriction,
            showAcceptRestrictionForBasicEconomy = showAcceptRestrictionForBasicEconomy
        )
    }
}

@Composable
@Preview
fun FlexFareUpsellViewPreview() {
    // The first four arguments are positional, so they must keep the order of
    // UpsellCardViewModel's parameters.
    val basicEconomyCardViewModel = UpsellCardViewModel(
        "BE",
        "Basic",
        PreviewData.brandColors2,
        "Accept Restrictions of Basic",
        properties = PreviewData.basicProperties,
        subtitle = PreviewData.basicUpsellCompareExpModal.title.value,
        policyBadges = PreviewData.policyBadge,
        shortFareOptionHighlight = "Basic",
        shortFareOptionSubTitle = "Most Restrictive"
    )
    val mainCabinCardViewModel = UpsellCardViewModel(
        "MAIN",
        "Main Cabin",
        PreviewData.brandColors,
        "Move to Main for + \$58",
        properties = PreviewData.upsellProperties,
        mobileFlexUpsellImage = PreviewData.mobileFlexUpsellImage,
        subtitle = PreviewData.mainUpsellCompareExpModal.title.value,
        policyBadges = PreviewData.policyBadge,
        shortFareOptionHighlight = "Main Cabin",
        shortFareOptionSubTitle = "More Freedom and Flexibility"
    )

    val cardModels = listOf(
        basicEconomyCardViewModel,
        mainCabinCardViewModel
    )

    val allBullets = cardModels.flatMap { it.properties }
    // mapNotNull drops bullets with no footer, and distinct removes repeats. A footer shared by a
    // Basic bullet and a Main bullet therefore becomes one term.
    val allAdditionalFooters = allBullets.mapNotNull { it.footer }.distinct()
    val upsellModel = UpsellModalModel(
        upsellCardViewModels = cardModels,
        termsAndConditions = allAdditionalFooters
    )

    // The flag is false and the tracking callback is left at its no-op default.
    FlexFareUpsellView(
        flexFareUpsellModel = FlexFareUpsellModel(upsellModalModel = upsellModel),
        onCabinSelected = { _, _ -> },
        showAcceptRestrictionForBasicEconomy = false
    )
}
