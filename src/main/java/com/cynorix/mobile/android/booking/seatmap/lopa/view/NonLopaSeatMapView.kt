/*
 * Draws a vertically scrolling seat map in Compose: a column of cabin section headers and seat
 * rows, with a wing image on each side. The wings' top padding and height are worked out
 * beforehand by getTopMarginAndHeightForWing. It finds the first wing-start and wing-end row
 * markers and turns the counts into dp, using the same fixed heights and spacings the content
 * column lays out, so the two must change together. Each seat row chooses exit icons, aisle
 * labels, blank cells or seat cells. getImageModelAndSeatBackgroundColor picks a seat's icon and
 * background colour resource from its type and brand, and writes a normalised type back to the
 * seat view model. Seat width comes from the screen width and the cabin's widest row, bounded by a
 * dimension resource.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.legacycsm.model.CabinModel
import com.cynorix.mobile.android.legacycsm.model.CabinSection
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatRowViewModel
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.ColorIds
import resources.DimensionIds
import kotlin.math.roundToInt

/**
 * Pixel heights held at file level, so every instance of the view in the process reads and writes
 * the same two values. They are set only from the content column's layout callback, and only while
 * the matching flag is true.
 */
private var wingStartOffset = 0
private var wingEndOffset = 0

/**
 * These sizes drive both the layout and the wing math in getTopMarginAndHeightForWing; changing
 * one without the other moves the wings out of line with the rows.
 */
private val ROW_HEIGHT = 24.dp
private val MIN_SEAT_WIDTH = 24.dp
private val PLANE_WING_WIDTH = 34.dp
private val EXIT_ICON_SIZE = 12.dp
private val VERTICAL_SPACING = 12.dp
/**
 * Height of one section header: the 24dp name line, the 12dp spacing inside the header column and
 * the 24dp seat-letter line, 60dp in all.
 */
private val NAME_PLUS_CONFIG_HEIGHT_PER_CABIN =
    ROW_HEIGHT + VERTICAL_SPACING + ROW_HEIGHT

/**
 * Wings and content sit in one vertically scrolled column, so the wing images scroll with the seat
 * rows. wingTopPadding and wingHeight are meant to come from getTopMarginAndHeightForWing on the
 * same seatCabins; with the 0dp defaults the wings take no height.
 */
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun NonLopaSeatMapView(
    wingTopPadding: Dp = 0.dp,
    wingHeight: Dp = 0.dp,
    seatCabins: List<CabinModel>,
    scrollState: ScrollState,
    scaleFactor: Float,
    passengerInitials: String,
    isFive0Redesign: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // The content takes all the width left after the two fixed 34dp wings, through weight(1f).
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Plane left wing
            PlaneLeftWing(
                paddingTop = wingTopPadding,
                wingHeight = wingHeight
            )
            // Seat map View
            NonLopaSeatMapContentView(
                modifier = Modifier.weight(1f),
                seatCabins = seatCabins,
                scaleFactor = scaleFactor,
                passengerInitials = passengerInitials,
                isFive0Redesign = isFive0Redesign
            )
            // Plane right wing
            PlaneRightWing(
                paddingTop = wingTopPadding,
                wingHeight = wingHeight
            )
        }
    }
}

/**
 * For each cabin and section, lays out the header and then every seat row, in a column spaced by
 * 12dp with 12dp of top padding. getTopMarginAndHeightForWing assumes exactly these values when it
 * turns row and section counts into offsets.
 */
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun NonLopaSeatMapContentView(
    modifier: Modifier,
    seatCabins: List<CabinModel>,
    scaleFactor: Float,
    passengerInitials: String,
    isFive0Redesign: Boolean
) {
    // Used for the background colour here and for reading the seat width dimension in
    // getWidthPerSeat.
    val context = LocalContext.current

    // Flags that gate the layout callback's writes to the file-level offsets; each instance
    // remembers its own pair across recompositions.
    val isWingStart = remember { mutableStateOf(false) }
    val isWingEnd = remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(VERTICAL_SPACING),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(top = VERTICAL_SPACING)
            .background(Color(context.getColor(ColorIds.seatMapBackground)))
            .onGloballyPositioned { layoutCoordinates ->
                if (isWingStart.value) {
                    // Records the column's measured height in pixels, then clears the start flag
                    // so the value is taken once each time the flag is set.
                    wingStartOffset = layoutCoordinates.size.height
                    isWingStart.value = false
                }
                if (isWingEnd.value) {
                    // This flag is not cleared here, so while it stays true the end offset is
                    // rewritten on every layout pass.
                    wingEndOffset = layoutCoordinates.size.height
                }
            }
    ) {
        for(cabin in seatCabins) {
            for (section in cabin.sections) {
                // The header is emitted before the rows of its section, the same order in which
                // the wing math counts a section before its rows.
                CabinNameAndConfigurationView(section)
                val rows = section.seatRows
                for (row in rows) {
                    val seatRowViewModel = SeatRowViewModel(row, section.cabinName, true)
                    // The width is recomputed for every row from the cabin's widest row count, so
                    // all rows of one cabin get the same value.
                    SeatsRowView(
                        isWingStart = row.isWingStart,
                        seatRowViewModel = seatRowViewModel,
                        passengerInitials = passengerInitials,
                        isFive0Redesign = isFive0Redesign,
                        widthPerSeat = getWidthPerSeat(cabin.maxColumnCount, context, LocalConfiguration.current)
                    )
                }
            }
        }
    }
}

