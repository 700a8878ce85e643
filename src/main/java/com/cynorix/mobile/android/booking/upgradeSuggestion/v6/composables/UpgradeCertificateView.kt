/*
 * Builds a Compose screen that shows upgrade certificate details for a trip: a header row with
 * departure time and destination, then a column with an availability headline, one row per flight
 * segment, upgrade status indicators for each leg, eligibility and request sections, and a
 * disclaimer with a learn-more link. For each leg, the GUC and RUC product id strings are mapped
 * to GucRucProductIDs, then to a GucRucUpgradeStatusState, then to a BrandInfo that holds a
 * gradient circle indicator and a formatted description, which BrandAvailabilityIconView renders.
 * Every composable accepts a nullable model and falls back to empty text, so a missing model or
 * field still lays out.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.DimenIds
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.BrandInfo
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.FlightLegsModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.FlightSegmentsModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.ProductModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.SegmentModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.UpgradeCertificateDetailsModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.GucRucProductIDs
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.GucRucUpgradeStatusState
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.AirportJoiner

import ff.ColorParser

import colorres.ColorIds

/**
 * Renders the whole screen from the sample model built below, with a learn-more handler that does
 * nothing.
 */
@Composable
fun PreviewUpgradeCertificateView() {
    UpgradeCertificateView(onLearnMoreClicked = {}, upgradeCertificateModel = getUpgradeCertificateDetailsModel())
}

/**
 * Used as the segment count when the segment list is null. Since the pill only appears for counts
 * above 1, this fallback never draws a pill.
 */
const val DEFAULT_SEGMENT_COUNT = 1
/**
 * Fixed pill width, so the position pills line up across segment rows whatever their text length.
 */
private val SEGMENT_PILL_WIDTH = 60.dp

/**
 * Sample data with two single-leg segments (ATL to MSP, then MSP to LHR), each with a brand name
 * and id. The legs set no GUC or RUC product ids here.
 */
private fun getUpgradeCertificateDetailsModel(): UpgradeCertificateDetailsModel {
    return UpgradeCertificateDetailsModel().apply {
        origin = "ATL"
        destination = "LHR"
        upgradeProductModel = ProductModel().apply {
            upgradeCertificateAvailability = "Upgrade Certificate Availability"
            eligibilityTitleText = "Eligibility"
            eligibilityDescriptionText = "You can request a cabin upgrade above your purchased cabin."
            requestTitleText = "How Do I Apply This Request?"
            requestDescriptionText =
                "You can apply your available Upgrade Certificate Request to your reservation during checkout."
            mobileDisclaimerText =
                "You have access to the same upgrade availability as our Reservations specialists. Availability subject to change."
        }
        upgradeSegmentModel = SegmentModel().apply {
            destAirportFullName = "London Heathrow Airport"
            destinationCity = "London"
            flightSegmentList = listOf(
                FlightSegmentsModel(
                    listOf(
                        FlightLegsModel().apply {
                            destinationAirportCode = "MSP"
                            originAirportCode = "ATL"
                            upgradeEligibleBrandId = "DPPS"
                            upgradeEligibleBrandName = "First"
                            isUpgradeAvailableForLeg = true
                        },
                    ),
                ),
                FlightSegmentsModel(
                    listOf(
                        FlightLegsModel().apply {
                            destinationAirportCode = "LHR"
                            originAirportCode = "MSP"
                            upgradeEligibleBrandId = "D1"
                            upgradeEligibleBrandName = "Business Class"
                            isUpgradeAvailableForLeg = false
                        },
                    ),
                ),
            )
            tripDepartureTime = "10:00 AM"
        }
        selectedCabinName = "Main"
    }
}

/**
 * Public entry point. The onLearnMoreClicked callback receives the URL string chosen by
 * AdditionalDisclaimerDetailsView.
 */
@Composable
fun UpgradeCertificateView(
    onLearnMoreClicked: (String) -> Unit,
    upgradeCertificateModel: UpgradeCertificateDetailsModel,
) {
    PageView {
        FlightDepartureDestinationView(upgradeCertificateModel)
        UpgradeCertificateDetailsView(onLearnMoreClicked, upgradeCertificateModel)
    }
}

