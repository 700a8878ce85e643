package com.cynorix.mobile.android.booking.v6.composables

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.composables.searchresults.ICON_SIZE
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.PropertyBulletViewModel
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.v6.model.PreviewDataForMerch
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.Properties
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.library.compose.composables.elements.FlagView
import com.cynorix.mobile.library.compose.composables.elements.FlagViewPosition
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondarySmallButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private const val DEFAULT_DYNAMIC_SUBTITLE_BG_COLOR = "#CC6400"

/**
 * Property icons are drawn as a 20dp square.
 */
private val PROPERTY_ICON_WIDTH_HEIGHT = 20.dp

/**
 * This is the size of the superscript terms number after a bullet.
 */
private val BULLET_SIZE = 13.sp

private const val ZERO = 0

private const val INDEX_NEGATIVE = -1
private const val INDEX_ONE = 1
private const val OFFSET_2 = 2
private const val WEIGHT_0_7 = 0.7f
private const val WEIGHT_1 = 1f
/**
 * This is doubled at the use site to widen the co-brand row.
 */
private const val CUSTOM_OFFSET = 18

/**
 * Composable function that displays a single fare card carousel for a travel product.
 * Each card includes:
 * - Fare details, restrictions, and features
 * - Accept restrictions checkbox with validation
 * - View All Features / All Restrictions toggle functionality
 * - Price section with currency formatting
 * - Select button
 * - Policy badge and dynamic subtitle header (when the fare is not sold out)
 */
@Composable
fun FlightFareMerchCarousalView(
    fareCardIndex: Int,
    flightFareMerchCardModel: FlightFareMerchCardModel,
    viewAllFeaturesRestrictions: MutableState<Boolean>,
    navigateToCheckout: (Link, String) -> Unit,
    trackAcceptRestrictionError: () -> Unit,
    flagViewAvailable: Boolean,
    trackViewAllRestrictionsOrFeatures: (Boolean, String) -> Unit,
    modelListSize: Int,
    updatedIndexedValue: Int,
    updatedTermsIndex: (Int) -> Unit,
    onAcceptRestrictionClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = AirlineDimens.smallMargin)
    ) {
        gradientCard(
            modifier = Modifier.fillMaxHeight(),
            customHeader = {
                if (flightFareMerchCardModel.isFareSoldOut.not()) {

                    flightFareMerchCardModel.policyBadge?.let { badgeText ->
                        BrandPricePolicyHeader(
                            policyBadgeIndicator = badgeText.badgeIndicator ?: "",
                            policyStatusTitle = badgeText.badgeText?.text ?: "",
                            policyStatusIconUrl = badgeText.mobileBadgeIcon?.url ?: "",
                            policyBackgroundColor = getPolicyBadgeBackgroundColor(badgeText.badgeIndicator ?: "")
                        )
                    }

                    flightFareMerchCardModel.dynamicSubtitle?.let { dynamicSubtitle ->
                        FlagViewCardHeader(
                            dynamicSubtitle = dynamicSubtitle,
                            dynamicSubtitleBgColor = flightFareMerchCardModel.dynamicSubtitleBgColor
                                ?: DEFAULT_DYNAMIC_SUBTITLE_BG_COLOR
                        )
                    }
                }
            },
            content = {
                FareOptionCardView(
                    fareCardIndex = fareCardIndex,
                    flightFareMerchCardModel = flightFareMerchCardModel,
                    viewAllFeaturesRestrictions = viewAllFeaturesRestrictions,
                    navigateToCheckout = navigateToCheckout,
                    trackAcceptRestrictionError = trackAcceptRestrictionError,
                    flagViewAvailable = flagViewAvailable,
                    trackViewAllRestrictionsOrFeatures = trackViewAllRestrictionsOrFeatures,
                    modelListSize = modelListSize,
                    updatedIndexValue = updatedIndexedValue,
                    updatedTermsIndex = updatedTermsIndex,
                    onAcceptRestrictionClick = onAcceptRestrictionClick
                )
            }
        )
    }
}

/**
 * Composable function that displays the brand price policy header with policy badge indicator,
 * status title, and icon for the fare card.
 *
 * @param policyBadgeIndicator The policy badge indicator text (e.g., "NOT_ALLOWED") for determining text color.
 * @param policyStatusTitle The policy status title text to display.
 * @param policyStatusIconUrl The URL for the policy status icon.
 * @param policyBackgroundColor The background color of the header row.
 */