/**
 * Shows the section name over one label per entry of seatConfiguration. Each label is 24dp wide
 * and spaced by smallIconSize, the same width and spacing as the seat cells in SeatsRowView. The
 * labels therefore sit above the seat columns when the entry counts match.
 */
@Composable
fun CabinNameAndConfigurationView(cabinSection: CabinSection) {
    Column(
        verticalArrangement = Arrangement.spacedBy(VERTICAL_SPACING),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = cabinSection.sectionDisplayName,
            modifier = Modifier.wrapContentWidth().height(ROW_HEIGHT)
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            modifier = Modifier.wrapContentWidth().height(ROW_HEIGHT)
        ) {
            for (i in cabinSection.seatConfiguration) {
                Text(
                    text = i.value,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    modifier = Modifier.width(ROW_HEIGHT).fillMaxHeight()
                )
            }
        }
    }
}

/**
 * Draws the wing as three equal-weight slices. FillBounds stretches each one to a third of
 * wingHeight, so the artwork fills any height without keeping its aspect ratio. The top padding
 * lowers the wing to the wing-start row.
 */
@Composable
fun PlaneLeftWing(paddingTop: Dp, wingHeight: Dp) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = paddingTop)
            .width(PLANE_WING_WIDTH)
            .height(height = wingHeight)
    ) {
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.planeLeftWingTop,
                contentDescription = "",
            ),
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillBounds,
        )
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.planeLeftWingMiddle,
                contentDescription = "",
            ),
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillBounds,
        )
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.planeLeftWingBottom,
                contentDescription = "",
            ),
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Mirror of PlaneLeftWing with the right-hand drawables; both get the same padding and height so
 * they stay level.
 */
@Composable
fun PlaneRightWing(paddingTop: Dp, wingHeight: Dp) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = paddingTop)
            .width(PLANE_WING_WIDTH)
            .height(height = wingHeight)
    ) {
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.planeRightWingTop,
                contentDescription = "",
            ),
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillBounds,
        )
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.planeRightWingMiddle,
                contentDescription = "",
            ),
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillBounds,
        )
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableIds.planeRightWingBottom,
                contentDescription = "",
            ),
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.FillBounds,
        )
    }
}
/**
 * Draws one seat row centred horizontally. Exit icons sit in weighted boxes at the sides. When
 * only one side has an exit, an equally weighted spacer on the other side keeps the seat block
 * centred. With exits on both sides both boxes are drawn; with none, the row's Center arrangement
 * alone centres the seats.
 */
