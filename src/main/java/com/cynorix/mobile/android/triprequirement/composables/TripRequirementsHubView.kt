/*
 * Renders the trip requirements hub: a page that shows, for the selected trip, a header, each
 * passenger's document progress and emergency contact, a terms link and a footer button for
 * check-in or completion. TripRequirementsHubView reads the UI state, the selected-trip index, the
 * passenger selection list and the countries from the view model, then hands them down through
 * HubViewContent and TripRequirementsView to the per-passenger composables. The selected-trip
 * index and the SnapshotStateList of selected passengers are shared state. The trip picker writes
 * the index and clears the list, each passenger row adds itself to or removes itself from the
 * list, and the footer reads the list to label and fire check-in. Every navigation and form action
 * arrives as a callback and is invoked with the tapped Document.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.PlatformTextStyle
import tripstates.TripRequirementsUiState
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.android.DrawableResources
import com.cynorix.mobile.android.PluralResources
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.TripRequirementsHelper
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.model.Passenger
import com.cynorix.mobile.android.triprequirement.model.TripRequirement
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.ProgressBar
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.dayoftravel.cornerRadius
import com.cynorix.mobile.library.compose.dayoftravel.pillHeight
import com.cynorix.mobile.library.compose.dayoftravel.contentPadding
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import resources.StringIds

/**
 * Check-in button whose label is pluralized by the number of selected passengers. The count is
 * passed both as the plural quantity and as the format argument, so with two passengers the plural
 * form is chosen and filled in with 2. On click the callback gets a toList copy of the selection,
 * so later changes to the state list do not alter the list it received.
 */
@Composable
private fun CheckInButton(onCheckInClick: (List<Passenger>, TripRequirement) -> Unit, selectedPassengers: SnapshotStateList<Passenger>, trip: TripRequirement) {
    Box(contentAlignment = Alignment.Center) {
        PrimaryButton(
            pluralStringResource(PluralResources.check_in_passengers, selectedPassengers.size, selectedPassengers.size),
            onClick = { onCheckInClick(selectedPassengers.toList(), trip) }
        )
    }
}

/**
 * Draws nothing when no passenger is selected, so the footer never offers to check in zero
 * passengers.
 */
@Composable
private fun CheckInButtonHandle(onCheckInClick: (List<Passenger>, TripRequirement) -> Unit, selectedPassengers: SnapshotStateList<Passenger>, trip: TripRequirement) {
    if (selectedPassengers.size > 0) CheckInButton(onCheckInClick, selectedPassengers, trip)
}

/**
 * Emits one documentView per document in list order, passing every navigation callback unchanged
 * to each row.
 */
@Composable
private fun DocumentListView(documents: List<Document>, navigateToVisaForm: (Document) -> Unit, navigateToReturnOnwardDateForm: (Document) -> Unit, navigateToGovernmentAttestForm: (Document) -> Unit, navigateToGovernmentUploadForm: (Document) -> Unit, navigateToOfacForm: (Document) -> Unit, navigateToDorveVex: (Document) -> Unit, scanPassport: (Document) -> Unit, editPassport: (Document) -> Unit) {
    documents.forEach { document ->
        documentView(document, navigateToVisaForm, navigateToReturnOnwardDateForm, navigateToGovernmentAttestForm, navigateToGovernmentUploadForm, navigateToOfacForm, navigateToDorveVex, scanPassport, editPassport)
    }
}

/**
 * Lays out the optional trip picker above the requirements of the trip at index selectedTrip.
 * While the UI state has no trip list, the elvis return exits early and nothing is drawn.
 */
