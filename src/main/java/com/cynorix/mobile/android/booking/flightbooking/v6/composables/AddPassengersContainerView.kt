/*
 * Renders the passenger count screen: it collects the view model's state, keeps a saveable local
 * copy of the passenger list, and derives three totals from it (all passengers, adults plus young
 * adults, and lap infants). Depending on a view model flag, it shows either the more-age-category
 * view or one stepper row per passenger type, followed by reset and more-categories links and a
 * continue button. Each row keeps its own count state and bounds it by a nine-passenger total and
 * by the adult and infant rules. When a count changes, the row rewrites the shared list through
 * updatePassengerState, which also clamps infants, and then notifies the view model.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerType
import com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.CounterViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.StepperButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Serves as the lower bound for steppers, the reset value for non-adult types, and the zero
 * contribution in the sums below.
 */
const val PASSENGER_MIN_VALUE = 0
private const val DEFAULT_ADULT_COUNT = 1
/**
 * Cap on the sum of all passenger types; each row's allowedCount is this minus the counts of every
 * other type.
 */
private const val MAX_PASSENGER_LIMIT = 9
private const val PASSENGER_STEP_SIZE = 1

@Composable
fun AddPassengersContainerView(
    addPassengerViewModel: AddPassengerScreenViewModel,
    onContinueButtonClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
) {
    val addPassengerViewState = addPassengerViewModel.addPassengerViewState.collectAsState()
    // The initial value is read only on first composition. After that, the effect below replaces
    // it whenever the view model emits a new list.
    val passengerState = rememberSaveable { mutableStateOf(addPassengerViewState.value.passengers) }

    // Keyed on the view model's list, so any new emission overwrites local edits from steppers or
    // reset.
    LaunchedEffect(addPassengerViewState.value.passengers) {
        passengerState.value = addPassengerViewState.value.passengers
    }

    // Memoize passenger counts calculation
    val passengerCounts by remember(passengerState.value) {
        derivedStateOf {
            val totalPassengers = passengerState.value.sumOf { it.count }
            val totalAdults = passengerState.value.sumOf {
                when (it.type) {
                    is PassengerType.Adult, is PassengerType.YoungAdult -> it.count
                    else -> PASSENGER_MIN_VALUE
                }
            }
            // Takes only the first Infant entry's count, or 0 when the list has none.
            val lapInfants = passengerState.value.find { it.type is PassengerType.Infant }?.count
                ?: PASSENGER_MIN_VALUE
            Triple(totalPassengers, totalAdults, lapInfants)
        }
    }

    val (totalPassengers, totalAdults, lapInfants) = passengerCounts

    PageView {
        // When this flag is false, the more-age-category view replaces the whole stepper list and
        // the continue button.
        val loadAge = addPassengerViewModel.loadAgeCategoriesOrPassengerCountScreen.collectAsState()

        Column(
            modifier = Modifier.fillMaxWidth().background(color = AirlineDimens.colors.surfaceBackground())
                .padding(top = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
        ) {

            if (!loadAge.value) {
                AddPassengersMoreAgeCategoryView(
                    addPassengerViewState,
                    onContactUsClicked = onContactUsClicked,
                ) {
                    addPassengerViewModel.onDoneButtonClick()
                }
            } else {
                PassengerHeader()

                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = AirlineDimens.mediumPadding),
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Every row receives the same MutableState, so a change in one row can rewrite
                    // the counts of other types, such as infants.
                    passengerState.value.forEach { passenger ->
                        PassengerDescriptionView(
                            passengerState,
                            passenger,
                            totalPassengers,
                            totalAdults,
                            lapInfants
                        ) { updatedPassengerState ->
                            addPassengerViewModel.updatePassengerCount(updatedPassengerState)
                        }
                    }

                    // Reset sets only the exact Adult type to 1 and every other type to 0,
                    // including YoungAdult. It updates local state first so the rows resync before
                    // the view model's own reset arrives.
                    PassengerActionButtons(
                        onResetLinkClick = {
                            passengerState.value = passengerState.value.map { passenger ->
                                if (passenger.type == PassengerType.Adult) {
                                    passenger.copy(count = DEFAULT_ADULT_COUNT)
                                } else passenger.copy(count = PASSENGER_MIN_VALUE)
                            }
                            addPassengerViewModel.onClickResetAll()
                        },
                        onMoreAgeCategoryLinkClick = {
                            addPassengerViewModel.navigateToAgeCategoryView()
                        }
                    )
                }

                ContinueButtonSection { addPassengerViewModel.onContinueButtonClicked() }
            }
        }
    }

    // Checked on each composition; the callback is invoked from composition whenever the view
    // state has this flag set.
    if (addPassengerViewState.value.isContinueButtonAction) onContinueButtonClicked()
}

/**
 * Wraps a continue-labelled primary button in a button section and forwards its click.
 */
@Composable
private fun ContinueButtonSection(onContinueButtonClicked: () -> Unit) {
    buttonSection {
        PrimaryButton(
            text = stringResource(id = R.string.core_continue),
            contentDescription = stringResource(id = R.string.core_continue),
        ) {
            onContinueButtonClicked()
        }
    }
}

/**
 * Places the more-age-category and reset-all links at opposite ends of one row; the
 * more-age-category click defaults to doing nothing.
 */
@Composable
private fun PassengerActionButtons(
    onResetLinkClick: () -> Unit,
    onMoreAgeCategoryLinkClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        SizedNavigationLink(
            stringResource(id = R.string.core_more_age_category),
            size = NavigationLinkSize.REGULAR,
            onClick = onMoreAgeCategoryLinkClick,
        )
        SizedNavigationLink(
            stringResource(id = com.cynorix.mobile.android.R.string.core_reset_all),
            size = NavigationLinkSize.REGULAR,
            onClick = onResetLinkClick,
        )
    }
}

