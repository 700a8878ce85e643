/*
 * Renders a booking confirmation screen inside PageView from the response held by
 * ConfirmationViewModel: heading, confirmation number with passenger names, one flight card per
 * itinerary, trip buttons, then optional sections for accessible services, total price, eCredits,
 * refund, seats and baggage fees. Each response model is mapped into the view-model type its
 * subcomponent expects, and user actions go back to ConfirmationViewModel callbacks. The
 * response's isStandBy flag drives the sub-header label, the button labels, the extra standby
 * button and whether the accessible services card appears. The private builders at the end
 * assemble a fixed FlightSearchConfirmationResponse that the preview composable renders.
 */
package com.cynorix.mobile.android.booking.composables.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.ECreditsView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.TotalPriceView
import com.cynorix.mobile.android.booking.composables.confirmation.subcomponents.BaggageFeesView
import com.cynorix.mobile.android.booking.composables.confirmation.subcomponents.RefundView
import com.cynorix.mobile.android.booking.composables.confirmation.subcomponents.SeatsView
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.FlightDisplayCard
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.AccessibleServicesCard
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.AccessibleServicesViewModel
import com.cynorix.mobile.android.booking.model.custom.FlightConfirmationBaggageFeesListItem
import com.cynorix.mobile.android.booking.model.custom.FlightConfirmationBaggageModel
import com.cynorix.mobile.android.booking.model.custom.FlightConfirmationLearnMoreLink
import com.cynorix.mobile.android.booking.model.custom.FlightConfirmationRefundModel
import com.cynorix.mobile.android.booking.model.custom.FlightConfirmationSeatsListItem
import com.cynorix.mobile.android.booking.model.custom.FlightConfirmationSeatsModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchConfirmationContent
import com.cynorix.mobile.android.booking.model.custom.FlightSearchConfirmationResponse
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.model.custom.FlightSearchTotalPrice
import com.cynorix.mobile.android.booking.model.custom.FlightSegments
import com.cynorix.mobile.android.booking.model.custom.createFlightNumber
import com.cynorix.mobile.android.booking.model.custom.getFormattedDuration
import com.cynorix.mobile.android.booking.model.response.LineItem
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.booking.viewmodel.BaggageFeesListItemViewModel
import com.cynorix.mobile.android.booking.viewmodel.BaggageFeesViewModel
import com.cynorix.mobile.android.booking.viewmodel.ConfirmationSeatsViewModel
import com.cynorix.mobile.android.booking.viewmodel.ConfirmationViewModel
import com.cynorix.mobile.android.booking.viewmodel.ECreditItemViewModel
import com.cynorix.mobile.android.booking.viewmodel.ECreditsViewModel
import com.cynorix.mobile.android.booking.viewmodel.LearnMoreLink
import com.cynorix.mobile.android.booking.viewmodel.RefundModel
import com.cynorix.mobile.android.booking.viewmodel.SeatsListItemViewModel
import com.cynorix.mobile.android.booking.viewmodel.TotalPriceViewModel
import com.cynorix.mobile.android.core.domain.booking.response.AncillaryMessage
import com.cynorix.mobile.android.core.domain.booking.response.AncillaryMessageIcon
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * Top-level screen composable; environmentsManager is read only for the infant-in-arms toggle, and
 * every other value comes from confirmationViewViewModel.response, so the screen shows whatever
 * that response holds at composition time.
 */
