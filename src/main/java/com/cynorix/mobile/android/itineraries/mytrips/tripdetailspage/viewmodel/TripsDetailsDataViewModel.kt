package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.trips.cache.TripsStore
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The trip that the trip details screen shows: its confirmation number (the
 * "com.cynorix.mobile.android.pnr" argument) and its PNR as stored in the trips cache. The PNR is
 * read again on [refreshPnr], e.g. after the server refresh finished; null means the trip is no
 * longer stored.
 */
@HiltViewModel
class TripsDetailsDataViewModel @Inject constructor(
    private val tripsStore: TripsStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val confirmationNumber: String = savedStateHandle.get<String>(PNR_KEY).orEmpty()

    private val pnr = MutableLiveData<GetPNRResponse?>(loadPnr())

    fun pnrLiveData(): LiveData<GetPNRResponse?> = pnr

    fun refreshPnr() {
        pnr.value = loadPnr()
    }

    /** A trip screen asks the server for a fresh PNR whenever it knows which trip it shows. */
    fun isRefreshRequired(): Boolean = confirmationNumber.isNotEmpty()

    fun sourceScreen(extras: Bundle?): SourceScreen = when {
        extras?.getBoolean(BOOKING_KEY, false) == true -> SourceScreen.BookingToTripOverview
        extras?.getBoolean(ENROLLMENT_KEY, false) == true -> SourceScreen.EnrollmentToTripOverview
        else -> SourceScreen.MyTrips
    }

    private fun loadPnr(): GetPNRResponse? =
        if (confirmationNumber.isEmpty()) null else tripsStore.getCachedPnr(confirmationNumber)

    private companion object {
        const val PNR_KEY = "com.cynorix.mobile.android.pnr"
        const val BOOKING_KEY = "com.cynorix.mobile.android.booking"
        const val ENROLLMENT_KEY = "com.cynorix.mobile.android.enrollment"
    }
}
