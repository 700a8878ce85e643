/*
 * Builds the checkout screen in Jetpack Compose from the response held by a CheckoutViewModel.
 * CheckoutView splits banners into priority and regular lists, shows an optional subtitle row, and
 * turns itineraries into flight cards. It then draws the pricing, seats, contact, upgrade,
 * earnings, baggage, total, standby, payment and terms sections, each only when its part of the
 * response is present or non-empty. User actions go back to the view model through lambdas. One
 * remembered Boolean is passed to both the standby policy and the payment section, so both read
 * and write the same checkbox value.
 */
package com.cynorix.mobile.android.booking.composables.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.AppStrings
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerListView
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.BaggagePolicyView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.ContactInfoView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.EarningEstimatorView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.PassengerPricingBreakdownView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.PaymentSection
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.SeatsView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.StandbyRequestPolicyView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.TermsAndConditionsView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.TotalPriceView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.UpgradeRequestView
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.FlightDisplayCard
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchCheckoutResponse
import com.cynorix.mobile.android.booking.model.custom.SeatsDisplayModel
import com.cynorix.mobile.android.booking.model.custom.createFlightNumber
import com.cynorix.mobile.android.booking.model.custom.getFormattedDuration
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.booking.viewmodel.BaggagePolicyViewModel
import com.cynorix.mobile.android.booking.viewmodel.CheckoutViewModel
import com.cynorix.mobile.android.booking.viewmodel.ContactInfo
import com.cynorix.mobile.android.booking.viewmodel.EarningEstimatorViewViewModel
import com.cynorix.mobile.android.booking.viewmodel.PassengerPricingBreakdownViewModel
import com.cynorix.mobile.android.booking.viewmodel.PassengerPricingViewModel
import com.cynorix.mobile.android.booking.viewmodel.PaymentSectionViewModel
import com.cynorix.mobile.android.booking.viewmodel.SeatsViewModel
import com.cynorix.mobile.android.booking.viewmodel.StandbyRequestPolicyViewModel
import com.cynorix.mobile.android.booking.viewmodel.TermsAndConditionsViewModel
import com.cynorix.mobile.android.booking.viewmodel.TotalPriceViewModel
import com.cynorix.mobile.android.booking.viewmodel.UpgradeRequestModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.library.compose.composables.elements.PageSection
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.Dimens

/**
 * Reads everything from viewModel.response on each composition and rebuilds the derived lists each
 * time. The order of the calls inside the top-aligned Column is the order of the sections on
 * screen, from banners at the top to terms and conditions at the bottom.
 */