@Composable
fun ConfirmationView(confirmationViewViewModel: ConfirmationViewModel, environmentsManager: ToggleManager) {
    // The same Android context feeds getItineraries, createFlightNumber and getFormattedDuration,
    // so itinerary text and durations resolve against the current configuration.
    val context = LocalContext.current
    PageView(
        model = TopAppBarConfig(title = confirmationViewViewModel.response.content.pageHeading)
    ) {
        Text(
            text = confirmationViewViewModel.response.content.subHeading,
            style = AirlineDimens.fonts.heading(),
            color = AirlineDimens.colors.subheadingText()
        )
        SubHeaderSection(confirmationViewViewModel)

        // Each itinerary produces one FlightDisplayCard; isSelected is fixed to false because
        // nothing is chosen on this screen, a null departure or arrival becomes an empty string,
        // and brandName is wrapped in a state holder only when present, otherwise null is passed
        // through.
        confirmationViewViewModel.response.getItineraries(context).forEach {
            FlightDisplayCard(
                flightDisplayCardDataModel = FlightDisplayCardDataModel(
                    brandName = it.brandName?.let { brand -> mutableStateOf(brand) },
                    flightNumber = createFlightNumber(
                        context = context,
                        flightSegments = it.flightSegments
                    ),
                    origin = it.origin,
                    destination = it.destination,
                    departureDate = it.departureDate,
                    arrivalDate = it.arrivalDate,
                    departureTime = it.departure ?: "",
                    arrivalTime = it.arrival ?: "",
                    layovers = it.layovers,
                    totalDuration = getFormattedDuration(totalTripTime = it.totalTime, context = context),
                    flightTripType = it.flightTripType,
                    isRedEye = it.isRedEye,
                    flagBadges = it.badges,
                    operatedBy = it.operatedBy,
                    isStandby = it.isStandby,
                    isSelected = false,
                    productCategoryCode = it.productCategoryCode,
                )
            )
        }

        // The standby button label is stored in the response as a string resource id, so it is
        // resolved here with stringResource before being handed to the button section.
        ConfirmationViewButtonSection(
            confirmationViewViewModel.response.isStandBy,
            stringResource(confirmationViewViewModel.response.checkStandByStatusButtonText),
            confirmationViewViewModel
        )
        Spacer(modifier = Modifier.width(AirlineDimens.smallIconSize))
        // Accessible services are offered only for non-standby bookings; the card's infant-in-arms
        // option follows the "infant_in_arms" toggle, and tapping its link calls
        // onAccessibleServicesClicked.
        if (!confirmationViewViewModel.response.isStandBy) {
            AccessibleServicesCard(
                AccessibleServicesViewModel(
                    title = stringResource(ResourceIds3.accessible_services_title),
                    body = stringResource(ResourceIds3.accessible_services_description),
                    linkText = stringResource(ResourceIds3.accessible_services_added_services_body),
                    isInfantInArmsEnabled = environmentsManager.isToggleOn("infant_in_arms")
                ) { confirmationViewViewModel.onAccessibleServicesClicked() }
            )
        }
        Spacer(modifier = Modifier.width(AirlineDimens.xSmallMargin))
        // The total price section is always drawn, with a divider first; its header is a resource
        // id resolved here, and a link tap with a null id is dropped rather than forwarded to
        // onLinkClicked.
        confirmationViewViewModel.response.totalPrice.let {
            EndOfSectionView()
            TotalPriceView(
                totalPriceViewModel = TotalPriceViewModel(
                    header = stringResource(it.header),
                    sectionItems = it.sectionItem
                ),
                onLinkClicked = {
                    it?.let { linkId -> confirmationViewViewModel.onLinkClicked(linkId) }
                }
            )
        }

        // The eCredits section appears only when both eCreditsModel and its item list are
        // non-null; an empty but non-null list still yields a divider and an ECreditsView with no
        // items, unlike the seats and baggage sections below, which test for emptiness.
        confirmationViewViewModel.response.eCreditsModel?.eCreditItem?.map {
            ECreditItemViewModel(
                eCreditNumber = it.eCreditNumber,
                skyMilesNumber = it.skyMilesNumber,
                eCreditReceived = it.eCreditReceived,
                eCreditExpiryDate = it.eCreditExpiryDate,
                customerName = it.customerName,
                refundType = it.refundType
            )
        }?.let { eCreditsItems ->
            EndOfSectionView()
            ECreditsView(
                ECreditsViewModel(
                    contentText = confirmationViewViewModel.response.eCreditsModel?.content,
                    eCreditItemViewModels = eCreditsItems
                )
            )
        }

        // The refund section shows only when refundModel is present, and only the card number,
        // formatted amount and network code are passed on to RefundView.
        confirmationViewViewModel.response.refundModel?.let {
            EndOfSectionView()
            RefundView(
                RefundModel(
                    cardNumber = it.cardNumber,
                    formattedAmount = it.formattedAmount,
                    cardNetworkCode = it.cardNetworkCode
                )
            )
        }

        // Each seat's gradientColors strings are converted with ColorParser.parseHex into colours
        // for SeatsListItemViewModel; the list is built before the emptiness check so the section
        // can be skipped entirely.
        val seatsListItemViewModels = confirmationViewViewModel.response.seatsModel.seatsListItem.map {
            SeatsListItemViewModel(
                seatNumber = it.seatNumber,
                marketingCarrier = it.marketingCarrier,
                marketingFlightNumber = it.marketingFlightNumber,
                originAirportCode = it.originAirportCode,
                destinationAirportCode = it.destinationAirportCode,
                firstName = it.firstName,
                lastName = it.lastName,
                gradientColors = it.gradientColors.map {
                    ColorParser.parseHex(it)
                }
            )
        }
        // With no seats, neither the divider nor SeatsView is drawn, so no empty section header
        // appears.
        if(seatsListItemViewModels.isNotEmpty()) {
            EndOfSectionView()
            SeatsView(
                ConfirmationSeatsViewModel(
                    header = stringResource(confirmationViewViewModel.response.seatsModel.header),
                    seatsListItem = seatsListItemViewModels
                )
            )
        }

        // Baggage items are mapped first, and the section plus its divider render only when at
        // least one item exists; the "calculate estimate" action routes its url through the same
        // onLinkClicked handler the total price links use.
        confirmationViewViewModel.response.baggageModel.let {
            val baggageListItemViewModels = it.baggageFeeListItem.map {
                BaggageFeesListItemViewModel(
                    flightSegments = it.flightSegments,
                    origin = it.origin,
                    destination = it.destination,
                    currencyCode = it.currencyCode,
                    carryOnValue = it.carryOnValue,
                    firstBagValue = it.firstBagValue,
                    secondBagValue = it.secondBagValue
                )
            }
            if(baggageListItemViewModels.isNotEmpty()) {
                EndOfSectionView()
                BaggageFeesView(
                    baggageFeesViewModel = BaggageFeesViewModel(
                        baggageFeeListItem = baggageListItemViewModels,
                        disclaimer = it.disclaimer,
                        learnMoreLink = LearnMoreLink(
                            title = it.learnMoreLink.title,
                            url = it.learnMoreLink.url
                        ),
                        onCalculateBaggageEstimateClicked = { url ->
                            confirmationViewViewModel.onLinkClicked(url)
                        }
                    )
                )
            }
        }
    }
}

