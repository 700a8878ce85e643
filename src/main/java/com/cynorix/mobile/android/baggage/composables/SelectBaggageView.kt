package com.cynorix.mobile.android.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * The bag selection screen of check-in: one row per passenger with the free bag allowance and a
 * bag counter (0 up to the passenger's limit) whose price the data provider works out, the
 * military bags and special items links, the bags' grand total and the next button.
 */
@Composable
fun selectBaggageView(viewModel: BaggageSelectionViewModel) {
    val passengers by viewModel.getPassengersLiveData().observeAsState(emptyList())
    val processing by viewModel.getProcessingFlag().observeAsState(false)
    // Bumped on every count change, so the totals and the next button are read again. They are
    // read after composition, since reading the next label also updates the next button state.
    var revision by remember { mutableStateOf(0) }
    var nextText by remember { mutableStateOf("") }
    var grandTotal by remember { mutableStateOf("") }
    LaunchedEffect(revision, passengers) {
        nextText = viewModel.getNextButtonText()
        grandTotal = viewModel.getBagsGrandTotalText()
    }

    // The screen sets this view as its content directly, so the view brings the app's theme.
    AirlineTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding)
        ) {
            passengers.forEach { passenger ->
                PassengerBagsRow(viewModel, passenger) { revision++ }
            }
            if (viewModel.isMilitaryLinkVisible()) {
                NavigationLink(
                    buttonText = stringResource(R.string.select_bags_military_link),
                    onClick = { viewModel.onMilitaryBagClicked() }
                )
            }
            NavigationLink(
                buttonText = stringResource(R.string.str_special_item),
                onClick = { viewModel.onSpecialItemClicked() }
            )
            Text(text = grandTotal, style = AirlineDimens.getFonts().body())
            // Enabled whatever the total, as the bag screen's own binding has it: with only free bags, or none,
            // the user goes on at $0 ("Continue"); the view model's next-enabled flag is read by no screen.
            PrimaryButton(
                text = nextText,
                enabled = processing != true,
                onClick = { viewModel.onContinuePayClicked() }
            )
        }
    }
}

@Composable
private fun PassengerBagsRow(viewModel: BaggageSelectionViewModel, passenger: Passenger, onCountChanged: () -> Unit) {
    val context = LocalContext.current
    var count by remember(passenger) { mutableStateOf(passenger.currentBagCounter) }
    var priceText by remember(passenger) { mutableStateOf("") }
    val maxCount = viewModel.getBagsMaxLimit(passenger)
    val alreadyDropped = viewModel.getPendingBagsCount(passenger) + viewModel.checkedInBagsCount(passenger)

    fun change(newCount: Int) {
        count = newCount
        priceText = viewModel.changeBagCount(passenger, newCount, alreadyDropped)
        onCountChanged()
    }

    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallPadding)) {
        Text(text = passenger.displayName.orEmpty(), style = AirlineDimens.getFonts().body())
        Text(text = viewModel.getCheckInFreeBagsCountText(passenger, context), style = AirlineDimens.getFonts().body())
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NavigationLink(
                buttonText = stringResource(R.string.select_bags_remove),
                enabled = count > 0,
                onClick = { change(count - 1) }
            )
            Text(text = count.toString(), style = AirlineDimens.getFonts().body())
            NavigationLink(
                buttonText = stringResource(R.string.select_bags_add),
                enabled = count < maxCount,
                onClick = { change(count + 1) }
            )
            if (priceText.isNotEmpty()) {
                Text(text = priceText, style = AirlineDimens.getFonts().body())
            }
        }
    }
}
