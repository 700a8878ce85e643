/*
 * Renders a club search screen with a title bar, a heading, a text field, a search button and a
 * three-option toggle that picks which card is shown underneath. State is kept in
 * PeltaNiaViewModel: the selected option index, three item lists (nearbyClubs, pnrAirports,
 * recentSearches) and a loading flag. The toggle reads and writes the index, and each tab
 * composable picks a list card or a message card from its list. User actions leave through two
 * callbacks: onSearchClick for the button, and onViewItemClick, which is handed down to the list
 * card content.
 */
package com.cynorix.mobile.android.traveling.composables

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.AttributedText
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dagger.hilt.android.internal.managers.FragmentComponentManager
import apirequests.PeltaNiaItem

/**
 * Callers own both view models. This composable reads the field text, the selected option and the
 * lists, and changes the view model only through the toggle's onClick and the location card's tap.
 */
@Composable
fun PeltaNiaSearchView(
    peltaNiaViewModel: PeltaNiaViewModel,
    textFieldViewModel: TextFieldViewModel,
    onViewItemClick: (String) -> Unit = {},
    onSearchClick: () -> Unit = {}
) {
    textFieldViewModel.onTextChange(textFieldViewModel.textState.value)
    // This is rebuilt on every recomposition. It is seeded from peltaNiaViewModel.selectedOption,
    // and each change is written back there, so the chosen tab survives recomposition.
    val toggleButtonGroupViewModel = ToggleButtonGroupViewModel(
        buttonOptions = listOf(
            stringResource(ResourceIds3.sky_club_near_you),
            stringResource(ResourceIds3.sky_club_upcoming),
            stringResource(ResourceIds3.sky_club_recent)
        ),
        selectedIndex = peltaNiaViewModel.selectedOption,
        onClick = {
            peltaNiaViewModel.setSelectedOption(it)
        })
    // The top bar title is a fixed string resource, and everything below it is laid out as one
    // column in the page content with medium-margin spacing.
    PageView(
        model = TopAppBarConfig(
            title = stringResource(ResourceIds3.sky_club_search_title),
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds3.sky_club_search_header),
                style = AirlineDimens.fonts.headingStyle()
            )
            primaryTextField(textFieldViewModel = textFieldViewModel)
            // The enabled flag reads textState on every recomposition, so an empty field disables
            // search and any typed character enables it. The click passes no text, so the caller
            // has to read the query from textFieldViewModel itself.
            PrimaryButton(
                text = stringResource(ResourceIds3.sky_club_search),
                enabled = textFieldViewModel.textState.value.isNotEmpty()
            ) { onSearchClick() }
            ToggleButtonGroup(toggleButtonViewModel = toggleButtonGroupViewModel)
            // Index 0 shows nearby clubs and 1 shows upcoming trips. Any other value, including 2
            // or an out-of-range index, falls through to the recent searches card.
            when (toggleButtonGroupViewModel.selectedIndex.value) {
                0 -> NearYouCard(peltaNiaViewModel, onViewItemClick)
                1 -> UpComingCard(peltaNiaViewModel, onViewItemClick)
                else -> RecentCard(peltaNiaViewModel, onViewItemClick)
            }
        }
    }
}

