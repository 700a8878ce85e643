/*
 * Renders the post-purchase seat checkout screen from a view model's UI state flow.
 * TripsSeatMapCheckoutView collects that state and passes it to SuccessContent. Callbacks send
 * purchase, pricing-toggle and contact edits back to the view model, and send card entry or card
 * picking out to the caller. An alert is laid over the page whenever the state flags an error.
 * SuccessContent stacks an optional cash-or-miles toggle, a seat card for each flight, contact
 * info, a total price card, payment and terms, all read from one checkout response and the current
 * pricing option. Previews build the same content from a bundled JSON sample.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.basemodule.flydeltaui.dialog.CustomAlertDialog
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.TotalPriceView
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel.Companion.toPaymentSectionModel
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.LoyaltyMember
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapCheckoutResponse
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.toPurchaseSummarySeatSelectionState
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.toSectionItems
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.PassengerSeatInfo
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.PurchaseSummarySeatSelectionState
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.SeatPurchaseSummaryDetails
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TripsSeatMapCheckoutScreenUiState
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel
import com.cynorix.mobile.android.booking.viewmodel.TotalPriceViewModel
import com.cynorix.mobile.android.commons.view.contactinfo.composables.ContactInfoView
import com.cynorix.mobile.android.core.domain.purchasecalculator.response.PurchaseCalculatorEligibleFopResponse
import com.cynorix.mobile.library.compose.composables.elements.AttributedText
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import contact.form.ContactFormState
import formatting.CurrencyFormatter
import json.GsonProvider
import java.text.NumberFormat
import java.util.Locale
import sharedresources.R as SharedResources

/**
 * Weight for the passenger name column. With fill = false, the cost text beside it keeps its own
 * width, and the name column may be narrower than the space that is left.
 */
private const val FULL_WEIGHT = 1f

/**
 * Entry composable for the screen. launchPaymentCardEntry receives the payment reference id that
 * the payment view reports, and launchPaymentCardPicker takes no argument.
 */
@Composable
fun TripsSeatMapCheckoutView(viewModel: TripsSeatMapCheckoutViewModel,
                             launchPaymentCardEntry: (String) -> Unit,
                             launchPaymentCardPicker: () -> Unit) {

    PageView {
        // Every new emission of the state flow recomposes the whole page.
        val checkoutUiState by viewModel.uiState.collectAsState()

        // Runs on each recomposition with the current flag, so the view model receives the loading
        // value every time the page redraws, not only when the value changes.
        viewModel.progressDialog(checkoutUiState.isLoading)

        // SuccessContent draws nothing while the state has no checkout response. Until one
        // arrives, the page shows only what progressDialog and ErrorView produce.
        SuccessContent(
            checkoutUiState,
            { viewModel.onPurchaseButtonClicked() },
            { viewModel.onPricingToggleClicked(it) },
            { viewModel.updateContactInfoUI(it) },
            { launchPaymentCardEntry(it) },
            { launchPaymentCardPicker() }
        )

        // Composed after the content. The alert can only close when resetErrorState turns
        // showError off; until then it is composed again with every state change.
        ErrorView(checkoutUiState) {
            viewModel.resetErrorState()
        }
    }
}

@Composable
private fun PurchaseSummaryCheckoutPreview() {
    // Uses no-op callbacks, so toggles and buttons do nothing here; the data comes from the
    // bundled sample response.
    PageView { SuccessContent(TripsSeatMapCheckoutScreenUiState(checkoutResponse = getTripsCheckoutResponse()), {}, {}, {}, {}, {}) }
}

@ExperimentalAnimationApi
@Composable
@Preview(uiMode = 32)
private fun PurchaseSummaryCheckoutDarkModePreview() {
    // Shows the same sample content as the plain preview, inside a top app bar that shows a back
    // button.
    PageView(
        TopAppBarConfig(
            showBackButton = true
        )
    ) { SuccessContent(TripsSeatMapCheckoutScreenUiState(checkoutResponse = getTripsCheckoutResponse()), {}, {}, {}, {}, {}) }
}