@Composable
private fun HubViewContent(tripRequirementsHubViewState: TripRequirementsUiState, selectedPassengers: SnapshotStateList<Passenger>, navigateToVisaForm: (Document) -> Unit, navigateToReturnOnwardDateForm: (Document) -> Unit, navigateToGovernmentAttestForm: (Document) -> Unit, navigateToGovernmentUploadForm: (Document) -> Unit, navigateToOfacForm: (Document) -> Unit, navigateToDorveVex: (Document) -> Unit, scanPassport: (Document) -> Unit, editPassport: (Document) -> Unit, onTermsClick: () -> Unit = {}, countries: List<Country>, onAddContactClick: (PhoneInfo, Document, Boolean) -> Unit, selectedTrip: MutableState<Int>, onSelectionChange: (TripRequirement) -> Unit) {
    // The tracker is rebuilt from the current Android context on each recomposition; here it only
    // records the picker tap.
    val omniture = TripRequirementsTracker(TrackingContext(LocalContext.current))
    // Starts enabled; the picker's control state below is derived from this flag.
    val isEnabled = remember { mutableStateOf(true) }
    val tripRequirements: List<TripRequirement> = tripRequirementsHubViewState.tripRequirements ?: return
    // Picks NORMAL or DISABLED for the picker from isEnabled.
    val controlState = if (isEnabled.value) remember { mutableStateOf(ControlState.NORMAL) } else remember { mutableStateOf(ControlState.DISABLED) }
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getLargeSpacing())) {
        // The trip picker is only shown when there is more than one trip to choose from
        if (tripRequirements.size > 1) {
            // Each option's title is the trip's cityCodes string; the selection callback gets that
            // value back and matches trips on it.
            val tripOptions = tripRequirements.mapTo(mutableListOf()) { ImageTitle(title = it.cityCodes) }
            // Falls back to the first option when the stored index is past the end. For example,
            // index 3 with two trips shows the first trip's cityCodes in the field.
            val selectedCity = tripOptions[if (tripOptions.size > selectedTrip.value) selectedTrip.value else 0].title
            val pickerLabel = stringResource(StringResources.trip_picker_label)
            // On selection the index becomes the first trip whose cityCodes equal the chosen
            // value, so if two trips share cityCodes the earlier one wins. The selection list is
            // cleared because its passengers belong to the previous trip; the new trip's rows then
            // re-add their own passengers through their effects. Finally the newly selected trip
            // is reported to onSelectionChange.
            val textFieldViewModel = TextFieldViewModel(title = pickerLabel, value = selectedCity, type = TextFieldType.PICKER, controlState = controlState.value, options = tripOptions, onOptionSelected = { trip ->
                selectedTrip.value = tripRequirements.indexOfFirst { it.cityCodes == trip }
                omniture.trackSelectFlightDropdownTap()
                selectedPassengers.clear()
                onSelectionChange(tripRequirements[selectedTrip.value])
            })
            primaryTextField(textFieldViewModel)
        }
        // Indexes the list directly with selectedTrip; TripRequirementsHubView composes this
        // content only when that index is within the trip list.
        TripRequirementsView(tripRequirements[selectedTrip.value], selectedPassengers, navigateToVisaForm, navigateToReturnOnwardDateForm, navigateToGovernmentAttestForm, navigateToGovernmentUploadForm, navigateToOfacForm, navigateToDorveVex, scanPassport, editPassport, onTermsClick, countries, onAddContactClick)
    }
}

/**
 * Compact row for a passenger who is already checked in: completed icon, name and a checked-in
 * pill, with no documents or checkbox.
 */
@Composable
private fun PassengerCheckedInView(passenger: Passenger) {
    Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallMargin()), verticalAlignment = Alignment.CenterVertically) {
        val iconColor = AirlineDimens.getColors().completedIcon()
        PrimaryIcon(IconItem(imageVector = ImageVector.vectorResource(id = DrawableResources.completed_icon), contentDescription = ""), tint = iconColor)
        // weight with fill set to false lets a long name take at most the space left by the icon
        // and the pill, instead of pushing the pill out of the row.
        Text(passenger.name, modifier = Modifier.weight(1f, false), color = AirlineDimens.getColors().primaryText(), style = AirlineDimens.getFonts().subtitle())
        val checkedInText = stringResource(id = StringResources.checked_in_label)
        val pill = PillViewModel(text = checkedInText, contentColor = AirlineDimens.getColors().completedText(), backgroundColor = AirlineDimens.getColors().completedBackground())
        PillView(pill)
    }
}

/**
 * Renders the first passenger of sampleTripRequirement with no-op callbacks and no countries,
 * inside AirlineTheme called with false.
 */
@Composable
private fun PassengerDocumentView() {
    AirlineTheme(false) {
        PassengerDocumentsView(sampleTripRequirement().passengers.first(), {}, {}, {}, {}, {}, {}, {}, {}, emptyList(), { _, _, _ -> })
    }
}

/**
 * Shows one passenger's progress bar, completion caption, document rows and emergency-contact
 * section. shouldShowAllPassengers is not used here except to pass it to EmergencyContactView.
 */
