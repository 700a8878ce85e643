/*
 * Builds the header strips, brand price buttons and fare-card carousel for one flight search
 * result card. The badge helpers decide whether a header is needed. brandPriceButtonHeaderView and
 * ExpandableHeaderView then choose between a policy-badge/negotiated-fare header
 * (BrandPriceHeader) and an ancillary-message strip (SearchResultAncillaryMessage).
 * GetGoodBetterBestView wraps one FlightFareMerchCarousalView per fare in a PeekingCarousel. Most
 * composables here share the caller's isExpanded state: when it is true, they blank or drop miles,
 * fare detail, trip type and the currency symbol.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.v6.composables.FlightFareMerchCarousalView
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.peekingcarousel.PeekingCarousel
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import designsystem.R as DesignSystemR
import ff.ColorParser

/**
 * PEEKING_FRACTION becomes PeekingCarousel's itemFractionValue, MAX_LINES caps the ancillary
 * message, and CUSTOM_WIDTH is the row weight of the brand title column in both price buttons.
 */
private const val PEEKING_FRACTION = 0.7F
private const val MAX_LINES = 2
private const val CUSTOM_WIDTH = 3F
/**
 * Starting carousel page: a list of three or more fares opens on index 1, and a list of two, one
 * or zero fares opens on index 0.
 */
private const val DEFAULT_INITIAL_INDEX = 0
private const val INITIAL_INDEX_ONE = 1

/** Size of the policy badge icon, as on the search results' fare cards. */
private val ICON_SIZE = 12.dp
/**
 * Fallback that is only stripped out of mainDifference when no fare that is still for sale gives a
 * code. The symbol span never appends it, because that span uses orEmpty() instead.
 */
private const val DEFAULT_USD_CURRENCY_CODE = "$"

/**
 * True if any one of three holds: the result has a fare badge or a matching policy badge; it has a
 * negotiated fare with text; or it has an ancillary message. Example: fareBadges ["X"] with no
 * policy badge whose id is "X" still gives true, because the first clause reduces to "fareBadges
 * non-empty or badge found".
 */
fun isFareBadgesAvailable(searchResult: FlightDisplayCardModel): Boolean {
    // The predicate reads the first fare badge id again and calls showPolicyBadge for each
    // candidate, so when showPolicyBadge is false no policy badge can match.
    val badgesInfo = searchResult.policyBadges.firstOrNull {
        val fareId: String? = searchResult.fareBadges?.firstOrNull()
        showPolicyBadge(searchResult) && it.id == fareId
    }
    return ((searchResult.fareBadges.isNullOrEmpty() && badgesInfo == null).not())
            ||
            (searchResult.negotiatedFareInd && !searchResult.negotiatedFareText.isNullOrEmpty())
            || searchResult.ancillaryMessage.isNullOrEmpty().not()
}

/**
 * Finds the fare whose solutionId equals the result's solutionId. It returns true only when that
 * fare exists and its travelPolicyStatus is neither null nor empty. Null fares or no matching
 * solutionId give false.
 */
fun showPolicyBadge(searchResult: FlightDisplayCardModel): Boolean {
    val travelPolicyStatus = searchResult.fares?.firstOrNull {
        it.solutionId == searchResult.solutionId
    }?.travelPolicyStatus
    return travelPolicyStatus.isNullOrEmpty().not()

}

/**
 * Not composable itself. It picks a header now and returns it as a lambda, or null when there is
 * nothing to show, so the caller can leave the slot empty. A badge or negotiated fare wins over
 * the ancillary message. A non-empty fareBadges list with no matching policy badge gives no badge
 * header here, unlike isFareBadgesAvailable.
 */