@Composable
private fun BrandPricePolicyHeader(
    policyBadgeIndicator: String,
    policyStatusTitle: String,
    policyStatusIconUrl: String,
    policyBackgroundColor: Color
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
            .background(policyBackgroundColor)
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.xSmallMargin
            )
    ) {
        PrimaryIcon(
            IconItem(
                url = ListUtils.resolveUrl(policyStatusIconUrl) ?: "",
                contentDescription = policyStatusTitle,
            ),
            Modifier
                .padding(end = AirlineDimens.xSmallMargin)
                .size(ICON_SIZE),
        )

        // The text colour matches the indicator ignoring case. The background from
        // getPolicyBadgeBackgroundColor matches it exactly, so "not_allowed" gets this colour on
        // the default background.
        val textColor = when {
            policyBadgeIndicator.equals("NOT_ALLOWED", ignoreCase = true) -> AirlineDimens.colors.textNotAllowed
            else -> AirlineDimens.colors.textPrimary
        }

        Text(
            text = policyStatusTitle,
            style = AirlineDimens.fonts.bodySmall,
            color = textColor
        )
    }
}

/**
 * Displays a message for non-card members in the co-brand card.
 *
 * @param ancillaryIconUrl URL of the ancillary icon
 * @param ancillaryMessage Ancillary message text
 * @param coBrandMiles Co-brand miles text
 */