@Composable
internal fun PassengerDocumentsView(passenger: Passenger, navigateToVisaForm: (Document) -> Unit, navigateToReturnOnwardDateForm: (Document) -> Unit, navigateToGovernmentAttestForm: (Document) -> Unit, navigateToGovernmentUploadForm: (Document) -> Unit, navigateToOfacForm: (Document) -> Unit, navigateToDorveVex: (Document) -> Unit, scanPassport: (Document) -> Unit, editPassport: (Document) -> Unit, countries: List<Country>, onAddContactClick: (PhoneInfo, Document, Boolean) -> Unit, shouldShowAllPassengers: Boolean = true) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallMargin())) {
        val colors = AirlineDimens.getColors()
        // Fraction of documents done. For example, 2 completed of 5 gives 0.4. toFloat is needed
        // because integer division would give 0.
        val progress = passenger.completedDocuments.toFloat() / passenger.documents.size
        ProgressBar(modifier = Modifier.padding(top = AirlineDimens.getMediumPadding()).height(AirlineDimens.getXSmallIconSize()), fillPercentage = progress, fillColor = colors.progress(), backgroundColor = colors.subtleBackground())
        // Once at least one document is done, the completed colour and the "completed of total"
        // text are used. With zero completed, the pending colour and the not-started text are
        // shown instead.
        val textColor = if (passenger.completedDocuments > 0) colors.completedText() else colors.pendingText()
        val text = if (passenger.completedDocuments > 0) stringResource(id = StringResources.documents_completed_count, passenger.completedDocuments, passenger.documents.size) else stringResource(id = StringResources.documents_not_started)
        Text(text = text, modifier = Modifier.padding(bottom = AirlineDimens.getSmallMargin()), color = textColor, style = AirlineDimens.getFonts().caption())
        DocumentListView(passenger.documents, navigateToVisaForm, navigateToReturnOnwardDateForm, navigateToGovernmentAttestForm, navigateToGovernmentUploadForm, navigateToOfacForm, navigateToDorveVex, scanPassport, editPassport)
        // Remembered per passenger view; decides whether an emergency contact that is already
        // added is shown read-only or as an editable form.
        val editMode = remember { mutableStateOf(false) }
        // Wraps the caller's callback so that submitting a contact also leaves edit mode. It binds
        // the call to this passenger's emergencyContactDoc, so the form only supplies the phone
        // info and the checkbox value.
        val addContactClick = { phoneInfo: PhoneInfo, isChecked: Boolean ->
            editMode.value = false
            onAddContactClick(phoneInfo, passenger.emergencyContactDoc, isChecked)
        }
        // With status ADDED, the added-contact summary is shown, and its edit action switches to
        // the form prefilled with the existing details. Any other status shows the empty form,
        // which also receives editMode.
        if (passenger.emergencyContactDoc.documentStatus == DocumentStatus.ADDED) {
            if (editMode.value) {
                EmergencyContactView(countries, addContactClick, shouldShowAllPassengers, passenger.emergencyContactDetails, editMode)
            } else {
                EmergencyContactAddedDocumentView(passenger.emergencyContactDoc) { editMode.value = true }
            }
        } else {
            EmergencyContactView(countries, addContactClick, shouldShowAllPassengers, editMode = editMode)
        }
    }
}

/**
 * Header row for one passenger. Its semantics state description reports expanded or collapsed from
 * isExpanded, so accessibility services announce the section state.
 */
@Composable
private fun PassengerHeader(isExpanded: MutableState<Boolean>, passenger: Passenger, isSelected: MutableState<Boolean>, inCheckInWindow: Boolean = false) {
    val expandedState = stringResource(StringResources.expanded_state)
    val collapsedState = stringResource(StringResources.collapsed_state)
    val headerModifier = Modifier.semantics { stateDescription = if (isExpanded.value) expandedState else collapsedState }
    Row(modifier = headerModifier, horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallMargin()), verticalAlignment = Alignment.CenterVertically) {
        // Inside the check-in window, a passenger who is fully complete or marked check-in
        // eligible gets a checkbox bound to isSelected. TripHubPassengerListView watches that same
        // state to update the shared selection list.
        if (inCheckInWindow && (passenger.allRequirementsComplete || passenger.isCheckInEligible)) {
            val checkboxState = remember { mutableStateOf(ControlState.NORMAL) }
            // Font padding is turned off for the name shown beside the checkbox.
            PrimaryCheckbox(isChecked = isSelected, controlState = checkboxState, ancillaryView = {
                Text(passenger.name, color = AirlineDimens.getColors().primaryText(), style = AirlineDimens.getFonts().subtitle().copy(platformStyle = PlatformTextStyle(includeFontPadding = false)))
            })
        } else {
            // No checkbox here. Outside the window a fully complete passenger gets the completed
            // icon; every other case, including an ineligible passenger inside the window, gets
            // the pending icon.
            if (!inCheckInWindow && passenger.allRequirementsComplete) {
                PrimaryIcon(IconItem(imageVector = ImageVector.vectorResource(id = DrawableResources.completed_icon), contentDescription = ""), tint = AirlineDimens.getColors().completedIcon())
            } else {
                PrimaryIcon(IconItem(imageVector = ImageVector.vectorResource(id = DrawableResources.pending_icon), contentDescription = ""))
            }
            Text(passenger.name, color = AirlineDimens.getColors().primaryText(), style = AirlineDimens.getFonts().subtitle())
        }
    }
}

