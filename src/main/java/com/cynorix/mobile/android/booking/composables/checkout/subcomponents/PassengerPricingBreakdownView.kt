/*
 * Renders one card that lists each passenger's pricing breakdown. PassengerPricingBreakdownView
 * hands the view model's passengers to cardListView, shows each passenger's label in bold, and
 * passes that passenger's line items to PassengerPricingLineItemView. That view draws one row per
 * line item, with the label at the start and a formatted price at the end, and puts any
 * disclaimers under the row through PassengerDisclaimersLineItemView. The onLinkClicked callback
 * goes unchanged through all three levels, so a disclaimer link reports its id to the top-level
 * caller. The remaining functions build fixed sample view models, with one or three passengers,
 * for the preview.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.model.custom.price
import com.cynorix.mobile.android.booking.model.response.LineItem
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.booking.viewmodel.PassengerPricingBreakdownViewModel
import com.cynorix.mobile.android.booking.viewmodel.PassengerPricingViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import resources.DimensionIds

/**
 * Labels used only by the sample line items below; no rendering code compares against them, so
 * changing them affects only the sample data.
 */
private const val NEW_FLIGHT = "New Flight"
private const val ORIGINAL_FLIGHT_VALUE = "Original Flight Value"
private const val CHANGE_FEE = "Change Fee"
private const val AMOUNT_DUE = "Amount Due"
private const val TOTAL_DELTA_E_CREDIT = "Total Delta eCredit"

/**
 * This Composable accepts a list of passenger pricing information and renders it as a list of passengers, and if applicable, their pricing
 * information.
 */
@Composable
fun PassengerPricingBreakdownView(
    passengerPricingBreakdownViewModel: PassengerPricingBreakdownViewModel,
    onLinkClicked: (String) -> Unit = {}
) {
    // Everything is emitted inside a single primaryCard call. cardListView gets the passengers
    // list as its data and the lambda below as its content, which receives one
    // PassengerPricingViewModel at a time.
    primaryCard {
        cardListView(
            padding = AirlineDimens.mediumPadding,
            data = passengerPricingBreakdownViewModel.passengers,
            content = { item: PassengerPricingViewModel ->
                Column(
                    modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallPadding)
                    ) {
                        // The title Row is still laid out when the label is null, so the spacing
                        // below it is still applied.
                        item.passengerPricingSectionItem?.label?.let { title ->
                            Text(
                                text = title, style = AirlineDimens.fonts.bodyText().copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                    // A null lineItems list leaves the passenger with only the label row.
                    item.passengerPricingSectionItem?.lineItems?.let {
                        // onLinkClicked is forwarded rather than handled here, so a link tapped
                        // inside a disclaimer reaches whoever created this view.
                        PassengerPricingLineItemView(it, onLinkClicked)
                    }
                }
            }
        )
    }
}

/**
 * Draws a vertical list in which each line item is a full-width row pairing its label with its
 * price. The row is followed by any disclaimers attached to that line item, all separated by the
 * small icon size spacing.
 */
@Composable
fun PassengerPricingLineItemView(
    lineItems: List<LineItem>,
    onLinkClicked: (String) -> Unit = {}
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        // Each line item emits its row and then its disclaimers, so a disclaimer appears directly
        // under the amount it belongs to. An empty list draws an empty Column.
        lineItems.forEach {
            val textStyle = AirlineDimens.fonts.bodyText()
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A null label leaves the price Text as the row's only child. With SpaceBetween
                // and no free space before the first child, the price then sits at the start of
                // the row rather than the end.
                it.label?.let { label ->
                    Text(
                        text = label,
                        textAlign = TextAlign.Start,
                        style = textStyle
                    )
                }

                // showAbsolutePriceValue is nullable, and the == true check turns null into false.
                // In the sample data, Original Flight Value (-469.2) passes false, while Amount
                // Due (123.0) and the credit total (200.0) pass true.
                Text(
                    text = price(
                        it.code,
                        it.amount,
                        it.milesCount,
                        it.showAbsolutePriceValue == true,
                        LocalContext.current
                    ),
                    textAlign = TextAlign.End,
                    style = textStyle
                )
            }
            // Each disclaimer is given the passengerPricingDisclaimerType string itself, so the
            // comparison in PassengerDisclaimersLineItemView always matches on this path. This
            // means the pricing icon size and the disclaimer text style are used. A null
            // disclaimers list adds nothing.
            it.disclaimers?.forEach { disclaimer ->
                PassengerDisclaimersLineItemView(disclaimer, stringResource(id = ResourceIds.passengerPricingDisclaimerType), onLinkClicked)
            }
        }
    }
}

/**
 * Renders one disclaimer line. An optional info icon is followed by either a tappable link or
 * plain text. Icon size and text style depend on whether disclaimerType equals the pricing
 * disclaimer type string.
 */