@Composable
fun CheckoutView(viewModel: CheckoutViewModel) {
    // Checkbox state shared by the standby policy and the payment section
    val standbyRequestPolicyCheckboxSelectionState = remember { mutableStateOf(false) }
    // The context is needed by getItineraries, createFlightNumber and getFormattedDuration below.
    val context = LocalContext.current
    // The title is null when the response has no headerContent.
    val topAppBarConfig = TopAppBarConfig(
        title = viewModel.response.headerContent?.title
    )
    PageView(topAppBarConfig) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Both lists are new on every composition, so a banner can never be added twice across
            // recompositions.
            val priorityBanners = arrayListOf<BannerModel>()
            val regularBanners = arrayListOf<BannerModel>()
            viewModel.response.bannerContents.forEach { bannerContent ->
                val bannerModel =
                    mapBannerContentToBannerModel(bannerContent, bannerClick(viewModel))
                // Each banner goes into exactly one list and keeps its response order. For flags
                // true, false, true, the priority list holds the first and third banners and the
                // regular list holds the second.
                if (bannerContent.isPriority)
                    priorityBanners.add(bannerModel)
                else regularBanners.add(bannerModel)
            }
            // The split lists are passed to BannerListView as two separate arguments.
            BannerListView(priorityBanners, regularBanners)
            SubtitleRowView(viewModel)
            // Each itinerary maps to one card, in order. brandName is wrapped in a state only when
            // it is non-null. A null departure or arrival time becomes an empty string through
            // orEmpty.
            val flightDisplayCardDataModels = arrayListOf<FlightDisplayCardDataModel>()
            viewModel.response.getItineraries(context).forEach { itinerary ->
                flightDisplayCardDataModels.add(
                    FlightDisplayCardDataModel(
                        brandName = itinerary.brandName?.let { mutableStateOf(value = it) },
                        changedFieldsList = itinerary.changedFieldsList,
                        flightNumber = createFlightNumber(context, itinerary.flightSegments),
                        origin = itinerary.origin,
                        destination = itinerary.destination,
                        departureDate = itinerary.departureDate,
                        arrivalDate = itinerary.arrivalDate,
                        departureTime = itinerary.departure.orEmpty(),
                        arrivalTime = itinerary.arrival.orEmpty(),
                        layovers = itinerary.layovers,
                        totalDuration = getFormattedDuration(itinerary.totalTime, context),
                        flightTripType = itinerary.flightTripType,
                        isRedEye = itinerary.isRedEye,
                        isStandby = itinerary.isStandby,
                        isOriginalFlight = itinerary.isOriginalFlight,
                        isCurrentFlight = itinerary.isCurrentFlight,
                        isFlownTrip = itinerary.isFlownTrip,
                        flagBadges = itinerary.badges,
                        operatedBy = itinerary.operatedBy,
                        isModifiedFlight = itinerary.isModifiedFlight,
                        productCategoryCode = itinerary.productCategoryCode
                    )
                )
            }
            // Renders nothing at all when the itinerary list is empty.
            FlightDisplaySection(flightDisplayCardDataModels)
            // A non-null breakdown model is always passed in, so the pricing header is always
            // shown. The model holds an empty passenger list when passengerPricingBreakdownModel
            // or its passengers list is null.
            PricingPassengersSection(
                passengerPricingBreakdownView = PassengerPricingBreakdownViewModel(passengers = arrayListOf<PassengerPricingViewModel>().apply {
                    viewModel.response.passengerPricingBreakdownModel?.passengers?.forEach {
                        add(
                            PassengerPricingViewModel(
                                passengerPricingSectionItem = it
                            )
                        )
                    }
                }),
                onLinkClicked = { viewModel.linkClicked(it) },
            )
            // seatsModel only decides whether the seats section appears; its value is not read.
            // The seat list comes from flightChangeCheckoutResponse, so the section can appear
            // with no seats when that response or its passengers are null.
            viewModel.response.seatsModel?.let { seatsModel ->
                SeatsSection(
                    seatsViewModel = SeatsViewModel(
                        selectedSeats = arrayListOf<SeatsDisplayModel>().apply {
                            // seatsModel holds the passengers' seats flattened; the names come
                            // from the passenger each seat belongs to.
                            viewModel.response.flightChangeCheckoutResponse?.passengers?.forEach { passenger ->
                                passenger.seats?.forEach {
                                    // Each seat adds its own entry, repeating its passenger's
                                    // name. Two passengers with two seats and one seat give three
                                    // entries.
                                    add(
                                        SeatsDisplayModel(
                                            firstName = passenger.firstName,
                                            lastName = passenger.lastName,
                                            seatNumber = it.seatNumber
                                        )
                                    )
                                }
                            }
                        },
                        omniture = viewModel.omniture,
                        seatSelection = { viewModel.interactiveSeatMapClicked() },
                        isSeatSelectable = viewModel.response.seatsSelectable
                    )
                )
            }
            // Only the first contact entry and its first phone are used; the phone is null when
            // that entry has no phones. The divider is inside the let, so no divider is drawn when
            // there is no contact entry.
            viewModel.response.contactInfoModel.firstOrNull()?.let { contactInfoModel ->
                ContactInfoView(
                    contactInfo = ContactInfo(
                        phoneNumber = contactInfoModel.phones?.firstOrNull()?.phoneNumber,
                        email = contactInfoModel.emailAddress
                    ),
                    checkoutViewModel = viewModel
                )
                // Closes the contact block.
                EndOfSectionView()
            }
            // The upgrade section is left out when there are no options. orderItemsRequest is
            // passed through to the view unchanged.
            viewModel.response.upgradeRequestOptions.takeIf { it.isNotEmpty() }
                ?.let { upgradeRequestOptions ->
                    UpgradeRequestSection(
                        upgradeRequestModel = UpgradeRequestModel(options = upgradeRequestOptions),
                        orderItemsRequest = viewModel.orderItemsRequest
                    )
                }
            // Shown only when earningEstimatorModel is not empty.
            viewModel.response.earningEstimatorModel.takeIf { it.isNotEmpty() }
                ?.let { earningEstimatorModel ->
                    EarningEstimatorSection(
                        earningEstimatorViewViewModel = EarningEstimatorViewViewModel(earningEstimatorModel)
                    )
                }
            // Shown only when a baggage policy is present. Unlike most sections, it is not wrapped
            // in a PageSection.
            viewModel.response.baggagePolicyModel?.let { baggagePolicyModel ->
                BaggagePolicySection(
                    baggagePolicyViewModel = BaggagePolicyViewModel(
                        header = baggagePolicyModel.header,
                        sectionTexts = baggagePolicyModel.sectionTexts
                    )
                )
            }
            // totalPrice.header is a string resource id and is resolved here. The section items
            // are copied into a new ArrayList. A null link from a click is dropped and never
            // reaches linkClicked.
            viewModel.response.totalPrice?.let { totalPrice ->
                TotalPriceView(
                    TotalPriceViewModel(
                        header = stringResource(id = totalPrice.header),
                        sectionItems = arrayListOf<SectionItem>().apply { addAll(totalPrice.sectionItem) }
                    ),
                    onLinkClicked = { link -> link?.let { viewModel.linkClicked(it) } }
                )
            }
            // The view model gets the shared checkbox state object itself, not its current value,
            // so a tick made here is seen by the payment section.
            viewModel.response.standbyRequestPolicy?.let { standBy ->
                StandbyRequestPolicySection(
                    standbyRequestPolicyViewModel = StandbyRequestPolicyViewModel(
                        header = standBy.header,
                        sectionTexts = standBy.sectionTexts,
                        checkboxHeader = standBy.checkboxHeader,
                        checkboxSectionTexts = standBy.checkboxSectionTexts,
                        checkboxSelected = standbyRequestPolicyCheckboxSelectionState
                    )
                )
            }
            // This section gets the same state object as the standby section. The three lambdas
            // forward card picking, card entry and purchase to the checkout view model.
            viewModel.response.paymentSectionModel?.let { paymentSectionModel ->
                PaymentSection(
                    paymentSectionViewModel = PaymentSectionViewModel(
                        paymentSectionModel = paymentSectionModel,
                        launchPaymentCardPicker = { activeCard, storedCards -> viewModel.paymentCardPickerClicked(activeCard, storedCards) },
                        launchPaymentCardEntry = { orderParameters, paymentReferenceId -> viewModel.paymentCardEntryClicked(orderParameters, paymentReferenceId) },
                        purchaseButton = { viewModel.purchaseButtonClicked() },
                        standbyRequestPolicyCheckboxSelected = standbyRequestPolicyCheckboxSelectionState
                    )
                )
            }
            // Terms come last and, unlike the other sections, get no closing divider.
            viewModel.response.termsAndConditions?.let { termsAndConditions ->
                TermsAndConditionsView(
                    termsAndConditionsViewModel = TermsAndConditionsViewModel(
                        termsTitle = termsAndConditions.termsTitle,
                        termsBody = termsAndConditions.termsBody
                    )
                )
            }
        }
    }
}

