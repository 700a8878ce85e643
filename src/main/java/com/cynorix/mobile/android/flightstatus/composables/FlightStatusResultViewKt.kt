package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.models.InboundFlight
import com.cynorix.mobile.android.basemodule.commons.models.ProductsByBrand
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

@Composable
private fun InBoundFlightInfo(
    flight: InboundFlight? = null,
    inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
    inBoundFlightLinkStatus: Boolean = false
) {
    // Missing flight, leg, carrier or number all become empty strings, so the label and click
    // event never receive null.
    val inboundFlightCarrierCode = flight?.inboundFlightLeg?.carrier?.code.orEmpty()
    val inboundFlightNumber = flight?.flightNumber.orEmpty()
    val actualFlightOriginDate = flight?.flightOriginDate.orEmpty()
    val inboundFlightLabel =
        stringResource(ResourceIds.inboundFlightLabelFormat, inboundFlightCarrierCode, inboundFlightNumber)

    StackedSlots({}) {
        // The fallback text appears only when the formatted label itself is empty.
        if (inboundFlightLabel.isEmpty()) {
            Text(
                text = stringResource(ResourceIds.inboundFlightUnavailable),
                style = AirlineDimens.fonts.bodyStyle()
            )
        } else if (inBoundFlightLinkStatus) {
            SizedNavigationLink(
                text = inboundFlightLabel,
                size = NavigationLinkSize.SMALL,
                onClick = remember(
                    inBoundFlightClick,
                    inboundFlightCarrierCode,
                    inboundFlightNumber,
                    actualFlightOriginDate
                ) {
                    {
                        inBoundFlightClick(
                            InboundFlightClickEvent(
                                inboundFlightCarrierCode,
                                inboundFlightNumber,
                                actualFlightOriginDate
                            )
                        )
                    }
                }
            )
        } else {
            Text(text = inboundFlightLabel, style = AirlineDimens.fonts.bodyStyle())
        }
    }

    // The divider follows the inbound block in all three branches.
    PrimaryDivider()
}

@Composable
private fun MealServiceList(productsByBrandsList: List<ProductsByBrand>) {
    // An empty list shows one noMealService line instead of leaving the right column blank.
    if (productsByBrandsList.isNotEmpty()) {
        productsByBrandsList.forEach {
            val brandName = it.brandName
            Text(
                text = brandName,
                style = AirlineDimens.fonts.bodyStyle()
            )

            // A null meals list gives null and an empty one gives "", and both fall back to
            // noMealService; meals "A" and "B" render as "A; B".
            val mealsList = it.meals?.joinToString(separator = "; ", transform = { meal -> meal.toString() })
            Text(
                text = if (!mealsList.isNullOrEmpty()) mealsList.toString() else stringResource(ResourceIds.noMealService),
                textAlign = TextAlign.Right,
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    } else {
        Text(text = stringResource(ResourceIds.noMealService), style = AirlineDimens.fonts.bodyStyle())
    }
}

@Composable
private fun MealServicesInfoList(productsByBrands: List<ProductsByBrand>) {
    Row(
        modifier = Modifier.padding(
            vertical = AirlineDimens.xSmallMargin
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val mealServicesLabel = StringUtils.convertToTitleCase(stringResource(ResourceIds.mealsColon))
            Text(text = mealServicesLabel, style = AirlineDimens.fonts.bodyStyle())
        }
        // The Row measures the label column first, so this column fills only the remaining width
        // and End alignment pushes the meal text to the right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
            modifier = Modifier.fillMaxWidth()
        ) {
            MealServiceList(productsByBrands)
        }
    }
}

// Lays out the main and sub content side by side in a full-width row.
@Composable
private fun CustomTwoColumnView(
    mainContent: @Composable () -> Unit,
    subContent: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(vertical = AirlineDimens.xSmallMargin)
    ) {
        // SpaceBetween only separates the slots because the row fills the width; without
        // fillMaxWidth they would sit together.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Call order sets position: mainContent at the start edge, subContent at the end.
            mainContent()
            subContent()
        }
    }
}

/**
 * Shows the aircraft name, tappable only when airCraftLink is true; otherwise plain text with no
 * click. The default aircraftClick does nothing.
 */
@Composable
private fun FlightStatusAircraftLink(
    aircraftClick: (String) -> Unit = {},
    flightStatus: CustomFlightLeg,
    airCraftLink: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                top = AirlineDimens.smallMargin
            )
    ) {
        if (airCraftLink) {
            SizedNavigationLink(
                text = flightStatus.aircraftName,
                size = NavigationLinkSize.REGULAR
            ) {
                // The callback receives the aircraft code, not the displayed name.
                aircraftClick(flightStatus.aircraftCode)
            }
        } else {
            Text(
                text = flightStatus.aircraftName,
                style = AirlineDimens.fonts.bodyStyle
            )
        }
    }
}
