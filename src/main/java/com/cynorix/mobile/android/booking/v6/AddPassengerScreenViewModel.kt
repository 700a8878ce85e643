/*
 * Keeps the add-passenger screen's state in StateFlows and hands the chosen passengers to the
 * flight-booking screen through a one-off event. A Boolean flow picks which sub-screen shows: it
 * starts true, navigateToAgeCategoryView sets it false and onDoneButtonClick sets it back to true.
 * The three update methods replace only the passenger list. Every other field of
 * AddPassengerViewState is kept. onContinueButtonClicked then publishes whatever list is current
 * at that moment.
 */
package com.cynorix.mobile.android.booking.v6

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.AddPassengerViewState
import com.cynorix.mobile.android.core.commons.view.SingleEvent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

open class AddPassengerScreenViewModel : ViewModel() {
    private val _addPassengerViewState = MutableStateFlow(AddPassengerViewState())
    val addPassengerViewState: StateFlow<AddPassengerViewState> = _addPassengerViewState
    /**
     * Starts true, so the first sub-screen shown is the one selected by true.
     */
    private val _loadAgeCategoriesOrPassengerCountScreen = MutableStateFlow(true)
    val loadAgeCategoriesOrPassengerCountScreen: StateFlow<Boolean> = _loadAgeCategoriesOrPassengerCountScreen
    private val _navigateToFlightBookingScreen = SingleEvent<List<PassengerInfo>>()
    val navigateToFlightBookingScreen: LiveData<List<PassengerInfo>> = _navigateToFlightBookingScreen

    fun navigateToAgeCategoryView() {
        _loadAgeCategoriesOrPassengerCountScreen.update { false }
    }

    fun onClickResetAll() {
        // The value returned by updateAndGet is unused. A new default state is built only to copy
        // its passenger list, so other fields stay as they were.
        _addPassengerViewState.updateAndGet {
            // Passengers are reset to those of a freshly created state
            val addPassengerViewState = AddPassengerViewState()
            it.copy(passengers = addPassengerViewState.passengers)
        }
    }


    fun updatePassengerState(passengerList: List<PassengerInfo>) {
        _addPassengerViewState.updateAndGet { addPassengerViewState ->
            addPassengerViewState.copy(passengers = passengerList)
        }
    }

    fun onContinueButtonClicked() {
        // Publishes the passenger list held right now. Later updates to the state do not change
        // what was already sent.
        _navigateToFlightBookingScreen.value = _addPassengerViewState.value.passengers
    }

    fun onDoneButtonClick() {
        _loadAgeCategoriesOrPassengerCountScreen.update { true }
    }

    fun updatePassengerCount(passengerCountList: MutableState<List<PassengerInfo>>) {
        _addPassengerViewState.updateAndGet {
            // Reads the MutableState once, while the update runs. Later writes to that
            // MutableState are not seen until this method is called again.
            val passengerInfo = passengerCountList.value
            it.copy(passengers = passengerInfo)
        }
    }
}