/**
 * The whole PageSection, including its divider, is skipped when the list is empty.
 */
@Composable
private fun FlightDisplaySection(flightDisplayCardDataModels: List<FlightDisplayCardDataModel>) {
    flightDisplayCardDataModels.takeIf { it.isNotEmpty() }?.let { flightDisplayCards ->
        PageSection {
            flightDisplayCards.forEach {
                    FlightDisplayCard(
                        flightDisplayCardDataModel = it,
                        borderColor = when {
                            it.isStandby -> AirlineDimens.colors.standbyFlightBorder
                            it.isModifiedFlight -> AirlineDimens.colors.modifiedFlightBorder
                            else -> AirlineDimens.colors.flightCardBorder
                        }
                    )
                }
            // One divider follows all the cards, not one per card.
            EndOfSectionView()
        }
    }
}

/**
 * Draws nothing when the model is null. Link clicks do nothing unless a handler is passed.
 */
@Composable
private fun PricingPassengersSection(
    passengerPricingBreakdownView: PassengerPricingBreakdownViewModel?,
    onLinkClicked: (String) -> Unit = {}
) {
    passengerPricingBreakdownView?.let {
        PageSection(header = stringResource(id = AppStrings.passenger_pricing_header)) {
            PassengerPricingBreakdownView(
                passengerPricingBreakdownViewModel = it,
                onLinkClicked = onLinkClicked
            )
            EndOfSectionView()
        }
    }
}