fun brandPriceButtonHeaderView(
    searchResult: FlightDisplayCardModel,
    hasValidCoBrandsCard: Boolean,
    headerContentBackgroundColors: List<Color>,
    shouldDisplayGoodBetterList: Boolean,
    isExpanded: MutableState<Boolean>
): (@Composable () -> Unit)? {
    // Same matching rule as isFareBadgesAvailable: the policy badge whose id equals the first fare
    // badge id, and only when showPolicyBadge holds.
    val policyBadge = searchResult.policyBadges.firstOrNull {
        showPolicyBadge(searchResult) && it.id == searchResult.fareBadges?.firstOrNull()
    }
    val hasNegotiatedFare =
        searchResult.negotiatedFareInd && !searchResult.negotiatedFareText.isNullOrEmpty()
    return if (policyBadge != null || hasNegotiatedFare) {
        @Composable {
            // enablePadding is false, so BrandPriceHeader adds no inner padding. With a negotiated
            // fare but no badge, status, indicator and icon URL all become empty strings. Discount
            // styling needs both the discountAvailable flag and a non-blank dralaVikTitle.
            BrandPriceHeader(
                enablePadding = false,
                status = policyBadge?.badgeText?.text ?: "",
                badgeIndicator = policyBadge?.badgeIndicator ?: "",
                iconUrl = ListUtils.resolveUrl(policyBadge?.mobileBadgeIcon?.url) ?: "",
                fareDetail = searchResult.negotiatedFareText.orEmpty(),
                discountAvailable = searchResult.discountAvailable && searchResult.dralaVikTitle.isBlank().not(),
                headerContentBackgroundColors = headerContentBackgroundColors,
                shouldDisplayGoodBetterList = shouldDisplayGoodBetterList,
                isExpanded = isExpanded
            )
        }
    } else if (!searchResult.ancillaryMessage.isNullOrEmpty()) {
        // No isExpanded is passed in this branch, so the strip uses its default state of false and
        // shows cobrandMiles whenever it is non-null.
        @Composable {
            SearchResultAncillaryMessage(
                ancillaryMessage = searchResult.ancillaryMessage,
                ancillaryIconUrl = searchResult.ancillaryIconUrl,
                cobrandMiles = searchResult.cobrandMiles,
                modifier = Modifier.semantics {
                    // Screen readers announce the message and the miles together as one label
                    // instead of two separate texts.
                    contentDescription =
                        "${searchResult.ancillaryMessage} ${searchResult.cobrandMiles}"
                },
                hasValidCobrandsCard = hasValidCoBrandsCard,
                headerContentBackgroundColors = headerContentBackgroundColors,
                shouldDisplayGoodBetterList = shouldDisplayGoodBetterList
            )
        }
    } else null
}

/**
 * Gradient strip with only the top corners rounded. It holds an optional icon, the message, and
 * the co-brand miles, which are struck through when hasValidCobrandsCard is true.
 */
@Composable
fun SearchResultAncillaryMessage(
    ancillaryMessage: String,
    ancillaryIconUrl: String?,
    cobrandMiles: String?,
    modifier: Modifier,
    hasValidCobrandsCard: Boolean = false,
    headerContentBackgroundColors: List<Color>,
    shouldDisplayGoodBetterList: Boolean,
    isExpanded: MutableState<Boolean> = mutableStateOf(false)
) {
    // background comes before padding in the modifier chain, so the gradient fills the padded area
    // too.
    Row(
        modifier = modifier.background(
            brush = Brush.horizontalGradient(colors = headerContentBackgroundColors),
            shape = AppTheme.xSmallMargin.let {
                RoundedCornerShape(
                    topStart = it,
                    topEnd = it,
                    bottomStart = AppTheme.noMargin,
                    bottomEnd = AppTheme.noMargin
                )
            }
        ).run {
            // Only the good-better-best layout stretches the strip to full width and pads it.
            // Otherwise the padding is zero and the caller's layout sets the size.
            if (shouldDisplayGoodBetterList)
                fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.mediumPadding,
                        vertical = AppTheme.smallMargin
                    )
            else
                padding(
                    horizontal = AppTheme.noMargin,
                    vertical = AppTheme.noMargin
                )
        },
        horizontalArrangement = Arrangement.spacedBy(space = AppTheme.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is composed only when a URL is given. The URL goes through ListUtils.resolveUrl
        // first.
        ancillaryIconUrl?.let {
            PrimaryIcon(
                iconItem = IconItem(
                    url = ListUtils.resolveUrl(it),
                    contentDescription = stringResource(id = R.string.ancillary_merch_icon_content_description),
                    contentScale = ContentScale.Fit
                ),
                modifier = Modifier.size(dimensionResource(id = DesignSystemR.dimen.ancillary_icon_size)),
                tint = AppTheme.colors.textOnBrand
            )
        }
        // weight(1f) gives the message whatever width the icon and miles leave, so a long message
        // wraps to at most MAX_LINES lines.
        Text(
            text = ancillaryMessage,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textOnBrand,
            style = AppTheme.fonts.headerLabel,
            maxLines = MAX_LINES
        )
        // Miles disappear while the card is expanded, and also whenever cobrandMiles is null.
        if (!isExpanded.value && cobrandMiles != null) {
            Text(
                text = cobrandMiles,
                color = AppTheme.colors.textOnBrand,
                style = AppTheme.fonts.milesLabel,
                textDecoration = if (hasValidCobrandsCard) TextDecoration.LineThrough else TextDecoration.None
            )
        }
    }
}