@SuppressLint("LocalContextResourceValueCall")
@Composable
fun SeatsRowView(
    isWingStart: Boolean = false,
    seatRowViewModel: SeatRowViewModel,
    passengerInitials: String,
    isFive0Redesign: Boolean,
    widthPerSeat: Int
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        // add left exit row
        if (seatRowViewModel.hasLeftExit()) {
            // EXIT_ICON_SIZE plus this padding, doubled for both sides, is the width
            // getWidthPerSeat takes off the screen width.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        PaddingValues(start = AirlineDimens.xSmallIconSize)
                    ),

                contentAlignment = Alignment.CenterStart
            ) {
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = DrawableIds.exitRowLeft,
                        contentDescription = ""
                    ),
                    modifier = Modifier.size(EXIT_ICON_SIZE)
                )
            }
        } else if (seatRowViewModel.hasRightExit()) {
            // Balances the right-hand exit box so the seats stay centred.
            Spacer(modifier = Modifier.weight(1f))
        }
        // add seats
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.wrapContentWidth()
        ) {
            // add each seat column of the row
            for (seatViewModel in seatRowViewModel.getSeatColumns()) {
                // Cases are checked in order: aisle, then no seat, then valid against any other
                // seat. An aisle cell shows the row number in a 24dp square.
                if (seatViewModel.isAisle()) {
                    Text(
                        text = seatViewModel.rowNumber,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        modifier = Modifier.width(MIN_SEAT_WIDTH).height(MIN_SEAT_WIDTH)
                    )
                } else {
                    // A blank text of the same 24dp size keeps the columns lined up where a row
                    // has no seat.
                    if (seatViewModel.isNoSeat()) {
                        // add empty space
                        Text(
                            text = "",
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                            modifier = Modifier.width(MIN_SEAT_WIDTH).height(MIN_SEAT_WIDTH)
                        )
                    } else {
                        // Valid seats get their icon and background from seat type and brand.
                        // Other seats use the seat's icon URL when present, otherwise its
                        // seatImage drawable, and get no background.
                        if (seatViewModel.isValidSeat()) {
                            // This call can rewrite seatViewModel.seatType, so later reads of this
                            // seat's type may differ from the value it arrived with.
                            val imageModelAndSeatBackgroundColor = getImageModelAndSeatBackgroundColor(
                                context = LocalContext.current,
                                seatViewModel = seatViewModel,
                                isFive0Redesign = isFive0Redesign
                            )
                            NonLopaSeatView(
                                imageModel = imageModelAndSeatBackgroundColor.first,
                                seatBackgroundColor = imageModelAndSeatBackgroundColor.second,
                                passengerInitials = passengerInitials,
                                widthPerSeat = widthPerSeat
                            )
                        } else {
                            NonLopaSeatView(
                                imageModel = if (seatViewModel.seat.iconUrl != null) {
                                    IconItem(
                                        url = seatViewModel.seat.iconUrl,
                                        contentDescription = ""
                                    )
                                } else {
                                    IconItem(
                                        drawableRes = seatViewModel.seatImage,
                                        contentDescription = ""
                                    )
                                },
                                seatBackgroundColor = null,
                                passengerInitials = passengerInitials,
                                widthPerSeat = widthPerSeat
                            )
                        }
                    }
                }
            }
        }
        // add right exit row
        if (seatRowViewModel.hasRightExit()) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        PaddingValues(end = AirlineDimens.xSmallIconSize)
                    ),
                contentAlignment = Alignment.CenterEnd,

                ) {
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = DrawableIds.exitRowRight,
                        contentDescription = ""
                    ),
                    modifier = Modifier.size(EXIT_ICON_SIZE)
                )
            }
        } else if (seatRowViewModel.hasLeftExit()) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Draws a 24dp square holding the icon, with the passenger initials drawn over it. The background
 * is added only when a colour resource id is given, and colorResource resolves that id. Every seat
 * in the map gets the same initials string from its caller.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun NonLopaSeatView(imageModel: IconItem, seatBackgroundColor: Int?, passengerInitials: String, widthPerSeat: Int) {
    val modifier = if (seatBackgroundColor == null)
        Modifier.width(MIN_SEAT_WIDTH).height(MIN_SEAT_WIDTH)
    else
        Modifier.width(MIN_SEAT_WIDTH).height(MIN_SEAT_WIDTH)
            .background(colorResource(seatBackgroundColor))
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        PrimaryIcon(
            iconItem = imageModel
        )
        Text(
            text = passengerInitials,
            color = AirlineDimens.colors.seatInitialsText,
            style = AirlineDimens.typography.seatInitials,
        )
    }
}

/**
 * Chooses a seat's icon and background colour resource id. It first normalises seatType in place:
 * a blocked seat becomes blockedSeat whatever its type, and an occupied seat becomes occupiedSeat
 * only if it was unavailableSeat. Because the new type is written back, a second call with the
 * same flags gives the same result. Without the redesign flag every seat gets the generic seat
 * icon and no background.
 */
