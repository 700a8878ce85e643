/*
 * Renders the header line of a flight display card. On the left it shows a status badge and either
 * the flight number or per-segment airline logos with superscripts. On the right it shows an
 * optional red-eye icon and either the trip type or the total duration. An optional operated-by
 * line, which can carry train icons, sits underneath. FlightInfoHeaderView reads everything from
 * one FlightInfoHeaderModel, places three constrained regions in a ConstraintLayout and delegates
 * to private helpers, with textColor shared by every field that can be flagged as changed. The
 * private sample composables build example models, and PreviewFlightInfoHeaderPreview stacks
 * several of them on one page.
 */
package com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.getSuperscriptCharacter
import com.cynorix.mobile.android.booking.v6.model.FlightInfoWithLogo
import com.cynorix.mobile.android.booking.viewmodel.FlightInfoHeaderModel
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import elrerex.DrawableIds

import ColorResources.DimensionIds
import ColorResources.DrawableIds as ColorDrawableIds
import ColorResources.StringIds

/**
 * A fraction passed to fillMaxWidth on the left row, which limits it further within the space that
 * its constraints leave beside the duration row.
 */
private const val FLIGHT_NUMBER_MAX_WIDTH = 0.90f
/**
 * Used with fill = false, so the flight number text takes at most the width left after the badge
 * and wraps there rather than pushing the row wider.
 */
private const val FLIGHT_NUMBER_WEIGHT = 1f
/**
 * TrainIconWithOperatedByText looks for this marker in each operated-by line to decide whether to
 * draw the train icon, and strips it when it starts the line.
 */
private const val TRAIN = "TRN"
/**
 * A sample duration shared by the preview models; the real header shows whatever totalDuration the
 * model carries.
 */
private const val TOTAL_DURATION = "5h 53m"
/**
 * BaselineShift takes this value as a multiple of the font size, so the superscript glyph is
 * raised by a quarter of the 12.sp size set below.
 */
private const val BASELINE_SHIFT_VALUE = 0.25f
private val SUPERSCRIPT_TEXT_SIZE = 12.sp