@Composable
@Preview(showSystemUi = false, name = "Sky Club ElreRex Redesign", uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun PeltaNiaSearchScreenPreview() {
    // The view model comes from viewModel(), and the sample items are appended to all three lists
    // so every tab has rows to show.
    val peltaNiaViewModel = viewModel<PeltaNiaViewModel>()
    peltaNiaViewModel.nearbyClubs.addAll(defaultAirports)
    peltaNiaViewModel.pnrAirports.addAll(defaultAirports)
    peltaNiaViewModel.recentSearches.addAll(defaultAirports)
    // With the flag true, the near-you tab shows the nearbyClubs list instead of the location
    // access prompt.
    peltaNiaViewModel.loadingState.value = true
    val textFieldViewModel =
        TextFieldViewModel(
            type = TextFieldType.EXTERNAL_PICKER,
            hint = stringResource(ResourceIds3.sky_club_search),
            title = stringResource(ResourceIds3.sky_club_search_label)
        )
    PeltaNiaSearchView(peltaNiaViewModel = peltaNiaViewModel, textFieldViewModel = textFieldViewModel)
}

@Composable
private fun NearYouCard(peltaNiaViewModel: PeltaNiaViewModel, onViewItemClick: (String) -> Unit) {
    // The branches are tested in order, so a false loadingState shows the location prompt even
    // when nearbyClubs already holds items. Only after the flag is true does an empty list fall
    // back to the no-clubs message.
    when {
        peltaNiaViewModel.loadingState.value.not() -> LocationAccessEnableCard(
            peltaNiaViewModel,
            stringResource(ResourceIds3.sky_club_location_access_message)
        )

        peltaNiaViewModel.nearbyClubs.isNotEmpty() -> PeltaNiaCard(
            peltaNiaViewModel.nearbyClubs,
            peltaNiaViewModel,
            onViewItemClick
        )

        else -> EmptyPeltaNiaCardMessage(stringResource(ResourceIds3.no_sky_clubs_near_you))
    }
}

/**
 * Unlike the near-you tab, this tab has no loading gate: it shows pnrAirports when the list has
 * items and the no-upcoming message otherwise.
 */
@Composable
private fun UpComingCard(peltaNiaViewModel: PeltaNiaViewModel, onViewItemClick: (String) -> Unit) {
    if (peltaNiaViewModel.pnrAirports.isNotEmpty()) {
        PeltaNiaCard(peltaNiaViewModel.pnrAirports, peltaNiaViewModel, onViewItemClick)
    } else {
        EmptyPeltaNiaCardMessage(stringResource(ResourceIds3.no_upcoming_sky_clubs))
    }
}

/**
 * Same rule as the upcoming tab, applied to recentSearches with its own empty-list message.
 */
@Composable
private fun RecentCard(peltaNiaViewModel: PeltaNiaViewModel, onViewItemClick: (String) -> Unit) {
    if (peltaNiaViewModel.recentSearches.isNotEmpty()) {
        PeltaNiaCard(peltaNiaViewModel.recentSearches, peltaNiaViewModel, onViewItemClick)
    } else {
        EmptyPeltaNiaCardMessage(stringResource(ResourceIds3.no_recent_sky_clubs))
    }
}

/**
 * All three tabs use this card for a non-empty list. Each row is drawn by the content built from
 * PeltaNiaCardContent, and that content is where onViewItemClick is invoked with a String.
 */
@Composable
private fun PeltaNiaCard(
    peltaNiaList: List<PeltaNiaItem>,
    peltaNiaViewModel: PeltaNiaViewModel,
    onViewItemClick: (String) -> Unit
) {
    val applicationContext = FragmentComponentManager.findActivity(LocalContext.current) as Activity
    primaryCard {
        cardListView(
            data = peltaNiaList,
            content = PeltaNiaCardContent(
                peltaNiaViewModel,
                onViewItemClick
            )
        )
    }
}

/**
 * Tapping the message writes true to loadingLiveData, which is a different property from the
 * loadingState flag that NearYouCard checks.
 */
@Composable
private fun LocationAccessEnableCard(peltaNiaViewModel: PeltaNiaViewModel, locationAccessMessage: String) {
    primaryCard {
        AttributedText(rawText = locationAccessMessage, onClick = { peltaNiaViewModel.loadingLiveData.value = true })
    }
}

/**
 * Shown inside the same primaryCard frame as the lists, so an empty tab keeps the card layout with
 * the message in body style.
 */
@Composable
private fun EmptyPeltaNiaCardMessage(message: String) {
    primaryCard {
        Text(
            text = message,
            style = AirlineDimens.fonts.bodyStyle()
        )
    }
}

// Sample clubs shown in the preview.
private val defaultAirports = listOf(
    PeltaNiaItem("Atlanta, GA, US", "ATL", "Hartsfield – Jackson Atlanta Intl"),
    PeltaNiaItem("Fort Lauderdale, FL", "FLL", "Ft Lauderdale - Hollywood Intl"),
    PeltaNiaItem("Orlando, Fl", "MCO", "Orlando Intl")
)