@Composable
private fun CoBrandNonCardMember(
    ancillaryIconUrl: String?,
    ancillaryMessage: String?,
    coBrandMiles: String?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .background(AirlineDimens.colors.backgroundLight)
            .padding(horizontal = AirlineDimens.mediumPadding, vertical = AirlineDimens.smallMargin)
    ) {
        Row(
            modifier = Modifier.weight(WEIGHT_1),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PrimaryIcon(
                IconItem(
                    url = ListUtils.resolveUrl(ancillaryIconUrl),
                    contentDescription = "",
                ),
                Modifier.padding(end = AirlineDimens.xSmallMargin),
            )

            Text(
                text = ancillaryMessage.orEmpty(),
                style = AirlineDimens.fonts.bodySmall,
                color = AirlineDimens.colors.textPrimary
            )
        }
        Text(
            text = coBrandMiles.orEmpty(),
            style = AirlineDimens.fonts.body,
            color = AirlineDimens.colors.textPrimary,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

/**
 * Composable function that displays the fare option card content including title, description,
 * features, restrictions, checkbox, and price section.
 *
 * @param fareCardIndex The index of the current fare card in the list.
 * @param flightFareMerchCardModel The model containing fare card data.
 * @param viewAllFeaturesRestrictions State to track whether all features/restrictions should be shown.
 * @param navigateToCheckout Callback to navigate to checkout screen.
 * @param trackAcceptRestrictionError Callback when accept restriction error occurs.
 * @param flagViewAvailable Whether flag view is available.
 * @param trackViewAllRestrictionsOrFeatures Callback to track view all features/restrictions clicks.
 * @param modelListSize The size of the model list.
 * @param updatedIndexValue The terms index to continue numbering from.
 * @param updatedTermsIndex Callback receiving the terms index after this card.
 * @param onAcceptRestrictionClick Callback when the accept restrictions checkbox is clicked.
 */
@Composable
private fun FareOptionCardView(
    fareCardIndex: Int,
    flightFareMerchCardModel: FlightFareMerchCardModel,
    viewAllFeaturesRestrictions: MutableState<Boolean>,
    navigateToCheckout: (Link, String) -> Unit,
    trackAcceptRestrictionError: () -> Unit,
    flagViewAvailable: Boolean,
    trackViewAllRestrictionsOrFeatures: (Boolean, String) -> Unit,
    modelListSize: Int,
    updatedIndexValue: Int,
    updatedTermsIndex: (Int) -> Unit,
    onAcceptRestrictionClick: () -> Unit
) {
    // This compares the badge's display text with the localized not-allowed string, not the badge
    // indicator. A missing badge or missing text counts as allowed.
    val isNotAllowed = flightFareMerchCardModel.policyBadge?.badgeText?.text
        ?.equals(stringResource(ResourceIds3.notAllowed), ignoreCase = true) ?: false

    // Checkbox and error state live only in this composition and are not keyed to the model.
    // Whatever model occupies this slot inherits them.
    val checkboxState = remember { mutableStateOf(false) }
    // remember is keyed on showAcceptRestriction, so this follows the flag when the model
    // changes. The price button reads the model's current flag too.
    val isAcceptRestrictionNeeded = remember(flightFareMerchCardModel.showAcceptRestriction) {
        mutableStateOf(flightFareMerchCardModel.showAcceptRestriction)
    }
    val acceptRestrictionErrorState = remember { mutableStateOf(false) }
    val acceptRestrictionControlState = remember { mutableStateOf(ControlState.NORMAL) }
    // Re-calculate suffix display index from this card's feature list
    var suffixDisplayIndex = if (fareCardIndex == 0) 0 else updatedIndexValue
    // This counter numbers only the bullets drawn in the first pass. Visible rows are always a
    // prefix of the list (every row, or rows below displayCount), so the visible numbers match the
    // full numbering that suffixDisplayIndex computes.
    var propertyBulletIndex = if (fareCardIndex == 0) 0 else updatedIndexValue
    // Top space is added only when flag views are available and this card has no dynamic subtitle
    // of its own.
    val contentTopPadding = if (flagViewAvailable && flightFareMerchCardModel.dynamicSubtitle.isNullOrEmpty()) {
        AirlineDimens.mediumPadding
    } else {
        AirlineDimens.noMargin
    }
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        modifier = if (flightFareMerchCardModel.ancillaryMessage.isNullOrEmpty().not()) {
            Modifier
                .fillMaxHeight()
                .padding(top = contentTopPadding)
        } else {
            Modifier
                .fillMaxSize()
                .padding(top = contentTopPadding)
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A non-empty short highlight wins over the brand name.
            val fareTitle = flightFareMerchCardModel.shortFareOptionHighlight.takeIf { it.isNullOrEmpty().not() }
                ?: flightFareMerchCardModel.brandName

            getFareOptionTitle(fareTitle).let {
                Text(
                    text = it,
                    style = AirlineDimens.fonts.subtitle,
                    color = if (isNotAllowed || flightFareMerchCardModel.isFareSoldOut) {
                        AirlineDimens.colors.disabled
                    } else {
                        AirlineDimens.colors.textPrimary
                    }
                )
            }
            val description = flightFareMerchCardModel.brandDescription.orEmpty()
            Text(
                text = description,
                style = AirlineDimens.fonts.label,
                color = if (isNotAllowed || flightFareMerchCardModel.isFareSoldOut) {
                    AirlineDimens.colors.disabled
                } else {
                    AirlineDimens.colors.textSubtle
                },
                modifier = Modifier.padding(bottom = AirlineDimens.smallMargin)
            )
            // A displayList that is missing or not a number counts as 0, so a collapsed card shows
            // no bullets.
            val displayCount = flightFareMerchCardModel.displayList?.toIntOrNull() ?: 0
            if (flightFareMerchCardModel.isFareSoldOut.not() && !isNotAllowed) {
                flightFareMerchCardModel.properties?.forEachIndexed { index, feature ->
                    if (viewAllFeaturesRestrictions.value || index < displayCount) {
                        // A property gets a superscript only if it has a non-empty footer, and
                        // only then does the counter advance. For example, starting at 0 with
                        // footers on rows 0 and 2 of three, the rows get 1, none and 2.
                        val currentSuffixDisplayIndex = getTermsIndex(feature, propertyBulletIndex)
                        if (currentSuffixDisplayIndex != null) {
                            propertyBulletIndex++
                        }
                        PropertyBulletView(
                            PropertyBulletViewModel(
                                feature.text.orEmpty(),
                                icons = feature.icons,
                                indexInTerms = currentSuffixDisplayIndex,
                                footer = feature.footer,
                                rawColorStrings = flightFareMerchCardModel.rawColorStrings
                            )
                        )
                    }
                }

                // This second pass counts footnoted properties whether they are shown or not. The
                // number handed to the next card therefore does not depend on this card being
                // collapsed. For example, starting from 3 with two footnoted properties, 5 is
                // reported.
                flightFareMerchCardModel.properties?.forEach { feature ->
                    if (getTermsIndex(feature, suffixDisplayIndex) != null) {
                        suffixDisplayIndex++
                    }
                }
                // This runs on every composition of this branch. Sold-out and not-allowed cards
                // skip the branch, so they never report a terms index.
                updatedTermsIndex(suffixDisplayIndex)

                // The same state object is passed for both the view-all and the clicked
                // parameters.
                MerchAcceptRestrictionsFeaturesView(
                    checkboxState,
                    isAcceptRestrictionNeeded,
                    viewAllFeaturesRestrictions,
                    viewAllFeaturesRestrictions,
                    flightFareMerchCardModel.showViewAllFeatures,
                    flightFareMerchCardModel.promoTextMore.orEmpty(),
                    flightFareMerchCardModel.promoTextLess.orEmpty(),
                    flightFareMerchCardModel.showAcceptRestriction,
                    flightFareMerchCardModel.brandId,
                    trackViewAllRestrictionsOrFeatures,
                    acceptRestrictionErrorState,
                    acceptRestrictionControlState,
                    flightFareMerchCardModel.acceptRestrictionsDisclaimer,
                    onAcceptRestrictionClick
                )
            }
        }
        // The sold-out or not-allowed message takes the remaining height, filling the space where
        // the feature list would otherwise be.
        if (flightFareMerchCardModel.isFareSoldOut || isNotAllowed) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .weight(WEIGHT_1)
                    .fillMaxWidth()
            ) {
                SoldOutNotAllowedCardView(isNotAllowed)
            }
        }
        // Not-allowed fares still show the price section, but greyed out and without the select
        // button.
        if (flightFareMerchCardModel.isFareSoldOut.not()) {
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                PrimaryDivider()
                PriceSectionView(
                    tripType = flightFareMerchCardModel.tripType,
                    mainDifferenceValue = flightFareMerchCardModel.mainDifferenceValue,
                    alternativeDifferenceValue = flightFareMerchCardModel.alternativeDifferenceValue,
                    limitedAvailabilityContent = flightFareMerchCardModel.limitedAvailabilityContent,
                    navigateToCheckout = navigateToCheckout,
                    trackAcceptRestrictionError = trackAcceptRestrictionError,
                    acceptRestrictionStateCheckBox = checkboxState,
                    showAcceptRestriction = flightFareMerchCardModel.showAcceptRestriction,
                    selectedFareLink = flightFareMerchCardModel.selectionLink,
                    priceButtonCTALabel = flightFareMerchCardModel.priceButtonCTALabel,
                    brandName = flightFareMerchCardModel.brandName,
                    isNotAllowed = isNotAllowed,
                    acceptRestrictionErrorState = acceptRestrictionErrorState,
                    acceptRestrictionControlState = acceptRestrictionControlState,
                    coBrandMiles = flightFareMerchCardModel.cobrandMiles,
                    hasValidCoBrandsCard = flightFareMerchCardModel.hasValidCoBrandsCard,
                    shopType = flightFareMerchCardModel.shopType,
                    negotiatedFare = flightFareMerchCardModel.negotiatedFare,
                    discountApplied = flightFareMerchCardModel.discountApplied ?: "",
                    currencyCode = flightFareMerchCardModel.currencyCode,
                )
            }
        }
        // The non-member row appears only without a valid co-brand card and with a non-empty
        // ancillary message.
        if (!flightFareMerchCardModel.hasValidCoBrandsCard) {
            if (flightFareMerchCardModel.ancillaryMessage?.isNotEmpty() == true) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.customLayoutModifier(
                        customOffset = (CUSTOM_OFFSET * OFFSET_2).dp,
                        padding = AirlineDimens.mediumPadding
                    )
                ) {
                    CoBrandNonCardMember(
                        ancillaryIconUrl = flightFareMerchCardModel.ancillaryIconUrl,
                        ancillaryMessage = flightFareMerchCardModel.ancillaryMessage,
                        coBrandMiles = flightFareMerchCardModel.cobrandMiles
                    )
                }
            }
        }
    }
}

