/*
 * Builds two date-entry controls for Compose screens. DatePickerTextField draws a bordered,
 * clickable field that shows the hint and the chosen date, and opens the platform DatePickerDialog
 * on tap; an instructional or error message and a warning icon can appear underneath it. The
 * model's expanded flag is shared state: the click handler opens the dialog only while the flag is
 * false and then flips it, the dialog's cancel paths reset it, and the border width and colour
 * read it. MonthYearDatePickerField lays out month, optional day and year sub-fields side by side.
 * The helpers build year and month option lists and preview models.
 */
package com.cynorix.mobile.library.compose.composables.elements

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.util.Range
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

//region Date Picker Text Field Components

@Composable
private fun BelowTextFieldMessageContent(datePickerViewModel: DatePickerModel) {
    // Lays the message and the error icon out in one row. The message is constrained to end where
    // the indicator starts and uses fillToConstraints, so long text wraps before reaching the
    // icon.
    ConstraintLayout(
        modifier = Modifier
            .padding(start = AirlineDimens.mediumPadding)
            .fillMaxWidth()
    ) {
        // createRefs gives one reference for each child, so the two modifiers can constrain
        // against each other.
        val (messageText, secondaryIndicator) = createRefs()
        val messageTextModifier = Modifier.constrainAs(messageText) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(secondaryIndicator.start)
            width = Dimension.fillToConstraints
        }
        val secondaryIndicatorModifier = Modifier.constrainAs(secondaryIndicator) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
        MessageText(
            modifier = messageTextModifier,
            datePickerViewModel = datePickerViewModel
        )
        SecondaryIndicator(
            modifier = secondaryIndicatorModifier,
            datePickerViewModel = datePickerViewModel
        )
    }
}

/**
 * A Date Picker Text Field Composable Function - Builds a Text field with full Calendar Date picking
 *
 * @param datePickerViewModel: Model containing the following:
 *  1. hint: Text hint that goes in the text field box in light gray when nothing has been selected.
 *  2. [Optional] instuctionalMessage: Text message that goes below the text field when nothing has been entered
 *  3. [Optional] state: Enable/ Disable the Text field.
 *  4. [Optional] selectedDate: Pre Selected date that will optionally be shown
 *  5. [Optional] oldestPastSelectableDate: Oldest Date that is allowed to be selected on the picker.
 *  6. [Optional] furthestFutureSelectableDate: Latest date that is allowed to be selected on the picker.
 */
@Composable
fun DatePickerTextField(datePickerViewModel: DatePickerModel) {
    // The message area is added only when hasInstructionalMessage is true, so a field with no
    // instructional text and no error takes only the height of its body.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DatePickerTextFieldBody(datePickerViewModel = datePickerViewModel)
        if (hasInstructionalMessage(datePickerViewModel)) {
            BelowTextFieldMessageContent(datePickerViewModel = datePickerViewModel)
        }
    }
}

/**
 * Builds the clickable box: a hint line alone when no date is set, or the hint as a caption above
 * the formatted date when one is set, with a calendar icon at the end.
 */
