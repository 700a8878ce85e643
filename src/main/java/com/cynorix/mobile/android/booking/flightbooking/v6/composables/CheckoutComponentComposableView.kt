/*
 * Builds the Compose pieces of a flight checkout screen: the passenger list, the business header,
 * the flight card list, the internal reference number card and the upgrade request section.
 * PassengerView asks each PassengerModel for its card type and draws either an add card or an
 * expandable edit card. Every passenger action goes through one callback that receives the
 * populate response, the applied DralaVik list, the zero-based passenger index, a launch mode
 * label and the departure date. Each edit card keeps its own expanded state, while the upgrade
 * section reads the state holders that UpgradeRequestModel carries. The two private previews
 * render sample passengers, a reference number card and upgrade options.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.BusinessHeaderView
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfoCardType
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.booking.passengerinformation.PassengerLaunchMode
import com.cynorix.mobile.android.booking.viewmodel.BusinessHeaderModel
import com.cynorix.mobile.android.booking.viewmodel.UpgradeRequestModel
import com.cynorix.mobile.library.compose.composables.elements.ElementScope
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.RadioViewStyle
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

/**
 * Width and height of the leading icon on the internal reference number card.
 */
val ICON_SIZE_24 = 24.dp

/**
 * Horizontal gap between that leading icon and the text column beside it.
 */
val LEADING_ICON_SPACING = 12.dp

/**
 * Card shown for a passenger with no data yet: a label on the left and a link on the right that
 * runs onAddButtonClicked.
 */
@Composable
private fun AddPassengerView(bodyText: String, addButtonText: String, onAddButtonClicked: () -> Unit) {
    primaryCard(
        modifier = Modifier.testTag(stringResource(id = ResourceIds.TAG_PRIMARY_CARD))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = bodyText,
                style = AirlineDimens.fonts.cardTitle
            )
            // The weighted spacer takes up the free width, so the link stays at the right edge
            // however short the label is.
            Spacer(modifier = Modifier.weight(1f))
            NavigationLink(
                buttonText = addButtonText,
                style = AirlineDimens.fonts.link,
                textAlign = TextAlign.End,
                onClick = onAddButtonClicked
            )
        }
    }
}

/**
 * Draws nothing when the model is null. The callback gets origin airport, destination airport,
 * currency code and trip type, in that order, so a caller must read the four strings by position.
 */
@Composable
fun BusinessHeaderSection(businessHeaderModel: BusinessHeaderModel?, onViewPolicyDetailsClicked: (String, String, String, String) -> Unit) {
    if (businessHeaderModel != null) {
        val corporateName = businessHeaderModel.corporateName
        val onViewPolicyDetailsClick = {
            onViewPolicyDetailsClicked(
                businessHeaderModel.originAirportCode,
                businessHeaderModel.destAirportCode,
                businessHeaderModel.currencyCode,
                businessHeaderModel.tripType
            )
        }
        // The view gets the policy handler only when hasTravelPolicy is true; otherwise it
        // receives null in place of a handler.
        BusinessHeaderView(
            businessName = corporateName,
            onBusinessProfileButtonClicked = if (businessHeaderModel.hasTravelPolicy) onViewPolicyDetailsClick else null
        )
    }
}

/**
 * A sample list pairs a passenger with name, ID, gender and birth date against one whose text
 * fields are all null, so the page shows more than one kind of card.
 */
@Composable
private fun CheckoutComponentComposableViewPreview() {
    // PassengerModel takes its arguments by position here, so a change to its constructor order
    // silently moves these sample values into other fields.
    val passengers = listOf(
        PassengerModel(
            "Jane",
            "Smith",
            "12345344334",
            "F",
            "15 Feb 1985",
            null,
            null,
            null,
            false
        ), PassengerModel(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false
        )
    )
    val internalReferenceNumberModel = InternalReferenceNumberModel(
        "Done", "Please provide any additional reference number related " +
                "to your travel.", "Internal Reference Number", ""
    )
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        )
    ) {
        // A null response and null dralaVik, along with a no-op click handler, are enough to render
        // the list.
        PassengerView(
            passengers, null,
            null
        ) { _, _, _, _, _ -> }

        InternalReferenceNumberSectionView(internalReferenceNumberModel)
    }
}

/**
 * Lays the flight cards out in a column in list order. A card click reports that card's index
 * together with the selected itinerary.
 */
@Composable
fun CheckoutFlightCardsView(
    flightDisplayCardDataModels: List<FlightDisplayCardDataModel>,
    selectedItineraryModel: SelectedItineraryModel?,
    onFlightCardClicked: ((Int, SelectedItineraryModel) -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // withIndex gives each card its zero-based position, which is the Int passed to
        // onFlightCardClicked.
        for ((index, flight) in flightDisplayCardDataModels.withIndex()) {
            CheckoutFlightCard(flight) {
                // A click does nothing when there is no selected itinerary or no handler, so the
                // callback never sees a null itinerary.
                selectedItineraryModel?.let { onFlightCardClicked?.invoke(index, it) }
            }
        }
    }
}