/**
 * Picks the footer. Inside the check-in window it shows the check-in button, and only when the
 * selection is non-empty. Otherwise it shows a Done button once every passenger has all
 * requirements complete, and nothing in the remaining case. Because all returns true on an empty
 * list, a trip outside the window with no passengers shows Done.
 */
@Composable
fun TripHubFooter(onCheckInClick: (List<Passenger>, TripRequirement) -> Unit, selectedPassengers: SnapshotStateList<Passenger>, trip: TripRequirement, onDoneClick: () -> Unit) {
    if (trip.inCheckInWindow) {
        CheckInButtonHandle(onCheckInClick, selectedPassengers, trip)
    } else if (trip.passengers.all { it.allRequirementsComplete }) {
        Box(contentAlignment = Alignment.Center) {
            PrimaryButton(stringResource(id = StringResources.done_button), onClick = onDoneClick)
        }
    }
}

/**
 * Trip header: a rounded pill holding the label, a separator and the PNR, with the formatted
 * travel date beside it, then the destination label and a subtitle.
 */
@Composable
private fun TripHubHeader(trip: TripRequirement) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallMargin())) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallMargin())) {
            val pillModifier = Modifier.clip(RoundedCornerShape(cornerRadius))
                .background(AirlineDimens.getColors().subtleBackground())
                .padding(horizontal = contentPadding)
                .height(pillHeight)
            Row(modifier = pillModifier, horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getXSmallIconSize()), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = StringIds.pnr_label), color = AirlineDimens.getColors().secondaryText(), style = AirlineDimens.getFonts().small())
                Text(text = "|", color = AirlineDimens.getColors().secondaryText(), style = AirlineDimens.getFonts().small())
                Text(text = trip.pnr, color = AirlineDimens.getColors().secondaryText(), style = AirlineDimens.getFonts().smallBold())
            }
            // The travel date carries a test tag read from a string resource.
            Text(text = TripRequirementsHelper.formatTravelDate(trip.dateOfTravel, LocalContext.current), modifier = Modifier.testTag(stringResource(id = StringResources.travel_date_test_tag)), color = AirlineDimens.getColors().secondaryText(), style = AirlineDimens.getFonts().small())
        }
        // The destination label is built from both the airport code and the destination country of
        // the trip.
        val destination = TripRequirementsHelper.getDestinationLabel(LocalContext.current, trip.destinationAirportCode, trip.destinationCountry)
        Text(text = destination, color = AirlineDimens.getColors().primaryText(), style = AirlineDimens.getFonts().heading())
        Text(text = stringResource(id = StringResources.hub_header_subtitle), color = AirlineDimens.getColors().secondaryText(), style = AirlineDimens.getFonts().small())
    }
}

/**
 * Lists every passenger of the trip, divided by rules. Passengers who are not checked in get a
 * header and their documents; checked-in passengers get the compact row.
 */