@Composable
private fun DatePickerTextFieldBody(datePickerViewModel: DatePickerModel) {

    // Colours come from the model's control state; the background is then resolved for the current
    // enabled flag.
    val backgroundColor = airlineTextFieldColors(datePickerViewModel.state)

    // The context and the cancel label are read here, during composition, because LocalContext and
    // stringResource are composable and cannot be called inside the non-composable click lambda.
    val context = LocalContext.current
    val cancelButtonText = stringResource(id = elrerex.R.string.security_feature_settings_cancel)
    val textFieldModifier = Modifier
    Column(
        modifier = textFieldModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(color = backgroundColor.backgroundColor(datePickerViewModel.isEnabled).value)
                .clickable(
                    enabled = datePickerViewModel.isEnabled
                ) {
                    // The dialog is built and shown only while the flag is false; a click while
                    // the flag is true shows nothing and only flips the flag back to false at the
                    // end of this handler.
                    if (!datePickerViewModel.isDatePickerExpanded.value) {

                        // With no selected date, the dialog opens on the current date.
                        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month
                        // is passed on unchanged.
                        val initialDate = datePickerViewModel.selectedDate.value ?: Date()
                        val calendar = Calendar.getInstance()
                        calendar.time = initialDate
                        val month = calendar.get(Calendar.MONTH)
                        val year = calendar.get(Calendar.YEAR)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        // The model itself is passed as the date-set listener, so a date confirmed
                        // in the dialog is handled by the model.
                        val dialog = DatePickerDialog(
                            context, elrerex.R.style.Theme_Calendar,
                            datePickerViewModel,
                            year,
                            month,
                            day
                        )
                        // The picker limits take epoch milliseconds from Date.time; each bound is
                        // set only when the model has one, otherwise the picker keeps its own
                        // default.
                        datePickerViewModel.furthestFutureSelectableDate?.let { maxDate ->
                            dialog.datePicker.maxDate = maxDate.time
                        }
                        datePickerViewModel.oldestPastSelectableDate?.let { minDate ->
                            dialog.datePicker.minDate = minDate.time
                        }

                        // Replaces the dialog's default negative button so that cancelling clears
                        // the expanded flag. Closing the dialog by back key or outside tap clears
                        // it as well, through the cancel listener below.
                        dialog.setButton(
                            DialogInterface.BUTTON_NEGATIVE, cancelButtonText
                        ) { _, which ->
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                // The listener is attached only to the negative button, so the
                                // which check is always true here; it still guards the reset.
                                datePickerViewModel.isDatePickerExpanded.value = false
                            }
                        }
                        // Back-key and outside-tap dismissals go through the cancel listener, not
                        // the negative button, so both paths are needed to clear the flag.
                        dialog.setOnCancelListener {
                            datePickerViewModel.isDatePickerExpanded.value = false
                        }
                        dialog.show()
                    }
                    // Runs after any dialog is shown: false becomes true when the dialog opens,
                    // and true becomes false on a second tap.
                    datePickerViewModel.isDatePickerExpanded.value = !datePickerViewModel.isDatePickerExpanded.value
                }
                .border(
                    width = if (!datePickerViewModel.isDatePickerExpanded.value && !datePickerViewModel.isError) {
                        // A 1dp border is used only when the field is neither expanded nor in
                        // error; either condition thickens it to 2dp.
                        1.dp
                    } else {
                        2.dp
                    },
                    shape = RoundedCornerShape(AirlineDimens.xSmallSpacing),
                    color = textFieldBorderColor(
                        isError = datePickerViewModel.isError,
                        isFocused = datePickerViewModel.isDatePickerExpanded
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // One text line with no date gets the larger medium padding; the two-line layout,
            // caption hint plus date, gets the smaller margin so the box height stays closer.
            val verticalPadding = if (datePickerViewModel.selectedDate.value == null) {
                AirlineDimens.mediumPadding
            } else {
                AirlineDimens.smallMargin
            }
            Column(
                modifier = Modifier.padding(
                    horizontal = AirlineDimens.mediumPadding,
                    vertical = verticalPadding
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (datePickerViewModel.selectedDate.value == null) {
                    Text(
                        text = datePickerViewModel.hint,
                        color = AirlineDimens.getColors().hintTextColor(),
                        style = AirlineDimens.getFonts().bodyStyle()
                    )
                } else {
                    Text(
                        text = datePickerViewModel.hint,
                        color = AirlineDimens.getColors().hintTextColor(),
                        style = AirlineDimens.getFonts().captionStyle()
                    )
                    Text(
                        text = datePickerViewModel.displayTextString,
                        color = Color.Unspecified,
                        style = AirlineDimens.getFonts().bodyStyle()
                    )
                }
            }
            // The weighted spacer takes all the free width, which pushes the calendar icon to the
            // end of the row.
            Spacer(Modifier.weight(1.0f))
            trailingIconCalendar(datePickerViewModel = datePickerViewModel)
        }
    }
}

/**
 * The checkbox state drives the enabled flag of the three month/year previews; the full-calendar
 * preview is built without it.
 */
@Composable
fun DatePickerTextFieldPreview() {
    val isEnabled = remember {
        mutableStateOf(true)
    }

    PageView(
        model = TopAppBarConfig(),
        content = {
            primaryCheckbox(
                isChecked = isEnabled,
                text = "Enable All Fields?"
            )
            PageSectionView(
                title = "DatePickerTextField - Full Calendar Dialog Date Picking"
            ) {
                // The preview model starts with today's date selected, so this field renders in
                // its two-line form.
                DatePickerTextField(datePickerViewModel = initializeDatePickerTextFieldViewModelForPreview())
            }

            val datePickerViewModelMonthYearMode =
                initializeMonthYearTextFieldViewModelForPreview(
                    enableAllFields = isEnabled,
                    showDaySelector = false,
                    selectedDate = remember {
                        // Each remember sits at its own call site, so each of the three month/year
                        // previews keeps a separate selected-date state across recompositions.
                        mutableStateOf<Date?>(null)
                    }
                )

            val datePickerViewModelMonthDayYearMode =
                initializeMonthYearTextFieldViewModelForPreview(
                    enableAllFields = isEnabled,
                    showDaySelector = true,
                    selectedDate = remember {
                        mutableStateOf<Date?>(Date())
                    }
                )

            val datePickerViewModelMonthYearModeWithBothDaysAndAdditionalSelectors =
                initializeMonthYearTextFieldViewModelForPreview(
                    enableAllFields = isEnabled,
                    showDaySelector = true,
                    selectedDate = remember {
                        mutableStateOf<Date?>(null)
                    }
                )
            PageSectionView(
                title = "MonthYearDatePickerField - Specific Date Picking"
            ) {
                MonthYearDatePickerField(monthYearDatePickerModel = datePickerViewModelMonthYearMode)
                MonthYearDatePickerField(monthYearDatePickerModel = datePickerViewModelMonthDayYearMode)
                MonthYearDatePickerField(
                    monthYearDatePickerModel = datePickerViewModelMonthYearModeWithBothDaysAndAdditionalSelectors
                )
            }
        }
    )
}

/**
 * Chooses the error text when the model is in error, otherwise the instructional text; an empty
 * result renders nothing at all.
 */
@Composable
private fun MessageText(
    modifier: Modifier,
    datePickerViewModel: DatePickerModel
) {
    val message =
        if (datePickerViewModel.isError) {
            datePickerViewModel.errorMessage.value
        } else {
            datePickerViewModel.instructionalMessage
        }
    if (message != "") {
        Text(
            text = message,
            modifier = modifier,
            color = ControlState.textColor(datePickerViewModel.state.value),
            style = AirlineDimens.getFonts().captionStyle()
        )
    }
}

/**
 * A  Month Year Date Picker Composable Function - Builds a Row of Dropdowns to select the month, the optional day and the year
 *
 */
@Composable
fun MonthYearDatePickerField(
    monthYearDatePickerModel: MonthYearDatePickerModel
) {

    // Weights split the row's width after the fixed spacing. With the day shown, the weights are
    // 1, 0.75 and 0.75, so month, day and year get 40%, 30% and 30%; without it, month and year
    // get 50% each.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        val monthSelectionWeight = 1f
        val daySelectionWeight = 0.75f
        // The year field takes the day's narrower weight only when the day field is present, so
        // the year is never narrower than the day.
        val yearSelectionWeight =
            if (monthYearDatePickerModel.showDaySelector) {
                daySelectionWeight
            } else {
                monthSelectionWeight
            }
        Row(
            modifier = Modifier.weight(monthSelectionWeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            primaryTextField(
                textFieldViewModel = monthYearDatePickerModel.monthPicker
            )
        }
        if (monthYearDatePickerModel.showDaySelector) {
            Row(
                modifier = Modifier.weight(daySelectionWeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                primaryTextField(
                    textFieldViewModel = monthYearDatePickerModel.dayPicker
                )
            }
        }
        Row(
            modifier = Modifier.weight(yearSelectionWeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            primaryTextField(
                textFieldViewModel = monthYearDatePickerModel.yearPicker
            )
        }
    }
}

/**
 * Draws a 16dp warning icon only when the model is in error; otherwise it emits nothing, and the
 * message then spans up to the row's end.
 */
@Composable
private fun SecondaryIndicator(
    modifier: Modifier,
    datePickerViewModel: DatePickerModel
) {
    if (datePickerViewModel.isError) {
        Icon(
            imageVector = Icons.Rounded.Warning,
            contentDescription = stringResource(
                id = elrerex.R.string.checkbox_control_state_error_content_description
            ),
            modifier = modifier
                .width(16.dp)
                .height(16.dp),
            tint = AirlineDimens.getColors().errorIconColor()
        )
    }
}

// region Helpers
internal fun createYearOptions(range: Range<Int>, yearsInDescendingOrder: Boolean): List<ImageTitle> {
    // Both loops include both ends of the range. For example, Range(2000, 2030) in descending
    // order gives 31 titles, "2030" first and "2000" last.
    val pickerList = mutableListOf<ImageTitle>()
    if (yearsInDescendingOrder) {
        for (i in range.upper downTo range.lower) pickerList.add(ImageTitle(title = i.toString()))
    } else {
        for (i in range.lower..range.upper) pickerList.add(ImageTitle(title = i.toString()))
    }
    return pickerList
}

internal fun createDefaultYearRange(): Range<Int> {
    // Reads the current year on every call, so the range moves with the device clock.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    // Covers the current year Y through Y + 5, six years in all, because Range is inclusive.
    return Range(currentYear, currentYear + 5)
}

/**
 * Month names come from DateFormatSymbols for the default locale, in short or full form, and keep
 * the array's order.
 */
internal fun createMonthOptions(monthPickerStyleShort: Boolean): List<ImageTitle> {
    val pickerList = mutableListOf<ImageTitle>()
    val listOfMonths = if (monthPickerStyleShort) {
        DateFormatSymbols().shortMonths
    } else {
        DateFormatSymbols().months
    }
    // capitalizeFirst upper-cases only the first character, since some locales give names in lower
    // case; an empty name is left as it is.
    listOfMonths.forEach { month ->
        pickerList.add(ImageTitle(title = month.capitalizeFirst()))
    }
    return pickerList
}

/**
 * Built for the preview only: a fixed hint and instructional message with today's date
 * preselected.
 */
@Composable
private fun initializeDatePickerTextFieldViewModelForPreview(): DatePickerModel {
    val selectedDate = remember { mutableStateOf<Date?>(Date()) }
    return DatePickerModel(
        hint = "Birth Date",
        instructionalMessage = "* Required Field",
        selectedDate = selectedDate
    )
}

@Composable
private fun initializeMonthYearTextFieldViewModelForPreview(
    enableAllFields: MutableState<Boolean>,
    showDaySelector: Boolean,
    selectedDate: MutableState<Date?>
): MonthYearDatePickerModel {
    // The three control states are remembered, so they survive recomposition; the checks below
    // reassign them on every recomposition to follow the checkbox.
    val dayControlState = remember { mutableStateOf(ControlState.NORMAL) }
    val monthControlState = remember { mutableStateOf(ControlState.NORMAL) }
    val yearControlState = remember { mutableStateOf(ControlState.NORMAL) }
    // A checked box sets all three sub-fields to NORMAL and an unchecked one sets all three to
    // DISABLED, so they always change together.
    if (enableAllFields.value) {
        dayControlState.value = ControlState.NORMAL
        monthControlState.value = ControlState.NORMAL
        yearControlState.value = ControlState.NORMAL
    } else {
        dayControlState.value = ControlState.DISABLED
        monthControlState.value = ControlState.DISABLED
        yearControlState.value = ControlState.DISABLED
    }

    // Error messages are held as mutable state so that a caller could change the text at runtime;
    // the preview sets them once.
    val dayErrorMessage = remember { mutableStateOf("Day is invalid") }
    val monthErrorMessage = remember { mutableStateOf("Month is invalid") }
    val yearErrorMessage = remember { mutableStateOf("Year is invalid") }

    // A fixed inclusive range of 2000 to 2030 is combined below with descending order, so the year
    // list starts at 2030.
    val validDateRange = Range(2000, 2030)
    return MonthYearDatePickerModel(
        selectedDate = selectedDate,
        showDaySelector = showDaySelector,
        dayHint = "Day",
        monthHint = "Month",
        yearHint = "Year",
        monthPickerStyleShort = false,
        dayInstructionalMessage = "Select Day",
        monthInstructionalMessage = "Select Month",
        yearInstructionalMessage = "Select Year",
        dayErrorMessage = dayErrorMessage,
        monthErrorMessage = monthErrorMessage,
        yearErrorMessage = yearErrorMessage,
        daySelectionState = dayControlState,
        monthSelectionState = monthControlState,
        yearSelectionState = yearControlState,
        yearRange = validDateRange,
        yearsInDescendingOrder = true
    )
}

/**
 * An error counts as well, so the area below the field appears for an error message even when the
 * instructional text is empty.
 */
private fun hasInstructionalMessage(datePickerViewModel: DatePickerModel) =
    datePickerViewModel.instructionalMessage != "" || datePickerViewModel.isError

/**
 * Title-cases only a lower-case first character in the default locale, so "january" becomes
 * "January", while "May" or "1st" stay unchanged.
 */
fun String.capitalizeFirst() = if (this.isNotEmpty()) {
    this.replaceFirstChar { first ->
        if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
    }
} else {
    // An empty string is returned as it is, since replaceFirstChar has no first character to
    // change.
    this
}
// endregion