/**
 * Chooses the header during composition. A policy badge or isFareAvailable gives a padded
 * BrandPriceHeader. Otherwise it shows the ancillary message of the first fare that is still for
 * sale (good-better-best layout only), then the search result's own message, and nothing if
 * neither exists. Example: gbbList [A sold out with message, B open without message] picks B,
 * finds its message empty, and falls back to searchResult.
 */
@Composable
fun ExpandableHeaderView(
    searchResult: FlightDisplayCardModel,
    hasValidCoBrandsCard: Boolean,
    headerContentBackgroundColors: List<Color>,
    shouldDisplayGoodBetterList: Boolean,
    policyBadge: BadgeInfo?,
    isFareAvailable: Boolean,
    isExpanded: MutableState<Boolean>,
    gbbList: List<FlightFareMerchCardModel>
) {
    if (policyBadge == null && !isFareAvailable) {
        // Every field below comes from one entry, the first fare that is not sold out.
        val firstAvailableFare = gbbList.firstOrNull { !it.isFareSoldOut }
        // If no fare is for sale, firstAvailableFare is null, isNullOrEmpty() is true and the
        // condition is false, so the force-unwraps below are never needed.
        if (shouldDisplayGoodBetterList
            && firstAvailableFare?.ancillaryMessage.isNullOrEmpty()
                .not()
        ) {
            // Passing true here is the same as passing shouldDisplayGoodBetterList, because this
            // branch runs only when that flag is already true.
            SearchResultAncillaryMessage(
                modifier = Modifier.semantics {
                    contentDescription =
                        "${firstAvailableFare?.ancillaryMessage.orEmpty()} ${firstAvailableFare?.cobrandMiles.orEmpty()}"
                },
                ancillaryMessage = firstAvailableFare?.ancillaryMessage.orEmpty(),
                ancillaryIconUrl = firstAvailableFare?.ancillaryIconUrl,
                cobrandMiles = firstAvailableFare?.cobrandMiles,
                hasValidCobrandsCard = hasValidCoBrandsCard,
                headerContentBackgroundColors = headerContentBackgroundColors,
                shouldDisplayGoodBetterList = true,
                isExpanded = isExpanded
            )
        } else if (!searchResult.ancillaryMessage.isNullOrEmpty()) {
            SearchResultAncillaryMessage(
                modifier = Modifier.semantics {
                    contentDescription =
                        "${searchResult.ancillaryMessage} ${searchResult.cobrandMiles}"
                },
                ancillaryMessage = searchResult.ancillaryMessage,
                ancillaryIconUrl = searchResult.ancillaryIconUrl,
                cobrandMiles = searchResult.cobrandMiles,
                hasValidCobrandsCard = hasValidCoBrandsCard,
                headerContentBackgroundColors = headerContentBackgroundColors,
                shouldDisplayGoodBetterList = shouldDisplayGoodBetterList,
                isExpanded = isExpanded
            )
        }
    } else BrandPriceHeader(
        enablePadding = true,
        status = policyBadge?.badgeText?.text ?: "",
        badgeIndicator = policyBadge?.badgeIndicator ?: "",
        iconUrl = ListUtils.resolveUrl(policyBadge?.mobileBadgeIcon?.url) ?: "",
        fareDetail = searchResult.negotiatedFareText.orEmpty(),
        discountAvailable = searchResult.discountAvailable && searchResult.dralaVikTitle.isBlank().not(),
        headerContentBackgroundColors = headerContentBackgroundColors,
        shouldDisplayGoodBetterList = shouldDisplayGoodBetterList,
        isExpanded = isExpanded
    )
}

