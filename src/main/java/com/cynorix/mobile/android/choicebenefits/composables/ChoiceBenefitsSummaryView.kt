/*
 * Builds the choice benefits summary screen in Compose: a confetti-backed header styled from the
 * view state, one card per tier listing its benefits, a selection link, and a list of
 * discover-more cards. ChoiceBenefitsSummaryView is the entry point. It reads the view state,
 * hands each tier to BenefitsSummaryCardView, and that card composes the private header and body
 * helpers. Navigation goes out only through callbacks. The per-tier callback is bound to its tier
 * here, so the card and button below it only handle a no-argument lambda. The private sample lists
 * at the top are read only by the preview function.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitDiscoverMoreCardModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsSummaryViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsTier
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.confetti.ConfettiMode
import com.cynorix.mobile.library.compose.confetti.ConfettiViewModel
import com.cynorix.mobile.library.compose.confetti.ParticleColor
import com.cynorix.mobile.library.compose.confetti.ParticleDensity
import com.cynorix.mobile.library.compose.confetti.ParticleSize
import com.cynorix.mobile.library.compose.confetti.ConfettiContainer
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

/**
 * Fixed height for the header background image, which is stretched to full width by this height.
 */
private val headerHeight = 140.dp

/**
 * Sample discover-more entries with both flags false, used only by BenefitsSummaryPreview.
 */
private val discoverMoreCards = listOf(
    ChoiceBenefitDiscoverMoreCardModel(
        title = "Sky Team Benefits",
        body = "Travel internationally with SkyTeam Lounge access",
        linkText = "See Menu",
        isDeepLink = false,
        openInApp = false
    ),
    ChoiceBenefitDiscoverMoreCardModel(
        title = "Tip Top Espresso Martin",
        body = "Enjoy Tip Top Beverages on your next flight.",
        linkText = "See Menu",
        isDeepLink = false,
        openInApp = false
    )
)

/**
 * Sample tiers for the preview. Their counts (2 of 3 and 1 of 1) feed the selected-count subtitle
 * on each card.
 */
private val tiers = listOf(
    ChoiceBenefitsTier(
        medallionStatus = MedallionStatus.DIAMOND,
        totalPossibleNumberOfChoices = 3,
        totalNumberOfSelectedChoices = 2,
        benefits = listOf("4 Region Upgrade Certificates", "$2,000 MQD Accelerator"),
        choiceBenefitYear = 2025
    ),
    ChoiceBenefitsTier(
        medallionStatus = MedallionStatus.PLATINUM,
        totalPossibleNumberOfChoices = 1,
        totalNumberOfSelectedChoices = 1,
        benefits = listOf("4 Region Upgrade Certificates"),
        choiceBenefitYear = 2025
    )
)

/**
 * Emits one full-width Text per benefit string and nothing for an empty list. Spacing between
 * lines comes from the caller's Column.
 */
@Composable
private fun BenefitsSummaryCardBodyView(benefits: List<String>) {
    benefits.forEach {
        Text(
            text = it,
            modifier = Modifier.fillMaxWidth(),
            color = AirlineDimens.colors.primaryTextColor(),
            style = AirlineDimens.fonts.bodyTextStyle()
        )
    }
}

/**
 * Pads start, top and end but not bottom, so the divider is the last thing in the header before
 * the card content.
 */
@Composable
private fun BenefitsSummaryCardHeaderView(
    title: String,
    @DrawableRes startIconDrawable: Int,
    subtitle: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
        modifier = Modifier
            .padding(
                start = AirlineDimens.mediumPadding,
                top = AirlineDimens.mediumPadding,
                end = AirlineDimens.mediumPadding
            )
            .semantics { }
    ) {
        // The subtitle travels as a text-and-style pair, while title and subtitle share the single
        // title color passed here.
        BenefitsSummaryCardHeaderContent(
            title = title,
            startIconDrawable = startIconDrawable,
            subtitle = Pair(subtitle, AirlineDimens.fonts.subtitleTextStyle()),
            textColor = AirlineDimens.colors.titleColor()
        )
        PrimaryDivider(color = AirlineDimens.colors.dividerColor())
    }
}

@Composable
fun BenefitsSummaryCardView(
    tier: ChoiceBenefitsTier,
    navigateToSelectionChoiceBenefits: () -> Unit
) {
    // The subtitle formats the selected count first and the possible count second. The first
    // sample tier passes 2 and 3.
    primaryCard(
        customHeader = {
            BenefitsSummaryCardHeaderView(
                tier.getYearAndTitle(),
                tier.getIconRes(),
                stringResource(
                    id = StringResources.choiceBenefitsSelectedCountFormat,
                    tier.totalNumberOfSelectedChoices,
                    tier.totalPossibleNumberOfChoices
                )
            )
        },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumSpacing)) {
                BenefitsSummaryCardBodyView(tier.benefits)
                // The selection button appears only while choices remain. A tier with none left
                // shows just its benefit lines.
                if (tier.totalNumberOfRemainingChoices > 0) {
                    // The button label comes from tier.getTitleRes(), even though the receiving
                    // parameter is named medallionStatus. The promotion code is used only for the
                    // test tag.
                    BenefitsSelectionButtonView(
                        tier.getTitleRes(),
                        tier.eligiblePromotionCode
                    ) { navigateToSelectionChoiceBenefits() }
                }
            }
        })
}

/**
 * Resolves the label from the given string id. The test tag is built by appending the promotion
 * code, so a code "X1" gives "select_choice_benefits_X1". An empty code leaves the bare prefix
 * with a trailing underscore.
 */