/**
 * Draws nothing when the model is null. Otherwise it draws the seats view followed by a divider
 * inside one page section.
 */
@Composable
fun SeatsSection(seatsViewModel: SeatsViewModel?) {
    seatsViewModel?.let {
        PageSection {
            SeatsView(seatsViewModel = it)
            EndOfSectionView()
        }
    }
}

/**
 * The section footer click is routed to the model's onViewDetailsClick. A null model draws
 * nothing.
 */
@Composable
fun EarningEstimatorSection(earningEstimatorViewViewModel: EarningEstimatorViewViewModel?) {
    earningEstimatorViewViewModel?.let {
        PageSection(
            header = stringResource(id = AppStrings.earning_estimator_header),
            onFooterClicked = { it.onViewDetailsClick() }
        ) {
            EarningEstimatorView(earningEstimatorViewViewModel = it)
            EndOfSectionView()
        }
    }
}


/**
 * Draws the baggage view and then a divider directly in the parent column, with no section header.
 */
@Composable
fun BaggagePolicySection(baggagePolicyViewModel: BaggagePolicyViewModel?) {
    baggagePolicyViewModel?.let {
        BaggagePolicyView(baggagePolicyViewModel = it)
        EndOfSectionView()
    }
}

/**
 * The divider comes before the view here, while the other sections place it after.
 */
@Composable
fun StandbyRequestPolicySection(standbyRequestPolicyViewModel: StandbyRequestPolicyViewModel?) {
    standbyRequestPolicyViewModel?.let {
        EndOfSectionView()
        StandbyRequestPolicyView(standbyRequestPolicyViewModel = it)
    }
}

/**
 * The divider is placed outside the PageSection, below it. The default orderItemsRequest ignores
 * both arguments.
 */
@Composable
fun UpgradeRequestSection(
    upgradeRequestModel: UpgradeRequestModel?,
    orderItemsRequest: ((List<UpgradePreferenceModel>?, MutableState<Boolean>) -> Unit) = { _, _ -> },
) {
    upgradeRequestModel?.let {
        PageSection(header = stringResource(id = AppStrings.upgrade_request_header)) {
            UpgradeRequestView(upgradeRequestModel = it, orderItemsRequest = orderItemsRequest)
        }
        EndOfSectionView()
    }
}

/**
 * A divider with a small top margin. It is used to close most sections, and it opens the standby
 * section.
 */
