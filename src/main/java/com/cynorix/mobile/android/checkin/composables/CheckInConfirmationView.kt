/*
 * Builds the Compose screen shown after check-in, with all content taken from a
 * CheckInConfirmationViewModel. The entry composable waits for the model's booleanState LiveData.
 * When that value is false it renders, in order, the checked-in count, a header, one card per
 * checked-in passenger with the action buttons, and a footer. When the value is true it renders
 * only the footer, which then draws nothing. Several sections also read the CheckInManager
 * singleton for military passengers, the bag count and the I-94 flag, and the I-94 section clears
 * that flag after showing it. The preview seeds the same singleton before building a sample model.
 */
package com.cynorix.mobile.android.checkin.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import assist.AssistStrings
import com.cynorix.mobile.android.AppDrawables
import com.cynorix.mobile.android.AppPlurals
import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables.ZaltaFenBannerInflaterView
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.checkin.viewmodel.CheckInConfirmationViewModel
import com.cynorix.mobile.android.core.domain.checkin.response.BoardingPassData
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.core.domain.checkin.response.Passenger
import com.cynorix.mobile.android.core.domain.checkin.response.TripSegment
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mirivik.MiriVikStrings
import com.cynorix.mobile.library.compose.composables.elements.CardsView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIconView
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIconViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import dagger.hilt.android.EntryPointAccessors
import messaging.BannerMessagingState
import messaging.EmptyMessagingState

/**
 * Wraps the whole screen in a PageView whose single column spaces its sections by the regular
 * theme spacing.
 */
@Composable
fun checkInConfirmationView(checkInConfirmationViewModel: CheckInConfirmationViewModel) {
    PageView {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spaceRegular),
            horizontalAlignment = Alignment.Start,
        ) {
            // observeAsState starts as null until the LiveData holds a value, and the ?.let skips
            // null, so the column stays empty until the model publishes a Boolean.
            checkInConfirmationViewModel.booleanState
                .observeAsState()
                .value
                ?.let { showAlertComponent ->
                    if (!showAlertComponent) {
                        renderPassengerCount(checkInConfirmationViewModel)
                        renderHeaderSection(checkInConfirmationViewModel)
                        renderBodySection(checkInConfirmationViewModel)
                    }
                    // The footer always runs once a value exists, because it does its own check on
                    // the same flag.
                    renderFooterSection(checkInConfirmationViewModel, showAlertComponent)
                }
        }
    }
}

/**
 * Draws the banner only when a model is present; a null bannerModel leaves no space in the layout.
 */
@Composable
private fun renderMessagingBanner(bannerModel: BannerModel?, response: TargetResponse) {
    bannerModel?.let {
        ZaltaFenBannerInflaterView(bannerModel, response)
    }
}

@Composable
private fun renderMessagingView(model: CheckInConfirmationViewModel) {
    // Reading through a delegated observed state makes this composable recompose whenever the
    // model posts a new messaging state.
    val uiState by model.uiState.observeAsState()
    // A null uiState is treated as EmptyMessagingState, so before the first emission the when
    // falls to the empty else branch.
    when (val state = uiState ?: EmptyMessagingState) {
        is BannerMessagingState -> {
            // Only BannerMessagingState carries a banner; every other state type renders nothing
            // here.
            renderMessagingBanner(state.bannerModel, state.targetResponse)
        }

        else -> {
            // nothing to show
        }
    }
}

/**
 * Shows the plural-aware "passengers checked in" line for the model's passenger count.
 */
@Composable
private fun renderPassengerCount(model: CheckInConfirmationViewModel) {
    // passengerCount is passed twice: the first picks the plural form and the second fills the
    // format argument. For example, 1 selects the singular form with "1", and 3 selects the plural
    // form with "3".
    Text(
        text = LocalContext.current.resources.getQuantityString(
            AppPlurals.passengers_checked_in,
            model.passengerCount,
            model.passengerCount
        ),
        style = AppTheme.typography.bold,
    )
}

@Composable
private fun renderHeaderSection(model: CheckInConfirmationViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spaceSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header title appears only when the model reports boarding pass data, the same
        // condition that controls the per-card boarding pass button.
        if (model.hasBoardingPassData) {
            Text(
                text = stringResource(AppResources.confirmation_header_title),
                style = AppTheme.typography.demiBold,
            )
        }
        // The summary is skipped when the passenger list is null or empty. Otherwise it is given
        // the model's passengerCount and the list size, for example 2 and 3.
        if (!model.confirmationInfo.passengerList.isNullOrEmpty()) {
            Text(
                text = model.getPassengerSummary(
                    model.passengerCount,
                    model.confirmationInfo.passengerList.size
                ),
                style = AppTheme.typography.medium,
            )
        }
        // environmentsManager is nullable; a null manager makes the comparison false, so messaging
        // is hidden just as when the feature is off.
        if (DeltaApplication.environmentsManager?.isFeatureEnabled("global_messaging") == true) {
            renderMessagingView(model)
        }
        // Both helpers below render nothing for a null or empty string, so they can be called
        // without checks.
        populateCorporateRecognitionText(model.corporateRecognitionText)
        populateMandateLegalMessage(model.dotMandateLegalMessage)
    }
}

