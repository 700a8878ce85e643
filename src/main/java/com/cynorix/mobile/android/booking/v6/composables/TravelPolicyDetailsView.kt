/*
 * Renders a travel policy screen from a view model's state flow. The top-level composable collects
 * PolicyDetailsState and shows one card per policy tile, under an app bar titled with the policy
 * name. Each card stacks three parts: a header (icon, colored title and optional header text), a
 * body of policies and their rules separated by dividers, and an optional footer. Rule texts sit
 * side by side in equal-width columns split by vertical dividers. A sample PolicyDetails and a
 * preview composable build the view model from a SavedStateHandle.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle

import com.cynorix.mobile.android.booking.v6.PolicyDetailsState
import com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel
import com.cynorix.mobile.android.core.domain.travelpolicy.response.MobileImages
import com.cynorix.mobile.android.core.domain.travelpolicy.response.Policy
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyRule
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

/**
 * Square size of the tile icon in the header, applied to both its height and its width.
 */
private val ICON_DIMENSION = 24.dp
/**
 * Every rule text gets this same weight, so the rules share the row's remaining width equally.
 */
private const val RULE_TEXT_WEIGHT = 1f

/**
 * This is the screen holds out of the users travel policy preferences
 *
 * @param policyDetailsViewModel the policy details view model
 */
@Composable
fun TravelPolicyDetailsView(policyDetailsViewModel: PolicyDetailsViewModel) {
    // Collecting the flow as State makes the screen recompose whenever the view model publishes a
    // new PolicyDetailsState.
    val policyDetailsState: PolicyDetailsState by policyDetailsViewModel.policyDetailsState.collectAsState()
    PageView(TopAppBarConfig(title = policyDetailsState.policyName)) {
        // Tiles are shown in list order, and an empty list leaves the page with only its app bar.
        policyDetailsState.policyTileList.forEach { policyTile ->
            DisplayPolicyCard(policyTile = policyTile)
        }
    }
}

/**
 * Builds one card for a tile. The body's texts and dividers are emitted straight into this Column,
 * so each of them, like the header and footer, is spaced by the medium margin. A tile with null
 * policies shows only its header and footer.
 */
@Composable
private fun DisplayPolicyCard(policyTile: PolicyTile) {
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            PolicyHeader(policyTile = policyTile)
            policyTile.policies?.let {
                PolicyBody(policyList = it)
            }
            PolicyFooter(policyTile = policyTile)
        }
    }
}

/**
 * Card Header with policy image and applied policy title based on tile
 *
 * @param policyTile mobile tile data class contains policy title etc
 */
@Composable
private fun PolicyHeader(policyTile: PolicyTile) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon URL is built by resolveServerUrl from the CDN server and the tile's 3x
            // image path, and the empty content description is passed as it is.
            PrimaryImage(
                model = IconItem(
                    url = ServicesConstants.resolveServerUrl(
                        ServicesConstants.getInstance().cdnServer,
                        policyTile.mobileImages.mobileImagePath3X
                    ),
                    contentDescription = ""
                ),
                modifier = Modifier
                    .height(ICON_DIMENSION)
                    .width(ICON_DIMENSION),
                contentScale = ContentScale.Fit
            )
            // The title color comes from passing the trimmed titleColor to ColorParser.parseHex.
            // When titleColor is null or parsing yields null, the theme's primary text color is
            // used instead.
            Text(
                text = policyTile.title,
                color = policyTile.titleColor?.trim()?.let { ColorParser.parseHex(it) }
                    ?: AirlineDimens.colors.textPrimary,
                style = AirlineDimens.fonts.title
            )
        }
        // The header text line is drawn only when the tile has one.
        policyTile.mobileTileHeaderText?.let { headerText ->
            Text(
                text = headerText,
                color = AirlineDimens.colors.textPrimary,
                style = AirlineDimens.fonts.body
            )
        }
    }
}

@Composable
private fun PolicyBody(policyList: List<Policy>) {
    // Dividers go only between policies, so three policies get two dividers and a single policy
    // gets none.
    policyList.forEachIndexed { index, policy ->
        PolicyContent(policy = policy, policyIndex = index)
        if (index != policyList.size - 1) {
            PrimaryDivider()
        }
    }
}

