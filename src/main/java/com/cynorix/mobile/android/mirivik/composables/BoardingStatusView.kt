/*
 * Renders a flight's gate boarding status with Compose. BoardingStatusView collects the view
 * model's UI state and shows either BoardingStatusUnavailable, when there are no zones and the
 * poll interval is zero, or a card that lists every zone through BoardingZoneListItems with a
 * staggered animated entry. Each row picks its background colour and its right-hand status element
 * from the zone's flags. BoardingStatusFooter is a separate sticky footer whose content is empty.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.mirivik.viewmodels.BoardingZoneModel
import com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageViewFooter
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.ComposeTextUtils
import kotlinx.coroutines.delay
import w2.StringIds

/**
 * Displays the gate boarding information
 * @param viewModel FlightBoardingStatusViewModel containing UiState and view events
 *
 */
@Composable
fun BoardingStatusView(viewModel: FlightBoardingStatusViewModel) {
    // collectAsState subscribes to uiStateFlow, so each new emitted state recomposes this view
    // with the latest zones.
    val viewState = viewModel.uiStateFlow.collectAsState()

    // Both conditions are needed for the unavailable message; with a nonzero poll interval an
    // empty zone list still renders the card, just with no rows, while further polled data is
    // awaited.
    if (viewState.value.zones.isEmpty() && viewModel.pollInterval == 0) {
        // empty boarding status zone
        BoardingStatusUnavailable()
    } else {
        // non empty boarding status zone - may or may not contain zones
        primaryCard {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val boardingZones = viewState.value.zones
                // The visibility state below is remembered by call position inside this loop, so
                // after the list changes each row reuses the state held by the row that previously
                // had the same index.
                boardingZones.forEachIndexed { index, zone ->
                    val visible = remember { mutableStateOf(false) }
                    // Keyed on the zone list, this effect restarts whenever a new list arrives,
                    // hiding the row and showing it again after a delay that grows with its index,
                    // e.g. the third zone (index 2) appears 400 ms later.
                    LaunchedEffect(boardingZones) {
                        // Resetting to false first makes a row already on screen play its exit and
                        // then its enter animation on a list change, at least for rows whose delay
                        // is above zero.
                        visible.value = false
                        // delay in between zones
                        delay(200L * index)
                        visible.value = true
                    }
                    // The enter animation fades in while sliding down from one row height above;
                    // the exit fades out while sliding down by its height; each takes 1500 ms.
                    AnimatedVisibility(
                        visible = visible.value,
                        enter = fadeIn(animationSpec = tween(1500)) + slideInVertically(
                            animationSpec = tween(1500),
                            initialOffsetY = { height -> -height }
                        ),
                        exit = fadeOut(animationSpec = tween(1500)) + slideOutVertically(
                            animationSpec = tween(1500),
                            targetOffsetY = { height -> height }
                        )
                    ) {
                        BoardingZoneListItems(boardingZoneModel = zone)
                    }
                }
            }

        }
    }
}

/**
 * View for Zones along with their boarding status
 * @param boardingZoneModel zone and it's boarding status
 *
 */
@Composable
fun BoardingZoneListItems(boardingZoneModel: BoardingZoneModel) {
    val fontStyle = AirlineDimens.fonts.body()

    // Only zones currently boarding get the highlight background; every other zone uses the
    // surface background.
    val bgColor = if (boardingZoneModel.boardingZone.isBoarding) {
        AirlineDimens.colors.highlightBackground()
    } else {
        AirlineDimens.colors.surfaceBackground()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(
                    vertical = AirlineDimens.mediumPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // An empty displayName falls back to the zone's name.
            val zoneName = boardingZoneModel.boardingZone.displayName.ifEmpty {
                boardingZoneModel.boardingZone.name
            }

            Text(
                text = zoneName,
                modifier = Modifier.weight(4f),
                color = AirlineDimens.colors.primaryText(),
                style = fontStyle
            )

            // The order of checks sets priority: isBoarding beats isContinueBoarding, which beats
            // closed or next; a zone with none of these flags shows the pending text.
            if (boardingZoneModel.boardingZone.isBoarding) {
                AnimatedBoardingStatusIconView()
            } else if (boardingZoneModel.isContinueBoarding) {
                NonAnimatedBoardingStatusIconView()
            } else if (boardingZoneModel.isBoardingClosed || boardingZoneModel.isBoardingNext) {
                // Closed and next share one string resource, converted to annotated text, so both
                // states show the same caption.
                val boardingZoneStatus = ComposeTextUtils.toAnnotatedString(stringResource(id = StringIds.boardingZoneStatus))
                Text(
                    text = boardingZoneStatus,
                    modifier = Modifier.padding(start = AirlineDimens.smallMargin),
                    color = AirlineDimens.colors.primaryText(),
                    style = AirlineDimens.fonts.caption()
                )
            } else {
                Text(
                    text = stringResource(id = StringIds.boardingZonePending),
                    modifier = Modifier.padding(start = AirlineDimens.smallMargin),
                    color = AirlineDimens.colors.primaryText(),
                    style = AirlineDimens.fonts.caption()
                )
            }
        }
    }
}

@Composable
fun BoardingStatusFooter() {
    // The footer is sticky, drawn on the surface background, and has no content.
    return PageViewFooter(
        modifier = Modifier
            .background(AirlineDimens.colors.surfaceBackground()),
        isFooterSticky = true,
        footerContent = {}
    )
}

@Composable
fun BoardingStatusUnavailable() {
    // The unavailable message is centred within all the space the parent gives.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(id = StringIds.boardingStatusUnavailable),
            modifier = Modifier.fillMaxWidth(),
            color = AirlineDimens.colors.primaryText(),
            textAlign = TextAlign.Center,
            style = AirlineDimens.fonts.body()
        )
    }
}
