/*
 * Shows the flights the user is watching as cards, each with a remove option, followed by a search
 * button; there is also an empty-state screen for when nothing is watched. The caller supplies one
 * SnapshotStateList, which serves as both the display source and the mutable state. Removing a
 * flight first deletes its stored FlightLegItem row and then drops the entry from that list, so
 * Compose recomposes without the card. Both search buttons go through openSearch, using the
 * SharedScreenViewModel scoped to the host activity.
 */
package com.cynorix.mobile.android.feeds.fragments.watching.composables

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.getComponentActivity
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.CityCardView
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.feeds.models.WatchFlightLegViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.OptionsMenu
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dagger.hilt.android.internal.managers.FragmentComponentManager
import elrerex.AirlineStringResources
import elrerex.DrawableIds
import app.trips.cache.DatabaseHelper

@Composable
fun WatchingFlightListView(
    watchedFlightList: SnapshotStateList<WatchFlightLegViewModel>,
    onWatchedFlightClick: (WatchFlightLegViewModel) -> Unit
) {
    // Each list entry produces one card in list order. Because the list is snapshot state,
    // removing an entry elsewhere makes this loop recompose without it.
    watchedFlightList.forEach { watchFlightLegViewModel ->
        WatchFlightItemView(watchFlightLegViewModel, watchedFlightList, onWatchedFlightClick)
    }
    // The search button follows the cards unconditionally, so it still appears when the list is
    // empty.
    WatchFlightSearchView()
}

@Composable
private fun WatchFlightItemView(
    watchFlightLegViewModel: WatchFlightLegViewModel,
    watchedFlightList: SnapshotStateList<WatchFlightLegViewModel>,
    onWatchedFlightClick: (WatchFlightLegViewModel) -> Unit
) {
    // The header image is keyed on the arrival airport code and the CDN server URL. Tapping
    // anywhere on the card hands this entry's view model to the caller.
    CityCardView(
        modifier = Modifier
            .clickable {
                onWatchedFlightClick.invoke(watchFlightLegViewModel)
            }
            .testTag("primary_card_click"),
        serverUrl = DeltaApplication.environmentsManager.cdnServerUrl,
        cityCode = watchFlightLegViewModel.flightStatusLeg.arrivalAirportCode,
        cardImageSize = CardHeaderImageSize.SMALL,
        content = {
            Column { WatchFlightInfoView(watchFlightLegViewModel, watchedFlightList) }
        }
    )
}

@Composable
private fun WatchFlightInfoView(
    watchFlightLegViewModel: WatchFlightLegViewModel,
    watchedFlightList: SnapshotStateList<WatchFlightLegViewModel>
) {
    // findActivity unwraps the Compose context. The cast throws if the result is not an Activity,
    // and an Activity is required here because the remove dialog is built on it.
    val context = FragmentComponentManager.findActivity(LocalContext.current) as Activity
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the flight details all remaining width, which pushes the options menu
        // to the row's end.
        Text(
            modifier = Modifier
                .weight(1f),
            text = watchFlightLegViewModel.flightDetails,
            style = AirlineDimens.fonts.titleStyle(),
        )
        // The menu holds a single item and onClick does not tell items apart, so any tap opens the
        // remove confirmation.
        OptionsMenu(
            dropdownOption = createDropdownItems(
                stringResource(StringResources.removeOptionTitle),
                stringResource(StringResources.removeOptionDescription)
            ), onClick = {
                showRemoveDialog(context, watchFlightLegViewModel, watchedFlightList)
            }
        )
    }
    // Route line: the departure and arrival codes are passed to airportPairFormat in that order,
    // followed by the status message in the same row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)
    ) {
        Text(
            text = LocalContext.current.getString(
                AirlineStringResources.airportPairFormat,
                watchFlightLegViewModel.flightStatusLeg.departureAirportCode,
                watchFlightLegViewModel.flightStatusLeg.arrivalAirportCode
            ),
            style = AirlineDimens.fonts.routeStyle()
        )
        Text(
            text = watchFlightLegViewModel.flightStatusMessage,
            style = AirlineDimens.fonts.statusStyle()
        )
    }
    // Caption row pairing the fixed label with the entry's lastWatchedTime string.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)
    ) {
        Text(text = stringResource(StringResources.lastWatchedLabel), style = AirlineDimens.fonts.captionStyle())
        Text(text = watchFlightLegViewModel.lastWatchedTime, style = AirlineDimens.fonts.captionStyle())
    }
}

