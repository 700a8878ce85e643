/*
 * Shows a visit tracker section built from the view model's card list. The section is a shadowed,
 * header-shaped panel with a title above a peeking carousel of cards. Data moves from the view
 * model's cards into the private content composable, which draws nothing when the list is empty,
 * and then into the carousel, which wraps each model in a card view. Body and footer link
 * callbacks reach every card unchanged.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.R
import peltania.TrackerState
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.headerShape
import com.cynorix.mobile.library.compose.composables.peekingcarousel.PeekingCarousel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import ColorResources.BooleanResourceIds

import peltania.TrackerDataModel

@Composable
fun PeltaNiaTrackerContainerView(viewModel: PeltaNiaTrackerViewModelV2) {
    // Method references forward link clicks to the view model, which handles a card by its type
    // and partner code (the footer link of a card too).
    PeltaNiaTrackerContainerViewContent(
        peltaNiaCardData = viewModel.cards,
        viewModel::onCardClicked,
        viewModel::onCardClicked
    )
}

/**
 * The callbacks default to no-ops, so the preview can pass only data.
 */
@Composable
private fun PeltaNiaTrackerContainerViewContent(
    peltaNiaCardData: List<TrackerDataModel>,
    onBodyLinkClick: (type: TrackerState, link: String?) -> Unit = { _, _ -> },
    onFooterLinkClick: (type: TrackerState, link: String?) -> Unit = { _, _ -> },
) {
    // An empty list draws nothing, not even the title or shadowed panel, so the section takes no
    // space on the page.
    if (peltaNiaCardData.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = AirlineDimens.xSmallPadding, shape = headerShape)
                .background(AirlineDimens.colors.cardBackground()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This inner column adds medium bottom padding under the carousel, inside the shadowed
            // panel.
            Column(
                modifier = Modifier
                    .padding(bottom = AirlineDimens.mediumPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(AirlineDimens.mediumPadding),
                    text = stringResource(id = R.string.sky_club_visit_tracker_text_visit_tracker),
                    style = AirlineDimens.fonts.sectionTitle(),
                )
                PeltaNiaTrackerCarousel(list = peltaNiaCardData, onBodyLinkClick, onFooterLinkClick)
            }
        }
    }
}

@Composable
private fun PeltaNiaTrackerCarousel(
    list: List<TrackerDataModel>,
    onBodyLinkClick: (type: TrackerState, link: String?) -> Unit,
    onFooterLinkClick: (type: TrackerState, link: String?) -> Unit,
) {
    // The carousel takes ready-made composable slots, not data, so each model is wrapped in its
    // own lambda. Cards keep the list's order, and every card receives the same two callbacks.
    val items =
        list.map { data ->
            @Composable
            {
                PeltaNiaTrackerCardView(data, onBodyLinkClick, onFooterLinkClick)
            }
        }
    // The tablet flag is read from a boolean resource, so it follows the device configuration. The
    // vertical scroll lock state is remembered across recompositions and starts locked.
    PeekingCarousel(
        items = items,
        itemSpacing = 8.dp,
        isTablet = booleanResource(id = BooleanResourceIds.isTablet),
        shouldShowPositionIndicator = true,
        isVerticalScrollLocked = remember { mutableStateOf(true) }
    )
}

@Preview
@Composable
private fun PeltaNiaTrackerContainerViewPreview() {
    PageView(TopAppBarConfig(darkEnabled = true)) {
        Column {
            // An empty list hits the early skip in the content composable, so this preview shows
            // only the page frame and an empty column.
            PeltaNiaTrackerContainerViewContent(peltaNiaCardData = listOf())
        }
    }
}