/**
 * Card for a passenger with existing data. The header and body live in an expandable view, and an
 * action row below the divider holds an optional not-traveling link and the add/edit link.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun EditPassengerView(
    passenger: PassengerModel, addEditButtonText: String,
    bodyContent: @Composable ElementScope.() -> Unit,
    shouldShowNotTravelingLink: Boolean = false,
    onIamNotTravellingButtonClicked: () -> Unit,
    onAddEditButtonClicked: () -> Unit
) {
    // The state is remembered at each call site, so every passenger card expands and collapses on
    // its own. It starts collapsed and resets when the card leaves composition.
    val isViewExpanded = remember { mutableStateOf(false) }
    primaryCard(
        modifier = Modifier.testTag(stringResource(id = ResourceIds.TAG_EDIT_PASSENGER_CARD))
    ) {
        Row(modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ExpandableView(isExpanded = isViewExpanded,
                expandableViewType = ExpandableViewType.CARD,
                bodyContent = bodyContent,
                headerContent = { PassengerSectionExpandableHeaderView(passenger) })
        }
        PrimaryDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AirlineDimens.mediumPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The not-traveling link appears only when the caller asks for it; its click goes to
            // onIamNotTravellingButtonClicked.
            if (shouldShowNotTravelingLink) {
                NavigationLink(
                    buttonText = stringResource(id = ResourceIds.TEXT_I_AM_NOT_TRAVELING),
                    style = AirlineDimens.fonts.link,
                    onClick = onIamNotTravellingButtonClicked
                )
            }
            // The weighted spacer keeps the add/edit link at the right edge whether or not the
            // not-traveling link is present.
            Spacer(modifier = Modifier.weight(1f))
            NavigationLink(
                buttonText = addEditButtonText,
                style = AirlineDimens.fonts.link,
                textAlign = TextAlign.End,
                onClick = onAddEditButtonClicked
            )
        }
    }
}

/**
 * Shows the reference number card. The link says add while the number is empty and edit once it
 * has text, and both states call the same onAddOrEditClick. That handler defaults to a no-op, as
 * in the preview.
 */