// Widens the horizontal constraints by customOffset and shifts the content down by padding.
private fun Modifier.customLayoutModifier(customOffset: Dp, padding: Dp) = this.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints.offset(horizontal = customOffset.roundToPx()))
    // The reported size is the widened placeable's size. Compose centres a layout wider than its
    // constraints, so the 36dp extra spreads 18dp past each side of the parent's padding.
    layout(placeable.width, placeable.height) {
        // placeRelative mirrors the position in right-to-left layouts.
        placeable.placeRelative(0, 0)
    }
}.offset(y = padding)

/**
 * Composable function that displays the flag view card header for dynamic offer information.
 * Uses the library FlagView composable with START position.
 *
 * @param dynamicSubtitle The dynamic subtitle text.
 * @param dynamicSubtitleBgColor The background color string (e.g., "#CC6400").
 */
@Composable
private fun FlagViewCardHeader(
    dynamicSubtitle: String,
    dynamicSubtitleBgColor: String
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        FlagView(
            text = dynamicSubtitle,
            backgroundColors = listOf(dynamicSubtitleBgColor, dynamicSubtitleBgColor),
            position = FlagViewPosition.START
        )
    }
}

/**
 * Composable function that displays and manages the accept restrictions/features toggle UI,
 * including view all features/restrictions and the accept restrictions checkbox section.
 *
 * @param acceptRestrictionStateCheckBox State for the accept restriction checkbox.
 * @param acceptRestrictionState State indicating whether the accept restriction checkbox is shown.
 * @param viewAllFeaturesRestrictions State controlling whether all features are visible.
 * @param isViewAllRestrictionFeatureClicked State tracking if view all was clicked.
 * @param shouldShowViewAllFeatures Whether the view all features link is shown.
 * @param promoTextMore Text for the "View all features" link.
 * @param promoTextLess Text for the "View less features" link.
 * @param showAcceptRestriction Whether the fare requires accepting restrictions; selects what is tracked.
 * @param fareType The fare type for tracking purposes.
 * @param trackViewAllRestrictionsOrFeatures Callback to track view all features/restrictions clicks.
 * @param acceptRestrictionErrorState State tracking if accept restriction error occurred.
 * @param acceptRestrictionControlState State controlling the visual state of the checkbox.
 */
