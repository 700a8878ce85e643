package com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Action buttons section of a flight displaycard
 *
 * @param isExpanded If this section is displayed in the extended section
 * @param flightActionButtonsViewModel Stores the fields of the section for the flight display card
 * @param textStyle The font style for the NavigationLink options
 */
@Composable
fun FlightActionButtons(
    isExpanded: MutableState<Boolean>? = null,
    viewModel: FlightActionButtonsViewModel,
    textStyle : TextStyle = AirlineDimens.getFonts().getBodyText()
){
    val flightActionButtonsViewModel = viewModel


    //The horizontal padding depends on whether this section is shown in the extended area
    val modifier = if(isExpanded?.value == true)
        // Medium padding applies only when isExpanded holds true. A null state or false gives no
        // margin. Reading .value here re-runs this composable when the state changes.
        Modifier
            .padding(
                horizontal = AirlineDimens.getMediumPadding()
            )
            .fillMaxWidth()
    else
        Modifier
            .padding(
                horizontal = AirlineDimens.getNoMargin()
            )
            .fillMaxWidth()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ){
        //Primary Link on left
        Column(
            modifier = Modifier
                .weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {

            // A link is drawn only when both its text and its click handler are set. If either is
            // null the column stays empty but keeps its weight, so the secondary link still sits
            // on the right.
            if(flightActionButtonsViewModel.primaryText != null && flightActionButtonsViewModel.primaryOnClick != null) {
                NavigationLink(
                    buttonText = flightActionButtonsViewModel.primaryText,
                    style = textStyle,
                    shouldShowDottedUnderline = flightActionButtonsViewModel.primaryUnderlined,
                    enabled = flightActionButtonsViewModel.primaryEnabled,
                    onClick = flightActionButtonsViewModel.primaryOnClick
                )
            }

        }

        // The weights are 3:1:3, so each link column gets 3/7 of the row and the gap gets 1/7. For
        // example, a 350dp row gives 150dp, 50dp and 150dp.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )

        //Secondary Link on right
        Column(
            modifier = Modifier
                .weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End)
        {

            if(flightActionButtonsViewModel.secondaryText != null && flightActionButtonsViewModel.secondaryOnClick != null){
                // TextAlign.End keeps wrapped lines flush right, matching the column's End
                // alignment.
                NavigationLink(
                    buttonText = flightActionButtonsViewModel.secondaryText,
                    style = textStyle,
                    shouldShowDottedUnderline = flightActionButtonsViewModel.secondaryUnderlined,
                    enabled = flightActionButtonsViewModel.secondaryEnabled,
                    onClick = flightActionButtonsViewModel.secondaryOnClick,
                    textAlign = TextAlign.End
                )
            }

        }

    }

}


/**
 * Renders a FlightActionButtons instance with default implementation
 */
@Composable
private fun BasicFlightActionButtons() {
    FlightActionButtons(
        viewModel = FlightActionButtonsViewModel(
            primaryText = "Details",
            primaryOnClick = {},
            secondaryText = "Seats",
            secondaryOnClick = {}
        )
    )
}

/**
 * Renders a FlightActionButtons instance with long text elements
 */
@Composable
private fun LongTextFlightActionButtons() {
    // Long labels check wrapping inside the 3/7-wide columns.
    FlightActionButtons(
        viewModel = FlightActionButtonsViewModel(
            primaryText = "Gate 3A, International Terminal",
            primaryOnClick = {},
            secondaryText = "Terminal A, Main Terminal",
            secondaryOnClick = {}
        ),
        textStyle = AirlineDimens.getFonts().getLongText()
    )
}

/**
 * A preview of the flight action buttons styles inside a page view
 */
@Composable
private fun PreviewFlightActionButtons(){
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        )
    ){
        // Both variants are stacked in one page so they can be compared side by side.
        BasicFlightActionButtons()
        LongTextFlightActionButtons()
    }
}
