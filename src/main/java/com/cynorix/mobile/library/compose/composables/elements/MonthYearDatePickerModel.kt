/*
 * Holds a month, a year and an optional day picker, each a TextFieldViewModel, and turns their
 * text into a Date. The pickers are built in the order month, year, day, because the day options
 * are sized from the month and year text. The init block then fills any empty pickers from
 * selectedDate. Picking an option calls verifyDateSelection, which rebuilds the day list and flags
 * a day that is past the month's end. Control state changes go through applyControlState, which
 * disables all three pickers together or re-enables them together.
 */
package com.cynorix.mobile.library.compose.composables.elements

import android.util.Log
import android.util.Range
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The error-message and selection-state arguments are read only once, when the pickers are built,
 * so later writes to those MutableStates don't reach the pickers through this class. selectedDate
 * is read only in init, and no method here writes to it.
 */
class MonthYearDatePickerModel(
    val selectedDate: MutableState<Date?> = mutableStateOf(null),
    val showDaySelector: Boolean = false,

    // Hints
    private val dayHint: String = "",
    private val monthHint: String = "",
    private val yearHint: String = "",

    // Month options
    private val monthPickerStyleShort: Boolean = false,

    // Instruction messages
    private val dayInstructionalMessage: String = "",
    private val monthInstructionalMessage: String = "",
    private val yearInstructionalMessage: String = "",

    // Error messages
    private val dayErrorMessage: MutableState<String>? = null,
    private val monthErrorMessage: MutableState<String>? = null,
    private val yearErrorMessage: MutableState<String>? = null,

    // Picker states
    private val daySelectionState: MutableState<ControlState> = mutableStateOf(ControlState.NORMAL),
    private val monthSelectionState: MutableState<ControlState> = mutableStateOf(ControlState.NORMAL),
    private val yearSelectionState: MutableState<ControlState> = mutableStateOf(ControlState.NORMAL),

    // Year options
    private val yearRange: Range<Int> = createDefaultYearRange(),
    private val yearsInDescendingOrder: Boolean = false
) : ViewModel() {

    /**
     * Used only while building the pickers. If the month or year state passed in is DISABLED,
     * every picker starts DISABLED. The day state counts only when showDaySelector is set.
     */
    private fun isDisabled(): Boolean {
        return if (monthSelectionState.value == ControlState.DISABLED
            || yearSelectionState.value == ControlState.DISABLED
        ) {
            true
        } else {
            if (showDaySelector) (daySelectionState.value == ControlState.DISABLED) else false
        }
    }

    /**
     * True when any shown picker has empty text. The day text is ignored when showDaySelector is
     * false, so toDate can succeed with only a month and a year.
     */
    private fun isIncomplete(): Boolean {
        val monthTextIsEmpty = (monthPicker.text.isEmpty())
        val yearTextIsEmpty = yearPicker.text.isEmpty()

        return if (showDaySelector) {
            val dayTextIsEmpty = dayPicker.text.isEmpty()

            dayTextIsEmpty || (monthTextIsEmpty || yearTextIsEmpty)
        } else {
            monthTextIsEmpty || yearTextIsEmpty
        }
    }

    /**
     * DISABLED on any field disables all three and returns. Any other state is set on the named
     * field only. Then, if a picker is still disabled, every disabled picker is reset to NORMAL.
     * For example, with all three disabled, setMonthControlState(ERROR) leaves the month in ERROR
     * and the year and day in NORMAL.
     */
    private fun applyControlState(
        newlyChangedState: ControlState,
        updatingField: MonthDayYearFieldType
    ) {
        if (newlyChangedState == ControlState.DISABLED) {
            //Disable ALL:
            dayPicker.controlState.value = ControlState.DISABLED
            monthPicker.controlState.value = ControlState.DISABLED
            yearPicker.controlState.value = ControlState.DISABLED
            return
        }

        when (updatingField) {
            MonthDayYearFieldType.DAY -> {
                dayPicker.controlState.value = newlyChangedState
            }

            MonthDayYearFieldType.MONTH -> {
                monthPicker.controlState.value = newlyChangedState
            }

            MonthDayYearFieldType.YEAR -> {
                yearPicker.controlState.value = newlyChangedState
            }
        }

        // isAnyPickerDisabled skips the day picker when showDaySelector is false, so a disabled
        // day picker on its own does not trigger this reset.
        if (isAnyPickerDisabled()) {
            //Make sure ALL are NOT disabled:
            if (yearPicker.controlState.value == ControlState.DISABLED) {
                yearPicker.controlState.value = ControlState.NORMAL
            }
            if (monthPicker.controlState.value == ControlState.DISABLED) {
                monthPicker.controlState.value = ControlState.NORMAL
            }
            if (dayPicker.controlState.value == ControlState.DISABLED) {
                dayPicker.controlState.value = ControlState.NORMAL
            }
        }
    }

    /**
     * Does its work only when toDate returns a date, so the day options are rebuilt only once
     * every shown picker has text. For February and 2024 the calendar holds 1 February 2024, the
     * maximum is 29, and a day of 31 puts the day picker in ERROR.
     */
    private fun verifyDateSelection() {
        val selectedDateParsed = toDate()
        if (selectedDateParsed != null) {
            val day = dayPicker.text
            val month = monthPicker.text
            val year = yearPicker.text

            val calendar = Calendar.getInstance()
            // Parsing with the MMMM pattern yields that month in 1970, so the year must be set
            // before the maximum day count is read.
            calendar.time = SimpleDateFormat("MMMM", Locale.getDefault()).parse(month)
            calendar.set(Calendar.YEAR, year.toInt())
            calendar.set(Calendar.DAY_OF_MONTH, 1) // Set the day to 1

            // Clear and rebuild day options
            dayPicker.options?.clear()
            dayPicker.options?.addAll(buildDayOptions())

            // Get the maximum days for the selected month and year
            val maxDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // The check uses the month's actual length for the picked year, so a day chosen
            // earlier under a longer month is caught here.
            if (day.toInt() > maxDaysInMonth) {
                dayPicker.controlState.value = ControlState.ERROR
            } else {
                dayPicker.controlState.value = ControlState.NORMAL
            }
        } else {
            Log.d("DatePickerTextField", "verifyDateSelection() - selected date is NULL")
        }
    }

    /**
     * Builds one ImageTitle per day, from 1 to getMaxDaysInMonth, titled with the day number. For
     * April that is 1 to 30.
     */
    private fun buildDayOptions(): List<ImageTitle> {
        val days = mutableListOf<ImageTitle>()

        dayRange().apply {
            for (i in this.lower..this.upper) {
                days.add(ImageTitle(title = i.toString()))
            }
        }

        return days
    }

    /**
     * The month and year pickers re-check the date only when the day picker is shown.
     */
    val monthPicker = TextFieldViewModel(
        controlState = if (isDisabled()) ControlState.DISABLED else monthSelectionState.value,
        type = TextFieldType.PICKER,
        options = createMonthOptions(monthPickerStyleShort),
        hint = monthHint,
        helperText = monthInstructionalMessage,
        errorMessage = monthErrorMessage?.value ?: "",
        onOptionSelected = { if (showDaySelector) verifyDateSelection() }
    )
    val yearPicker = TextFieldViewModel(
        controlState = if (isDisabled()) ControlState.DISABLED else yearSelectionState.value,
        type = TextFieldType.PICKER,
        options = createYearOptions(yearRange, yearsInDescendingOrder),
        hint = yearHint,
        helperText = yearInstructionalMessage,
        errorMessage = yearErrorMessage?.value ?: "",
        onOptionSelected = { if (showDaySelector) verifyDateSelection() }
    )
    /**
     * Must stay below monthPicker and yearPicker, because buildDayOptions reads their text and
     * Kotlin runs property initializers in declaration order. If that text is empty here, the list
     * has 31 entries.
     */
    val dayPicker = TextFieldViewModel(
        controlState = if (isDisabled()) ControlState.DISABLED else daySelectionState.value,
        type = TextFieldType.PICKER,
        options = buildDayOptions(),
        hint = dayHint,
        helperText = dayInstructionalMessage,
        errorMessage = dayErrorMessage?.value ?: "",
        onOptionSelected = { verifyDateSelection() }
    )

    /**
     * Fills only the pickers whose text is still empty. The day text is filled even when
     * showDaySelector is false, and the day options built above are not rebuilt here.
     */
    init {
        selectedDate.value?.let {
            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = it

            val monthString =
                currentCalendar.getDisplayName(
                    Calendar.MONTH,
                    if (monthPickerStyleShort) Calendar.SHORT else Calendar.LONG,
                    Locale.getDefault()
                )
            // A null display name leaves the month empty, so toDate returns null.
            val month = monthString?.toPickerMonth() ?: ""
            val year = currentCalendar[Calendar.YEAR]
            val day = currentCalendar[Calendar.DAY_OF_MONTH]

            if (dayPicker.text.isEmpty()) {
                dayPicker.text = day.toString()
            }
            if (monthPicker.text.isEmpty()) {
                monthPicker.text = month
            }
            // The year is filled only when it falls inside yearRange, bounds included. With a
            // range of 1950 to 2030 and a date in 2040, the year stays empty.
            if (yearPicker.text.isEmpty() && year <= yearRange.upper && year >= yearRange.lower) {
                yearPicker.text = year.toString()
            }
        }
    }

    private fun dayRange(): Range<Int> = Range(1, getMaxDaysInMonth())

    /**
     * Falls back to 31 when the month text is empty, fails to parse, or the year text is not a
     * number. With an empty year the parsed date stays in 1970, so February gives 28.
     */
    private fun getMaxDaysInMonth(): Int {
        val monthString = monthPicker.text
        val yearString = yearPicker.text

        if (monthString.isNotEmpty()) {
            try {
                val calendar = Calendar.getInstance()
                val date = SimpleDateFormat("MMMM", Locale.getDefault()).parse(monthString)
                if (date != null) {
                    calendar.time = date
                    if (yearString.isNotEmpty()) {
                        calendar.set(Calendar.YEAR, yearString.toInt())
                    }
                    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(
                    "DatePickerTextField",
                    "There was an issue converting the selected date options to a Date object: ${ex.message}"
                )
            }
        }

        return 31
    }

    private fun String.toPickerMonth(): String = capitalizeFirst()

    /**
     * Reads the pickers' current states, whereas isDisabled reads the states passed to the
     * constructor.
     */
    fun isAnyPickerDisabled() = if (monthPicker.controlState.value == ControlState.DISABLED
        || yearPicker.controlState.value == ControlState.DISABLED
    ) {
        true
    } else {
        if (showDaySelector) {
            (dayPicker.controlState.value == ControlState.DISABLED)
        } else {
            false
        }
    }

    /**
     * Each setter goes through applyControlState, so passing DISABLED to any one of them disables
     * all three.
     */
    fun setDayControlState(newState: ControlState) {
        applyControlState(newState, MonthDayYearFieldType.DAY)
    }

    fun setMonthControlState(newState: ControlState) {
        applyControlState(newState, MonthDayYearFieldType.MONTH)
    }

    fun setYearControlState(newState: ControlState) {
        applyControlState(newState, MonthDayYearFieldType.YEAR)
    }

    /**
     * Returns null when a shown picker is empty or when the month or year can't be parsed.
     * Otherwise the result is midnight local time on the picked day, or on day 1 when
     * showDaySelector is false.
     */
    fun toDate(): Date? {
        val day = dayPicker.text
        val month = monthPicker.text
        val year = yearPicker.text

        if (isIncomplete()) {
            return null
        }

        try {
            val calendar = Calendar.getInstance()
            val date = SimpleDateFormat("MMMM", Locale.getDefault()).parse(month)
            if (date != null) {
                calendar.time = date
                calendar.set(Calendar.YEAR, year.toInt())
                // Calendar is lenient by default, so a day past the month's end rolls into the
                // next month. For example, 31 February 2024 becomes 2 March 2024.
                if (showDaySelector && day.isNotEmpty()) {
                    calendar.set(Calendar.DAY_OF_MONTH, day.toInt())
                }
                return calendar.time
            }
        } catch (ex: Exception) {
            Log.e(
                "DatePickerTextField",
                "There was an issue converting the selected date options to a Date object: ${ex.message}"
            )
        }

        return null
    }
}