/**
 * Draws one passenger type's label, age range and bounded stepper. It writes stepper changes into
 * the shared list and pulls list changes back into the stepper.
 */
@Composable
private fun PassengerDescriptionView(
    passengerState: MutableState<List<PassengerInfo>>,
    passenger: PassengerInfo,
    totalPassengers: Int,
    totalAdults: Int,
    lapInfants: Int,
    onUpdatePassengerCount: (MutableState<List<PassengerInfo>>) -> Unit
) {
    // Seeded once from the passed count; the second effect below keeps it in step with the shared
    // list afterwards.
    val passengerCount = rememberSaveable { mutableStateOf(passenger.count) }

    // Memoize max value calculation
    val allowedCount = remember(totalPassengers, passenger.count) {
        // Headroom left for this type under the total cap. Example: total 6 with this row at 2
        // gives 9 - 4 = 5.
        MAX_PASSENGER_LIMIT - (totalPassengers - passenger.count)
    }

    // Infants are limited by both the adult total and the headroom. For example, 3 adults and
    // headroom 5 give a maximum of 3. The Adult and YoungAdult branch evaluates the same
    // expression as allowedCount.
    val maxValue = remember(passenger.type, totalAdults, allowedCount) {
        when (passenger.type) {
            is PassengerType.Infant -> minOf(totalAdults, allowedCount)
            is PassengerType.Adult, is PassengerType.YoungAdult -> minOf(
                MAX_PASSENGER_LIMIT - (totalPassengers - passenger.count),
                allowedCount
            )

            else -> minOf(MAX_PASSENGER_LIMIT, allowedCount)
        }
    }

    // Adults cannot drop below 1 or below the lap infant count. With 2 infants the minimum is 2.
    // YoungAdult and every other type may go to 0.
    val minValue = remember(passenger.type, lapInfants, totalAdults) {
        when (passenger.type) {
            is PassengerType.Adult -> maxOf(PASSENGER_STEP_SIZE, lapInfants)
            else -> PASSENGER_MIN_VALUE
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth().background(color = AirlineDimens.colors.surfaceBackground()),
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = passenger.type.category,
                    color = AirlineDimens.colors.textPrimary(),
                    style = AirlineDimens.fonts.headingStyle(),
                )

                Text(
                    text = passenger.type.ageRange,
                    color = AirlineDimens.colors.textSecondary(),
                    style = AirlineDimens.fonts.captionStyle(),
                )
            }

            // The stepper edits passengerCount directly, within minValue and maxValue, which
            // triggers the effect below.
            StepperButton(
                CounterViewModel(
                    currentValue = passengerCount,
                    stepSize = PASSENGER_STEP_SIZE,
                    maxValue = maxValue,
                    minValue = minValue
                )
            )
        }

        PrimaryDivider()

    }
    // Writes back only when the stepper value differs from the list's count. This stops a value
    // copied in by the next effect from being written back again.
    LaunchedEffect(passengerCount.value) {
        if (passengerCount.value != passenger.count) {
            // Update the state when count changes
            updatePassengerState(
                passengerState,
                passenger,
                passengerCount.value,
                totalAdults,
                onUpdatePassengerCount
            )
        }
    }

    // Reacts to any replacement of the shared list, such as a reset, an infant clamp or a view
    // model update. It copies this type's new count into the stepper.
    LaunchedEffect(passengerState.value) {
        passengerState.value.find { it.type == passenger.type }?.let { updated ->
            if (passengerCount.value != updated.count) {
                passengerCount.value = updated.count
            }
        }
    }
}

@Composable
private fun PassengerHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Absolute.spacedBy(
            AirlineDimens.xSmallIconSize
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.core_what_age_category),
            color = AirlineDimens.colors.textHeading(),
            style = AirlineDimens.fonts.headingStyle(),
        )

        Text(
            text = stringResource(id = R.string.core_how_many),
            color = AirlineDimens.colors.textPrimary(),
            style = AirlineDimens.fonts.bodyStyle(),
        )
    }
}

/**
 * Builds a new list in which the changed type takes newCount. Any infant count above the resulting
 * adult total is lowered to that total, and the new list is stored in the shared state before the
 * callback receives it. Example: Adult 2, YoungAdult 1 and Infant 3, with Adult stepped down to 1,
 * gives adultsAfterChange 3 - 2 + 1 = 2, so infants become 2.
 */
private fun updatePassengerState(
    state: MutableState<List<PassengerInfo>>,
    currentPassenger: PassengerInfo,
    newCount: Int,
    totalAdults: Int,
    onUpdatePassengerCount: (MutableState<List<PassengerInfo>>) -> Unit
) {
    // Adult total after this change, used to cap lap infants
    val adultsAfterChange = when (currentPassenger.type) {
        is PassengerType.Adult, is PassengerType.YoungAdult -> totalAdults - currentPassenger.count + newCount
        else -> totalAdults
    }
    // Create a new list with updated count
    val updatedList = state.value.map { passenger ->
        when {
            // Matching by type means an infant row's own change is handled here and never reaches
            // the clamp branch; its stepper maximum keeps it within the adult total.
            passenger.type == currentPassenger.type -> {
                passenger.copy(count = newCount)
            }

            // If this is an infant and we need to adjust
            passenger.type is PassengerType.Infant && passenger.count > adultsAfterChange -> {
                // Lowered to the post-change adult total, matching the rule that the adult minimum
                // cannot fall below the number of lap infants.
                passenger.copy(count = adultsAfterChange)
            }

            else -> passenger
        }
    }

    // Update the state
    state.value = updatedList

    // Notify ViewModel
    onUpdatePassengerCount(state)
}
