/*
 * Holds Compose state for a return date, defaulting to three days from now, and a "no return date"
 * toggle. onContinueClick checks the toggle first, then validates the date against the flight
 * arrival and the current time. It either reports an error through the optional callback or writes
 * the date to the current passenger's travel document in the shared CheckInManager instance and
 * signals success.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import app.checkin.callbacks.ErrorDialogCallback

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReturnDateViewModel(private val flightArrivalDateTime: String, private val returnDateInterface: ErrorDialogCallback?) {

    private val checkInManager: CheckInManager = CheckInManager.getInstance()

    /**
     * This is computed once at construction, so the three-day offset is counted from when the view
     * model was created.
     */
    val returnDate: MutableState<Date?> = mutableStateOf(defaultReturnDate())
    val noReturnDateSelected: MutableState<Boolean> = mutableStateOf(false)

    private fun formatDate(date: Date?): String? {
        // Locale.US keeps the digits ASCII in the zero-padded year-month-day string, and a null
        // date gives null.
        return date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }
    }

    private fun defaultReturnDate(): Date {
        val calendar = Calendar.getInstance()
        // The time of day is kept, so the default is exactly 72 hours ahead of now.
        calendar.add(Calendar.DAY_OF_MONTH, 3)
        return calendar.time
    }

    private fun isInvalidReturnDate(returnDate: Date): Boolean {
        val arrivalDate = DateFormatter.parseDateWithPattern(flightArrivalDateTime, "yyyy-MM-dd")
        val current = Date()
        // The selected value carries a time of day, so it is compared against the current moment
        // and not against the start of today.
        return returnDate.before(arrivalDate) || returnDate.before(current)
    }

    private fun saveOnwardTravelDate() {
        checkInManager.currentPassenger
            .travelDocument
            .setOnwardTravelDate(formatDate(returnDate.value))
    }

    fun isReturnDateEditable(): Boolean {
        // Editing is allowed only when the check-in manager reports no additional passengers.
        return !checkInManager.hasAdditionalPassengers()
    }

    fun onContinueClick() {
        // The toggle takes precedence, so whatever date is held is ignored when it is set.
        if (noReturnDateSelected.value) {
            returnDateInterface?.showErrorDialog(
                "noReturnDate",
                DeltaApplication.getAppContext().getString(StringResources.no_return_date_error_msg)
            )
        } else {
            // With a null date, nothing happens: no dialog is shown and nothing is saved.
            returnDate.value?.let { selectedDate ->
                if (isInvalidReturnDate(selectedDate)) {
                    returnDateInterface?.showErrorDialog(
                        "error",
                        DeltaApplication.getAppContext().getString(StringResources.return_before_today_date)
                    )
                } else {
                    // The date is saved before the success callback so the travel document is
                    // updated when the activity finishes.
                    saveOnwardTravelDate()
                    returnDateInterface?.finishActivityOnSuccess()
                }
            }
        }
    }

    companion object
}
