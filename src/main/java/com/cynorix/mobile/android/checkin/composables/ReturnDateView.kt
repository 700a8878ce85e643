/*
 * Shows a check-in page where the user either picks a return date or ticks a "no return date" box,
 * then continues. ReturnDateView stacks the body section and the button section inside a PageView.
 * Both sections read the same two state holders from ReturnDateViewModel. The date picker and
 * checkbox are given those holders. The Continue button's enabled flag is derived from their
 * current values. Tapping it hands control to the view model's onContinueClick.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.checkin.viewmodel.ReturnDateViewModel
import com.cynorix.mobile.library.compose.composables.elements.DatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.DatePickerTextField
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import strings.StringIds
import java.util.Calendar
import java.util.Date

@Composable
fun ReturnDateView(returnDateViewModel: ReturnDateViewModel){
    PageView(content = {
        ReturnDateViewBodySection(returnDateViewModel)
        ContinueButtonSection(returnDateViewModel)
    })
}

/**
 * Builds the page with a fixed arrival date and a null returnDateInterface.
 */
@Composable
private fun ReturnDateViewPreview(){
    ReturnDateView(
        ReturnDateViewModel(
            flightArrivalDateTime = "2022-08-22",
            returnDateInterface = null
        )
    )
}

@Composable
private fun ReturnDateViewBodySection(returnDateViewModel: ReturnDateViewModel){
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringResources.returnDateInstruction),
            style = AirlineDimens.fonts.bodyText()
        )
        val returnDateLabel = stringResource(id = StringResources.returnDateLabel)
        // Without keys, remember keeps the holder from the first composition, so a new view model
        // instance passed later would not replace it.
        val returnDateState = remember {
            returnDateViewModel.returnDate
        }
        // Recomputed on each recomposition, so the earliest selectable date follows the clock.
        val currentDate = Date(System.currentTimeMillis())

        // The range runs from now to maxDate(), and a chosen date shows as e.g. "Aug 22, 2022".
        DatePickerTextField(
            datePickerViewModel = DatePickerModel(
                instructionalMessage = "",
                hint = returnDateLabel,
                dateFormatString = "MMM dd, yyyy",
                selectedDate = returnDateState,
                oldestPastSelectableDate = currentDate,
                furthestFutureSelectableDate = maxDate()
            )
        )
        val selectReturnDateCheckboxText = stringResource(id = StringResources.noReturnDateLabel)
        val noReturnDateState = remember {
            returnDateViewModel.noReturnDateSelected
        }

        primaryCheckbox(
            isChecked = noReturnDateState,
            text = selectReturnDateCheckboxText
        )
    }
}

@Composable
private fun ContinueButtonSection(returnDateViewModel: ReturnDateViewModel){
    buttonSection {
        // With no date and the box unchecked the button is disabled; either a date or a tick
        // enables it.
        PrimaryButton(
            text = stringResource(id = StringIds.continueText),
            enabled = returnDateViewModel.returnDate.value != null || returnDateViewModel.noReturnDateSelected.value,
            onClick = { returnDateViewModel.onContinueClick() }
        )
    }
}

// Latest selectable return date: twenty years from now.
private fun maxDate(): Date{
    val calendar = Calendar.getInstance()
    // The calendar starts at the current local time, so the bound keeps today's time of day.
    calendar.add(Calendar.YEAR, 20)
    return calendar.time
}