/**
 * Draws the trip buttons: the primary button is always present and only its label changes with
 * isStandBy, calling onViewMyTripClicked, while the secondary button calling
 * onCheckStandByStatusClicked appears only for standby bookings.
 */
@Composable
private fun ConfirmationViewButtonSection(
    isStandBy: Boolean,
    checkStandByStatusButtonText: String,
    viewModel: ConfirmationViewModel
) {
    Spacer(modifier = Modifier.width(AirlineDimens.smallIconSize))
    val buttonText = if (isStandBy) {
        stringResource(id = ResourceIds3.view_my_trip_standby)
    } else {
        stringResource(id = ResourceIds3.view_my_trip)
    }
    PrimaryButton(
        text = buttonText,
        onClick = {
            viewModel.onViewMyTripClicked()
        }
    )

    if (isStandBy) {
        SecondaryButton(
            text = checkStandByStatusButtonText,
            onClick = {
                viewModel.onCheckStandByStatusClicked()
            }
        )
    }
}

/**
 * Preview entry point that renders ConfirmationView with the response built by
 * getFlightSearchConfirmationResponse and the application's toggle manager.
 */
@Preview
@Composable
fun ConfirmationViewPreview() {
    ConfirmationView(
        confirmationViewViewModel = getFlightSearchConfirmationResponse(),
        environmentsManager = DeltaApplication.environmentsManager
    )
}