/**
 * Loads the sample checkout response that the previews render. The raw JSON resource is read
 * through the current Context, so this must run inside composition. Gson then parses it into the
 * response model, and malformed JSON throws at preview time.
 */
@Composable
fun getTripsCheckoutResponse(): TripsSeatMapCheckoutResponse {
    val context = LocalContext.current
    val jsonFileArray = AssetReader.readRawResource(context, R.raw.trips_seat_map_checkout_response, false)

    return GsonProvider.getGson().fromJson(
        jsonFileArray,
        TripsSeatMapCheckoutResponse::class.java
    )
}

@Composable
internal fun SuccessContent(uiState: TripsSeatMapCheckoutScreenUiState,
                           onPurchaseButtonClicked: () -> Unit,
                           onPricingToggleClicked: (PricingOption) -> Unit,
                           onContactInfoUpdate: (ContactFormState) -> Unit,
                           launchPaymentCardEntry: (String) -> Unit,
                           launchPaymentCardPicker: () -> Unit) {
    // Without a checkout response there is nothing to price or list, so the whole body is skipped
    // instead of being drawn from partial data.
    val checkoutResponse = uiState.checkoutResponse ?: return

    with(uiState) {
        // Called on the UI state through the with receiver; the toggle and its label appear only
        // when that state allows it.
        if (isPricingOptionToggleVisible()) {
            // The currency shown on the cash toggle comes from the first passenger of the first
            // flight. If the flight list, the passenger list or any price field is missing, the
            // code is an empty string and the label is built from that.
            val currencyCode = checkoutResponse.flightInfoList?.firstOrNull()?.passengers
                    ?.firstOrNull()?.price?.currencyEquivalentPrice?.currencyCode.orEmpty()
            // The current option's ordinal is the starting index of the toggle. For example, an
            // option with ordinal 1 starts with the second button, the miles label, selected.
            PricingOptionToggleView(
                currencyCode,
                { pricingOption -> onPricingToggleClicked(pricingOption) },
                pricingOption.ordinal
            )
        }

        // The seat summary is rebuilt from the response with the current pricing option on every
        // recomposition. Switching options therefore changes the cost column of every passenger at
        // the same time.
        PassengerSection(checkoutResponse.toPurchaseSummarySeatSelectionState(pricingOption = pricingOption))

        // A missing contact section state falls back to a default ContactFormState, and each edit
        // is passed straight up to the view model.
        ContactInfoView(contactInfoSectionUiState ?: ContactFormState(), onContactInfoUpdate)

        // The miles required come from the miles equivalent of the total amount due. A null here
        // reaches the loyalty card as an empty value.
        TotalPriceSection(
            pricingOption, checkoutResponse.loyaltyMember,
            checkoutResponse.totalAmountDue?.milesEquivalentPrice?.milesCount,
            sectionItems = checkoutResponse.toSectionItems()
        )

        // When no payment model is in the state, an empty eligibility response is converted
        // instead, so the payment view always receives a model.
        val paymentSectionModel = uiState.paymentSectionModel
            ?: PurchaseCalculatorEligibleFopResponse().toPaymentSectionModel()
        // Only an explicit true for insufficientMiles counts; a null balance or a null flag is
        // treated as enough miles.
        TripsSeatMapPaymentView(paymentSectionModel, onPurchaseButtonClicked, pricingOption,
            checkoutResponse.loyaltyMember?.loyaltyBalance?.insufficientMiles == true,
            { paymentReferenceId -> launchPaymentCardEntry(paymentReferenceId) },
            { launchPaymentCardPicker() })

        TermsAndConditionsSectionView(listOfTermsAndConditionsSectionUiState)
    }
}

/**
 * Fills the shared total price card, with the loyalty card as its header and the taxes-and-fees
 * link as its footer. Each of these decides for itself whether to draw. PricingOption has exactly
 * two values, as the exhaustive when below shows, so at most one of the two has content for a
 * given option.
 */