/**
 * Row with an icon, a status or fare-detail label, and a right-aligned fare detail. A background
 * and padding are added only in some cases.
 */
@Composable
fun BrandPriceHeader(
    enablePadding: Boolean,
    status: String,
    badgeIndicator: String,
    iconUrl: String,
    fareDetail: String = "",
    discountAvailable: Boolean,
    headerContentBackgroundColors: List<Color>,
    shouldDisplayGoodBetterList: Boolean,
    isExpanded: MutableState<Boolean>
) {
    Row(
        modifier = (if (shouldDisplayGoodBetterList || badgeIndicator.isNotEmpty()) {
            Modifier.background(
                brush = Brush.horizontalGradient(colors = headerContentBackgroundColors),
                shape = AppTheme.xSmallMargin.let {
                    RoundedCornerShape(
                        topStart = it,
                        topEnd = it,
                        bottomStart = AppTheme.noMargin,
                        bottomEnd = AppTheme.noMargin
                    )
                }
            ).padding(
                horizontal = if (enablePadding) {
                    AppTheme.mediumPadding
                } else {
                    AppTheme.noMargin
                },
                vertical = if (enablePadding) {
                    AppTheme.xSmallMargin
                } else {
                    AppTheme.noMargin
                }
            )
        } else {
            Modifier
        }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is always composed, even with an empty URL. The status text doubles as its
        // content description.
        PrimaryIcon(
            iconItem = IconItem(
                url = iconUrl,
                contentDescription = status
            ),
            modifier = Modifier
                .padding(
                    end = AppTheme.xSmallMargin
                )
                .size(ICON_SIZE)
        )

        // With a discount, this label shows fareDetail instead of status and goes blank when
        // expanded. Without one, status shows whether or not the card is expanded.
        Text(
            text = if (discountAvailable) {
                if (isExpanded.value) "" else fareDetail
            } else status,
            modifier = Modifier.weight(1f),
            color = if (discountAvailable) {
                AppTheme.colors.discountText
            } else {
                // Case-insensitive match, so "not_allowed" also gets textOnBrand. Any other
                // indicator, including an empty one, gets badgeStatusText, unless the discount
                // colour has already been chosen.
                if (badgeIndicator.equals(
                        "NOT_ALLOWED",
                        ignoreCase = true
                    )
                ) AppTheme.colors.textOnBrand else AppTheme.colors.badgeStatusText
            },
            style = AppTheme.fonts.headerLabel,
        )

        // Both labels have weight 1f, so they split the width left after the icon evenly. This one
        // is blank while expanded.
        Text(
            text = if (isExpanded.value) "" else fareDetail,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.fareDetailText,
            textAlign = TextAlign.End,
            style = AppTheme.fonts.caption,
        )
    }
}

/**
 * Builds one carousel page per fare and shows them in a PeekingCarousel. When expanded, it adds a
 * terms footer whose texts come from the first fare. viewAllFeaturesRestrictions is one state
 * handed to every card.
 */
@Composable
fun GetGoodBetterBestView(
    gbbList: List<FlightFareMerchCardModel>,
    navigateToCheckout: (Link, String) -> Unit,
    trackAcceptRestrictionError: () -> Unit,
    isExpanded: MutableState<Boolean>,
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
    navigateToTermsConditionModel: () -> Unit,
    trackViewAllRestrictionsOrFeatures: (restriction: Boolean, brandName: String) -> Unit,
    trackCarouselSwipe: (Int) -> Unit
) {
    val viewAllFeaturesRestrictions = remember { mutableStateOf(false) }
    // The first entry is used whether or not it is sold out. An empty list gives empty footer
    // texts and a null link visibility.
    val firstFareMerchCardModel = gbbList.firstOrNull()
    // remember has no key, so the start page is computed once from the list size at first
    // composition. Later size changes do not reset it. Example: 3 fares gives 1, 2 fares gives 0.
    val selectedIndex = remember {
        mutableStateOf(if (gbbList.size > 2) INITIAL_INDEX_ONE else DEFAULT_INITIAL_INDEX)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The list of page lambdas is rebuilt on every recomposition of this Column. Their order
        // matches gbbList, so page index equals fare index.
        val composables = getFlightFareCarousalView(
            viewAllFeaturesRestrictions,
            gbbList,
            navigateToCheckout,
            trackAcceptRestrictionError,
            trackViewAllRestrictionsOrFeatures
        ) { selectedIndex.value = selectedIndex.value }

        // Starts true and is never changed here; it is handed to the carousel as
        // isVerticalScrollLocked.
        val isLazyListAutoScrollEnabled = remember { mutableStateOf(true) }
        // onItemSelect writes the page back into selectedIndex, so the initialIndex given on the
        // next recomposition matches the page on screen. It also reports the index to
        // trackCarouselSwipe.
        PeekingCarousel(
            items = composables,
            modifier = Modifier
                .height(IntrinsicSize.Max),
            initialIndex = selectedIndex.value,
            onItemSelect = { index ->
                selectedIndex.value = index
                trackCarouselSwipe.invoke(index)
            },
            isVerticalScrollLocked = isLazyListAutoScrollEnabled,
            itemFractionValue = PEEKING_FRACTION
        )

        // The terms footer exists only while expanded. It receives the same isExpanded state, so
        // it can change it.
        if (isExpanded.value) {
            FareOptionCardFooter(
                isExpanded = isExpanded,
                flightDisplayCardDataModel = flightDisplayCardDataModel,
                navigateToTermsConditionModel = navigateToTermsConditionModel,
                termsFooterTitle = firstFareMerchCardModel?.termsFooterTitle.orEmpty(),
                termsFooterLinkLabel = firstFareMerchCardModel?.termsFooterLinkLabel.orEmpty(),
                shouldTermsLinkVisible = firstFareMerchCardModel?.shouldTermsLinkVisible
            )
        }
    }
}

/**
 * Maps each fare and its position to a page lambda. Every page gets the full list size, the shared
 * restrictions flag and the same accept-restriction callback.
 */
@Composable
private fun getFlightFareCarousalView(
    viewAllFeaturesRestrictions: MutableState<Boolean>,
    modelList: List<FlightFareMerchCardModel>,
    navigateToCheckout: (promoCode: Link, brandId: String) -> Unit,
    trackAcceptRestrictionError: () -> Unit,
    trackViewAllRestrictionsOrFeatures: (restriction: Boolean, brandName: String) -> Unit,
    onAcceptRestrictionClick: () -> Unit
): List<@Composable () -> Unit> {
    // Shared across all cards so each one sees the latest active index
    var updatedIndexedValue = DEFAULT_INITIAL_INDEX
    // Each lambda captures index by value but updatedIndexedValue as a shared variable. A card's
    // updatedTermsIndex call therefore changes the value that cards composed after it receive.
    return modelList.mapIndexed { index, flightFareMerchCardModel ->
        @Composable {
            FlightFareMerchCarousalView(
                fareCardIndex = index,
                flightFareMerchCardModel = flightFareMerchCardModel,
                viewAllFeaturesRestrictions = viewAllFeaturesRestrictions,
                navigateToCheckout = navigateToCheckout,
                trackAcceptRestrictionError = trackAcceptRestrictionError,
                flagViewAvailable = modelList.any {
                    // The same answer for every card: true if any fare in the list has a non-empty
                    // dynamicSubtitle.
                    it.dynamicSubtitle.isNullOrEmpty().not()
                },
                trackViewAllRestrictionsOrFeatures = trackViewAllRestrictionsOrFeatures,
                modelListSize = modelList.size,
                updatedIndexedValue = updatedIndexedValue,
                updatedTermsIndex = {
                    updatedIndexedValue = it
                },
                onAcceptRestrictionClick = onAcceptRestrictionClick
            )
        }
    }
}

/**
 * Brand title and price difference on a gradient of the selected brand's colours. When
 * noRoundedTopCorners is true, the top corners are rounded with largePadding; otherwise
 * noCornerShape is used.
 */
@Composable
fun GetBAUBrandPriceButtonForMerch(
    tripType: String,
    selectedBrand: String?,
    selectedBrandName: FlightSearchResultsBrand?,
    mainDifference: String,
    alternativeDifference: String?,
    isExpanded: MutableState<Boolean>,
    gbbList: List<FlightFareMerchCardModel>,
    noRoundedTopCorners: Boolean,
    shopType: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    colors = selectedBrandName?.colors?.map { ColorParser.parseHex(it) }.orEmpty()
                ),
                shape = if (noRoundedTopCorners)
                    RoundedCornerShape(
                        topStart = AppTheme.largePadding,
                        topEnd = AppTheme.largePadding,
                        bottomStart = AppTheme.noMargin,
                        bottomEnd = AppTheme.noMargin
                    )
                else AppTheme.noCornerShape
            )
            .padding(
                horizontal = AppTheme.mediumPadding,
                vertical = AppTheme.smallMargin
            ),
        horizontalArrangement = Arrangement.Absolute.spacedBy(AppTheme.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Collapsed, the title column takes weight CUSTOM_WIDTH against the intrinsic-width price
        // column. Expanded, it drops the weight, gets horizontal padding and hides the trip type.
        Column(
            modifier = (if (isExpanded.value) Modifier.padding(horizontal = AppTheme.mediumPadding) else Modifier
                .padding(
                    vertical = AppTheme.smallMargin
                )
                .weight(CUSTOM_WIDTH)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = selectedBrand.orEmpty(),
                color = AppTheme.colors.textOnBrand,
                style = AppTheme.fonts.brandTitle,
            )
            if (!isExpanded.value) {
                Text(
                    text = tripType,
                    color = AppTheme.colors.textOnBrand,
                    style = AppTheme.fonts.caption,
                )
            }
        }
        // IntrinsicSize.Max makes the price column as wide as its widest text, with everything
        // aligned to the end.
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.smallPadding),
            horizontalAlignment = Alignment.End,
            modifier = Modifier.width(IntrinsicSize.Max)
        ) {

            // Read from the first fare that is still for sale. Only used to strip the code out of
            // mainDifference.
            val currencyCode =
                gbbList.firstOrNull { !it.isFareSoldOut }?.currencyCode ?: DEFAULT_USD_CURRENCY_CODE
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontSize = AppTheme.fonts.currencySymbol.fontSize,
                            fontStyle = AppTheme.fonts.currencySymbol.fontStyle,
                            fontFamily = AppTheme.fonts.currencySymbol.fontFamily,
                            fontWeight = AppTheme.fonts.currencySymbol.fontWeight
                        )
                    ) {
                        // The symbol span is filled only while collapsed and when shopType is
                        // neither "Award" nor "CASH_PLUS_MILES" (case-insensitive). Otherwise the
                        // span is empty.
                        if (isExpanded.value.not() && shopType.equals("Award", true)
                                .not() && shopType.equals("CASH_PLUS_MILES", true).not()
                        )
                            append(gbbList.firstOrNull { !it.isFareSoldOut }?.currencyCode.orEmpty())
                    }
                    withStyle(
                        SpanStyle(
                            fontSize = AppTheme.fonts.price.fontSize,
                            fontStyle = AppTheme.fonts.price.fontStyle,
                            fontFamily = AppTheme.fonts.price.fontFamily,
                            fontWeight = AppTheme.fonts.price.fontWeight
                        )
                    ) {
                        // Removing the code lets it appear only in its own smaller span. Example:
                        // currencyCode "$" and mainDifference "$120" give "$" + "120" collapsed,
                        // and just "120" when expanded.
                        append(mainDifference.replace(currencyCode, ""))
                    }
                },
                color = AppTheme.colors.textOnBrand
            )
            // While expanded, the Text stays composed but with empty content.
            if (!alternativeDifference.isNullOrEmpty()) {
                Text(
                    text = if (isExpanded.value) "" else alternativeDifference,
                    color = AppTheme.colors.textOnBrand,
                    style = AppTheme.fonts.footnote
                )
            }
        }
    }
}