@Composable
@OptIn(ExperimentalAnimationApi::class)
private fun TripHubPassengerListView(passengers: List<Passenger>, navigateToVisaForm: (Document) -> Unit, navigateToReturnOnwardDateForm: (Document) -> Unit, navigateToGovernmentAttestForm: (Document) -> Unit, navigateToGovernmentUploadForm: (Document) -> Unit, navigateToOfacForm: (Document) -> Unit, navigateToDorveVex: (Document) -> Unit, scanPassport: (Document) -> Unit, editPassport: (Document) -> Unit, selectedPassengers: SnapshotStateList<Passenger>, countries: List<Country>, onAddContactClick: (PhoneInfo, Document, Boolean) -> Unit, inCheckInWindow: Boolean) {
    val omniture = TripRequirementsTracker(TrackingContext(LocalContext.current))
    passengers.forEach { passenger ->
        val expanded = remember { mutableStateOf(true) }
        val isSelected = remember { mutableStateOf(true) }
        // Keeps the selection list in sync with the checkbox and the passenger's eligibility
        LaunchedEffect(passenger, isSelected.value) {
            if (isSelected.value && (passenger.checkedIn || passenger.isCheckInEligible || passenger.allRequirementsComplete)) selectedPassengers.add(passenger) else selectedPassengers.remove(passenger)
        }
        PrimaryDivider()
        if (passenger.checkedIn) {
            PassengerCheckedInView(passenger)
        } else {
            // With several passengers, each one gets a collapsible section whose expand and
            // collapse taps are tracked. A single passenger is always shown open, with the header
            // and documents in a plain column.
            if (passengers.size > 1) {
                ExpandableView(
                    isExpanded = expanded,
                    bodyContent = {
                        PassengerDocumentsView(passenger, navigateToVisaForm, navigateToReturnOnwardDateForm, navigateToGovernmentAttestForm, navigateToGovernmentUploadForm, navigateToOfacForm, navigateToDorveVex, scanPassport, editPassport, countries, onAddContactClick, false)
                    },
                    headerContent = { PassengerHeader(expanded, passenger, isSelected, inCheckInWindow) },
                    onStateChanged = { isExpanded -> if (isExpanded) omniture.trackExpandPassengerTap() else omniture.trackCollapsePassengerTap() }
                )
            } else {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    PassengerHeader(expanded, passenger, isSelected, inCheckInWindow)
                    PassengerDocumentsView(passenger, navigateToVisaForm, navigateToReturnOnwardDateForm, navigateToGovernmentAttestForm, navigateToGovernmentUploadForm, navigateToOfacForm, navigateToDorveVex, scanPassport, editPassport, countries, onAddContactClick, false)
                }
            }
        }
    }
}

/**
 * Collects the view model's UI state and composes the page only when a trip list exists and the
 * selected index is inside it; otherwise nothing is composed. The footer and the body share the
 * same getPassengers selection list and the same selectedTrip state.
 */
@Composable
fun TripRequirementsHubView(navigateToVisaForm: (Document) -> Unit, navigateToReturnOnwardDateForm: (Document) -> Unit, navigateToGovernmentAttestForm: (Document) -> Unit, navigateToGovernmentUploadForm: (Document) -> Unit, navigateToOfacForm: (Document) -> Unit, navigateToDorveVex: (Document) -> Unit, onTermsClick: () -> Unit = {}, onCheckInClick: (List<Passenger>, TripRequirement) -> Unit, onAddContactClick: (PhoneInfo, Document, Boolean) -> Unit, closeButtonClick: () -> Unit, scanPassport: (Document) -> Unit, editPassport: (Document) -> Unit, viewModel: TripRequirementsHubViewModel, onDoneClick: () -> Unit, onSelectionChange: (TripRequirement) -> Unit) {
    val context = LocalContext.current
    // The MutableState returned here is the one the trip picker writes to, so changing the trip
    // recomposes this bounds check and the footer.
    val selectedTrip = viewModel.getSelectedCount()
    val tripRequirementsViewState by viewModel.getUiState().collectAsState()
    val tripRequirementsToShow = tripRequirementsViewState.tripRequirements
    if (tripRequirementsToShow != null && tripRequirementsToShow.size > selectedTrip.value) {
        val title = stringResource(id = StringResources.hub_title)
        val closeButton = TopBarActionUtils.buildCloseButton(context)
        // The top bar's close action forwards to closeButtonClick.
        val topAppBarState = context.createTopAppBarState(title, closeButton, { closeButtonClick() })
        PageView(
            TopAppBarConfig(topAppBarState = topAppBarState),
            footerContent = { TripHubFooter(onCheckInClick, viewModel.getPassengers(), tripRequirementsToShow[selectedTrip.value], onDoneClick) }
        ) {
            HubViewContent(tripRequirementsViewState, viewModel.getPassengers(), navigateToVisaForm, navigateToReturnOnwardDateForm, navigateToGovernmentAttestForm, navigateToGovernmentUploadForm, navigateToOfacForm, navigateToDorveVex, scanPassport, editPassport, onTermsClick, viewModel.getCountries(), onAddContactClick, selectedTrip, onSelectionChange)
        }
    }
}