@Composable
private fun TotalPriceSection(pricingOption: PricingOption, loyaltyMember: LoyaltyMember?, milesToBeUsed: Int?, sectionItems: List<SectionItem>?) {
    TotalPriceView(
        TotalPriceViewModel(
            stringResource(id = R.string.total_price_title),
            sectionItems = sectionItems
        ), headerContent = {
        LoyaltyContent(pricingOption, loyaltyMember, milesToBeUsed)
    }, footerContent = { TaxesAndFeesLink(pricingOption) })
}

@Composable
private fun LoyaltyContent(
    pricingOption: PricingOption,
    loyaltyMember: LoyaltyMember?,
    milesToBeUsed: Int?
) {

    // Drawn only for miles pricing, and only when the response carries a loyalty member; otherwise
    // the header stays empty.
    if (pricingOption == PricingOption.AWARD && loyaltyMember != null) {

        val tierStatus = loyaltyMember.loyaltyProgramTierCode.orEmpty()
        val memberId = loyaltyMember.loyaltyMemberId
        // Balances are cut to whole numbers with toInt before grouping. A missing field gives an
        // empty string, and the card is still shown.
        val milesAvailable =
            loyaltyMember.loyaltyBalance?.availableMiles?.toInt()?.toString()?.convertToLocaleString() ?: ""
        // Already an Int, so the value only needs locale grouping; null gives an empty string.
        val milesRequired =
            milesToBeUsed?.toString()?.convertToLocaleString().orEmpty()
        val remainingMiles =
            loyaltyMember.loyaltyBalance?.remainingMiles?.toInt()?.toString()?.convertToLocaleString() ?: ""
        val isMileBalanceInsufficient = loyaltyMember.loyaltyBalance?.insufficientMiles == true

        TripsSeatMapLoyaltyProgramCardView(
            tierStatus,
            memberId,
            milesAvailable,
            milesRequired,
            remainingMiles,
            isMileBalanceInsufficient
        )
    }
}

@Composable
private fun PassengerSection(purchaseSummarySeatSelectionState: PurchaseSummarySeatSelectionState) {
    PrimaryCard(content = {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            SeatSelectionCardHeader()
            PrimaryDivider()
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.mediumLargePadding
                ), horizontalAlignment = Alignment.Start
            ) {
                // A divider follows each flight block, the last one included, which separates the
                // flights from the body text below.
                purchaseSummarySeatSelectionState.flights.forEach { flightInformation ->
                    SeatSelectionDetails(
                        origin = flightInformation.origin,
                        destination = flightInformation.destination,
                        brandDescription = flightInformation.brandDescription,
                        passengerList = flightInformation.passengerSeatInfo,
                        pricingOption = purchaseSummarySeatSelectionState.pricingOption
                    )
                    PrimaryDivider()
                }

                // The body text may contain links, and a tap opens the link's URI through the
                // platform URI handler.
                val uriHandler = LocalUriHandler.current
                AttributedText(
                    rawText = purchaseSummarySeatSelectionState.bodyText,
                    onClick = {
                        uriHandler.openUri(it)
                    },
                    fontStyle = AirlineDimens.fonts.bodySmall
                )
            }
        }
    })
}

@Composable
private fun SeatSelectionDetails(
    origin: String,
    destination: String,
    brandDescription: String?,
    passengerList: List<PassengerSeatInfo>,
    pricingOption: PricingOption
) {

    //Header
    AirportCodeAndBrandDescription(
        origin = origin,
        destination = destination,
        brandDescription = brandDescription
    )

    //Passenger Item
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Dividers go only between passengers. With three passengers the last index is 2, so
        // dividers follow the first and second passengers only.
        passengerList.forEachIndexed { index, item ->
            SeatInformation(item, pricingOption, item.brandGradientColors)
            if (index != passengerList.lastIndex) {
                PrimaryDivider()
            }
        }
    }
}

@Composable
private fun AirportCodeAndBrandDescription(
    origin: String,
    destination: String,
    brandDescription: String?
) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)) {
        Text(
            text = stringResource(
                id = R.string.seat_checkout_origin_destination,
                formatArgs = arrayOf(origin, destination)
            ),
            style = AirlineDimens.fonts.titleSmall
        )

        // The brand line is drawn only when a description exists; null leaves out both the line
        // and its spacing.
        brandDescription?.let {
            Text(
                text = brandDescription,
                style = AirlineDimens.fonts.bodyMedium
            )
        }
    }
}