@Composable
private fun MerchAcceptRestrictionsFeaturesView(
    acceptRestrictionStateCheckBox: MutableState<Boolean>,
    acceptRestrictionState: MutableState<Boolean>,
    viewAllFeaturesRestrictions: MutableState<Boolean>,
    isViewAllRestrictionFeatureClicked: MutableState<Boolean>,
    shouldShowViewAllFeatures: Boolean,
    promoTextMore: String,
    promoTextLess: String,
    showAcceptRestriction: Boolean,
    fareType: String,
    trackViewAllRestrictionsOrFeatures: (Boolean, String) -> Unit,
    acceptRestrictionErrorState: MutableState<Boolean>,
    acceptRestrictionControlState: MutableState<ControlState>,
    acceptRestrictionsDisclaimer: String?,
    onAcceptRestrictionClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                top = AirlineDimens.smallMargin,
                bottom = AirlineDimens.mediumPadding
            )
    ) {
        if (shouldShowViewAllFeatures) {
            NavigationLink(
                buttonText = if (viewAllFeaturesRestrictions.value) promoTextLess else promoTextMore,
                style = AirlineDimens.fonts.title,
                onClick = {
                    viewAllFeaturesRestrictions.value = !viewAllFeaturesRestrictions.value
                    isViewAllRestrictionFeatureClicked.value = viewAllFeaturesRestrictions.value
                    when {
                        // Restrictions Binding
                        showAcceptRestriction && viewAllFeaturesRestrictions.value -> {
                            trackViewAllRestrictionsOrFeatures(true, fareType)
                        }
                        // Features Binding
                        viewAllFeaturesRestrictions.value -> {
                            trackViewAllRestrictionsOrFeatures(false, fareType)
                        }
                    }
                }
            )
        }
        if (acceptRestrictionState.value) {
            AcceptRestrictionsCheckboxView(
                acceptRestrictionStateCheckBox = acceptRestrictionStateCheckBox,
                acceptRestrictionErrorState = acceptRestrictionErrorState,
                acceptRestrictionControlState = acceptRestrictionControlState,
                acceptRestrictionsDisclaimer = acceptRestrictionsDisclaimer,
                onAcceptRestrictionClick = onAcceptRestrictionClick
            )
        }
    }
}

/**
 * Composable function that displays the accept restrictions checkbox and optional error message.
 *
 * @param acceptRestrictionStateCheckBox State for the checkbox.
 * @param acceptRestrictionErrorState State tracking if accept restriction error occurred.
 * @param acceptRestrictionControlState State controlling the checkbox visual state.
 * @param acceptRestrictionsDisclaimer The disclaimer text when error occurs.
 */
@Composable
private fun AcceptRestrictionsCheckboxView(
    acceptRestrictionStateCheckBox: MutableState<Boolean>,
    acceptRestrictionErrorState: MutableState<Boolean>,
    acceptRestrictionControlState: MutableState<ControlState>,
    acceptRestrictionsDisclaimer: String?,
    onAcceptRestrictionClick: () -> Unit
) {
    // A tap on the box is forwarded to onAcceptRestrictionClick.
    primaryCheckbox(
        isChecked = acceptRestrictionStateCheckBox,
        controlState = acceptRestrictionControlState,
        onCheckedChange = { onAcceptRestrictionClick() },
    )

    // This runs during composition. Once the box is checked, the error and ERROR look are cleared.
    // Unchecking it again does not bring the error back; only a failed select does that.
    if (acceptRestrictionStateCheckBox.value) {
        acceptRestrictionErrorState.value = false
        acceptRestrictionControlState.value = ControlState.NORMAL
    }

    // The disclaimer appears only after a failed select while the box is unchecked, and never when
    // no disclaimer text is given.
    if (acceptRestrictionErrorState.value && acceptRestrictionsDisclaimer != null) {
        Text(
            text = acceptRestrictionsDisclaimer,
            style = AirlineDimens.fonts.body,
            color = AirlineDimens.colors.textBody
        )
    }
}

/**
 * Composable function that displays a single property/feature bullet with icon and text.
 *
 * @param propertyBulletModel The view model containing bullet item data.
 */