@Composable
private fun WatchFlightSearchView() {
    // getComponentActivity can yield null; the view model is then null, and openSearch ignores
    // taps.
    val context = LocalContext.current.getComponentActivity()
    val appStateViewModel: SharedScreenViewModel? = context?.let {
        // With the activity as store owner, this returns the activity-scoped
        // SharedScreenViewModel. The empty screen asks for the same owner and type, so both views
        // share one instance.
        viewModel(viewModelStoreOwner = context)
    }
    buttonSection {
        SecondaryButton(
            text = stringResource(StringResources.searchButtonText),
            image = Icons.Filled.Search
        ) {
            openSearch(appStateViewModel)
        }
    }
}

/**
 * Nothing is deleted until the user confirms. Cancel only dismisses the dialog, leaving the
 * database and the list unchanged.
 */
private fun showRemoveDialog(
    context: Activity,
    watchFlightLegViewModel: WatchFlightLegViewModel,
    watchedFlightList: SnapshotStateList<WatchFlightLegViewModel>
) {
    val builder = TitleCaseAlertDialog.Builder(context)
    // The builder receives resource IDs, not resolved strings.
    builder.setMessage(StringResources.removeDialogMessage)
        .setPositiveButton(
            StringResources.removeDialogConfirm
        ) { dialog, which ->
            DialogHelper.dismissAny(dialog)
            // A stored leg is matched by flight number, departure time and both airport codes. The
            // time must be the same field it was saved with, otherwise no row matches.
            val flightStatusLeg = watchFlightLegViewModel.flightStatusLeg
            // The stored departure time differs depending on the zulu flight status flag
            if (DeltaApplication.environmentsManager
                    .isFeatureEnabled("zulu_flight_status")
            ) {
                // With the flag on, the estimated/actual local departure label is the time
                // criterion.
                FlightLegItem.deleteByCriteria(
                    DatabaseHelper(context), flightStatusLeg.flightNumber,
                    flightStatusLeg.departureLocalTimeEstimatedActualLabel,
                    flightStatusLeg.departureAirportCode,
                    flightStatusLeg.arrivalAirportCode
                )
            } else {
                // With the flag off, the scheduled local departure time is the criterion.
                FlightLegItem.deleteByCriteria(
                    DatabaseHelper(context), flightStatusLeg.flightNumber,
                    flightStatusLeg.departureLocalTimeScheduled,
                    flightStatusLeg.departureAirportCode,
                    flightStatusLeg.arrivalAirportCode
                )
            }
            // The in-memory list is changed only after the delete call returns. remove drops the
            // first element equal to this view model, and the card disappears on recomposition.
            watchedFlightList.remove(watchFlightLegViewModel)
        }
        .setNegativeButton(StringResources.removeDialogCancel) { dialog, _ ->
            DialogHelper.dismissAny(dialog)
        }
    builder.show()
}

@Composable
fun WatchingFlightEmptyScreen() {
    // Same nullable lookup as the search view, so a missing activity turns the button into a
    // no-op.
    val context = LocalContext.current.getComponentActivity()
    val appStateViewModel: SharedScreenViewModel? = context?.let {
        viewModel(viewModelStoreOwner = context)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A Spacer carrying top padding adds a fixed 40dp gap above the icon.
        Spacer(modifier = Modifier.padding(top = 40.dp))
        // The icon has a fixed 69x59dp size and an empty content description.
        PrimaryIcon(
            iconItem = IconItem(
                drawableRes = DrawableIds.emptyWatchListIcon,
                contentDescription = ""
            ),
            modifier = Modifier
                .width(69.dp)
                .height(59.dp)
        )
        Spacer(modifier = Modifier.padding(top = AirlineDimens.smallIconSize))
        Text(
            text = stringResource(StringResources.emptyListTitle),
            style = AirlineDimens.fonts.bodyStyle(),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(StringResources.emptyListMessage),
            style = AirlineDimens.fonts.bodyStyle(),
            textAlign = TextAlign.Center
        )
        // Unlike the list's secondary button, this is a primary button, but it leads to the same
        // destination.
        buttonSection {
            PrimaryButton(
                text = stringResource(StringResources.searchButtonText),
            ) {
                openSearch(appStateViewModel)
            }
        }
    }
}

/**
 * Navigates to the flight status route only when both the view model and its navController are
 * non-null. Otherwise the tap does nothing and gives no feedback.
 */
private fun openSearch(appStateViewModel: SharedScreenViewModel?) {
    appStateViewModel?.let {
        it.navController?.let { navController ->
            navController.navigateToRoute(
                AppDestination.FlightStatusDestination.route()
            )
        }
    }
}

/**
 * Builds a one-element menu list whose single entry pairs a VisibilityOff icon with the title. The
 * description is used only as the icon's content description.
 */
private fun createDropdownItems(title: String, description: String): List<ImageTitle> {
    val items: MutableList<ImageTitle> = ArrayList()
    items.add(
        ImageTitle(
            IconItem(
                imageVector = Icons.Filled.VisibilityOff,
                contentDescription = description
            ),
            title
        )
    )
    return items
}