@Composable
fun PassengerDisclaimersLineItemView(
    lineItem: LineItem,
    disclaimerType: String,
    onLinkClicked: (String) -> Unit = {}
) {
    // These are vars because the defaults set here are replaced below when the disclaimer type
    // matches.
    var iconSize = dimensionResource(id = DimensionIds.disclaimerIconSize)
    // Bold and regular line items currently share the same style
    var textStyle = if (lineItem.isBold == true) AirlineDimens.fonts.bodyText() else AirlineDimens.fonts.bodyText()

    // The check compares against the resolved string resource, not a constant. A caller that
    // passes any other string keeps disclaimerIconSize and the bodyText style.
    if (disclaimerType == stringResource(id = ResourceIds.passengerPricingDisclaimerType)) {
        // Under this type, a square pricing-specific icon size replaces the generic disclaimer
        // icon size.
        iconSize = dimensionResource(id = DimensionIds.pricingDisclaimerIconSize)
        textStyle  = AirlineDimens.fonts.disclaimerText()
    }

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        // The icon and the text are both inside this let. A line item with a null label therefore
        // renders an empty Row, and its alert icon is not drawn either.
        lineItem.label?.let { label ->
            if (lineItem.showAlertIcon == true) {
                // The same iconSize is used for height and width, so the info icon is always
                // square at whichever size was chosen above.
                PrimaryIcon(
                    IconItem(
                        imageVector = Icons.Filled.Info, contentDescription = stringResource(id = ResourceIds.infoIconContentDescription)
                    ),
                    modifier = Modifier.height(iconSize).width(iconSize)
                )
            }
            if (lineItem.link != null) {
                // The link always uses bodyText, so the textStyle chosen above affects only the
                // plain-text branch. The id is read when the link is tapped. If the link has no
                // id, the tap does nothing.
                NavigationLink(
                    buttonText = label,
                    style = AirlineDimens.fonts.bodyText(),
                    onClick = { lineItem.link?.id?.let { id -> onLinkClicked(id) } })
            } else {
                Text(
                    text = label,
                    textAlign = TextAlign.Start,
                    style = textStyle
                )
            }

        }
    }
}

/**
 * Builds three passengers with the same five line items. Only the second passenger's Original
 * Flight Value is positive, and the other two use -469.2. The list is private and reached only
 * through the multiple-passenger builder.
 */
private fun getListOfPassengerPricingModels(): List<PassengerPricingViewModel> {
    return listOf(
        PassengerPricingViewModel(
            passengerPricingSectionItem = SectionItem(
                label = "Jordan Parker", lineItems = listOf(
                    LineItem(
                        label = NEW_FLIGHT, amount = 346.2, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = ORIGINAL_FLIGHT_VALUE, amount = -469.2, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = CHANGE_FEE, amount = 0.0, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = AMOUNT_DUE, amount = 123.0, code = "USD", milesCount = 0, showAbsolutePriceValue = true
                    ),
                    LineItem(
                        label = TOTAL_DELTA_E_CREDIT, amount = 200.0, code = "USD", milesCount = 0, showAbsolutePriceValue = true
                    )
                )
            )
        ), PassengerPricingViewModel(
            passengerPricingSectionItem = SectionItem(
                label = "Lauren Kim", lineItems = listOf(
                    LineItem(
                        label = NEW_FLIGHT, amount = 346.2, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = ORIGINAL_FLIGHT_VALUE, amount = 469.2, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = CHANGE_FEE, amount = 0.0, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = AMOUNT_DUE, amount = 123.0, code = "USD", milesCount = 0, showAbsolutePriceValue = true
                    ),
                    LineItem(
                        label = TOTAL_DELTA_E_CREDIT, amount = 200.0, code = "USD", milesCount = 0, showAbsolutePriceValue = true
                    )
                )
            )
        ), PassengerPricingViewModel(
            passengerPricingSectionItem = SectionItem(
                label = "Chris Kim", lineItems = listOf(
                    LineItem(
                        label = NEW_FLIGHT, amount = 346.2, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = ORIGINAL_FLIGHT_VALUE, amount = -469.2, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = CHANGE_FEE, amount = 0.0, code = "USD", milesCount = 0
                    ),
                    LineItem(
                        label = AMOUNT_DUE, amount = 123.0, code = "USD", milesCount = 0, showAbsolutePriceValue = true
                    ),
                    LineItem(
                        label = TOTAL_DELTA_E_CREDIT, amount = 200.0, code = "USD", milesCount = 0, showAbsolutePriceValue = true
                    )
                )
            )
        )
    )
}

/**
 * Returns a one-passenger sample with the same five line items as the first entry of the
 * multi-passenger list. Unlike the multi-passenger builder, it is public.
 */
fun getPassengerPricingBreakdownViewModelWithSinglePassenger(): PassengerPricingBreakdownViewModel {
    return PassengerPricingBreakdownViewModel(
        listOf(
            PassengerPricingViewModel(
                passengerPricingSectionItem = SectionItem(
                    label = "Jordan Parker",
                    lineItems = listOf(
                        LineItem(
                            label = NEW_FLIGHT,
                            amount = 346.2,
                            code = "USD",
                            milesCount = 0
                        ),
                        LineItem(
                            label = ORIGINAL_FLIGHT_VALUE,
                            amount = -469.2,
                            code = "USD",
                            milesCount = 0
                        ),
                        LineItem(
                            label = CHANGE_FEE,
                            amount = 0.0,
                            code = "USD",
                            milesCount = 0
                        ),
                        LineItem(
                            label = AMOUNT_DUE,
                            amount = 123.0,
                            code = "USD",
                            milesCount = 0,
                            showAbsolutePriceValue = true
                        ),
                        LineItem(
                            label = TOTAL_DELTA_E_CREDIT,
                            amount = 200.0,
                            code = "USD",
                            milesCount = 0,
                            showAbsolutePriceValue = true
                        )
                    )
                )
            )
        )
    )
}

/**
 * Wraps the three sample passengers in a breakdown view model. It is internal, so it is usable
 * only within this module.
 */
internal fun getPassengerPricingBreakdownViewModelWithMultiplePassengers(): PassengerPricingBreakdownViewModel {
    return PassengerPricingBreakdownViewModel(
        getListOfPassengerPricingModels()
    )
}

/**
 * Shows the three-passenger sample inside a PageView. Because onLinkClicked keeps its empty
 * default, tapping a link here has no effect.
 */
@Composable
private fun PassengerPricingBreakdownViewPreview() {
    PageView {
        PassengerPricingBreakdownView(getPassengerPricingBreakdownViewModelWithMultiplePassengers())
    }
}