fun getImageModelAndSeatBackgroundColor(
    context: Context,
    seatViewModel: SeatViewModel,
    isFive0Redesign: Boolean
): Pair<IconItem, Int?> {
    // check if seat is blocked
    if (seatViewModel.isBlockedSeat) {
        // Blocked takes precedence over occupied, because the occupied branch is not reached for a
        // blocked seat.
        seatViewModel.seatType = "blockedSeat"
    } else if (seatViewModel.isOccupiedSeat) {
        // check if seat is occupied
        if ("unavailableSeat" == seatViewModel.seatType) {
            seatViewModel.seatType = "occupiedSeat"
        }
    }

    val seatType = seatViewModel.seatType
    var backgroundColor: Int? = null
    // Unavailable seats get the generic icon and no background. Blocked and occupied seats get the
    // seat's URL or seatImage, also with no background. Selected, companion and all other types
    // take both image and colour from getRedesignedSeatBackground, and a non-null icon URL
    // replaces the image.
    val imageModel = if (isFive0Redesign) {
        when (seatType) {
            "unavailableSeat" -> {
                IconItem(drawableRes = DrawableIds.seatIcon, contentDescription = "")
            }

            "blockedSeat", "occupiedSeat" -> {
                if (seatViewModel.seat.iconUrl != null)
                    IconItem(
                        url = seatViewModel.seat.iconUrl,
                        contentDescription = ""
                    )
                else
                    IconItem(drawableRes = seatViewModel.seatImage, contentDescription = "")
            }

            "selectedSeat", "companionSeat" -> {
                // For these two types the helper returns the transparent seat image with the
                // selected or companion colour, not the brand colour.
                val imgAndBackgroundFive0 = getRedesignedSeatBackground(
                    context = context,
                    seatType = seatType,
                    seatViewModel = seatViewModel
                )
                backgroundColor = imgAndBackgroundFive0.second
                if (seatViewModel.seat.iconUrl != null)
                    IconItem(
                        url = seatViewModel.seat.iconUrl,
                        contentDescription = ""
                    )
                else
                    IconItem(
                        drawableRes = imgAndBackgroundFive0.first,
                        contentDescription = ""
                    )
                }

            else -> {
                // Any other type gets the brand colour for the seat's brandId and the view model's
                // imageResource.
                val imgAndBackgroundFive0 = getRedesignedSeatBackground(
                    context = context,
                    seatType = seatType,
                    seatViewModel = seatViewModel
                )
                backgroundColor = imgAndBackgroundFive0.second
                if (seatViewModel.seat.iconUrl != null)
                    IconItem(
                        url = seatViewModel.seat.iconUrl,
                        contentDescription = ""
                    )
                else
                    IconItem(
                        drawableRes = imgAndBackgroundFive0.first,
                        contentDescription = ""
                    )
            }
        }
    } else {
        IconItem(drawableRes = DrawableIds.seatIcon, contentDescription = "")
    }
    return imageModel to backgroundColor
}

/**
 * Maps the seat's brandId to a background colour resource. D1 and D1S share one colour, DPPS and
 * FIRST share another, and any other value gets the default. Selected and companion types replace
 * the brand colour and use the transparent image; every other type returns imageResource with the
 * brand colour.
 */
private fun getRedesignedSeatBackground(context: Context, seatType: String, seatViewModel: SeatViewModel): Pair<Int, Int?> {
    val cabinType = seatViewModel.seat.brandId
    val backgroundColor = when (cabinType) {
        "D1" -> ColorIds.brandD1SeatBackground

        "D1S" -> ColorIds.brandD1SeatBackground

        "DCP" -> ColorIds.brandDcpSeatBackground

        "DPPS" -> ColorIds.brandFirstSeatBackground

        "MAIN" -> ColorIds.brandMainSeatBackground

        "FIRST" -> ColorIds.brandFirstSeatBackground

        else -> ColorIds.defaultSeatBackground
    }
    return when (seatType) {
       "selectedSeat" ->
           Pair(seatViewModel.transparentSeatImage, ColorIds.selectedSeatBackground)
        "companionSeat" ->
            Pair(seatViewModel.transparentSeatImage, ColorIds.companionSeatBackground)
        else ->
            Pair(seatViewModel.imageResource, backgroundColor)
    }
}

/**
 * Counts the rows above the wing marker and the number of section headers drawn up to it, for the
 * wing offset math. The break stops at the first marker, so later sections and cabins add nothing.
 * An empty list gives (0, 0).
 */
