/*
 * Renders a full-screen upsell modal in Compose: a brand-colored gradient backdrop, an optional
 * header image faded out by a gradient mask, then a scrolling column with a title, two cabin cards
 * and an optional terms card. UpsellModalView takes its two card models from UpsellModalModel by
 * list position and passes the same selection and tracking callbacks to each UpsellCardView. The
 * preview builds sample cards from PreviewData, gathers their property footers into deduplicated
 * terms, and shows the modal inside UpsellPageView.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.UpsellCardViewModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.UpsellModalModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.UpsellTermsViewModel
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import androidx.compose.ui.text.ExperimentalTextApi
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * fromCabinModel.brandColors is read at indexes 0 and 1, so that card must carry at least two
 * colors for this view to draw.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun UpsellModalView(
    viewModel: UpsellModalModel,
    onCabinSelected: (desiredCabinTitle: String, selectionLink: SelectionLink) -> Unit,
    trackAcceptRestriction: () -> Unit = {},
    showAcceptRestrictionForBasicEconomy: Boolean
) {
    // Index 0 becomes toCabinModel and index 1 fromCabinModel; with fewer than two cards the
    // function returns before emitting any UI, so the modal renders empty.
    val toCabinModel: UpsellCardViewModel = viewModel.upsellCardViewModels.getOrNull(0) ?: return
    val fromCabinModel: UpsellCardViewModel = viewModel.upsellCardViewModels.getOrNull(1) ?: return
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The image appears only when fromCabinModel has an image with a non-null fullUrl. Box
        // stacks children in order, so the gradient Box below is painted over it, and the
        // gradient's translucent first stops let the image show through near the top-left.
        fromCabinModel.mobileFlexUpsellImage?.fullUrl?.let { imageUrl ->
            PrimaryImage(
                model = IconItem(url =
                imageUrl, contentDescription = stringResource(id = ResourceIds.upsellImageDescription),
                    contentScale = ContentScale.FillBounds),
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(maxHeight = 200.dp)
                    // Alpha below 1 draws the image in its own layer so the DstIn gradient masks only the image
                    .graphicsLayer { alpha = .99f }
                    .drawWithContent {

                        // The content must be drawn before the mask rect, because DstIn keeps only
                        // destination pixels that already exist; drawing the rect first would
                        // leave nothing to mask.
                        drawContent()

                        // The image keeps brandColors[0]'s alpha at its top edge and fades to
                        // fully hidden at its bottom edge.
                        val colors = listOf(
                            fromCabinModel.brandColors[0],
                            Color.Transparent
                        )

                        // DstIn scales the image's pixels by the gradient's alpha and ignores the
                        // gradient's color, giving a vertical fade-out inside the layer isolated
                        // by graphicsLayer.
                        drawRect(
                            brush = Brush.verticalGradient(colors),
                            blendMode = BlendMode.DstIn
                        )
                    },
                    contentScale = ContentScale.FillWidth)
        }
        // The four stops are spaced evenly along the diagonal: brandColors[1] at 80% alpha,
        // brandColors[0] at 70% alpha, then both fully opaque. Infinite end coordinates make the
        // gradient run from the top-left corner to the bottom-right corner of the Box.
        Box(
            modifier = Modifier.background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        fromCabinModel.brandColors[1].copy(alpha = 0.8f),
                        fromCabinModel.brandColors[0].copy(alpha = 0.7f),
                        fromCabinModel.brandColors[0],
                        fromCabinModel.brandColors[1]
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                )
            )
                .fillMaxWidth()
                .fillMaxHeight()
        )
        // Drawn last, so it sits above the image and backdrop. It fills the screen and scrolls,
        // and spacedBy places a mediumMargin gap between each child.
        Column(
            modifier = Modifier
                .padding(horizontal = AirlineDimens.mediumMargin)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = viewModel.title,
                modifier = Modifier.padding(top = AirlineDimens.largeSpacing),
                color = AirlineDimens.colors.primaryText,
                style = AirlineDimens.fonts.titleStyle.copy(textAlign = TextAlign.Center)
            )

            // fromCabinModel (index 1) is shown above toCabinModel (index 0), reversing list
            // order; both cards receive identical callbacks and the same restriction flag.
            UpsellCardView(
                fromCabinModel,
                onCabinSelected,
                trackAcceptRestriction,
                showAcceptRestrictionForBasicEconomy
            )
            UpsellCardView(
                toCabinModel,
                onCabinSelected,
                trackAcceptRestriction,
                showAcceptRestrictionForBasicEconomy
            )

            // The terms card is added only when there is at least one terms string; its title
            // comes from a string resource.
            if (viewModel.termsAndConditions.isNotEmpty()) {
                UpsellTermsCardView(
                    UpsellTermsViewModel(
                        stringResource(id = ResourceIds.termsAndConditionsTitle),
                        viewModel.termsAndConditions
                    )
                )
            }
            // Adds bottom room beyond the spacedBy gap so the last card does not end flush with
            // the scroll end.
            Spacer(modifier = Modifier.height(AirlineDimens.mediumLargeSpacing))
        }
    }
}

@Preview
@Composable
fun UpsellModalViewPreview() {
    // with(PreviewData) lets brandColors, basicProperties and the other unqualified names resolve
    // as PreviewData members.
    val cards = with(PreviewData) {
        listOf(
            UpsellCardViewModel(
                brandId = "BE",
                shortBrandPrimaryName = "Basic",
                rawColorStrings = brandColors2,
                selectButtonText = "Accept Restrictions of Basic",
                properties = basicProperties,
                subtitle = this.basicUpsellCompareExpModal.title.value,
                policyBadges = policyBadge,
                shortFareOptionHighlight = "Main <strong>Basic</strong>",
                shortFareOptionSubTitle = "Most Restrictive"
            ),
            UpsellCardViewModel(
                brandId = "MAIN",
                shortBrandPrimaryName = "Main Cabin",
                rawColorStrings = brandColors,
                selectButtonText = "Move to Main for + $58",
                properties = upsellProperties,
                mobileFlexUpsellImage = mobileFlexUpsellImage,
                subtitle = this.mainUpsellCompareExpModal.title.value,
                policyBadges = policyBadge,
                shortFareOptionHighlight = "Main <strong>Classic</strong>",
                shortFareOptionSubTitle = "More Freedom and Flexibility"
            )
        )
    }
    // Gathers non-null footers from all properties in card order; distinct() below drops repeats
    // and keeps the first occurrence.
    val allFooters = mutableListOf<String>()
    cards.flatMap { it.properties }.forEach { propertyBulletViewModel ->
        propertyBulletViewModel.footer?.let {
            allFooters.add(it)
        }
    }
    val model = UpsellModalModel(
        upsellCardViewModels = cards,
        termsAndConditions = allFooters.distinct()
    )
    // Shows back and close buttons; onCabinSelected does nothing and trackAcceptRestriction keeps
    // its empty default.
    UpsellPageView(appBarConfig = TopAppBarConfig(showBackButton = true, showCloseButton = true)) {
        UpsellModalView(
            viewModel = model,
            onCabinSelected = { _, _ ->
            },
            showAcceptRestrictionForBasicEconomy = false
        )
    }
}