@Composable
private fun BasicFlightInfoHeader() {
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL302",
        isRedEye = false,
        trainConnection = false,
        totalDuration = TOTAL_DURATION
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

/**
 * Gets the original-flight badge only because FlightBadgeView checks isOriginalFlight after
 * isCurrentFlight and isFlownTrip, and the red-eye icon precedes the duration.
 */
@Composable
private fun BasicFlightInfoHeaderWithOriginalBadgeAndRedEye() {
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL302", isRedEye = true,
        trainConnection = false,
        isOriginalFlight = true,
        totalDuration = TOTAL_DURATION
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

/**
 * The train variant needs both trainConnection and a non-empty operatedByWithTrain. Only the first
 * is set here, so the plain Text branch renders operatedBy.
 */
@Composable
private fun BasicFlightInfoHeaderWithRedEyeAndOperatedBy() {
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL302",
        isRedEye = true,
        trainConnection = true,
        totalDuration = TOTAL_DURATION,
        operatedBy = "DL302 is operated by Northwind Regional Lines. Additional fees may apply."
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

/**
 * Both the flight number and the trip-type label are listed as changed, so textColor highlights
 * both, and the trip type takes the duration's place on the right.
 */
@Composable
private fun FlightInfoHeaderWithChangedFields() {
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL371",
        flightTripType = "Outbound",
        changedFields = listOf(
            ChangedFlightFields.FLIGHT_NUMBER,
            ChangedFlightFields.FLIGHT_TRIP_TYPE_LABEL
        ),
        flightTripIconVisible = true,
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

@Composable
private fun FlightInfoHeaderWithChangedFieldsAndStandby() {
    // Standby makes FlightBadgeView draw no badge at all, and the caller-supplied standby color
    // replaces the default highlight for the two changed fields.
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL371",
        isStandby = true,
        flightTripType = "Outbound",
        changedFields = listOf(
            ChangedFlightFields.FLIGHT_NUMBER,
            ChangedFlightFields.FLIGHT_TRIP_TYPE_LABEL
        ),
        flightTripIconVisible = true,
    )
    FlightInfoHeaderView(
        flightInfoHeaderModel = flightInfoHeaderModel,
        changedFieldColor = AirlineDimens.colors.standbyChangedField
    )
}

@Composable
private fun FlightInfoHeaderWithTrainConnection() {
    // trainConnection alone adds nothing visible, because the operated-by area is only composed
    // when operatedBy is non-null.
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL302",
        isRedEye = false,
        trainConnection = true,
        totalDuration = TOTAL_DURATION
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

@Composable
private fun FlightInfoHeaderWithManyFlights() {
    // A long comma-separated string that exercises wrapping of the weighted flight number text
    // inside the width left of the duration row.
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL302, DL506, DL123, DL692, DL716, DL937, DL296",
        isRedEye = false,
        totalDuration = TOTAL_DURATION
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

@Composable
private fun FlightInfoHeaderWithManyFlightsAndRedEye() {
    // flightTripType is non-null, so the right-hand when block shows "Outbound" and never the
    // duration. The FLIGHT_DURATION change flag therefore has no visible effect here.
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL302, DL506, DL123, DL692, DL716, DL937, DL296",
        totalDuration = TOTAL_DURATION,
        flightTripType = "Outbound",
        flightTripIconVisible = true,
        isRedEye = true,
        operatedBy = "DL302 is operated by Northwind Regional Lines. Additional fees may apply.",
        changedFields = listOf(ChangedFlightFields.FLIGHT_DURATION)
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

@Composable
private fun FlightInfoHeaderWithSingleChangedField() {
    // Only the trip-type label is flagged, so it gets the highlight while the flight number keeps
    // the default text color.
    val flightInfoHeaderModel = FlightInfoHeaderModel(
        flightNumber = "DL691",
        flightTripType = "Outbound",
        flightTripIconVisible = true,
        isRedEye = true,
        changedFields = listOf(ChangedFlightFields.FLIGHT_TRIP_TYPE_LABEL)
    )
    FlightInfoHeaderView(flightInfoHeaderModel = flightInfoHeaderModel)
}

/**
 * Lays out the whole header from flightInfoHeaderModel. changedFieldColor is used both for changed
 * fields and for the modified-flight badge, and the optional isExpanded state only changes the
 * horizontal padding.
 */
@Composable
fun FlightInfoHeaderView(
    isExpanded: MutableState<Boolean>? = null,
    changedFieldColor: Color = AirlineDimens.colors.changedFieldHighlight,
    flightInfoHeaderModel: FlightInfoHeaderModel
) {

    // A null state or a false value gives noMargin horizontal padding, and true gives
    // mediumPadding. Reading .value during composition makes the header recompose when the state
    // flips.
    val modifier = if((isExpanded != null)) {
        if (isExpanded.value) Modifier
            .padding(horizontal = AirlineDimens.mediumPadding, vertical = 0.dp)
            .fillMaxWidth()
        else Modifier
            .padding(horizontal = AirlineDimens.noMargin, vertical = 0.dp)
            .fillMaxWidth()
    } else Modifier.padding(horizontal = AirlineDimens.noMargin, vertical = 0.dp).fillMaxWidth()

    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block where the tag is used.
    val ftHeaderTestingTag = stringResource(StringIds.flightHeaderTestTag)

    ConstraintLayout(modifier = modifier) {
        // The three regions are the badge and flight number row, the right-hand duration row, and
        // the operated-by line placed beneath the first row.
        val (flightNumberRef, durationRef, trainIconWithOperatedByTextRef) = createRefs()
        Row(
            modifier = Modifier
                .fillMaxWidth(FLIGHT_NUMBER_MAX_WIDTH)
                .constrainAs(flightNumberRef) {
                    // The top is aligned with the duration row and the end is pinned to its start.
                    // With fillToConstraints, the left row spans from the parent start up to the
                    // duration row and never runs underneath it.
                    top.linkTo(durationRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(durationRef.start)
                    width = Dimension.fillToConstraints
                }, horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The badge comes first so that it stays at the start, before the flight identifier.
            FlightBadgeView(flightInfoHeaderModel, changedFieldColor)

            // Non-empty partner logo segments replace the plain flight number text entirely. A
            // null or empty list falls back to the text.
            if (flightInfoHeaderModel.partnerLogoSegments.isNullOrEmpty())
                Text(
                    text = flightInfoHeaderModel.flightNumber,
                    modifier = Modifier
                        .weight(FLIGHT_NUMBER_WEIGHT, fill = false)
                        .semantics {
                            contentDescription = flightInfoHeaderModel.flightNumber
                        },
                    color = textColor(
                        model = flightInfoHeaderModel,
                        changedFieldColor = changedFieldColor,
                        changedField = ChangedFlightFields.FLIGHT_NUMBER
                    ),
                    textAlign = TextAlign.Start,
                    style = AirlineDimens.fonts.flightHeaderStyle
                ) else {
                PartnerLogoFlightDisplay(flightInfoHeaderModel.partnerLogoSegments)
            }
        }

        Row(modifier = Modifier
            .constrainAs(durationRef) {
                // The row wraps its content at the top end of the parent, so its width decides how
                // much room remains for the flight number row.
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The red-eye icon sits before the trip type or duration, spaced by xSmallIconSize.
            if (flightInfoHeaderModel.isRedEye) {
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = DrawableIds.redEyeIcon,
                        contentDescription = stringResource(id = ResourceIds3.redEyeIconDescription)
                    ), modifier = Modifier
                        .size(dimensionResource(id = DimensionIds.redEyeIconSize))
                        .align(Alignment.CenterVertically),
                    tint = AirlineDimens.colors.redEyeIconTint
                )
            }
            when {
                // At most one label is shown. Trip type wins whenever it is non-null, duration
                // appears only when trip type is null, and the slot stays empty when both are
                // null.
                flightInfoHeaderModel.flightTripType != null -> {
                    Text(
                        text = flightInfoHeaderModel.flightTripType,
                        color = textColor(
                            model = flightInfoHeaderModel,
                            changedFieldColor = changedFieldColor,
                            changedField = ChangedFlightFields.FLIGHT_TRIP_TYPE_LABEL
                        ),
                        style = AirlineDimens.fonts.tripTypeStyle
                    )
                }
                flightInfoHeaderModel.totalDuration != null -> {
                    Text(
                        text = flightInfoHeaderModel.totalDuration,
                        modifier = Modifier.semantics {
                            // Only the duration text carries the header test tag, so tests that
                            // look for it find nothing when a trip type is displayed instead.
                            testTag = ftHeaderTestingTag
                            contentDescription = flightInfoHeaderModel.totalDuration
                        },
                        color = textColor(
                            model = flightInfoHeaderModel,
                            changedFieldColor = changedFieldColor,
                            changedField = ChangedFlightFields.FLIGHT_DURATION
                        ),
                        style = AirlineDimens.fonts.flightHeaderStyle
                    )
                }
            }
        }

        // The operated-by line needs operatedBy to be non-null even when the train variant will
        // render operatedByWithTrain instead, and it never appears alongside partner logos.
        if(flightInfoHeaderModel.partnerLogoSegments.isNullOrEmpty() && flightInfoHeaderModel.operatedBy != null){
            val hasTrainConnection = flightInfoHeaderModel.trainConnection && !flightInfoHeaderModel.operatedByWithTrain.isNullOrEmpty()

            if (hasTrainConnection) {
                // toString runs on a value that the hasTrainConnection check has already proven
                // non-null and non-empty.
                TrainIconWithOperatedByText(
                    operatedByText = flightInfoHeaderModel.operatedByWithTrain.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AirlineDimens.xSmallMargin)
                        .constrainAs(trainIconWithOperatedByTextRef) {
                            // The line is anchored below the left row and start-aligned with it;
                            // the top padding adds the gap.
                            top.linkTo(flightNumberRef.bottom)
                            start.linkTo(flightNumberRef.start)
                        }
                )
            } else {
                Text(
                    text = flightInfoHeaderModel.operatedBy,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AirlineDimens.xSmallMargin)
                        .constrainAs(trainIconWithOperatedByTextRef) {
                            top.linkTo(flightNumberRef.bottom)
                            start.linkTo(flightNumberRef.start)
                        }
                        .semantics {
                            contentDescription = flightInfoHeaderModel.operatedBy
                        },
                    style = AirlineDimens.fonts.operatedByStyle
                )
            }
        }

    }
}

/**
 * Draws at most one badge and nothing at all for standby flights. The when branches are checked in
 * order, so the first true flag decides the badge. For example, with both isCurrentFlight and
 * isOriginalFlight set, only the current-flight badge appears. When no flag is set, no badge is
 * drawn.
 */
@Composable
private fun FlightBadgeView(
    flightInfoHeaderModel: FlightInfoHeaderModel,
    changedFieldColor: Color
) {
    if (!flightInfoHeaderModel.isStandby) {
        when {
            flightInfoHeaderModel.isCurrentFlight -> {
                BadgeView(
                    label = stringResource(id = ResourceIds3.currentFlightLabel),
                    color = AirlineDimens.colors.badgeBackground,
                    textColor = AirlineDimens.colors.defaultText
                )
            }

            flightInfoHeaderModel.isFlownTrip -> {
                BadgeView(
                    label = stringResource(id = ResourceIds3.flownFlightLabel),
                    color = AirlineDimens.colors.badgeBackground,
                    textColor = AirlineDimens.colors.defaultText
                )
            }

            flightInfoHeaderModel.isOriginalFlight -> {
                BadgeView(
                    label = stringResource(id = ResourceIds3.originalFlightLabel),
                    color = AirlineDimens.colors.badgeBackground,
                    textColor = AirlineDimens.colors.defaultText
                )
            }

            // Uses the same original-flight label as isOriginalFlight but with the comparable
            // badge colors, and applies only when isOriginalFlight is false.
            flightInfoHeaderModel.originalTripComparable -> {
                BadgeView(
                    label = stringResource(id = ResourceIds3.originalFlightLabel),
                    color = AirlineDimens.colors.comparableBadgeBackground,
                    textColor = AirlineDimens.colors.comparableBadgeText
                )
            }

            // The badge takes the caller's changedFieldColor as its background and keeps
            // BadgeView's own text color, because no textColor is passed.
            flightInfoHeaderModel.isModifiedFlight -> {
                BadgeView(
                    label = stringResource(id = ResourceIds3.modifiedFlightLabel),
                    color = changedFieldColor
                )
            }

            flightInfoHeaderModel.isUnchangedFlight -> {
                BadgeView(
                    label = stringResource(id = ResourceIds3.unchangedFlightLabel),
                    color = AirlineDimens.colors.badgeBackground,
                    textColor = AirlineDimens.colors.defaultText
                )
            }
        }
    }
}

/**
 * Returns changedFieldColor only when the model reports this particular field as changed, and
 * defaultText otherwise. That lets each field be highlighted on its own.
 */
@Composable
private fun textColor(
    model: FlightInfoHeaderModel,
    changedFieldColor: Color,
    changedField: ChangedFlightFields
) = if (!model.hasChangedField(changedField)) AirlineDimens.colors.defaultText else changedFieldColor

/**
 * Lays out one FlightSegmentWithLogoItem per segment in a single row, in list order.
 */
@Composable
private fun FlightViewWithSuperScriptLayout(segments: List<FlightInfoWithLogo>) {
    // Render segments in a row; each segment adds its own superscript
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        segments.forEach { segment ->
            FlightSegmentWithLogoItem(segment)
        }
    }
}
@Composable
private fun FlightSegmentWithLogoItem(segment: FlightInfoWithLogo) {
    // IntrinsicSize.Min gives the row the minimum intrinsic height of its tallest child, so the
    // logo and text center against a shared height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is chosen in priority order: a train segment always gets the train logo,
        // otherwise a non-empty logoUrl is loaded through ListUtils.resolveUrl, and otherwise the
        // default airline logo is drawn. All three use the same airlineLogoSize.
        if (segment.isTrainSegment) {
            PrimaryIcon(
                iconItem = IconItem(
                    drawableRes = ColorDrawableIds.trainSegmentLogo,
                    contentDescription = stringResource(id = ResourceIds3.trainSegmentIconDescription),
                    contentScale = ContentScale.Fit
                ),
                modifier = Modifier.size(dimensionResource(id = DimensionIds.airlineLogoSize)),
                contentScale = ContentScale.FillBounds
            )
        } else if (!segment.logoUrl.isNullOrEmpty()) {
            PrimaryIcon(
                iconItem = IconItem(
                    url = ListUtils.resolveUrl(segment.logoUrl),
                    contentDescription = segment.airlineCode,
                    contentScale = ContentScale.Fit
                ),
                modifier = Modifier.size(dimensionResource(id = DimensionIds.airlineLogoSize)),
                contentScale = ContentScale.FillBounds
            )
        } else {
            PrimaryIcon(
                iconItem = IconItem(
                    drawableRes = ColorDrawableIds.defaultAirlineLogo,
                    contentDescription = segment.airlineCode,
                    contentScale = ContentScale.Fit
                ),
                modifier = Modifier.size(dimensionResource(id = DimensionIds.airlineLogoSize)),
                contentScale = ContentScale.FillBounds
            )
        }

        // For a grouped flight with parts X and Y, the text is X, then its superscript, then ", ",
        // then Y and the same superscript again. A null flightParts list yields an empty string.
        val segmentText = buildAnnotatedString {
            if (segment.isGroupedFlight) {
                // Multiple flight numbers: each one gets the same superscript
                segment.flightParts?.forEachIndexed { i, fn ->
                    if (i > 0) append(", ")
                    append(fn)
                    // A null superscriptNumber falls back to 0 here, so every grouped part still
                    // gets a superscript, unlike the single-flight branch.
                    appendSuperscript(this, segment.superscriptNumber ?: 0 )
                }
            } else {
                // Single flight
                append(segment.airlineCode+""+segment.flightNumber)
                // The single-flight branch joins airlineCode and flightNumber with nothing between
                // them and adds a superscript only when superscriptNumber is non-null.
                segment.superscriptNumber?.let { sup -> appendSuperscript(this, sup) }
            }
        }

        // Segment text always uses the segmentText color; changed-field highlighting does not
        // reach partner logo segments.
        Text(
            text = segmentText,
            style = AirlineDimens.fonts.flightHeaderStyle,
            color = AirlineDimens.colors.segmentText,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

@Composable
private fun PartnerLogoFlightDisplay(
    segments: List<FlightInfoWithLogo>?
) {
    // The caller only passes a non-empty list, but a null or empty one would leave this Column
    // empty rather than fail.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Show the complex layout only if we have flight info with logo
        segments?.takeIf { it.isNotEmpty() }?.let {
            FlightViewWithSuperScriptLayout(it)
        }
    }
}

/**
 * Stacks five of the sample headers on one PageView so that they can be compared side by side.
 */
@Composable
private fun PreviewFlightInfoHeaderPreview() {
    PageView(
        content = {
            FlightInfoHeaderWithManyFlights()
            FlightInfoHeaderWithManyFlightsAndRedEye()
            FlightInfoHeaderWithChangedFields()
            FlightInfoHeaderWithChangedFieldsAndStandby()
            BasicFlightInfoHeaderWithOriginalBadgeAndRedEye()
        }
    )
}

/**
 * withStyle applies the smaller, raised span only to the appended character and pops the style
 * afterwards. Text appended later, such as the ", " separator, is therefore back at normal size
 * and baseline.
 */
private fun appendSuperscript(builder: AnnotatedString.Builder, superscriptNumber: Int) {
    builder.withStyle(
        style = SpanStyle(
            fontSize = SUPERSCRIPT_TEXT_SIZE,
            baselineShift = BaselineShift(BASELINE_SHIFT_VALUE) // baseline offset to create superscript look
        )
    ) {
        append(getSuperscriptCharacter(superscriptNumber))
    }
}

/**
 * Shows multi-line operated-by text in which lines carrying the TRAIN marker get a train icon. The
 * text is split on newlines and empty lines are dropped, so blank lines add no vertical space.
 */
@Composable
private fun TrainIconWithOperatedByText(operatedByText: String, modifier: Modifier) {
    Column(
        modifier = modifier.semantics {
            // The column's description is the whole unsplit text, including any TRN markers and
            // newlines, while the child Texts show the cleaned lines.
            contentDescription = operatedByText
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Split the text by newlines and process each line
        operatedByText.split("\n").filter { it.isNotEmpty() }.forEach { line ->
            if (line.contains(TRAIN)) {
                // Line with train - show icon and text
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is not given a size here, unlike the segment logos, so it uses
                    // PrimaryIcon's own sizing.
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = ColorDrawableIds.trainIcon,
                            contentDescription = stringResource(id = ResourceIds3.trainIconDescription)
                        )
                    )
                    // The marker is removed only when it starts the line. "TRN Operated by rail"
                    // shows "Operated by rail" beside the icon, while a line with TRN in the
                    // middle gets the icon but keeps its full text.
                    Text(
                        text = line.removePrefix(TRAIN).trim(),
                        style = AirlineDimens.fonts.operatedByStyle
                    )
                }
            } else {
                // Line without train - just show text
                Text(
                    text = line,
                    style = AirlineDimens.fonts.operatedByStyle
                )
            }
        }
    }
}