/**
 * Divider with xSmallMargin of top padding; callers place it immediately before a section's
 * content, so dividers appear only for sections that actually render.
 */
@Composable
private fun EndOfSectionView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = AirlineDimens.xSmallMargin)
    ) {
        PrimaryDivider()
    }
}

/**
 * Shows the confirmation label and number side by side, with a vertical divider between them, and
 * the passenger names on the line beneath.
 */
@Composable
private fun SubHeaderSection(confirmationViewViewModel: ConfirmationViewModel) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Setting the row height to IntrinsicSize.Max makes the vertical divider stretch to the
        // height of the taller text beside it instead of collapsing.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.height(IntrinsicSize.Max),
        ) {
            // Standby bookings get the standby confirmation label; all others get the regular
            // confirmation number label.
            val headerLabel = if (confirmationViewViewModel.response.isStandBy) {
                stringResource(ResourceIds3.standby_confirmation_label)
            } else {
                stringResource(ResourceIds3.confirmation_number_label)
            }
            Text(
                text = headerLabel,
                style = AirlineDimens.fonts.heading()
            )
            PrimaryDivider(isHorizontal = false)
            Text(
                text = confirmationViewViewModel.response.content.confirmationNumber,
                style = AirlineDimens.fonts.heading()
            )
        }
        // Every passenger is formatted through passenger_full_name_format with first and last
        // name, then joined with the default ", " separator, so two passengers give two formatted
        // names separated by a comma; a null list shows no_data_default_value, while an empty list
        // gives an empty string.
        Text(
            text = confirmationViewViewModel.response.content.passengerNames?.joinToString { it ->
                return@joinToString context.getString(ResourceIds3.passenger_full_name_format, it.firstName, it.lastName)
            } ?: context.getString(ResourceIds3.no_data_default_value),
            style = AirlineDimens.fonts.body()
        )
    }
}

/**
 * Builds a baggage model with two identical ORD to ATL rows, a disclaimer and a learn-more link,
 * so the preview draws the baggage section with two rows.
 */
private fun createBaggageModel() = FlightConfirmationBaggageModel(
    baggageFeeListItem = listOf(
        FlightConfirmationBaggageFeesListItem(
            origin = "ORD",
            destination = "ATL",
            carryOnValue = "FREE*",
            firstBagValue = "$30",
            secondBagValue = "$40",
            flightSegments = null,
            currencyCode = "USD"
        ),
        FlightConfirmationBaggageFeesListItem(
            origin = "ORD",
            destination = "ATL",
            carryOnValue = "FREE*",
            firstBagValue = "$30",
            secondBagValue = "$40",
            flightSegments = null,
            currencyCode = "USD"
        )
    ),
    disclaimer = "*SkyMiles Medallion members are eligible for free waivers and other benefits. Lower fees may be available when you check in online. Fees are charged in CAD and EUR for flights exiting Canada or Europe respectively. Additional fees apply for oversize, overweight, or additional pieces of checked luggage. Questions about baggage fees \u0026 rules?",
    learnMoreLink = FlightConfirmationLearnMoreLink(
        title = "Learn More on airline.example",
        url = "https://www.airline.example/content/www/en_US/traveling-with-us/baggage.html"
    )
)

/**
 * passengerNames is null here, so the preview's sub-header falls back to the no_data_default_value
 * string.
 */
private fun createConfirmationContent() = FlightSearchConfirmationContent(
    pageHeading = "Purchase Confirmation",
    subHeading = "Thank you, your purchase is complete. An email confirmation has been sent to traveler@mail.example.",
    confirmationNumber = "GCQG7C",
    passengerNames = null
)