@Composable
fun BenefitsSelectionButtonView(
    @StringRes medallionStatus: Int,
    eligiblePromotionCode: String,
    navigateToSelectionChoiceBenefits: () -> Unit
) {
    SecondaryButton(
        text = stringResource(medallionStatus),
        contentDescription = stringResource(StringResources.selectChoiceBenefitsContentDescription),
        testTag = "select_choice_benefits_${eligiblePromotionCode}",
        onClick = { navigateToSelectionChoiceBenefits() }
    )
}

/**
 * Layers the header background image and the title text over an animated confetti container.
 */
@Composable
fun BenefitsSummaryHeaderCardView(
    @DrawableRes headerBackgroundDrawable: Int,
    @ColorRes backgroundColor: Int,
    title: String,
    subtitle: String
) {
    // Each ParticleColor uses one theme color for start, end and outline, so every particle is a
    // single solid color at 0.15 alpha. The settings ask for continuous, heavy, medium-sized,
    // animated particles.
    ConfettiContainer(
        particleViewModel = ConfettiViewModel(
            particleColors = listOf(
                ParticleColor(
                    startColor = AirlineDimens.colors.gradientStartColor(),
                    endColor = AirlineDimens.colors.gradientStartColor(),
                    outlineColor = AirlineDimens.colors.gradientStartColor(),
                    particleAlpha = 0.15f
                ),
                ParticleColor(
                    startColor = AirlineDimens.colors.gradientEndColor(),
                    endColor = AirlineDimens.colors.gradientEndColor(),
                    outlineColor = AirlineDimens.colors.gradientEndColor(),
                    particleAlpha = 0.15f
                )
            ),
            initialConfettiMode = ConfettiMode.INDEFINITE,
            initialParticleDensity = ParticleDensity.HEAVY,
            initialParticleSize = ParticleSize.MEDIUM,
            animate = true
        )
    ) {
        // Because alpha follows background in the modifier chain, the 0.9 alpha fades the image
        // and text drawn inside. The background color itself stays fully opaque.
        Box(
            modifier = Modifier
                .background(colorResource(backgroundColor))
                .alpha(0.9f)
                .fillMaxWidth()
                .padding(
                    horizontal = AirlineDimens.mediumPadding,
                    vertical = AirlineDimens.mediumPadding
                )
                .semantics { },
            contentAlignment = Alignment.Center
        ) {
            // The image is decorative. clearAndSetSemantics hides it from accessibility services,
            // matching its empty content description. FillBounds ignores its aspect ratio to fill
            // the full width by headerHeight.
            PrimaryImage(
                model = IconItem(
                    drawableRes = headerBackgroundDrawable,
                    contentDescription = ""
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .align(Alignment.TopCenter)
                    .clearAndSetSemantics { },
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillBounds,
            )
            // Drawn after the image, so within the Box it sits on top of it, centered by the Box's
            // contentAlignment.
            ChoiceBenefitsSelectionHeaderTitleAndSubtitle(title, subtitle)
        }
    }
}

/**
 * Screen entry point. Tiers and discover-more items come from the view state, and every user
 * action is forwarded to one of the callbacks: the tier-selection callback, the URL callback with
 * the card model's string and two boolean flags, and the selection link callback.
 */
@Composable
fun ChoiceBenefitsSummaryView(
    viewState: ChoiceBenefitsSummaryViewState,
    navigateToSelectionChoiceBenefits: (ChoiceBenefitsTier) -> Unit,
    navigateToUrl: (String, Boolean, Boolean) -> Unit,
    navigateToSelectionChoiceBenefitsLink: () -> Unit
) {
    // The header's icon, background color, title and summary all come from the view state's
    // resource getters, resolved to strings here.
    PageView(
        headerContent = {
            BenefitsSummaryHeaderCardView(
                viewState.getMedallionIconRes(),
                viewState.getMedallionColorRes(),
                stringResource(viewState.getTitleRes()),
                stringResource(viewState.getSummaryTextRes())
            )
        },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumSpacing)) {
                ChoiceBenefitsTitleView(
                    stringResource(StringResources.choiceBenefitsSummaryTitle),
                    AirlineDimens.colors.titleColor()
                )
                // Each card receives a lambda capturing its own tier, so the outer callback learns
                // which tier was tapped.
                viewState.choiceBenefitsTiers.forEach { tier ->
                    BenefitsSummaryCardView(tier) { navigateToSelectionChoiceBenefits(tier) }
                }
                // The link is the last item in this Column and shares its medium spacing. The
                // discover-more title and cards after the Column are outside it and do not get
                // that spacing.
                NavigationLink(
                    stringResource(StringResources.choiceBenefitsSelectionLinkText),
                    AirlineDimens.fonts.linkTextStyle(),
                    onClick = navigateToSelectionChoiceBenefitsLink
                )
            }
            ChoiceBenefitsTitleView(
                stringResource(StringResources.discoverMoreTitle),
                AirlineDimens.colors.primaryTextColor()
            )
            viewState.listOfDiscoverMoreItems.forEach { cardModel ->
                ChoiceBenefitDiscoverMoreActionCard(cardModel, navigateToUrl)
            }
        }
    )
}

/**
 * Renders the screen with the private sample tiers and cards. All three callbacks do nothing.
 */
@Composable
fun BenefitsSummaryPreview() {
    ChoiceBenefitsSummaryView(
        ChoiceBenefitsSummaryViewState(tiers, discoverMoreCards),
        {},
        { _, _, _ ->
        },
        {})
}
