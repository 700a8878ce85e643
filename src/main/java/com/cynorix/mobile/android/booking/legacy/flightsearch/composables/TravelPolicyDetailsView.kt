/*
 * Renders a travel policy details screen with Jetpack Compose: a page whose app bar shows the view
 * model's policy name, followed by one card per policy tile in list order. Each card stacks a
 * header (icon, title and optional header text), an optional body of policies and their rules, and
 * an optional footer, spaced by the medium margin. The body and rule lists place dividers only
 * between neighbouring items. A rule's text list is laid out side by side in a row, with vertical
 * dividers between the texts.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.PolicyDetailsViewModel
import com.cynorix.mobile.android.core.domain.travelpolicy.response.Policy
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyTile
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.util.ServicesConstants

import ff.ColorParser

@Preview
@Composable
fun TravelPolicyDetailsView(policyDetailsViewModel: PolicyDetailsViewModel) {
    PageView(
        model = TopAppBarConfig(title = policyDetailsViewModel.policyName)
    ) {
        policyDetailsViewModel.policyTileList.forEach {
            DisplayPolicyCard(it)
        }
    }
}

@Composable
private fun DisplayPolicyCard(tile: PolicyTile) {
    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin)) {
            PolicyHeader(tile)
            // When the tile has no policies, the body is skipped, but the header and footer are
            // still drawn.
            tile.policies?.let { PolicyBody(it) }
            PolicyFooter(tile)
        }
    }
}

@Composable
private fun PolicyHeader(tile: PolicyTile) {
    Column(verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin)) {
        Row(horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically) {
            // The icon URL joins the CDN server with the tile's 3x image path, and the icon is
            // drawn as a fixed 24dp square, fitted without cropping.
            PrimaryImage(
                model = IconItem(
                    url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().cdnServer,
                        tile.mobileImages.mobileImagePath3X),
                    contentDescription = ""
                ),
                modifier = Modifier.height(height = iconDimension).width(width = iconDimension),
                contentScale = ContentScale.Fit
            )

            // The title colour is trimmed before it is parsed as hex. A null colour falls back to
            // the primary text colour.
            Text(
                text = tile.title,
                style = AirlineDimens.fonts.headerTitle(),
                color = tile.titleColor?.let { ColorParser.parseHex(it.trim()) }
                    ?: AirlineDimens.colors.primaryText
            )
        }
        // Header text is drawn only when the tile provides it, so it adds no extra gap otherwise.
        tile.mobileTileHeaderText?.let {
            Text(
                text = it,
                style = AirlineDimens.fonts.bodyText(),
                color = AirlineDimens.colors.primaryText
            )
        }
    }
}

@Composable
private fun PolicyBody(list: List<Policy>) {
    list.forEachIndexed { index, policy ->
        PolicyContent(policy, index)
        // A divider follows every item except the last. With three policies, dividers come after
        // indices 0 and 1 only. An empty list draws nothing.
        if (index != list.size - 1) {
            PrimaryDivider()
        }
    }
}

@Composable
private fun PolicyContent(policy: Policy, policyIndex: Int) {
    // The style depends on the policy's position. Only the first policy (index 0) gets
    // section-level styles for its title and cabins, and later ones use body text.
    policy.title?.let {
        Text(
            text = it,
            style = if (policyIndex == 0) AirlineDimens.fonts.sectionTitle()
                    else AirlineDimens.fonts.bodyText(),
            color = AirlineDimens.colors.primaryText
        )
    }
    // Each rule may show a row of rule texts, a cabins line, both, or neither. A divider separates
    // consecutive rules but never follows the last one.
    policy.rules.forEachIndexed { ruleIndex, rule ->
        rule.ruleTextList?.let { ExceptionView(it) }
        rule.cabins?.let { Text(
            text = it,
            style = if (policyIndex == 0) AirlineDimens.fonts.sectionSubtitle()
                    else AirlineDimens.fonts.bodyText(),
            color = AirlineDimens.colors.primaryText
        ) }
        if (ruleIndex != policy.rules.size - 1) {
            PrimaryDivider()
        }
    }
}

@Composable
private fun PolicyFooter(tile: PolicyTile) {
    // The footer uses the footnote style and the secondary text colour, and is omitted when the
    // tile has no footer text.
    tile.mobileTileFooterText?.let {
        Text(
            text = it,
            style = AirlineDimens.fonts.footnote(),
            color = AirlineDimens.colors.secondaryText
        )
    }
}

@Composable
private fun ExceptionView(list: List<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin)) {
        // Minimum intrinsic height makes the row as tall as its tallest text, so the vertical
        // dividers can span the full row height.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            list.forEachIndexed { index, ruleText ->
                Text(
                    text = ruleText,
                    modifier = Modifier.weight(weight = RULE_TEXT_WEIGHT),
                    color = AirlineDimens.colors.primaryText,
                    style = AirlineDimens.fonts.bodyText()
                )
                if (index != list.size - 1) {
                    // Vertical divider between adjacent rule texts
                    Spacer(modifier = Modifier.width(width = (AirlineDimens.mediumMargin)))
                    PrimaryDivider(isHorizontal = false)
                    Spacer(modifier = Modifier.width(width = (AirlineDimens.mediumMargin)))
                }
            }
        }
    }
}

/**
 * Width and height of the tile header icon.
 */
private val iconDimension = 24.dp

// Text's weight.
private const val RULE_TEXT_WEIGHT = 1f
