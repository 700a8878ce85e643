/*
 * Builds a preview screen for MonthYearDatePicker with body text, three pickers and a section of
 * buttons that act on the pickers' models. The same three model objects go both to the pickers and
 * to DatePickerTextFieldPreviewButtons, so a button press changes the model that a picker was
 * given. The buttons log each model's toDate result, move monthYearDayModel's selected date
 * forward five days, or set the year, month and day controls of monthYearDayModelEmptyInitialDate
 * to error, disabled or normal.
 */
package com.cynorix.mobile.library.compose.composables.elements

import android.util.Log
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Implements the composable function type, so an instance is called like a composable lambda; it
 * keeps references to the caller's models rather than building its own.
 */
internal class DatePickerTextFieldPreviewButtons (
    private val monthYearModel: MonthYearDatePickerModel,
    private val monthYearDayModel: MonthYearDatePickerModel,
    private val monthYearDayModelEmptyInitialDate: MonthYearDatePickerModel
) : @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        // Logs the three models in a fixed order (month-year, then the two month-year-day models),
        // so each log line can be matched to its picker.
        PrimaryButton(
            text = "Log Selected Dates"
        ) {
            Log.d(
                "DatePickerTextField",
                "Resulting MonthYear Date: ${monthYearModel.toDate()}"
            )

            Log.d(
                "DatePickerTextField",
                "Resulting MonthYearDay Date (#1): ${monthYearDayModel.toDate()}"
            )

            Log.d(
                "DatePickerTextField",
                "Resulting MonthYearDay Date (#2): ${monthYearDayModelEmptyInitialDate.toDate()}"
            )
        }

        PrimaryButton(
            text = "Set Date to +5 Days"
        ) {
            // Reads only monthYearDayModel's selected date; the other two models are never shifted
            // by this button.
            val currentDate: Date? = monthYearDayModel.selectedDate.value

            // A null date means nothing is selected, so the press returns without changing
            // anything.
            if (currentDate == null)
                return@PrimaryButton

            //Plus 5 days
            val calendar = GregorianCalendar()
            // Copies the date into a calendar, because Date has no day arithmetic of its own.
            calendar.time = currentDate
            // Adding to DAY_OF_YEAR carries into month and year, so December 30 plus five days
            // becomes January 4 of the next year.
            calendar.add(Calendar.DAY_OF_YEAR, 5)

            // Stores the shifted date back into the same model the second picker was given.
            monthYearDayModel.selectedDate.value = calendar.time
        }

        SecondaryButton(
            text = "Trigger All Error States"
        ) {
            Log.d("DatePickerTextField", "About to set to error state")
            // Sets the year, month and day controls to ERROR one after another; the three buttons
            // below each set just one of them.
            monthYearDayModelEmptyInitialDate.setYearControlState(ControlState.ERROR)
            monthYearDayModelEmptyInitialDate.setMonthControlState(ControlState.ERROR)
            monthYearDayModelEmptyInitialDate.setDayControlState(ControlState.ERROR)
        }

        SecondaryButton(
            text = "Trigger Day Error State"
        ) {
            Log.d("DatePickerTextField", "About to set to error state")
            monthYearDayModelEmptyInitialDate.setDayControlState(ControlState.ERROR)
        }

        SecondaryButton(
            text = "Trigger Month Error State"
        ) {
            Log.d("DatePickerTextField", "About to set to error state")
            monthYearDayModelEmptyInitialDate.setMonthControlState(ControlState.ERROR)
        }

        SecondaryButton(
            text = "Trigger Year Error State"
        ) {
            Log.d("DatePickerTextField", "About to set to error state")
            monthYearDayModelEmptyInitialDate.setYearControlState(ControlState.ERROR)
        }

        SecondaryButton(
            text = "Trigger Day Disabled State (ALL)"
        ) {
            Log.d("DatePickerTextField", "About to set to disabled state")
            monthYearDayModelEmptyInitialDate.setDayControlState(ControlState.DISABLED)
        }

        SecondaryButton(
            text = "Trigger Month Disabled State (ALL)"
        ) {
            Log.d("DatePickerTextField", "About to set to disabled state")
            monthYearDayModelEmptyInitialDate.setMonthControlState(ControlState.DISABLED)
        }

        SecondaryButton(
            text = "Trigger Year Disabled State (ALL)"
        ) {
            Log.d("DatePickerTextField", "About to set to disabled state")
            monthYearDayModelEmptyInitialDate.setYearControlState(ControlState.DISABLED)
        }

        // Each reset button returns one control to NORMAL, undoing the error or disabled state set
        // by the buttons above.
        SecondaryButton(
            text = "Reset Day to Normal"
        ) {
            Log.d("DatePickerTextField", "About to set to normal state")
            monthYearDayModelEmptyInitialDate.setDayControlState(ControlState.NORMAL)
        }

        SecondaryButton(
            text = "Reset Month to Normal"
        ) {
            Log.d("DatePickerTextField", "About to set to normal state")
            monthYearDayModelEmptyInitialDate.setMonthControlState(ControlState.NORMAL)
        }

        SecondaryButton(
            text = "Reset Year to Normal"
        ) {
            Log.d("DatePickerTextField", "About to set to normal state")
            monthYearDayModelEmptyInitialDate.setYearControlState(ControlState.NORMAL)
        }
    }
}

/**
 * Takes already-built models so that the pickers and the buttons share them.
 */
@Composable
fun DatePickerTextFieldPreviewContent(monthYearModel: MonthYearDatePickerModel, monthYearDayModel: MonthYearDatePickerModel, monthYearDayModelEmptyInitialDate: MonthYearDatePickerModel) {
    Text(
        text = "Use this for date picking situations where a user needs a very specific date, which may be far in the future or distant past.",
        style = AirlineDimens.fonts.body()
    )

    Text(
        text = "At a minimum, users must select a Year + Month, for example with Credit Card expirations.",
        style = AirlineDimens.fonts.body()
    )

    // This picker uses the year-and-month model, the minimum combination the text above describes.
    MonthYearDatePicker(monthYearModel)

    Text(
        text = "The \"Day\" option can also be shown to users via a flag on the component. This is useful for birthday entry or passport expiration.",
        style = AirlineDimens.fonts.body()
    )

    // Stacks the two month-year-day pickers with a medium margin between them, aligned to the
    // start edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        MonthYearDatePicker(monthYearDayModel)
        MonthYearDatePicker(monthYearDayModelEmptyInitialDate)
    }

    buttonSection {
        // Builds a new buttons object on each composition and calls it right away with the
        // trailing (), so its buttons are placed inside buttonSection.
        DatePickerTextFieldPreviewButtons(monthYearModel, monthYearDayModel, monthYearDayModelEmptyInitialDate)()
    }
}