@Composable
fun InternalReferenceNumberSectionView(
    internalReferenceNumberModel: InternalReferenceNumberModel,
    onAddOrEditClick: () -> Unit = {}
) {
    // A fixed 24 dp square for the leading icon.
    val sizeModifier = Modifier.size(ICON_SIZE_24)
    Column {
        primaryCard(modifier = Modifier.testTag(stringResource(id = ResourceIds.TAG_INTERNAL_REFERENCE_NUMBER_CARD))) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(LEADING_ICON_SPACING)
            ) {
                // Icon
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = DrawableIds.INTERNAL_REFERENCE_NUMBER_ICON,
                        contentDescription = stringResource(id = ResourceIds.INTERNAL_REFERENCE_ICON_DESCRIPTION)
                    ),
                    modifier = sizeModifier
                )

                // Text content
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Title
                        internalReferenceNumberModel.referenceNumberTitle?.let { title ->
                            Text(
                                text = title,
                                modifier = Modifier.weight(1f),
                                style = AirlineDimens.fonts.sectionTitle
                            )
                        }

                        // The label comes only from referenceNumber.isEmpty(). A number such as
                        // "AB12" shows the edit label, and the handler itself is not told which
                        // label was shown.
                        NavigationLink(
                            buttonText = if (internalReferenceNumberModel.referenceNumber.isEmpty()) {
                                stringResource(id = ResourceIds.ACTION_ADD_REFERENCE_NUMBER)
                            } else {
                                stringResource(id = ResourceIds.ACTION_EDIT_REFERENCE_NUMBER)
                            },
                            style = AirlineDimens.fonts.link,
                            onClick = onAddOrEditClick
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shows the number when there is one, else the subtitle, else an empty
                        // string when the subtitle is null, so this Text always gets a non-null
                        // value.
                        Text(
                            text = internalReferenceNumberModel.referenceNumber.ifEmpty {
                                internalReferenceNumberModel.referenceNumberSubTitle ?: ""
                            },
                            style = AirlineDimens.fonts.secondaryBody,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Collects label and value rows for the expanded passenger body in a fixed order: gender, date of
 * birth, phone and email. A field that is null is left out instead of shown blank.
 */
@Composable
private fun PassengerDetailsBasicInfoBodyView(passenger: PassengerModel) {
    // A plain list rebuilt on every composition from the current PassengerModel. It is not Compose
    // state, so it holds nothing between passes.
    val labelValuePair = mutableListOf<Pair<String, String>>()
    passenger.genderCode?.let {
        labelValuePair.add(
            Pair(
                stringResource(id = ResourceIds.GENDER),
                passenger.getFormattedGender(it)
            )
        )
    }
    passenger.dob?.let {
        labelValuePair.add(Pair(stringResource(id = ResourceIds.DOB), it))
    }
    passenger.phoneInfoModel?.let {
        labelValuePair.add(
            Pair(
                stringResource(id = ResourceIds.PHONE_NUMBER),
                passenger.getFormattedPhoneNumber(it)
            )
        )
    }
    passenger.email?.let {
        labelValuePair.add(Pair(stringResource(id = ResourceIds.EMAIL_ADDRESS), it))
    }
    // With all four fields null the list is empty and the entry view draws a padded column with no
    // rows.
    PassengerSectionExpandedEntryView(labelValuePair)
}

/**
 * Header for an edit card: first and last name side by side, then a SkyMiles line when the
 * passenger has a number.
 */
@Composable
internal fun PassengerSectionExpandableHeaderView(passenger: PassengerModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(stringResource(id = ResourceIds.TAG_PASSENGER_SECTION_EXPANDABLE_HEADER_CARD)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // First and last name are separate Texts, so a null first name leaves only the last
            // name and adds no leading gap.
            passenger.firstName?.let {
                Text(
                    text = it,
                    style = AirlineDimens.fonts.cardTitle
                )
            }
            passenger.lastName?.let {
                Text(
                    text = it,
                    style = AirlineDimens.fonts.cardTitle
                )
            }
        }

        // The whole SkyMiles row, label and divider included, is skipped when skyMilesNumber is
        // null.
        passenger.skyMilesNumber?.let {
            Row(
                modifier = Modifier
                    .padding(top = AirlineDimens.xSmallMargin)
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = ResourceIds.TEXT_PAX_SKYMILES),
                    style = AirlineDimens.fonts.caption
                )

                // A vertical divider between the label and the number. The row's IntrinsicSize.Max
                // height gives the divider the height of the taller text.
                PrimaryDivider(isHorizontal = false)

                Text(
                    text = it,
                    style = AirlineDimens.fonts.caption,
                )
            }
        }
    }

}

/**
 * Draws each label and value pair as a full-width row, label on the left and value aligned to the
 * right, in the order of the list.
 */
@Composable
private fun PassengerSectionExpandedEntryView(fieldNamesAndValues: List<Pair<String, String>>) {
    Column(
        modifier = Modifier
            .padding(top = AirlineDimens.mediumPadding)
            .fillMaxWidth()
            .testTag(stringResource(id = ResourceIds.TAG_PASSENGER_SECTION_EXPANDED_ENTRY_VIEW)),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        fieldNamesAndValues.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = it.first, style = AirlineDimens.fonts.detailEntry,
                )
                Text(
                    text = it.second, style = AirlineDimens.fonts.detailEntry,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Renders the passengers heading and one card per passenger. The DralaVik list and the populate
 * response are not read here; they are handed back through onPassengerInfoClicked so the handler
 * can open the passenger flow with them.
 */
@Composable
fun PassengerView(
    passengers: List<PassengerModel>,
    populatePassengerResponse: PopulatePassengerResponseModel?,
    appliedDralaVik: List<DralavikResponseModel>?,
    onPassengerInfoClicked: (PopulatePassengerResponseModel?, List<DralavikResponseModel>?, Int, String, String?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag(stringResource(id = ResourceIds.TAG_PASSENGER_VIEW)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = ResourceIds.PASSENGERS),
            style = AirlineDimens.fonts.pageHeader
        )
        Spacer(modifier = Modifier.height(AirlineDimens.mediumPadding))
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(
            AirlineDimens.smallPadding
        ),
            horizontalAlignment = Alignment.Start) {
            // Every passenger gets two numbers: position counts from 1 for the visible label, and
            // passengerPosition counts from 0 for the callback. The first passenger shows as label
            // argument 1 but is reported as index 0.
            passengers.forEachIndexed { index, passenger ->
                val position = index+1
                val passengerPosition = index
                // Only ADD_TYPE and EDIT_TYPE produce a card; any other type adds nothing to the
                // column.
                when (passenger.getPassengerCardType()) {
                    PassengerInfoCardType.ADD_TYPE ->
                        AddPassengerView(
                            bodyText = stringResource(
                                id = ResourceIds.TEXT_PASSENGER,
                                position
                            ),
                            addButtonText = stringResource(id = ResourceIds.ACTION_ADD)
                        ) {
                            onPassengerInfoClicked(
                                populatePassengerResponse,
                                appliedDralaVik,
                                passengerPosition,
                                PassengerLaunchMode.ADDINFO.passengerLaunchModeLabel,
                                passenger.departureDate
                            )
                        }


                    // An edit card does not always mean edit mode: the validity check against the
                    // populate response decides both the link text and the launch mode label.
                    PassengerInfoCardType.EDIT_TYPE -> {
                        // Validity is checked with the zero-based index, the same index later
                        // passed to the callback.
                        val isPassengerInfoValid = passenger.isPassengerInfoValid(populatePassengerResponse, passengerPosition)
                        val addEditButtonText = stringResource(
                            if (isPassengerInfoValid) ResourceIds.ACTION_EDIT
                            else ResourceIds.ACTION_ADD
                        )
                        // A valid passenger opens with the edit label, an invalid one with the add
                        // label, matching the link text chosen just above.
                        val launchModeLabel = if (isPassengerInfoValid) PassengerLaunchMode.EDITINFO.passengerLaunchModeLabel
                        else PassengerLaunchMode.ADDINFO.passengerLaunchModeLabel
                        // The not-traveling link always reports the IAMNOTTRAVELING mode, whatever
                        // the validity result is.
                        EditPassengerView(
                            passenger,
                            addEditButtonText,
                            bodyContent = { PassengerDetailsBasicInfoBodyView(passenger) },
                            shouldShowNotTravelingLink = passenger.isIAmNotTravelingEnabled,
                            onIamNotTravellingButtonClicked = {
                                onPassengerInfoClicked(
                                    populatePassengerResponse,
                                    appliedDralaVik,
                                    passengerPosition,
                                    PassengerLaunchMode.IAMNOTTRAVELING.passengerLaunchModeLabel,
                                    passenger.departureDate
                                )
                            }
                        ) {
                            // Trailing lambda for the add/edit link. It reuses launchModeLabel, so
                            // the mode sent matches the text the user saw.
                            onPassengerInfoClicked(
                                populatePassengerResponse,
                                appliedDralaVik,
                                passengerPosition,
                                launchModeLabel,
                                passenger.departureDate
                            )
                        }
                    }

                    else -> {}
                }
            }

        }
    }
}

