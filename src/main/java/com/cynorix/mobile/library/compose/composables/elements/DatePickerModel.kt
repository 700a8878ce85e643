/*
 * Holds the state of a date field: whether the picker dialog is open, the control state, the error
 * text and the chosen date, and it serves as the dialog's date-set listener. A pick reaches
 * onDateSet, which closes the picker, stores the date and then fires the optional callback, while
 * the getters derive display text and flags from the same shared state.
 */
package com.cynorix.mobile.library.compose.composables.elements

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerModel(
    val isDatePickerExpanded: MutableState<Boolean> = mutableStateOf(false),
    val state: MutableState<ControlState> = mutableStateOf(ControlState.NORMAL),
    val errorMessage: MutableState<String> = mutableStateOf(""),
    val instructionalMessage: String,
    val hint: String = "",
    private val dateFormatString: String = "MM-dd-yyyy",
    val selectedDate: MutableState<Date?> = mutableStateOf(null),
    val oldestPastSelectableDate: Date? = null,
    val furthestFutureSelectableDate: Date? = null,
    private val onDateSelected: (() -> Unit)? = null
) : ViewModel(), DatePickerDialog.OnDateSetListener {
    val displayTextString: String
        get() {
            return if (selectedDate.value != null) {
                // A new formatter is built with the default locale on each read.
                SimpleDateFormat(dateFormatString, Locale.getDefault()).format(
                    selectedDate.value
                )
            } else {
                hint
            }
        }

    val isEnabled: Boolean
        get() {
            // ERROR still counts as enabled; only DISABLED turns the field off.
            return state.value != ControlState.DISABLED
        }

    val isError: Boolean
        get() {
            return state.value == ControlState.ERROR
        }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        isDatePickerExpanded.value = false
        // The calendar starts at the current time, so the stored date keeps the current time of
        // day; the month arrives zero-based, as Calendar expects.
        val tempCalendar = Calendar.getInstance()
        tempCalendar.set(Calendar.YEAR, year)
        tempCalendar.set(Calendar.MONTH, month)
        tempCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        selectedDate.value = tempCalendar.time
        // Runs after selectedDate changes, so reading selectedDate inside the callback gives the
        // picked date.
        onDateSelected?.invoke()
    }
}