/**
 * Same layout as the BAU button, with three differences: the title comes from the first fare that
 * is offered and still for sale, the background has no corner shape, and there is no end padding.
 */
@Composable
fun GetBrandPriceButtonForMerch(
    tripType: String,
    selectedBrand: String?,
    selectedBrandName: FlightSearchResultsBrand?,
    mainDifference: String,
    alternativeDifference: String?,
    isExpanded: MutableState<Boolean>,
    gbbList: List<FlightFareMerchCardModel>,
    shopType: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    colors = selectedBrandName?.colors?.map { ColorParser.parseHex(it) }.orEmpty()
                )
            )
            .padding(
                start = AppTheme.mediumPadding,
                top = AppTheme.smallMargin,
                bottom = AppTheme.smallMargin
            ),
        horizontalArrangement = Arrangement.Absolute.spacedBy(AppTheme.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isOffered must be exactly true, so null counts as not offered. "MultipleCabins" is
        // replaced by a localized label, and a null coreBrand leaves the title empty.
        val coreBrand = gbbList.firstOrNull { !it.isFareSoldOut && it.isOffered == true }?.coreBrand
        val brandName =
            if (coreBrand == "MultipleCabins") stringResource(R.string.ineligible_ancillary_multiple_cabins_brand) else coreBrand
        // Expanded, this column gets vertical mediumPadding instead of the collapsed weight and
        // xSmallMargin.
        Column(
            modifier = (if (isExpanded.value) Modifier.padding(
                vertical = AppTheme.mediumPadding
            ) else Modifier
                .padding(
                    vertical = AppTheme.xSmallMargin
                )
                .weight(CUSTOM_WIDTH)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = brandName.orEmpty(),
                color = AppTheme.colors.textOnBrand,
                style = AppTheme.fonts.brandTitle,
            )
            if (!isExpanded.value) {
                Text(
                    text = tripType,
                    color = AppTheme.colors.textOnBrand,
                    style = AppTheme.fonts.caption,
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.smallPadding),
            horizontalAlignment = Alignment.End,
            modifier = Modifier.width(IntrinsicSize.Max)
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontSize = AppTheme.fonts.currencySymbol.fontSize,
                            fontStyle = AppTheme.fonts.currencySymbol.fontStyle,
                            fontFamily = AppTheme.fonts.currencySymbol.fontFamily,
                            fontWeight = AppTheme.fonts.currencySymbol.fontWeight
                        )
                    ) {
                        if (isExpanded.value.not() && shopType.equals("Award", true)
                                .not() && shopType.equals("CASH_PLUS_MILES", true).not()
                        )
                            append(gbbList.firstOrNull { !it.isFareSoldOut }?.currencyCode.orEmpty())
                    }
                    withStyle(
                        SpanStyle(
                            fontSize = AppTheme.fonts.price.fontSize,
                            fontStyle = AppTheme.fonts.price.fontStyle,
                            fontFamily = AppTheme.fonts.price.fontFamily,
                            fontWeight = AppTheme.fonts.price.fontWeight
                        )
                    ) {
                        // Same rule as the BAU button: the first fare still for sale gives the
                        // code, otherwise "$" is stripped from mainDifference.
                        val currencyCode =
                            gbbList.firstOrNull { !it.isFareSoldOut }?.currencyCode ?: DEFAULT_USD_CURRENCY_CODE
                        append(mainDifference.replace(currencyCode, ""))
                    }
                },
                color = AppTheme.colors.textOnBrand
            )
            if (!alternativeDifference.isNullOrEmpty()) {
                Text(
                    text = if (isExpanded.value) "" else alternativeDifference,
                    color = AppTheme.colors.textOnBrand,
                    style = AppTheme.fonts.footnote
                )
            }
        }
    }
}