@Composable
private fun PassengerNameAndSeatCost(seatPurchaseSummaryDetails: SeatPurchaseSummaryDetails) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Long names wrap to at most two lines and then end in an ellipsis, so the cost text on
        // the right stays visible.
        Column(modifier = Modifier.weight(FULL_WEIGHT, fill = false)) {
            Text(
                text = stringResource(
                    R.string.seat_checkout_passenger_name,
                    seatPurchaseSummaryDetails.firstName,
                    seatPurchaseSummaryDetails.lastName
                ),
                style = AirlineDimens.fonts.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // A blank or whitespace-only sub-label is dropped instead of being drawn as an empty
            // line.
            seatPurchaseSummaryDetails.subLabel.takeUnless { it.isBlank() }?.let { subLabel ->
                Text(
                    text = subLabel,
                    style = AirlineDimens.fonts.bodySmall
                )
            }
        }

        // The when has no else and covers both pricing options, so a new PricingOption value would
        // need a branch here before this compiles.
        val seatCost = when (seatPurchaseSummaryDetails.pricingOption) {
            // Miles arrive as text that SeatInformation has already grouped; it may be empty when
            // the total was missing.
            PricingOption.AWARD -> stringResource(
                R.string.seat_checkout_miles_total,
                seatPurchaseSummaryDetails.milesTotal
            )
            // The cash cost must parse as a number. "25.00" is formatted with the passenger's
            // currency. An empty string, which SeatInformation passes for a missing fare, or any
            // non-numeric text shows double dashes instead.
            PricingOption.REVENUE -> seatPurchaseSummaryDetails.fareTotal.toDoubleOrNull()?.let {
                CurrencyFormatter.formatAmount(seatPurchaseSummaryDetails.currencyCode, it)
            } ?: stringResource(id = SharedResources.string.double_dashes)
        }
        Text(
            text = seatCost,
            style = AirlineDimens.fonts.bodyLarge,
            modifier = Modifier.padding(start = AirlineDimens.smallPadding)
        )
    }
}

@Composable
private fun SeatInformation(passenger: PassengerSeatInfo, pricingOption: PricingOption, brandGradientColors: Pair<String, String>) {
    Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
        // A missing row or column becomes an empty string, which seatAssignmentText turns into
        // dashes.
        SeatGradientBox(brandGradientColors.first, brandGradientColors.second, passenger.seatRowNumber.orEmpty(), passenger.seatColumnName.orEmpty())
        Spacer(modifier = Modifier.width(AirlineDimens.xSmallSpacing))
        // Miles go through locale grouping and then orEmpty, so a null or non-numeric total
        // becomes an empty string. The sub-label must be a valid string resource id, because
        // stringResource resolves it here.
        val details = SeatPurchaseSummaryDetails(passenger.firstName, passenger.lastName, pricingOption,
                passenger.milesTotal.convertToLocaleString().orEmpty(),
                passenger.currencyCode.orEmpty(), passenger.fareTotal.orEmpty(), stringResource(passenger.subLabelResId))
        PassengerNameAndSeatCost(details)
    }
}

@Composable
private fun SeatGradientBox(startColor: String, endColor: String, seatRowNumber: String, seatColumnName: String) {
    // Both colors must be strings that android.graphics.Color.parseColor accepts, such as
    // "#RRGGBB"; anything else throws during composition. Starting at Offset.Infinite puts the
    // start color at the bottom-right corner, and the gradient runs to the end color at the
    // top-left.
    val linearGradient = Brush.linearGradient(
        colors = listOf(
            Color(android.graphics.Color.parseColor(startColor)),
            Color(android.graphics.Color.parseColor(endColor))
        ),
        start = Offset.Infinite,
        end = Offset.Zero
    )

    Box(
        modifier = Modifier
            .clip(RectangleShape)
            .background(linearGradient)
            .size(AirlineDimens.largeSpacing),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = seatAssignmentText(seatRowNumber, seatColumnName),
            style = AirlineDimens.fonts.labelMedium,
            color = AirlineDimens.colors.onBrandText
        )
    }
}