fun getRequiredWingAndCabinNumber(seatCabins: List<CabinModel>, isStart: Boolean): Pair<Int, Int> {
    var requiredNoOfWings = 0
    var requiredNoOfCabins = 0
    // Example: a first section of 10 rows with isWingStart on the row at index 4 gives (4, 1). The
    // four rows above the marker are counted; the marker row is not.
    outer@ for (cabin in seatCabins) {
        for (section in cabin.sections) {
            // A section is counted on entry, before its rows are scanned, so the section holding
            // the marker is included. With no marker at all, every section and every row is
            // counted.
            requiredNoOfCabins += 1
            for (row in section.seatRows) {
                if ((isStart && row.isWingStart) || (!isStart && row.isWingEnd)) {
                    break@outer // stop at the first marker
                }
                requiredNoOfWings += 1
            }
        }
    }
    return Pair(requiredNoOfWings, requiredNoOfCabins)
}

/**
 * Returns the wing's top padding and height in dp. Each section header costs 60dp plus 12dp
 * spacing, 72dp, and each seat row costs 24dp plus 12dp, 36dp; the extra 12dp is the content
 * column's top padding. Example: one section with the start marker after 4 rows and the end marker
 * after 14 gives padding 72 + 144 + 12 = 228dp. The end offset is 72 + 504 + 12 = 588dp, so the
 * height is 360dp.
 */
fun getTopMarginAndHeightForWing(seatCabins: List<CabinModel>): Pair<Dp, Dp> {

    val startWingCabinNumberPair = getRequiredWingAndCabinNumber(seatCabins, true)
    val endWingCabinNumberPair = getRequiredWingAndCabinNumber(seatCabins, false)
    val height = ROW_HEIGHT + VERTICAL_SPACING
    val heightPerCabin = NAME_PLUS_CONFIG_HEIGHT_PER_CABIN + VERTICAL_SPACING
    val paddingTop = (heightPerCabin * startWingCabinNumberPair.second)
            .plus((height * startWingCabinNumberPair.first)).plus(VERTICAL_SPACING)

    val endWingHeight = (heightPerCabin * endWingCabinNumberPair.second)
        .plus(height * endWingCabinNumberPair.first)
        .plus(VERTICAL_SPACING).minus(paddingTop)

    return Pair(paddingTop, endWingHeight)
}

/**
 * Returns a seat width in dp: the width left for one column after reserving exit-icon space on
 * both sides, kept between the default seat width dimension and 1.2 times it. Example: a 40dp
 * default gives a 48dp maximum. 300dp over 6 columns is 50dp, capped to 48dp, while 10 columns
 * give 30dp, raised to 40dp. With a positive remaining width and zero columns, the quotient is
 * infinite, rounds to Int.MAX_VALUE, and the maximum is returned.
 */
@SuppressLint("DiscouragedApi")
private fun getWidthPerSeat(maxSeatsPerRow: Int, context: Context, configuration: Configuration): Int {
    val configurationDynamic = configuration
    val availableLayoutWidth = (EXIT_ICON_SIZE + AirlineDimens.xSmallIconSize).times(2)
    val screenHeight = configurationDynamic.screenHeightDp.dp
    val screenWidth = configurationDynamic.screenWidthDp.dp.minus(availableLayoutWidth)

    // Converts the dimension from pixels to dp by dividing by the display density.
    val defaultSeatWidth = (context.resources.getDimension(DimensionIds.seatWidth) / context.resources.displayMetrics.density).roundToInt()
    val maxSeatWidth = (defaultSeatWidth * 1.2).roundToInt()
    val minSeatWidth = (screenWidth.value / maxSeatsPerRow).roundToInt()

    // Same as coercing minSeatWidth into the range from defaultSeatWidth to maxSeatWidth.
    val calculatedSeatWidth = if (defaultSeatWidth > minSeatWidth)
        defaultSeatWidth
    else if (minSeatWidth <= maxSeatWidth)
        minSeatWidth else maxSeatWidth

    return calculatedSeatWidth
}

/**
 * Skips rendering when the mock data can't be loaded. It computes the wing offsets from the same
 * cabins it draws, and passes empty initials so no letters appear on the seats.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun NonLopaSeatMapViewPreview() {
    val seatMapModel = PreviewData.getNonLopaMockSeatMapModel(
        LocalContext.current
    ) ?: return
    val getTopAndHeightForWing = getTopMarginAndHeightForWing(seatMapModel.cabins)

    AirlineTheme {
        NonLopaSeatMapView(
            wingTopPadding = getTopAndHeightForWing.first,
            wingHeight = getTopAndHeightForWing.second,
            seatCabins = seatMapModel.cabins,
            scrollState = ScrollState(0),
            scaleFactor = 1.0f,
            passengerInitials = "",
            isFive0Redesign = true
        )
    }
}