/**
 * Builds refund data; code and amount are null, and ConfirmationView never reads either of them.
 */
private fun createRefundModel() = FlightConfirmationRefundModel(
    cardNumber = "AMEX *******0000",
    formattedAmount = "$200.00",
    code = null,
    amount = null,
    cardNetworkCode = "visa"
)

/**
 * Builds two JFK to LAX cards that differ only in times; totalTime is null for both, so
 * getFormattedDuration receives null when the cards render.
 */
private fun createSearchResults(): List<FlightDisplayCardModel> {
    return listOf(
        FlightDisplayCardModel (
            flightSegments = getFlightSearchSegments(
                marketingFlightNumber = "302"
            ),
            origin = "JFK",
            destination = "LAX",
            departure = "7:00am",
            arrival = "9:53am",
            layovers = emptyList(),
            totalTime = null,
            startingAncillaryList = listOf("Nonrefundable"),
            limitedAvailabilityContent = "3 left at this price",
            badges = getColoredSearchResultBadgesList(),
            brandSubText = "Miles difference",
            mainDifferenceValue = "+10,000",
            alternativeDifferenceValue = "+$12",
            isRedEye = true,
            operatedBy = "DL047 is operated by Northwind Regional DBA Skyway Connection. Additional fees may apply.",
            brandName = null,
            productCategoryCode = null
        ),
        FlightDisplayCardModel (
            flightSegments = getFlightSearchSegments(
                marketingFlightNumber = "302"
            ),
            origin = "JFK",
            destination = "LAX",
            departure = "8:00am",
            arrival = "10:53am",
            layovers = emptyList(),
            totalTime = null,
            startingAncillaryList = listOf("Nonrefundable"),
            limitedAvailabilityContent = "3 left at this price",
            badges = getColoredSearchResultBadgesList(),
            brandSubText = "Miles difference",
            mainDifferenceValue = "+10,000",
            alternativeDifferenceValue = "+$12",
            isRedEye = true,
            operatedBy = "DL047 is operated by Northwind Regional DBA Skyway Connection. Additional fees may apply.",
            brandName = null,
            productCategoryCode = null
        )
    )
}

/**
 * Builds four seats, 14A to 14D, on one ATL to LGA flight with an empty marketing carrier; every
 * item carries the same two-entry gradient list parsed later by ColorParser.
 */
private fun createSeatsModel() = FlightConfirmationSeatsModel(
    header = ResourceIds3.seats_header,
    seatsListItem = listOf(
        FlightConfirmationSeatsListItem(
            destinationAirportCode = "LGA",
            originAirportCode = "ATL",
            seatNumber = "14A",
            firstName = "TEST",
            lastName = "JONES",
            gradientColors = listOf("154783", "0879CF"),
            marketingCarrier = "",
            marketingFlightNumber = "379"
        ),
        FlightConfirmationSeatsListItem(
            destinationAirportCode = "LGA",
            originAirportCode = "ATL",
            seatNumber = "14B",
            firstName = "TEST",
            lastName = "JONES",
            gradientColors = listOf("154783", "0879CF"),
            marketingCarrier = "",
            marketingFlightNumber = "379"
        ),
        FlightConfirmationSeatsListItem(
            destinationAirportCode = "LGA",
            originAirportCode = "ATL",
            seatNumber = "14C",
            firstName = "TEST",
            lastName = "JONES",
            gradientColors = listOf("154783", "0879CF"),
            marketingCarrier = "",
            marketingFlightNumber = "379"
        ),
        FlightConfirmationSeatsListItem(
            destinationAirportCode = "LGA",
            originAirportCode = "ATL",
            seatNumber = "14D",
            firstName = "TEST",
            lastName = "JONES",
            gradientColors = listOf("154783", "0879CF"),
            marketingCarrier = "",
            marketingFlightNumber = "379"
        ),
    )
)