@Composable
private fun renderBodySection(model: CheckInConfirmationViewModel) {
    // Builds one card per entry in checkedInPassengers, with name, seat and bags separated by
    // dividers, then the boarding pass action with no divider before it. An empty list produces no
    // cards, but the buttons below are still shown once.
    model.checkedInPassengers.forEach { passenger ->
        CardsView(
            content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spaceRegular),
                    horizontalAlignment = Alignment.Start,
                ) {
                    renderPassengerSection(
                        passenger = passenger,
                    )
                    PrimaryDivider()
                    renderSeatSection(
                        model = model,
                        passenger = passenger,
                    )
                    PrimaryDivider()
                    renderBagsSection(
                        model = model,
                        passenger = passenger,
                    )
                    renderBoardingPassSection(
                        model = model,
                        passenger = passenger,
                    )
                }
            },
        )
    }
    renderButtonSection(
        model = model,
    )
}

@Composable
private fun renderButtonSection(model: CheckInConfirmationViewModel) {
    // Trip details and Done always appear. A third button appears only for a partial check-in.
    ButtonSection {
        SecondaryButton(
            stringResource(AppResources.trip_details_button),
            onClick = {
                model.onTripDetailsClick()
            }
        )
        SecondaryButton(
            stringResource(AppResources.done_button),
            onClick = {
                model.onDoneClick()
            }
        )
        if (model.isPartialCheckIn) {
            // This partial check-in button calls the same onFooterLinkClick handler as the footer
            // link.
            SecondaryButton(
                stringResource(AppResources.partial_check_in_button),
                onClick = {
                    model.onFooterLinkClick()
                }
            )
        }
    }
}

/**
 * checkInConfirmationVisibility is the model's booleanState value; when it is true the column is
 * emitted with no children.
 */
@Composable
private fun renderFooterSection(
    model: CheckInConfirmationViewModel,
    checkInConfirmationVisibility: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spaceRegular),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!checkInConfirmationVisibility) {
            // The footer link, visa alert and I-94 text are all tied to the same false value that
            // shows the full confirmation.
            NavigationLinkButton(
                text = stringResource(AppResources.footer_link),
                size = NavigationLinkSize.SMALL,
                onClick = {
                    model.onFooterLinkClick()
                },
            )
            populatePassengersWithVisaAlert(model)
            populateI94Text()
        }
    }
}

/**
 * Shows the "checked in" label with a check icon, both tinted with the theme's venus colour. The
 * label string is reused as the icon's content description.
 */
@Composable
private fun renderCheckedInLabel() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spaceSmall)
    ) {
        Text(
            text = stringResource(AppResources.checked_in_label),
            color = AppTheme.color.venus,
            style = AppTheme.typography.demiBold
        )
        PrimaryIconView(
            primaryIconViewModel = PrimaryIconViewModel(
                vector = Icons.Filled.Check,
                contentDescription = stringResource(AppResources.checked_in_label)
            ),
            modifier = Modifier.size(dimensionResource(id = AssistStrings.icon_size)),
            tintColor = AppTheme.color.venus,
        )
    }
}

/**
 * Null first or last names become empty strings before being placed into the full-name format.
 * Weight 1f lets the name fill the row, wrap to two lines and then ellipsize, leaving room for the
 * icon.
 */