@Composable
private fun PropertyBulletView(propertyBulletModel: PropertyBulletViewModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(vertical = AirlineDimens.xSmallMargin)
    ) {
        val iconModifier = Modifier
            .width(PROPERTY_ICON_WIDTH_HEIGHT).height(PROPERTY_ICON_WIDTH_HEIGHT)
        PrimaryIcon(
            IconItem(
                url = ListUtils.resolveUrl(propertyBulletModel.icons ?: ""),
                contentDescription = stringResource(propertyBulletModel.contentDescription),
            ),
            iconModifier,
        )
        val annotatedText = buildAnnotatedString {
            val bulletText = propertyBulletModel.text ?: ""
            append(bulletText)

            // The terms number is appended after a space as a smaller superscript. For example,
            // "Free changes" with index 2 reads "Free changes ²".
            propertyBulletModel.indexInTerms?.let { termsIndex ->
                withStyle(
                    SpanStyle(
                        fontSize = BULLET_SIZE,
                        baselineShift = BaselineShift.Superscript
                    )
                ) {
                    append(" $termsIndex")
                }
            }
        }

        Text(
            text = annotatedText,
            style = AirlineDimens.fonts.body.copy(
                color = AirlineDimens.colors.textMuted
            )
        )
    }
}

/**
 * Composable function that displays the price section including trip type, pricing,
 * and action button.
 *
 * @param tripType The trip type text (e.g., "Round Trip From").
 * @param mainDifferenceValue The main difference value string (formatted).
 * @param alternativeDifferenceValue The alternative difference value string.
 * @param limitedAvailabilityContent The limited availability content text.
 * @param navigateToCheckout Callback to navigate to checkout screen.
 * @param trackAcceptRestrictionError Callback when accept restriction error occurs.
 * @param acceptRestrictionStateCheckBox State for the accept restriction checkbox.
 * @param showAcceptRestriction Whether the checkbox must be checked before selecting the fare.
 * @param selectedFareLink The selection link for checkout navigation.
 * @param priceButtonCTALabel The CTA label for the select button.
 * @param brandName The brand name for checkout tracking.
 * @param isNotAllowed Whether the brand choice is not allowed by the policy badge.
 * @param acceptRestrictionErrorState State tracking if accept restriction error occurred.
 * @param acceptRestrictionControlState State controlling the checkbox visual state.
 * @param coBrandMiles The card membership price string, shown struck through.
 * @param hasValidCoBrandsCard Whether the user has a valid co-brand card (controls display of the co-brand miles).
 * @param shopType The fare display type (e.g., "Award", "CASH_PLUS_MILES").
 * @param negotiatedFare The negotiated fare indicator string.
 * @param discountApplied The discount applied text; hidden when it is "Event Code Applied".
 * @param currencyCode The currency code.
 */
