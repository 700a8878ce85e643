package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.IntegerResourceIds
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.CheckInState
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.DialogState
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.MyTripAncillariesListViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripCheckInViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripMenuViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog

/**
 * The trip's check-in button: "check in" while check-in is open, "continue check-in" after a
 * partial check-in, the boarding pass once everyone is checked in, and, before check-in opens, the
 * time left (days or hours, as the trip requirements banner words it), disabled.
 */
@Composable
fun TripDetailsPrimaryButtonView(viewModel: TripCheckInViewModel) {
    val context = LocalContext.current
    val state = viewModel.getCheckInState()
    val text = when (state) {
        CheckInState.CHECK_IN -> stringResource(R.string.trip_details_check_in)
        CheckInState.CHECK_IN_PARTIAL -> stringResource(R.string.trip_details_continue_check_in)
        CheckInState.CHECKED_IN -> stringResource(R.string.view_boarding_pass)
        CheckInState.CHECK_IN_DAYS -> context.resources.getQuantityString(
            IntegerResourceIds.check_in_days, viewModel.daysUntilCheckIn(), viewModel.daysUntilCheckIn()
        )
        CheckInState.CHECK_IN_HOURS -> context.resources.getQuantityString(
            IntegerResourceIds.check_in_hours, viewModel.hoursUntilCheckIn(), viewModel.hoursUntilCheckIn()
        )
        CheckInState.CHECK_WITH_IN_HOUR -> stringResource(StringResources.check_in_button_less_than_hour)
    }
    // Only the states navigateToCheckIn acts on are tappable.
    val enabled = state == CheckInState.CHECK_IN || state == CheckInState.CHECK_IN_PARTIAL || state == CheckInState.CHECKED_IN
    PrimaryButton(text = text, enabled = enabled) {
        viewModel.navigateToCheckIn(state, context)
    }
}

/** The trip's vacation components, one section per kind, each component with its dates. */
@Composable
fun MyTripsAncillariesView(viewModel: MyTripAncillariesListViewModel) {
    viewModel.items.forEach { item ->
        PageSectionView(stringResource(item.title)) {
            item.itemsDetail?.forEach { detail ->
                Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
                    Icon(imageVector = item.image, contentDescription = null)
                    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
                        detail.primaryBody?.let { Text(it, style = AirlineDimens.fonts.titleStyle) }
                        detail.dateRangeText?.let { Text(it, style = AirlineDimens.fonts.bodyStyle) }
                        detail.confirmationNumber?.let { Text(it, style = AirlineDimens.fonts.bodyStyle) }
                    }
                }
            }
        }
    }
}

/** The IROP request's outcome: the state's title and message, with its buttons. */
@Composable
fun IROPConfirmationDialog(state: DialogState) {
    AlertDialog(model = state.dialog) {
        Text(stringResource(state.titleState.value), style = AirlineDimens.fonts.titleStyle)
        Text(state.bodyState.value, style = AirlineDimens.fonts.bodyStyle)
        state.buttons.forEach { button ->
            PrimaryButton(text = stringResource(button.title)) {
                state.hideDialog()
                button.action?.invoke()
            }
        }
    }
}

/** The trip menu's button: a "more" icon that opens the menu entries. */
@Composable
fun TripDetailsContextualMenuView(items: List<ImageTitle>, onItemClick: (ImageTitle) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.Center) {
        IconButton(onClick = { expanded.value = true }) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = stringResource(R.string.trip_details_more_options))
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }, modifier = Modifier.background(AirlineDimens.colors.menuBackground)) {
            items.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    onItemClick(item)
                }) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing()),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        item.imageModel?.imageVector?.let { Icon(imageVector = it, contentDescription = null, tint = AirlineDimens.colors.menuText) }
                        Text(item.title, color = AirlineDimens.colors.menuText)
                    }
                }
            }
        }
    }
}

/**
 * Runs the trip menu entry that was tapped (entries are those TripMenuViewModel.buildMenuItems
 * builds, told apart by their titles): add to calendar once calendar access is granted (else the
 * permission is asked and the grant adds them), the receipt, check-in again, or removing the trip.
 */
fun contextMenuActions(
    menuItem: ImageTitle,
    context: Context,
    tripMenuViewModel: TripMenuViewModel,
    activity: Activity,
    permissionResultLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    tripDetailsViewModel: TripDetailsViewModel,
    onRemoveTrip: () -> Unit
) {
    when (menuItem.title) {
        context.getString(StringResources.contextual_menu_add_to_calendar) ->
            if (hasCalendarAccess(context, permissionResultLauncher)) tripDetailsViewModel.onAddToCalendarClicked()
        context.getString(StringResources.contextual_menu_view_receipt) -> tripDetailsViewModel.onViewReceipts(context)
        context.getString(StringResources.contextual_menu_check_in_again) -> tripMenuViewModel.openCheckIn(activity)
        context.getString(StringResources.remove) -> tripMenuViewModel.showRemoveTripDialog(activity, onRemoveTrip)
    }
}