@Composable
private fun renderPassengerName(passenger: Passenger) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spaceSmall)
    ) {
        Text(
            text = stringResource(
                AppResources.passenger_full_name,
                passenger.passengerFirstName ?: "",
                passenger.passengerLastName ?: ""
            ),
            style = AppTheme.typography.bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.weight(1f)
        )
        // The icon is shown when the passenger has military bags or is found in the session's list
        if (passenger.isHasMilitaryBags ||
            CheckInManager.containsPassenger(
                CheckInManager.getInstance().getSelectedMilitaryPassengers(),
                com.cynorix.mobile.services.bean.itineraries.Passenger().apply {
                    firstNIN = passenger.passengerFirstNameNum
                    lastNIN = passenger.passengerLastNameNum
                }
            )
        ) {
            // The military bags image uses the same icon size dimension as the checked-in check
            // icon.
            PrimaryImage(
                primaryIconViewModel = PrimaryIconViewModel(
                    drawableId = AppDrawables.military_bags_icon,
                    contentDescription = stringResource(AppResources.military_bags_icon_description)
                ),
                modifier = Modifier.size(dimensionResource(id = AssistStrings.icon_size)),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

/**
 * Splits the card's top row 70/30 between the passenger name and the checked-in label, so a long
 * name wraps instead of pushing the label out.
 */
@Composable
private fun renderPassengerSection(passenger: Passenger) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spaceSmall)

    ) {
        Column(
            modifier = Modifier.weight(0.7f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            renderPassengerName(passenger = passenger)
        }
        Column(
            modifier = Modifier.weight(0.3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            renderCheckedInLabel()
        }
    }
}

@Composable
private fun renderSeatSection(
    model: CheckInConfirmationViewModel,
    passenger: Passenger
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spaceRegular)
    ) {
        // The label and the values each take half the row width.
        Text(
            text = stringResource(AppResources.seat_label),
            modifier = Modifier.weight(0.5f),
            style = AppTheme.typography.light
        )
        // getSeatAssignments needs the current Context, presumably for formatting; each returned
        // string becomes its own right-aligned line, one per segment.
        val segments = model.getSeatAssignments(passenger, LocalContext.current)
        if (segments.isNotEmpty()) {
            Column(
                modifier = Modifier.weight(0.5f),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Top,
            ) {
                segments.forEach { segment ->
                    Text(
                        text = segment,
                        style = AppTheme.typography.light,
                    )
                }
            }
        } else {
            // An empty list shows the "seat not assigned" text right-aligned in the same
            // half-width slot.
            Text(
                text = stringResource(MiriVikStrings.seat_not_assigned),
                modifier = Modifier.weight(0.5f),
                style = AppTheme.typography.light,
                textAlign = TextAlign.End,
            )
        }
    }
}

@Composable
private fun renderBagsSection(
    model: CheckInConfirmationViewModel,
    passenger: Passenger
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(AppResources.bags_label),
            style = AppTheme.typography.light,
        )
        // The weighted Spacer pushes the bag text to the row's right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The bag number comes from the CheckInManager singleton rather than from this passenger,
        // so every card passes the same number to getBagsText.
        Text(
            text = model.getBagsText(
                passenger = passenger,
                number = CheckInManager.getInstance().getNumberOfBags()
            ),
            style = AppTheme.typography.light,
        )
    }
}