@Composable
private fun PriceSectionView(
    tripType: String?,
    mainDifferenceValue: String?,
    alternativeDifferenceValue: String?,
    limitedAvailabilityContent: String?,
    navigateToCheckout: (Link, String) -> Unit,
    trackAcceptRestrictionError: () -> Unit,
    acceptRestrictionStateCheckBox: MutableState<Boolean>,
    showAcceptRestriction: Boolean,
    selectedFareLink: Link?,
    priceButtonCTALabel: String?,
    brandName: String?,
    isNotAllowed: Boolean,
    acceptRestrictionErrorState: MutableState<Boolean>,
    acceptRestrictionControlState: MutableState<ControlState>,
    coBrandMiles: String?,
    hasValidCoBrandsCard: Boolean,
    shopType: String?,
    negotiatedFare: String?,
    discountApplied: String,
    currencyCode: String,
) {
    val priceColor = if (isNotAllowed) {
        AirlineDimens.colors.disabled
    } else {
        AirlineDimens.colors.textMuted
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AirlineDimens.smallMargin)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(weight = WEIGHT_1)
        ) {
            if (tripType.isNullOrEmpty().not()) {
                Text(
                    text = tripType ?: "",
                    style = AirlineDimens.fonts.body,
                    color = AirlineDimens.colors.textAccent
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val displayTextColor: Color = priceColor

                val pricePrefix = if (shopType == null ||
                    (!shopType.equals("Award", ignoreCase = true)
                            && !shopType.equals("CASH_PLUS_MILES", ignoreCase = true))) {
                    ""
                } else {
                    ""
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val primaryPrice = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = AirlineDimens.fonts.title.fontSize,
                                fontWeight = AirlineDimens.fonts.title.fontWeight,
                                fontStyle = AirlineDimens.fonts.title.fontStyle,
                                fontFamily = AirlineDimens.fonts.title.fontFamily,
                            )
                        ) {
                            // The currency code is prefixed in title style for every shop type
                            // except Award and CASH_PLUS_MILES, ignoring case. A null shopType
                            // also gets the prefix.
                            if (shopType.equals("Award", ignoreCase = true).not()
                                && shopType.equals("CASH_PLUS_MILES", ignoreCase = true).not()
                            ) {
                                append(currencyCode)
                            }
                        }
                        withStyle(
                            SpanStyle(
                                fontSize = AirlineDimens.fonts.boldBody.fontSize,
                                fontWeight = AirlineDimens.fonts.boldBody.fontWeight,
                                fontStyle = AirlineDimens.fonts.boldBody.fontStyle,
                                fontFamily = AirlineDimens.fonts.boldBody.fontFamily,
                            )
                        ) {
                            // The code is stripped so it is not shown twice. For example,
                            // "USD1,200" with code "USD" appears as "USD" in title style followed
                            // by "1,200" in bold body.
                            append(mainDifferenceValue?.replace(currencyCode, "").orEmpty())
                        }
                    }

                    Text(
                        text = primaryPrice,
                        color = displayTextColor
                    )

                    Text(
                        text = pricePrefix,
                        style = AirlineDimens.fonts.title,
                        color = displayTextColor,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
            // The card-member price is struck through and shown only to holders of a valid
            // co-brand card.
            if (coBrandMiles.isNullOrEmpty().not() && hasValidCoBrandsCard) {
                Text(
                    text = coBrandMiles ?: "",
                    style = AirlineDimens.fonts.body,
                    color = AirlineDimens.colors.textAccent,
                    textDecoration = TextDecoration.LineThrough
                )
            }

            if (alternativeDifferenceValue.isNullOrEmpty().not()) {
                Text(
                    text = alternativeDifferenceValue ?: "",
                    style = AirlineDimens.fonts.caption,
                    color = priceColor
                )
            }
            // Only the exact text "Event Code Applied" is hidden, ignoring case; an empty string
            // shows nothing.
            if (discountApplied.isNotEmpty() && discountApplied.equals("Event Code Applied", ignoreCase = true).not()) {
                Text(
                    text = discountApplied,
                    style = AirlineDimens.fonts.body,
                    color = AirlineDimens.colors.textHighlight,
                    modifier = Modifier.padding(top = AirlineDimens.xSmallMargin)
                )
            }

            // Any non-null value is shown, including an empty one.
            if (negotiatedFare != null)
                Text(
                    text = negotiatedFare,
                    style = AirlineDimens.fonts.body,
                    color = AirlineDimens.colors.textAccent,
                    modifier = Modifier.padding(vertical = AirlineDimens.xSmallMargin)
                )

            if (limitedAvailabilityContent.isNullOrEmpty().not()) {
                // A not-allowed fare still composes this Text, but with empty content.
                val displayContent = if (isNotAllowed) "" else limitedAvailabilityContent ?: ""
                Text(
                    text = displayContent,
                    style = AirlineDimens.fonts.body,
                    color = AirlineDimens.colors.textBody
                )
            }
        }

        // Not-allowed fares get no select button, so they cannot reach checkout from here.
        if (isNotAllowed.not()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(weight = WEIGHT_0_7)
            ) {
                SecondarySmallButton(
                    buttonText = priceButtonCTALabel ?: "",
                    onClick = {
                        if (showAcceptRestriction && acceptRestrictionStateCheckBox.value.not()) {
                            acceptRestrictionErrorState.value = true
                            acceptRestrictionControlState.value = ControlState.ERROR
                            trackAcceptRestrictionError()
                        } else {
                            // For example, a main value of "USD1,200" with code "USD" and brand
                            // "Main" gives "Main,1200". A null brandName is written as "null" by
                            // the string template.
                            val cleanFareName = mainDifferenceValue?.replace(currencyCode, "")?.replace(",", "")
                            selectedFareLink?.let { navigateToCheckout(it, "$brandName,${cleanFareName.orEmpty()}") }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Composable function that displays a message indicating the fare is sold out or not allowed.
 *
 * @param isNotAllowed Whether the brand choice is not allowed by the policy badge.
 */
@Composable
private fun SoldOutNotAllowedCardView(isNotAllowed: Boolean) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize()
    ) {
        val message = if (isNotAllowed) {
            stringResource(ResourceIds3.notAllowed)
        } else {
            stringResource(ResourceIds3.soldOut)
        }
        Text(
            text = message,
            style = AirlineDimens.fonts.footnote,
            color = AirlineDimens.colors.disabled
        )
    }
}

/**
 * Returns the numbered index for a property's terms reference if it has footer text.
 * Returns null if the property has no terms reference.
 */
private fun getTermsIndex(property: Properties, currentDisplayIndex: Int): Int? {
    // For example, currentDisplayIndex 4 yields 5 when the footer is non-empty, otherwise null.
    val nextIndex = currentDisplayIndex.inc()
    return if (property.footer.isNullOrEmpty().not()) nextIndex else null
}

/**
 * Returns the annotated string with proper styling for fare option title.
 * Supports HTML bold text and strip tags.
 *
 * @param fareOptionTitle The fare option title string (may contain HTML).
 * @return AnnotatedString with formatted text.
 */
@Composable
private fun getFareOptionTitle(fareOptionTitle: String): AnnotatedString {
    val html = SpannableStringBuilder(fareOptionTitle).toString()
    // Compact mode separates block elements with single line breaks. The resulting spans drive the
    // styling in toAnnotatedString.
    val parsedSpanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    return parsedSpanned.toAnnotatedString()
}

/**
 * Returns the policy badge card background color based on policy status
 * (IN_POLICY, NOT_ALLOWED, OUT_POLICY).
 *
 * @param badgeIndicator The policy badge indicator string
 * @return The background color; a default color for any other indicator
 */
@Composable
fun getPolicyBadgeBackgroundColor(badgeIndicator: String): Color {
    // The match is exact and case-sensitive. A null indicator arrives here as "" and gets the
    // default colour.
    return when (badgeIndicator) {
        "IN_POLICY" -> AirlineDimens.colors.badgeInPolicy
        "NOT_ALLOWED" -> AirlineDimens.colors.badgeNotAllowed
        "OUT_POLICY" -> AirlineDimens.colors.badgeOutPolicy
        else -> AirlineDimens.colors.badgeDefault
    }
}

@Composable
private fun Spanned.toAnnotatedString() = buildAnnotatedString {
    append(toString())
    // Spans of every type are read. With no spans at all, the whole title is styled as bold body.
    val spans = getSpans(0, length, Any::class.java)
    if (spans.isNullOrEmpty()) {
        addStyle(
            SpanStyle(fontSize = AirlineDimens.fonts.boldBody.fontSize,
                fontWeight = AirlineDimens.fonts.boldBody.fontWeight),
            0,
            length
        )
    } else {
        spans.forEach { span ->
            val start = getSpanStart(span)
            val end = getSpanEnd(span)
            when (span) {
                is StyleSpan -> {
                    // Only BOLD style spans are applied; other styles such as italic add nothing.
                    if (span.style == Typeface.BOLD) {
                        addStyle(
                            SpanStyle(fontWeight = AirlineDimens.fonts.boldBody.fontWeight,
                                fontSize = AirlineDimens.fonts.boldBody.fontSize),
                            start,
                            end
                        )
                    }
                }
                is ForegroundColorSpan -> {
                    // Colour spans keep only their position: the text takes the bold-body size and
                    // the colour itself is dropped.
                    addStyle(SpanStyle(fontSize = AirlineDimens.fonts.boldBody.fontSize),
                            start, end)
                }
                else -> {
                    // Any other span kind gets subtitle weight at bold-body size. Overlapping
                    // spans each add their own style.
                    addStyle(
                        SpanStyle(fontWeight = AirlineDimens.fonts.subtitle.fontWeight,
                            fontSize = AirlineDimens.fonts.boldBody.fontSize),
                        start,
                        end
                    )
                }
            }
        }
    }
}

private fun getColoredSearchResultBadgesList(): List<FlightSearchResultsBadge> =
    listOf(FlightSearchResultsBadge("Most Popular", listOf("#198C46", "#198C46")))

@ExperimentalTextApi
@Composable
@Preview
private fun MerchCardViewBasicPreview() {
    // The arguments are positional, so each value must stay in the constructor's parameter order.
    val flightFareMerchCardModel = FlightFareMerchCardModel(
        "MAIN", "", "Main Basic", "MAIN", "More Freedom and Flexibility", "Most Popular", null, null, null, null,
        "Select", null, null, PreviewDataForMerch.brandColors, "Accept Restrictions of Basic", null,
        PreviewDataForMerch.basicProperties, null, null, true, true, getColoredSearchResultBadgesList(), false, null,
        null, false, false, false, "4 left at this price", false, PreviewDataForMerch.policyBadgeForInPolicy,
        "52,000", "$12", "Round Trip From", null, "Negotiated Fare", "Card Members",
        "https://content.example/content/dam/content-api/images/InPolicy3x", emptyList(), "50,000 + $12", null, false,
        "", null, null, "Certificate Applied", "Award", null, "Main Basic", "Main", "Basic", "", "Main Basic"
    )
    PageView {
        // Index 0 starts terms numbering from zero, and the true state shows every property.
        FlightFareMerchCarousalView(
            fareCardIndex = 0,
            flightFareMerchCardModel = flightFareMerchCardModel,
            viewAllFeaturesRestrictions = remember { mutableStateOf(true) },
            navigateToCheckout = { _, _ -> },
            trackAcceptRestrictionError = {},
            flagViewAvailable = false,
            trackViewAllRestrictionsOrFeatures = { _, _ -> },
            modelListSize = 0,
            updatedIndexedValue = 0,
            updatedTermsIndex = {},
            onAcceptRestrictionClick = {}
        )
    }
}