/**
 * Builds a three-section total price: line items with amounts, a section with a disclaimer and an
 * ancillary message, and policy links. The first section adds up, 78.14 + 20.46 = 98.60 for New
 * Flight Total, and a 0.0 change fee. Line items carrying a LineItemLink id such as
 * "taxes_fees_charges" are the ones whose taps reach onLinkClicked. This builder is public while
 * the others here are private.
 */
fun createTotalPriceModel(): FlightSearchTotalPrice {
    return FlightSearchTotalPrice(
        header = ResourceIds3.total_price_header,
        sectionItem = listOf(
            SectionItem(
                lineItems = listOf(
                    LineItem(
                        label = "New Flight",
                        code = "USD",
                        amount = 78.14,
                        milesCount = 0
                    ),
                    LineItem(
                        label = "Taxes, Fees \u0026 Charges",
                        link = LineItemLink(id = "taxes_fees_charges"),
                        code = "USD",
                        amount = 20.46,
                        milesCount = 0
                    ),
                    LineItem(
                        label = "New Flight Total",
                        code = "USD",
                        amount = 98.60,
                        milesCount = 0
                    ),
                    LineItem(
                        label = "Change Fee",
                        code = "USD",
                        amount = 0.0,
                        milesCount = 0
                    )
                )
            ),
            SectionItem(
                lineItems = listOf(
                    LineItem(
                        label = "Amount Due",
                        subLabel = "(1 Passengers)",
                        link = LineItemLink(id = "amount_due"),
                        code = "USD",
                        amount = 35.0,
                        milesCount = 0
                    )
                ),
                disclaimers = listOf(
                    LineItem(
                        label = "This total reflects the value of (3) Skyway eCredits. Skyway eCredits are issued per passenger."
                    )
                ),
                ancillaryMessages = listOf(
                    AncillaryMessage(
                        startIcon = AncillaryMessageIcon(path = "/content/dam/testImage.png"),
                        message = "Your TakeOff 15 Card Member discount applied"
                    )
                )
            ),
            SectionItem(
                lineItems = listOf(
                    LineItem(
                        label = "Change \u0026 Cancellation Policies",
                        link = LineItemLink(id = "change_cancel_policies"),
                    ),
                    LineItem(
                        label = "Tickets are Nonrefundable",
                        link = LineItemLink(id = "change_cancel_policies"),
                    )
                )
            )
        )
    )
}

/**
 * Two badges whose background colour lists each repeat a single colour twice, passed to the cards
 * through flagBadges.
 */
private fun getColoredSearchResultBadgesList(): List<FlightSearchResultsBadge> {
    return listOf(
        FlightSearchResultsBadge(
            badgeText = "Fastest",
            backgroundColors = listOf("#198C46", "#198C46")),
        FlightSearchResultsBadge(
            badgeText = "Lowest Fare",
            backgroundColors = listOf("#BD6033", "#BD6033"))
    )
}

/**
 * Assembles the preview response; isStandBy is false, so the preview shows the view_my_trip button
 * and the accessible services card but no standby status button.
 */
private fun getFlightSearchConfirmationResponse(): ConfirmationViewModel {
    return ConfirmationViewModel(
        FlightSearchConfirmationResponse(
            content = createConfirmationContent(),
            itineraries = createSearchResults(),
            isStandBy = false,
            refundModel = createRefundModel(),
            totalPrice = createTotalPriceModel(),
            seatsModel = createSeatsModel(),
            baggageModel = createBaggageModel(),
            checkStandByStatusButtonText = ResourceIds3.check_standby_status,
            creditCardIdentifier = "VISA",
            currencyType = "CURRENCY"
        )
    )
}

/**
 * Returns a single-segment list with the given marketing flight number; code defaults to null when
 * the caller omits it.
 */
fun getFlightSearchSegments(
    code: String? = null,
    marketingFlightNumber: String
): List<FlightSegments> {
    return listOf(
        FlightSegments(
            code = code,
            flightNumber = marketingFlightNumber,
        )
    )
}