/**
 * Wraps UpgradeRequestView in a page section titled with the upgrade request string.
 */
@Composable
fun UpgradeRequestSection(upgradeRequestModel: UpgradeRequestModel) {
    PageSectionView(
        title = stringResource(id = ResourceIds.TEXT_UPGRADE_REQUEST),
        content = { UpgradeRequestView(upgradeRequestModel) },
    )
}

/**
 * Shows a description, a radio group of upgrade options and a save-to-profile checkbox, all bound
 * to state taken from UpgradeRequestModel.
 */
@Composable
fun UpgradeRequestView(upgradeRequestModel: UpgradeRequestModel) {
    val radioGroupOptions = upgradeRequestModel.options
    // remember with no key keeps the value read on first composition. If a different
    // UpgradeRequestModel is passed later, the checkbox stays bound to the first one.
    val isSaveToProfileChecked =
        remember { upgradeRequestModel.isSavePreferenceToProfileChecked }
    // The radio group's selection holder is fixed the same way, on first composition. The options
    // list is read fresh on each pass, so new options can show against a selection holder kept
    // from the first model.
    val selectableRadioOptions = remember {
        upgradeRequestModel.mutableSelectableOptions
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = stringResource(id = ResourceIds.TEXT_UPGRADE_REQUEST_DESCRIPTION),
            style = AirlineDimens.fonts.description,
            textAlign = TextAlign.Start
        )


        // RadioGroupOptions
        PrimaryRadioGroup(
            items = radioGroupOptions,
            title = stringResource(id = ResourceIds.TEXT_UPGRADE_REQUEST_SAVE),
            selectedPosition = selectableRadioOptions,
            radioViewStyle = RadioViewStyle(
                backgroundColor = Color.Transparent
            ),
        ) { option -> Text(text = option.title.orEmpty()) }


        // Checkbox option
        primaryCheckbox(
            isSaveToProfileChecked,
            text = stringResource(id = ResourceIds.TEXT_SAVETO_PROFILE)
        )
    }
}

/**
 * Preview with two upgrade options, each built from a code, a flag and a display title.
 */
@Composable
@Preview
private fun UpgradeRequestViewPreview() {
    val radioGroupOptions = listOf(
        UpgradePreferenceModel(
            "FIRST",
            true,
            "Request Upgrade to First Class/Premium Select"
        ),
        UpgradePreferenceModel("DCP", true, "Request Upgrade to Comfort+®")
    )
    PageView {
        UpgradeRequestSection(UpgradeRequestModel(radioGroupOptions))
    }

}