@Composable
fun EndOfSectionView() {
    Column(
        modifier = Modifier.padding(top = AirlineDimens.smallMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryDivider()
    }
}

/**
 * Wraps the view model in a callback for banner link clicks. Each call returns a new lambda.
 */
private fun bannerClick(viewModel: CheckoutViewModel): (bannerLink: BannerContentLink) -> Unit =
    { bannerLink ->
        viewModel.bannerLinkClicked(bannerLink)
    }

/**
 * Nothing is drawn unless showSubTitleRow is true. The subtitle and the compare link are each
 * optional; SpaceBetween places them at opposite ends of the row when both are present.
 */
@Composable
private fun SubtitleRowView(viewModel: CheckoutViewModel) {
    if (viewModel.showSubTitleRow) {
        PageSection {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Omitted when headerContent or its subTitle is null.
                viewModel.response.headerContent?.subTitle?.let {
                    Text(
                        text = it,
                        style = AirlineDimens.typography.bodyText
                    )
                }
                // The compare link appears only when headerContent exists and its
                // showCompareTripButton flag is set.
                viewModel.response.headerContent?.takeIf { it.showCompareTripButton }?.let {
                    NavigationLink(
                        buttonText = stringResource(id = AppStrings.compare_trips_button),
                        style = AirlineDimens.typography.bodyText,
                        textAlign = TextAlign.End,
                        onClick = { viewModel.compareTripClicked() }
                    )
                }
            }
        }
    }
}

/**
 * The preview composes the screen from a checkout response built with its default constructor.
 */
@Preview(showBackground = true)
@Composable
private fun ReshopCheckoutViewPreview() {
    CheckoutView(viewModel = CheckoutViewModel(getFlightSearchCheckoutResponse()))
}

/**
 * Returns a response with all constructor defaults, for the preview.
 */
private fun getFlightSearchCheckoutResponse(): FlightSearchCheckoutResponse {
    return FlightSearchCheckoutResponse();
}

/**
 * Marked composable because it resolves a dimension resource and uses remember. A null description
 * becomes an empty body. The click action turns the BannerLink back into a BannerContentLink, with
 * urlString as url and title as text, before calling onBannerClick.
 */
@Composable
private fun mapBannerContentToBannerModel(
    bannerContent: BannerContent,
    onBannerClick: (BannerContentLink) -> Unit
): BannerModel {
    return BannerModel(
        title = bannerContent.headerText,
        body = bannerContent.descriptionText ?: "",
        link = bannerContent.bannerLink?.let { getBannerLink(it) },
        image = bannerContent.bannerImage?.let {
            // The image URL is the CDN base joined directly to the banner image's android path. It
            // is null when environmentsManager or its cdnUrl is null.
            IconItem(
                url = DeltaApplication.environmentsManager?.cdnUrl?.let { cdnUrl -> cdnUrl + it.android },
                contentScale = ContentScale.Fit,
                contentDescription = ""
            )
        },
        imageModifier = Modifier.size(dimensionResource(id = Dimens.default_200_dp)),
        type = bannerContent.templateType.bannerType,
        borderColorString = bannerContent.borderColorHex,
        backgroundColorString = bannerContent.backgroundColorHex,
        action = remember(onBannerClick) {
            { bannerLink: BannerLink ->
                onBannerClick(BannerContentLink(url = bannerLink.urlString, text = bannerLink.title))
            }
        }
    )
}

/**
 * Returns a link only when both text and url are non-null and not blank. Text "Details" with a url
 * of blanks gives null, so that banner shows no link.
 */
private fun getBannerLink(bannerContentLink: BannerContentLink): BannerLink? {
    // Returns null at once when the text is missing or blank, so the url is not checked.
    val title = bannerContentLink.text?.takeIf { it.isNotBlank() } ?: return null
    val urlString = bannerContentLink.url?.takeIf { it.isNotBlank() } ?: return null
    // Both values here are known to be non-blank.
    return BannerLink(title = title, urlString = urlString)
}