/**
 * Emits a policy's optional title followed by each of its rules. A policyIndex of 0 marks the
 * first policy, whose title uses the headline font and whose cabin text is bold. Later policies
 * use the body font for both.
 */
@Composable
private fun PolicyContent(policy: Policy, policyIndex: Int) {
    // Policy title
    policy.title?.let { title ->
        Text(
            text = title,
            color = AirlineDimens.colors.textPrimary,
            style = if (policyIndex == 0) AirlineDimens.fonts.headline else AirlineDimens.fonts.body
        )
    }

    // Policy rules
    policy.rules.forEachIndexed { index, policyRule ->
        policyRule.ruleTextList?.let {
            // A rule's text list is drawn as one row of side-by-side columns.
            ExceptionView(rulesList = it)
        }

        policyRule.cabins?.let { cabinDetails ->
            Text(
                text = cabinDetails,
                color = AirlineDimens.colors.textPrimary,
                style = if (policyIndex == 0) AirlineDimens.fonts.bodyBold else AirlineDimens.fonts.body
            )
        }
        // The same between-items rule as the body applies: a divider follows every rule except the
        // last, even when that rule drew nothing because both its text list and cabins were null.
        if (index != policy.rules.size - 1) {
            PrimaryDivider()
        }
    }
}

@Composable
private fun ExceptionView(rulesList: List<String>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {

        // Min intrinsic height bounds the row to its content, so children that fill the row's
        // height stretch to the tallest text rather than having no bound.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // For example, two rule texts give two equal-width texts with one spacer, divider,
            // spacer group between them. A single text fills the row alone, and an empty list
            // draws an empty row.
            rulesList.indices.forEach { index ->
                val ruleTextIndex = rulesList[index]
                Text(
                    text = ruleTextIndex,
                    style = AirlineDimens.fonts.body,
                    color = AirlineDimens.colors.textPrimary,
                    modifier = Modifier.weight(RULE_TEXT_WEIGHT)
                )
                if (index != rulesList.size - 1) {
                    Spacer(modifier = Modifier.width(AirlineDimens.mediumMargin))
                    // Divider between rule texts placed side by side
                    PrimaryDivider(isHorizontal = false)
                    Spacer(modifier = Modifier.width(AirlineDimens.mediumMargin))
                }
            }
        }
    }
}

@Composable
private fun PolicyFooter(policyTile: PolicyTile) {
    // The footer uses the secondary text color and caption style, and it is skipped when null.
    policyTile.mobileTileFooterText?.let { footerText ->
        Text(
            text = footerText,
            color = AirlineDimens.colors.textSecondary,
            style = AirlineDimens.fonts.caption
        )
    }
}

@Composable
private fun TravelPolicyDetailsViewPreview() {
    // The sample PolicyDetails is stored under the "policyDetailsModel" key in a fresh
    // SavedStateHandle, and that handle is passed to the view model's constructor.
    val policyDetailsSavedHandle =
        SavedStateHandle().apply { set("policyDetailsModel", getSamplePolicyDetails()) }
    TravelPolicyDetailsView(PolicyDetailsViewModel(policyDetailsSavedHandle))
}

/**
 * Sample data holding one tile, with one policy that has one rule whose second value is null, plus
 * a hex title color string for the header.
 */
private fun getSamplePolicyDetails() = PolicyDetails(
    "Travel Policy",
    "Example Company", listOf(
        PolicyTile(
            MobileImages(
                "/content/dam/DDCFB/in-policy-icon-2x.png",
                "/content/dam/DDCFB/in-policy-icon-3x.png"
            ),
            "After purchasing your original ticket, you can upgrade to a different seat experience using a personal form of payment or miles in My Trips.  *Equivalent airline partner onboard experience may be included. Seat selection may vary depending.",
            "In Policy fares meet your organization's travel policy and apply to all passengers on the reservation",
            listOf(
                Policy(
                    true,
                    listOf(PolicyRule("Main Cabin", null)),
                    "Your Policy Covers"
                )
            ),
            "In Policy", "#1C8617"
        )
    )
)
