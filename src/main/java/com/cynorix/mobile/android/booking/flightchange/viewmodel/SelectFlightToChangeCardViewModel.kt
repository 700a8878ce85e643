/*
 * Holds the editable state for one flight card in a flight-change flow: the original origin,
 * destination and date, plus mutable copies that the UI edits. Each get call builds a fresh text
 * field model from the current edited airport code. Clicking a field calls
 * openExternalAirportPicker with that field's id and the current trip id. updateAirportField then
 * uses the same id to put the chosen code into the matching field. The date picker model shares
 * the changedFlightDate state object, and resetFieldDefaults puts all three edited values back to
 * the originals.
 */
package com.cynorix.mobile.android.booking.flightchange.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.library.compose.composables.elements.DatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import java.util.Date

class SelectFlightToChangeCardViewModel constructor(
    @StringRes val originTextFieldHint: Int,
    @StringRes val destinationTextFieldHint: Int,
    val originalOriginAirport: String,
    val originalDestinationAirport: String,
    val originalFlightDate: Date,
    val numberOfPassengers: Int,
    val tripDepartureTime: String,
    val tripArrivalTime: String,
    val tripId: MutableState<Int>,
    val dateFormat: String = "EEE, MMM dd, yyyy",
    val openExternalAirportPicker: (Int, Int) -> Unit,
    val cardExpandedState: MutableState<Boolean> = mutableStateOf(false),
    val changedOriginAirport: MutableState<String> = mutableStateOf(originalOriginAirport),
    val changedDestinationAirport: MutableState<String> = mutableStateOf(originalDestinationAirport),
    val changedFlightDate: MutableState<Date> = mutableStateOf(originalFlightDate),
    val isTripAdded: Boolean = false,
    val removeFlight: ((Int)->Unit)? = null
) : ViewModel() {

    /**
     * Ids that tell origin (0) from destination (1) when calling the external picker and in
     * updateAirportField.
     */
    private var originTextFieldPickerId: Int = 0
    private val destinationTextFieldPickerId: Int = 1

    var datePickerTextFieldModel: DatePickerModel
    /**
     * Set once at construction: DISABLED when isTripAdded is true, otherwise NORMAL.
     */
    val controlState = mutableStateOf(if (!isTripAdded) ControlState.NORMAL else ControlState.DISABLED)

    init {
        datePickerTextFieldModel = DatePickerModel(
            instructionalMessage = "",
            hint = "",
            selectedDate = changedFlightDate as MutableState<Date?>,
            dateFormatString = dateFormat,
            furthestFutureSelectableDate = DateUtil.futureDate()
        )
    }

    /**
     * Replaces the model instead of changing it, so a holder of the old model keeps the old
     * bounds. A null future bound falls back to DateUtil.futureDate(), while a null past bound is
     * passed on as null.
     */
    fun updateDatePickerTextFieldModel(oldestPastSelectableDate: Date?, furthestFutureSelectableDate: Date?) {
        datePickerTextFieldModel = DatePickerModel(
            instructionalMessage = "",
            hint = "",
            selectedDate = changedFlightDate as MutableState<Date?>,
            oldestPastSelectableDate = oldestPastSelectableDate,
            furthestFutureSelectableDate = furthestFutureSelectableDate ?: DateUtil.futureDate(),
            dateFormatString = dateFormat
        )
    }

    private fun createTextFieldViewModel(
        airportCode: MutableState<String>,
        hint: String,
        textFieldPickerId: Int
    ): TextFieldViewModel {
        // The value is copied from airportCode when this runs, so a later change needs a new get
        // call to show up.
        return TextFieldViewModel(
            type = TextFieldType.EXTERNAL_PICKER,
            value = airportCode.value,
            hint = hint,
            onPickerClicked = { openExternalAirportPicker(textFieldPickerId, tripId.value) }
        )
    }

    fun getOriginTextFieldViewModel(context: Context): TextFieldViewModel {
        val originTextFieldHint = context.getString(originTextFieldHint)
        return createTextFieldViewModel(
            changedOriginAirport,
            originTextFieldHint,
            originTextFieldPickerId
        )
    }

    fun getDestinationTextFieldViewModel(context: Context): TextFieldViewModel {
        val destinationTextFieldHint = context.getString(destinationTextFieldHint)
        return createTextFieldViewModel(
            changedDestinationAirport,
            destinationTextFieldHint,
            destinationTextFieldPickerId
        )
    }

    /**
     * Touches only the three edited values; cardExpandedState and controlState keep their current
     * values.
     */
    fun resetFieldDefaults() {
        changedOriginAirport.value = originalOriginAirport
        changedDestinationAirport.value = originalDestinationAirport
        changedFlightDate.value = originalFlightDate
    }

    /**
     * For example, updateAirportField(1, code) sets the destination. An id other than 0 or 1
     * changes nothing.
     */
    fun updateAirportField(fieldIdentifier: Int, newAirportCode: String) {
        when (fieldIdentifier) {
            originTextFieldPickerId -> {
                changedOriginAirport.value = newAirportCode
            }
            destinationTextFieldPickerId -> {
                changedDestinationAirport.value = newAirportCode
            }
        }
    }

    fun removeAddedFlight() {
        // Does nothing when no removeFlight callback was given.
        removeFlight?.invoke(tripId.value)
    }
}
