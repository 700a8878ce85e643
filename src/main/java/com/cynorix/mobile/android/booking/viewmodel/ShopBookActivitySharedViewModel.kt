package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchCheckoutResponse
import com.cynorix.mobile.android.booking.model.custom.FlightSearchConfirmationResponse
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse

/**
 * State that ShopBookActivity shares with its fragments (select flights to change, results,
 * checkout, payment card picker, confirmation): the router of the booking flow and the last
 * response of each step.
 */
class ShopBookActivitySharedViewModel : ViewModel() {

    lateinit var bookingNavigationRouter: BookingNavigationRouter
    lateinit var flightChangeOrderRetrieveResponse: FlightChangeOrderRetrieveResponse
    lateinit var searchResultsResponse: FlightSearchResultsResponse
    lateinit var checkoutResponse: FlightSearchCheckoutResponse
    lateinit var flightConfirmationResponse: FlightSearchConfirmationResponse

    val isSearchResultsResponseInitialised: Boolean
        get() = ::searchResultsResponse.isInitialized

    val isCheckoutResponseInitialised: Boolean
        get() = ::checkoutResponse.isInitialized

    /** Trip type of the shop request the activity was started with. */
    var tripType: String? = null

    var businessAgreementsAvailable: Boolean = false

    /** Set while the results screen returns from flight details, so it keeps the chosen brand. */
    var isRetained: Boolean = false

    private val _value = MutableLiveData<Boolean>()

    /** Becomes true when the results screen is dismissed; ShopBookActivity then finishes. */
    val value: LiveData<Boolean> = _value

    private val _iconValue = MutableLiveData<Boolean>()

    /** Emits on each back press on the results screen of the shop flows, for tracking. */
    val iconValue: LiveData<Boolean> = _iconValue

    fun isBusinessAgreementsAvailable(): Boolean = businessAgreementsAvailable

    fun dismissSearchResultsFragment() {
        _value.value = true
    }

    fun onIconBackPressed() {
        _iconValue.value = true
    }
}
