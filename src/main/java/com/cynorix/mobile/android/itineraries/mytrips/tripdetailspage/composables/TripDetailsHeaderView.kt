/*
 * Builds the trip details header in Compose from a TripSummaryViewModel: a background image with a
 * column of content drawn on top of it. The public entry point passes two blocks into the
 * background wrapper, which stacks them in one column: first the badge section on a vertical
 * gradient, then the destination and date section. Each badge and text line reads a flag or a
 * formatted string from the view model and appears only when its check passes. destinationText
 * picks a string resource by which of city and region equal "--", and a preview feeds in a sample
 * view model.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.badges.BusinessBadge
import com.cynorix.mobile.android.basemodule.flydeltaui.badges.ConfirmationNumberBadge
import com.cynorix.mobile.android.basemodule.flydeltaui.badges.SkyPriorityBadge
import com.cynorix.mobile.android.basemodule.flydeltaui.badges.VacationNumberBadgeView
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripSummaryViewModel
import com.cynorix.mobile.android.login.DrawableIds
import com.cynorix.mobile.android.login.StringIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import colors.ColorIds

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

@Composable
fun TripDetailsHeaderView(viewModel: TripSummaryViewModel) {
    // Both children go into the wrapper's content lambda, which lays them out top to bottom with
    // smallIconSize spacing, so the badge block always sits above the city and date block.
    TripDetailsHeaderBackground {
        BadgeContent {
            HeaderContentView(viewModel)
        }
        CityDepartureDateTimeView(viewModel)
    }
}

@Composable
private fun TripDetailsHeaderBackground(content: @Composable () -> Unit) {
    Box {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Only the image gets a reference and constraints; the unconstrained Column sits at
            // the top start, and the image fills whatever size the layout ends up with.
            val (background) = createRefs()
            // The image stretches over the whole header, behind the content column
            PrimaryImage(
                model = IconItem(
                    drawableRes = DrawableIds.tripHeaderBackground,
                    contentDescription = stringResource(StringIds.tripHeaderImageDescription)
                ), modifier = Modifier
                    .constrainAs(background) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .rotate(180f)
                    .fillMaxSize()
                    .background(colorResource(ColorIds.headerBackground)),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillBounds,
            )
            // zIndex(3f) draws the content column above the image, which keeps the default zIndex.
            Column(
                modifier = Modifier
                    .zIndex(3f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start,
            ) {
                content()
            }
        }
    }
}

@Composable
private fun HeaderContentView(viewModel: TripSummaryViewModel) {
    Column(
        modifier = Modifier.padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
    ) {
        // In this row the SkyPriority badge takes precedence over the Business badge, and a
        // weighted Spacer sits between it and the confirmation badge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        ) {
            ConfirmationNumberBadge(viewModel.confirmationNumber)
            if (viewModel.isSkyPriority()) {
                Spacer(modifier = Modifier.weight(1f))
                SkyPriorityBadge()
            } else if (viewModel.isBusiness()) {
                BusinessBadge()
            }
        }
        // When both flags are true, the row shows only SkyPriority, so Business gets its own line
        // here. With only business true it shows in the row, and with neither flag only the
        // confirmation badge appears.
        if (viewModel.isSkyPriority() && viewModel.isBusiness()) {
            BusinessBadge()
        }
        // The "--" fallback only shows if companyName is null even though hasCompanyName returned
        // true; the same holds for vacationNumber below.
        if (viewModel.hasCompanyName()) {
            Text(
                text = viewModel.companyName ?: "--",
                color = AirlineDimens.colors.headerText,
                style = AirlineDimens.typography.companyLabel
            )
        }
        if (viewModel.hasVacationNumber()) {
            VacationNumberBadgeView(viewModel.vacationNumber ?: "--")
        }
    }
}

@Composable
private fun BadgeContent(content: @Composable () -> Unit) {
    // The gradient covers the whole height of this column, running from the start colour at the
    // top to the end colour at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(ColorIds.headerGradientStart),
                        colorResource(ColorIds.headerGradientEnd)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
private fun CityDepartureDateTimeView(viewModel: TripSummaryViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {

        // The title string comes from destinationText, which treats "--" as a missing city or
        // region.
        Text(
            text = destinationText(viewModel.destinationCityName, viewModel.destinationCityRegion),
            color = AirlineDimens.colors.headerText,
            style = AirlineDimens.typography.destinationTitle
        )
        // IntrinsicSize.Min limits the row height to what its texts need, so the vertical divider
        // between them takes that height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            // One context is read here and passed to each view model formatter in this row.
            val context = LocalContext.current
            Text(
                text = viewModel.formatDepartureDate(context),
                style = AirlineDimens.typography.dateTimeText,
                color = AirlineDimens.colors.headerText
            )
            // Without flights the row holds only the departure date, with no divider and no times.
            if (viewModel.hasFlights) {
                PrimaryDivider(isHorizontal = false)
                // A null arrival time leaves only the formatted departure time; otherwise both
                // times are filled into the tripDepartureArrivalTime resource.
                val formattedArrivalTime = viewModel.formatArrivalTime(context)
                val departureAndArrivalTimeMessage =
                    formattedArrivalTime?.let {
                        stringResource(
                            ResourceIds3.tripDepartureArrivalTime,
                            viewModel.formatDepartureTime(context),
                            formattedArrivalTime
                        )
                    } ?: viewModel.formatDepartureTime(context)
                Text(
                    text = departureAndArrivalTimeMessage,
                    style = AirlineDimens.typography.dateTimeText,
                    color = AirlineDimens.colors.headerText
                )
            }
        }
    }
}

/**
 * Only the exact value "--" counts as missing. ("Atlanta", "GA") uses the city-region resource,
 * ("--", "GA") gives the single resource with "GA", ("Atlanta", "--") gives it with "Atlanta", and
 * ("--", "--") passes "--" itself.
 */
@Composable
private fun destinationText(city: String, region: String): String = when {
    city == "--" && region == "--" -> stringResource(ResourceIds3.tripDestinationSingle, "--")
    city == "--" -> stringResource(ResourceIds3.tripDestinationSingle, region)
    region == "--" -> stringResource(ResourceIds3.tripDestinationSingle, city)
    else -> stringResource(ResourceIds3.tripDestinationCityRegion, city, region)
}

/**
 * Wraps the sample header in a PageView with a dark top app bar setup.
 */
@Composable
private fun TripDetailsHeaderViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true)
    ) {
        PreviewHeaderContent()
    }
}

@Composable
private fun PreviewHeaderContent() {
    // Arrival is set to three hours from now in the system zone, while departureDate is Date() at
    // the current moment. The sample sets both skyPriority and business to true, so it shows the
    // case where the Business badge is on its own line.
    val ldt = LocalDateTime.now().plus(3, ChronoUnit.HOURS)
    val arrivalDate = Date.from(ldt.atZone(ZoneId.systemDefault()).toInstant())
    TripDetailsHeaderView(
        viewModel = TripSummaryViewModel(
            confirmationNumber = "ABC123",
            skyPriority = true,
            business = true,
            companyName = "Company Name Associated with Account",
            vacation = true,
            vacationNumber = "123456",
            destinationCityName = "Atlanta",
            destinationCityRegion = "GA",
            departureDate = Date(),
            hasFlights = true,
            arrivalDate = arrivalDate,
        )
    )
}