@Composable
private fun renderBoardingPassSection(
    model: CheckInConfirmationViewModel,
    passenger: Passenger
) {
    // With boarding pass data, each card gets a button that passes its own passenger to
    // onBoardingPassClick; without it, a caption says the pass is unavailable.
    if (model.hasBoardingPassData) {
        PrimaryButton(
            stringResource(AppResources.view_boarding_pass),
            onClick = {
                model.onBoardingPassClick(passenger)
            }
        )
    } else {
        Text(
            text = stringResource(AppResources.boarding_pass_unavailable),
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Renders the corporate recognition footnote; null and empty both render nothing.
 */
@Composable
private fun populateCorporateRecognitionText(
    corporateRecognitionText: String?
) {
    corporateRecognitionText?.let {
        if (corporateRecognitionText.isNotEmpty()) {
            Text(
                text = corporateRecognitionText,
                style = AppTheme.typography.footnote,
            )
        }
    }
}

@Composable
private fun populateI94Text() {
    // rememberSaveable captures the flag on first composition and keeps it across recomposition
    // and configuration changes. Clearing the manager flag below therefore does not hide the
    // message while this screen stays in composition.
    val i94Required = rememberSaveable { CheckInManager.getInstance().isI94Required() }
    if (i94Required) {
        Text(
            text = stringResource(AppResources.i94_message),
            style = AppTheme.typography.footnote,
        )
        // The message is shown only once
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect runs once each time this block enters composition; later
            // screens then read false from the manager.
            CheckInManager.getInstance().setI94Required(false)
        }
    }
}

/**
 * Same null-or-empty guard as the corporate text, used for the legal mandate footnote.
 */
@Composable
private fun populateMandateLegalMessage(
    dotMandateLegalMessage: String?
) {
    dotMandateLegalMessage?.let {
        if (dotMandateLegalMessage.isNotEmpty()) {
            Text(
                text = dotMandateLegalMessage,
                style = AppTheme.typography.footnote,
            )
        }
    }
}

/**
 * Shows the visa alert title and traveler list only when itineraryPassengers is non-null and
 * non-empty.
 */
@Composable
private fun populatePassengersWithVisaAlert(model: CheckInConfirmationViewModel) {
    model.itineraryPassengers?.let {
        if (it.isNotEmpty()) {
            val passengersWithVisaAlerts = StringBuilder()
            // Each traveler adds one line: prefix, a space, the display name, then a newline. The
            // text therefore ends with a trailing newline; for two travelers it holds two lines
            // plus a final line break.
            for (traveler in it) {
                passengersWithVisaAlerts.apply {
                    append(stringResource(AppResources.visa_alert_passenger_prefix))
                    append(" ")
                    append(traveler.getDisplayName())
                    append("\n")
                }
            }
            Text(
                text = stringResource(AppResources.visa_alert_title),
                style = AppTheme.typography.footnote,
            )
            // The list text uses the default style, unlike the footnote-styled title above it.
            Text(
                text = passengersWithVisaAlerts.toString(),
            )
        }
    }
}

/**
 * Renders the screen for the IDE preview with a hand-built model and a session manager from the
 * Hilt graph.
 */
@Preview
@Composable
private fun showPreview() {
    checkInConfirmationView(
        createPreviewViewModel(resolveSessionManager(LocalContext.current))
    )
}

/**
 * Builds a sample model for two checked-in passengers. Building it writes to the CheckInManager
 * singleton as a side effect, which the seat, bag and military icon sections then read.
 */
private fun createPreviewViewModel(sessionManager: UserSessionManager): CheckInConfirmationViewModel {
    // These services-bean passengers feed CheckInManager, and the response passengers below feed
    // the model, so the same two people exist in both forms.
    val passengerList = arrayListOf(
        com.cynorix.mobile.services.bean.itineraries.Passenger().apply {
            firstNIN = "01"
            setHasBagsToPurchase(false)
            setHasCompletedDocs(false)
            setHasEUpgrade(false)
            setHasMilitaryBags(false)
            setHasPeltaNiaPass(false)
            id = "0008004436039"
            setCheckingBags(false)
            isSpecialItem = false
            lastNIN = "01"
            firstName = "JOHN"
            lastName = "DOE"
            setCheckedIn(true)
        },
        com.cynorix.mobile.services.bean.itineraries.Passenger().apply {
            firstNIN = "01"
            setHasBagsToPurchase(false)
            setHasCompletedDocs(false)
            setHasEUpgrade(false)
            setHasMilitaryBags(false)
            setHasPeltaNiaPass(false)
            id = "9967684284164"
            setCheckingBags(false)
            isSpecialItem = false
            lastNIN = "02"
            firstName = "JANE"
            lastName = "DOE"
            setCheckedIn(true)
        }
    )
    // The same list is stored as both the travelers and the checked passengers.
    CheckInManager.getInstance().setTravelers(passengerList)
    CheckInManager.getInstance().setCheckedPassengers(passengerList)
    // The first constructor argument is passed as null here.
    return CheckInConfirmationViewModel(
        null,
        CheckInResponse().apply {
            passengers = mutableListOf(
                Passenger().apply {
                    setPassengerFirstName("JOHN")
                    setPassengerLastName("DOE")
                    setPassengerFirstNameNum("01")
                    setPassengerLastNameNum("01")
                    setCheckedIn(true)
                    // Each preview passenger has one ATL to LAX segment, so the seat section shows
                    // one line per card.
                    tripSegments = arrayListOf(
                        TripSegment().apply {
                            departureAirportCode = "ATL"
                            arrivalAirportCode = "LAX"
                            seatId = "23F"
                        }
                    )
                },
                Passenger().apply {
                    setPassengerFirstName("JANE")
                    setPassengerLastName("DOE")
                    setPassengerFirstNameNum("02")
                    setPassengerLastNameNum("01")
                    setCheckedIn(true)
                    tripSegments = arrayListOf(
                        TripSegment().apply {
                            departureAirportCode = "ATL"
                            arrivalAirportCode = "LAX"
                            seatId = "25F"
                        }
                    )
                },
            )
            // Boarding pass data is set with a null first value and an empty list.
            boardingPassData = BoardingPassData(null, emptyList())
        },
        DeltaApplication.environmentsManager,
        sessionManager
    )
}

/**
 * Looks up UserSessionManager through the Hilt DomainEntryPoints entry point on the application,
 * since a preview cannot receive injected dependencies.
 */
private fun resolveSessionManager(context: Context): UserSessionManager {
    return EntryPointAccessors
        .fromApplication(context, DomainEntryPoints::class.java)
        .userSessionManager()
}