/**
 * The children emit their PrimaryDivider outside their own Column, so each divider becomes a
 * separate item in this Column and gets the same medium-large spacing as the sections around it.
 */
@Composable
private fun UpgradeCertificateDetailsView(
    onLearnMoreClicked: (String) -> Unit,
    upgradeCertificateModel: UpgradeCertificateDetailsModel?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumLargePadding()),
        horizontalAlignment = Alignment.Start,
    ) {
        UpgradeCertificateAvailabilityView(upgradeCertificateModel)
        UpgradeCertificateFlightLegView(upgradeCertificateModel)
        UpgradeCertificateEligibilityView(upgradeCertificateModel)
        ApplyRequestTextDescriptionView(upgradeCertificateModel)
        AdditionalDisclaimerDetailsView(onLearnMoreClicked, upgradeCertificateModel)
    }
}

/**
 * Divider followed by the disclaimer body and a link. The link passes a fixed URL up to the
 * screen's caller.
 */
@Composable
private fun AdditionalDisclaimerDetailsView(
    onLearnMoreClicked: (String) -> Unit,
    upgradeCertificateModel: UpgradeCertificateDetailsModel?,
) {
    PrimaryDivider()
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getNoIconSize()),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = upgradeCertificateModel?.upgradeProductModel?.mobileDisclaimerText ?: "",
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().body,
        )
        // remember keyed on onLearnMoreClicked keeps the same click lambda across recompositions
        // until the callback changes. The string that attributedText passes to onClick is ignored,
        // and the fixed URL is forwarded instead.
        attributedText(
            stringResource(ResourceIds.learnMoreText),
            onClick = remember(onLearnMoreClicked) {
                { _: String -> onLearnMoreClicked("https://www.airline.example/upgrades") }
            },
            style = AirlineDimens.getFonts().getLink(),
        )
    }
}

/**
 * Title and body for how to apply the request. Both fall back to empty text when the product model
 * is missing.
 */
@Composable
private fun ApplyRequestTextDescriptionView(upgradeCertificateModel: UpgradeCertificateDetailsModel?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = upgradeCertificateModel?.upgradeProductModel?.requestTitleText ?: "",
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().getTitle(),
        )
        Text(
            text = upgradeCertificateModel?.upgradeProductModel?.requestDescriptionText ?: "",
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().body,
        )
    }
}

/**
 * Eligibility title and body, preceded by a divider that is spaced as its own item in the parent
 * column.
 */
@Composable
private fun UpgradeCertificateEligibilityView(upgradeCertificateModel: UpgradeCertificateDetailsModel?) {
    PrimaryDivider()
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = upgradeCertificateModel?.upgradeProductModel?.eligibilityTitleText ?: "",
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().getTitle(),
        )
        Text(
            text = upgradeCertificateModel?.upgradeProductModel?.eligibilityDescriptionText ?: "",
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().body,
        )
    }
}

@Composable
private fun UpgradeCertificateFlightLegView(upgradeCertificateModel: UpgradeCertificateDetailsModel?) {
    PrimaryDivider()
    MultiSegmentNonStopSegmentView(upgradeCertificateModel = upgradeCertificateModel)
}

/**
 * segmentsCount is taken once from the full list, so each segment row knows its 1-based position
 * and the total. After each segment's header row, every leg can add up to two indicator rows: a
 * global (GUC) row for any status except NotFound, and a regional (RUC) row only for Available
 * with a non-empty description. For example, a GUC id mapping to UCOA gives Unknown, so the row
 * shows the default-colour circle and the unknown template with the brand name and an empty label.
 */