@Composable
private fun seatAssignmentText(seatRowNumber: String, seatColumnName: String): String {
    // Either part missing shows dashes. Row "12" with column "" gives dashes, while row "12" with
    // column "C" fills the seat_assignment format with both.
    return if (seatRowNumber.isEmpty() || seatColumnName.isEmpty()) {
        stringResource(id = SharedResources.string.double_dashes)
    } else {
        stringResource(id = R.string.seat_assignment, seatRowNumber, seatColumnName)
    }
}

@Composable
private fun SeatSelectionCardHeader() {
    Row (
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top) {
        PrimaryIcon(
            iconItem = IconItem(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_seat),
                    contentDescription = ""
                )
        )
        Text(
            text = stringResource(id = R.string.seat_selection_card_header),
            style = AirlineDimens.fonts.titleSmall,
        )
    }
}

@Composable
private fun PricingOptionToggleView(
    currencyCode: String,
    onPricingToggleClicked: (PricingOption) -> Unit,
    pricingOptionId: Int,
) {
    // values() follows declaration order, and options lists the currency label first and the miles
    // label second. Both lists must keep the same order for a tap to report the matching option.
    val pricingOptionValues = PricingOption.values()
    val options = listOf(
        stringResource(
            id = R.string.pricing_toggle_currency_option,
            CurrencyFormatter.getCurrencySymbol(currencyCode),
            currencyCode
        ),
        stringResource(id = R.string.pricing_toggle_miles_option)
    )
    // remember has no key, so the selected index comes from pricingOptionId only at first
    // composition. A different pricingOptionId passed on a later recomposition does not move the
    // selection.
    val optionSelected = remember { mutableStateOf(pricingOptionId) }
    // The selected toggle index maps to the pricing option with the same ordinal
    val priceTogglesViewModel = ToggleButtonGroupViewModel(
        buttonOptions = options,
        selectedIndex = optionSelected,
        onClick = { selected: Int ->
            onPricingToggleClicked(pricingOptionValues[selected])
        }
    )

    Text(
        text = stringResource(id = R.string.pricing_toggle_title),
        style = AirlineDimens.fonts.bodyLarge
    )
    ToggleButtonGroup(priceTogglesViewModel)
}

@Composable
private fun ErrorView(uiState: TripsSeatMapCheckoutScreenUiState, primaryButtonOnClick: () -> Unit = {}) {
    // Nothing is composed unless showError is set. A missing errorHeader falls back to the shared
    // default header.
    if (uiState.showError) {
        CustomAlertDialog(
            title = uiState.errorHeader ?: stringResource(id = SharedResources.string.alert_default_header),
            message = getAlertMessage(uiState),
            primaryButtonText = stringResource(id = SharedResources.string.alert_positive_action),
            primaryButtonOnClick = { primaryButtonOnClick() }
        )
    }
}

@Composable
private fun getAlertMessage(state: TripsSeatMapCheckoutScreenUiState) =
    when {
        // Order of priority: an explicit message from the state comes first, then the contact info
        // advisory, then the generic seat checkout error.
        state.errorMessage != null -> state.errorMessage
        state.showContactInfoAdvisoryMessage -> stringResource(id = R.string.contact_info_advisory_message)
        else -> stringResource(id = R.string.seat_checkout_error_message)
    }

@Composable
private fun TaxesAndFeesLink(pricingOption: PricingOption) {
    // Only cash pricing shows the taxes and fees link, and a tap opens its URI through the
    // platform handler.
    if (pricingOption == PricingOption.REVENUE) {
        val uriHandler = LocalUriHandler.current
        AttributedText(
            stringResource(id = R.string.taxes_and_fees_link),
            onClick = {
                uriHandler.openUri(it)
            },
            fontStyle = AirlineDimens.fonts.bodyLarge
        )
    }
}

/**
 * A whole number written with the grouping of the device's locale ("12500" gives "12,500" in the
 * US); null, or text that is no number, gives null.
 */
private fun String?.convertToLocaleString(): String? =
    this?.trim()?.toBigDecimalOrNull()?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it) }
