package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the search results and flight details screens of one activity: the flight whose
 * details are shown, and the fare picked there, handed back to the results.
 */
@HiltViewModel
class SearchSharedViewModel @Inject constructor() : ViewModel() {

    var flightDetailsData: FlightDetails? = null
        private set

    private val _flightDetailsResult = MutableLiveData<String?>()
    val flightDetailsResult: LiveData<String?> = _flightDetailsResult

    private val _flightDetailsResultBundle = MutableLiveData<Bundle?>()
    val flightDetailsResultBundle: LiveData<Bundle?> = _flightDetailsResultBundle

    fun saveFlightDetailsData(flightDetails: FlightDetails) {
        flightDetailsData = flightDetails
    }

    /** The brand id picked on the details screen; empty when nothing was picked. */
    fun setFlightDetailsResultData(selectedBrandId: String) {
        _flightDetailsResult.value = selectedBrandId
    }

    fun setFlightDetailsResultData(resultBundle: Bundle) {
        _flightDetailsResultBundle.value = resultBundle
    }
}