/**
 * Renders TripRequirementsView for the sample trip with a freshly remembered empty selection list,
 * no-op callbacks and no countries, inside AirlineTheme called with true.
 */
@Composable
private fun TripRequirementsUI() {
    AirlineTheme(true) {
        TripRequirementsView(sampleTripRequirement(), remember { mutableStateListOf() }, {}, {}, {}, {}, {}, {}, {}, {}, countries = emptyList(), onAddContactClick = { _, _, _ -> })
    }
}

/**
 * Body for one trip: the header, then the passenger list driven by the trip's inCheckInWindow
 * flag, then the terms link wired to onTermsClick.
 */
@Composable
private fun TripRequirementsView(tripRequirementsToShow: TripRequirement, selectedPassengers: SnapshotStateList<Passenger>, navigateToVisaForm: (Document) -> Unit, navigateToReturnOnwardDateForm: (Document) -> Unit, navigateToGovernmentAttestForm: (Document) -> Unit, navigateToGovernmentUploadForm: (Document) -> Unit, navigateToOfacForm: (Document) -> Unit, navigateToDorveVex: (Document) -> Unit, scanPassport: (Document) -> Unit, editPassport: (Document) -> Unit, onTermsClick: () -> Unit = {}, countries: List<Country>, onAddContactClick: (PhoneInfo, Document, Boolean) -> Unit) {
    TripHubHeader(tripRequirementsToShow)
    TripHubPassengerListView(tripRequirementsToShow.passengers, navigateToVisaForm, navigateToReturnOnwardDateForm, navigateToGovernmentAttestForm, navigateToGovernmentUploadForm, navigateToOfacForm, navigateToDorveVex, scanPassport, editPassport, selectedPassengers, countries, onAddContactClick, tripRequirementsToShow.inCheckInWindow)
    NavigationLink(stringResource(StringResources.terms_link), AirlineDimens.getFonts().link(), AirlineDimens.getColors().linkText(), onClick = onTermsClick)
}

/**
 * Builds a fixed two-passenger trip in the check-in window, with several document types and
 * statuses, for the sample renderings above.
 */
fun sampleTripRequirement(): TripRequirement {
    // Both emergency contact documents use status REQUIRED rather than ADDED, so
    // PassengerDocumentsView shows the empty contact form for each passenger.
    val emergencyContact = Document("Add Emergency Contact", DocumentType.VISA, DocumentStatus.REQUIRED)
    val firstDocuments = listOf(
        Document("Passport", DocumentType.PASSPORT, DocumentStatus.VERIFIED, "\u2022\u2022\u2022\u20224340 | USA | Expires 03,2037"),
        Document("Visa", DocumentType.VISA, DocumentStatus.REQUIRED),
        Document("Self Declaration", DocumentType.GOVERNMENT_HEALTH_FORM, DocumentStatus.REQUIRED),
        Document("Contact Tracing", DocumentType.CONTACT_TRACING, DocumentStatus.REQUIRED),
        Document("Return Date", DocumentType.RETURN_DATE, DocumentStatus.ACTION_REQUIRED)
    )
    val firstPassenger = Passenger("Buttler Jos", true, false, 1, firstDocuments, emergencyContact)
    val optionalEmergencyContact = Document("Emergency Contact(Optional)", DocumentType.VISA, DocumentStatus.REQUIRED)
    val secondDocuments = listOf(
        Document("Passport", DocumentType.PASSPORT, DocumentStatus.ACTION_REQUIRED, "\u2022\u2022\u2022\u20224340 | IND | Expires 03,2027"),
        Document("Visa", DocumentType.VISA, DocumentStatus.ADDED),
        Document("Health Form", DocumentType.GOVERNMENT_HEALTH_FORM, DocumentStatus.VERIFIED),
        Document("Contact tracing", DocumentType.CONTACT_TRACING, DocumentStatus.REQUIRED_NOT_AVAILABLE),
        Document("OFAC Form", DocumentType.OFAC_FORM, DocumentStatus.ACTION_REQUIRED)
    )
    val passengers = listOf(firstPassenger, Passenger("Chris Woakes", true, false, 1, secondDocuments, optionalEmergencyContact))
    // inCheckInWindow is true, so the sample shows checkboxes for passengers who qualify and the
    // check-in footer instead of Done.
    return TripRequirement("Aug 11, 2025", "AMS", cityCodes = "AMS -ATL", passengers = passengers, pnr = "6782HD", inCheckInWindow = true, originAirportCode = "ATL")
}