@Composable
private fun MultiSegmentNonStopSegmentView(upgradeCertificateModel: UpgradeCertificateDetailsModel?) {
    val segments = upgradeCertificateModel?.upgradeSegmentModel?.flightSegmentList
    val segmentsCount = segments?.size ?: DEFAULT_SEGMENT_COUNT
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getLargeSpacing()),
        horizontalAlignment = Alignment.Start,
    ) {
        segments?.forEachIndexed { index, flightSegment ->
            MultiSegmentNonStopSegmentView(
                currentIndex = index + 1,
                segmentsCount = segmentsCount,
                flightSegment = flightSegment,
            )

            // The label lets return@flightLeg end only the current leg's iteration, so processing
            // moves on to the next leg.
            flightSegment.flightLegList?.forEach flightLeg@{ flightLeg ->
                flightLeg.gucUpgradeStatusProductId?.takeIf { gucRucProductsId -> gucRucProductsId.isNotEmpty() }?.let { gucRucProductsId ->
                    val gucRucUpgradeStatus = getGucRucUpgradeStatus(GucRucProductIDs.fromCode(gucRucProductsId))
                    val gucRucUpgradeStatusState = if (gucRucUpgradeStatus != GucRucUpgradeStatusState.NotFound) {
                        gucRucUpgradeStatus
                    } else {
                        // Leaves only the GUC block. The RUC block below still runs for this leg.
                        return@let
                    }
                    val eligibleBrandIconAndDescription = getEligibleBrandIconAndDescription(
                        flightLeg,
                        gucRucUpgradeStatusState,
                    )

                    eligibleBrandIconAndDescription?.let {
                        BrandAvailabilityIconView(
                            it.drawableComposableIndicator,
                            it.globalUpgradeDescription.orEmpty(),
                        )
                    }
                }
                // Blank or missing RUC ids are skipped, just like GUC ids.
                flightLeg.rucUpgradeStatusProductId?.takeIf { gucRucProductsId -> gucRucProductsId.isNotEmpty() }?.let {
                    val gucRucUpgradeStatus = getGucRucUpgradeStatus(GucRucProductIDs.fromCode(it))
                    val gucRucUpgradeStatusState = if (gucRucUpgradeStatus == GucRucUpgradeStatusState.Available) {
                        gucRucUpgradeStatus
                    } else {
                        // Any RUC status other than Available adds no regional row for this leg.
                        return@flightLeg
                    }
                    // getEligibleBrandIconAndDescription returns null only for a null leg.
                    val segmentBrandIconAndDescription = getEligibleBrandIconAndDescription(
                        flightLeg,
                        gucRucUpgradeStatusState,
                    ) ?: return@flightLeg
                    val regionalUpgradeAvailableText = segmentBrandIconAndDescription.regionalUpgradeDescription

                    // Guards against an empty regional text, which happens when the template
                    // resource is empty, so that no row appears with an icon and no label.
                    if (regionalUpgradeAvailableText.orEmpty().isNotEmpty()) {
                        BrandAvailabilityIconView(
                            segmentBrandIconAndDescription.drawableComposableIndicator,
                            regionalUpgradeAvailableText.orEmpty(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Combines the leg's brand colours, the status-specific description template and the brand name
 * into a BrandInfo. The indicator and template are chosen from the state, and the labels are only
 * filled in for Available.
 */
@Composable
private fun getEligibleBrandIconAndDescription(
    model: FlightLegsModel?,
    gucRucUpgradeStatusState: GucRucUpgradeStatusState,
): BrandInfo? {
    // Null leg gives null, and the callers then draw no indicator row.
    if (model == null) return null

    val eligibleBrandColor = model.brandColorForIndicator
    // The colour list is chosen here, but hex parsing is deferred until the returned indicator
    // lambda is invoked.
    val indicatorDrawable = upgradeEligibilityCircleIndicator(matchingBrandColors = getUpgradeIndicatorColor(gucRucUpgradeStatusState, eligibleBrandColor))
    val upgradeDescriptionTemplate = getUpgradeDescription(gucRucUpgradeStatusState)
    val eligibleBrandName = model.upgradeEligibleBrandName
    // The global and regional labels use the same condition: both are resolved only for Available.
    // For any other state both are null, and the template gets an empty second argument.
    val globalUpgradeLabel = if (gucRucUpgradeStatusState == GucRucUpgradeStatusState.Available) {
        gucRucUpgradeStatusState
    } else {
        null
    }?.let {
        stringResource(ResourceIds.globalUpgradeLabel)
    }
    val regionalUpgradeLabel = if (gucRucUpgradeStatusState != GucRucUpgradeStatusState.Available) {
        null
    } else {
        gucRucUpgradeStatusState
    }?.let {
        stringResource(ResourceIds.regionalUpgradeLabel)
    }

    return getSegmentBrandDetails(
        upgradeDescriptionTemplate,
        indicatorDrawable,
        eligibleBrandName,
        globalUpgradeLabel,
        regionalUpgradeLabel,
    )
}

/**
 * The template receives the brand name as its first format argument and the label as its second.
 * Null values become empty strings, so the template may use at most these two arguments. Both
 * descriptions are always built, and each caller reads only the one it needs.
 */
@Composable
private fun getSegmentBrandDetails(
    upgradeDescription: String?,
    indicatorDrawable: @Composable () -> Unit,
    eligibleBrandName: String? = null,
    globalUpgradeLabel: String? = null,
    regionalUpgradeLabel: String? = null,
): BrandInfo {
    // Fills the description template with the brand name and the given upgrade label.
    val getUpgradeDescription: @Composable (String?) -> String = { label ->
        upgradeDescription.orEmpty().format(eligibleBrandName.orEmpty(), label.orEmpty())
    }
    return BrandInfo().apply {
        drawableComposableIndicator = indicatorDrawable
        globalUpgradeDescription = getUpgradeDescription(globalUpgradeLabel)
        regionalUpgradeDescription = getUpgradeDescription(regionalUpgradeLabel)
    }
}

/**
 * Maps a product id to a display status. A null id, or any id not listed, falls through to
 * NotFound, which hides the global row and, being non-Available, also hides the regional row.
 */
private fun getGucRucUpgradeStatus(gucRucProductID: GucRucProductIDs?): GucRucUpgradeStatusState =
    when (gucRucProductID) {
        in setOf(GucRucProductIDs.UCNO, GucRucProductIDs.UCDOMINPAR, GucRucProductIDs.UCNONDOMINPAR) -> {
            // UCNO, UCDOMINPAR and UCNONDOMINPAR are shown as unavailable.
            GucRucUpgradeStatusState.UnAvailable
        }

        // UCOA is the only id that maps to Unknown.
        GucRucProductIDs.UCOA -> {
            GucRucUpgradeStatusState.Unknown
        }

        in setOf(
            GucRucProductIDs.UCF,
            GucRucProductIDs.UCFNO,
            GucRucProductIDs.UCFNOCX,
            GucRucProductIDs.UCFNONDOM,
        ) -> {
            // The four UCF ids are the only ones that enable brand colours and the regional row.
            GucRucUpgradeStatusState.Available
        }

        else -> {
            GucRucUpgradeStatusState.NotFound
        }
    }

/**
 * Returns the hex colour strings for the indicator gradient. Only Available uses the leg's brand
 * colours, and when those are null it falls back to the default colour like every other state.
 */
@Composable
private fun getUpgradeIndicatorColor(
    gucRucUpgradeStatusState: GucRucUpgradeStatusState,
    eligibleBrandColor: List<String>?,
): List<String> {
    // The default colour is repeated twice because Compose's horizontal gradient needs at least
    // two colours when no colour stops are given. A duplicated colour gives a solid fill.
    val color = GradientUtil.getHexColor(LocalContext.current, ColorIds.defaultIndicatorColor)
    return if (gucRucUpgradeStatusState == GucRucUpgradeStatusState.Available) {
        eligibleBrandColor ?: listOf(color, color)
    } else {
        listOf(color, color)
    }
}

/**
 * NotFound also falls into the else branch and gets the available template. The callers in this
 * file, however, only pass UnAvailable, Unknown or Available.
 */
@Composable
private fun getUpgradeDescription(gucRucUpgradeStatusState: GucRucUpgradeStatusState): String =
    when (gucRucUpgradeStatusState) {
        GucRucUpgradeStatusState.UnAvailable -> stringResource(ResourceIds.upgradeUnavailableDescription)
        GucRucUpgradeStatusState.Unknown -> stringResource(ResourceIds.upgradeUnknownDescription)
        else -> stringResource(ResourceIds.upgradeAvailableDescription)
    }

/**
 * Returns a composable lambda instead of drawing directly, so it can be stored in BrandInfo and
 * invoked later inside BrandAvailabilityIconView. The hex strings are parsed each time the lambda
 * composes. The icon fills the clipped circle so that the gradient shows through behind it.
 */
@Composable
fun upgradeEligibilityCircleIndicator(matchingBrandColors: List<String>): @Composable () -> Unit = {
    val gradientColors = matchingBrandColors.map { ColorParser.parseHex(it) }
    Box(
        modifier = Modifier
            .size(dimensionResource(DimenIds.dimenDefault))
            .clip(CircleShape)
            .background(brush = Brush.horizontalGradient(gradientColors)),
        contentAlignment = Alignment.TopStart,
    ) {
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.upgradeIndicatorIcon,
                contentDescription = stringResource(id = ResourceIds.upgradeIndicatorContentDescription),
            ),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(),
        )
    }
}

/**
 * Overload of the list version, told apart by its parameters. It draws one segment's header: a
 * position pill only when there is more than one segment, followed by the airport codes.
 */
@Composable
private fun MultiSegmentNonStopSegmentView(
    currentIndex: Int,
    segmentsCount: Int,
    flightSegment: FlightSegmentsModel,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
    ) {
        if (segmentsCount > 1) {
            // The pill text comes from the format resource with the 1-based index and the total.
            // For example, the second of two segments passes 2 and 2.
            PillView(
                PillViewModel(
                    text = stringResource(id = ResourceIds.segmentPositionFormat, currentIndex, segmentsCount),
                    imageTintColor = AirlineDimens.getColors().getPrimaryText(),
                    backgroundColor = AirlineDimens.getColors().getPillBackground(),
                ),
                modifier = Modifier.width(SEGMENT_PILL_WIDTH),
            )
        }
        // Only the first leg of a segment is shown. listOfNotNull drops a missing code, so a leg
        // that has only an origin passes a one-element list to the joiner.
        val flightLeg = flightSegment.flightLegList?.firstOrNull()
        val flightLegText = AirportJoiner.formatAirports(
            listOfNotNull(
                flightLeg?.originAirportCode,
                flightLeg?.destinationAirportCode,
            ),
        )
        Text(
            text = flightLegText,
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().getSubtitle(),
        )
    }
}

/**
 * Headline built from the format resource with the availability text and the selected cabin name.
 * With the sample data these are the availability string and "Main".
 */
@Composable
private fun UpgradeCertificateAvailabilityView(upgradeCertificateModel: UpgradeCertificateDetailsModel?) {
    val upgradeCertificateAvailability =
        upgradeCertificateModel?.upgradeProductModel?.upgradeCertificateAvailability.orEmpty()
    val selectedCabinName = upgradeCertificateModel?.selectedCabinName.orEmpty()
    Text(
        text = stringResource(
            id = ResourceIds.upgradeCertificateAvailabilityFormat,
            upgradeCertificateAvailability,
            selectedCabinName,
        ),
        color = AirlineDimens.getColors().getPrimaryText(),
        style = AirlineDimens.getFonts().getHeadline(),
    )
}

/**
 * The indicator lambda is optional: when it is null, only the label text is drawn in the row. The
 * wrapping Column holds a single Row, so its spacing has no visible effect.
 */
@Composable
private fun BrandAvailabilityIconView(drawableComposableIndicator: (@Composable () -> Unit)?, description: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
        ) {
            drawableComposableIndicator?.invoke()

            Text(
                text = description,
                color = AirlineDimens.getColors().getPrimaryText(),
                style = AirlineDimens.getFonts().getLabel(),
            )
        }
    }
}

/**
 * Header row showing departure time, a departure arrow, and the destination's full airport name
 * passed into its format resource. A missing segment model gives empty text on both sides of the
 * arrow.
 */
@Composable
private fun FlightDepartureDestinationView(upgradeCertificateModel: UpgradeCertificateDetailsModel?) {
    val destination = upgradeCertificateModel?.upgradeSegmentModel?.destAirportFullName
    val departureTime = upgradeCertificateModel?.upgradeSegmentModel?.tripDepartureTime
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
    ) {
        Text(
            text = departureTime.orEmpty(),
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().getLabel(),
        )
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.departureArrowIcon,
                contentDescription = stringResource(id = ResourceIds.arrowContentDescription),
            ),
        )
        Text(
            text = stringResource(id = ResourceIds.destinationAirportFormat, destination.orEmpty()),
            color = AirlineDimens.getColors().getPrimaryText(),
            style = AirlineDimens.getFonts().getLabel(),
        )
    }
}
