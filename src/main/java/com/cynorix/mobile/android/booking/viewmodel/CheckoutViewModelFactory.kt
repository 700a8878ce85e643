/*
 * Supplies CheckoutViewModel to ViewModelProvider, passing the checkout response, the optional
 * tracker and the order-items callback through unchanged. create ignores modelClass and returns a
 * CheckoutViewModel cast to T, so it is only valid when CheckoutViewModel is the requested class.
 */
package com.cynorix.mobile.android.booking.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.booking.model.custom.FlightSearchCheckoutResponse
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.booking.tracking.CheckoutOmniture

class CheckoutViewModelFactory(
    private val response: FlightSearchCheckoutResponse,
    private val omniture: CheckoutOmniture? = null,
    private val orderItemsRequest: (upgradePreferenceModels: List<UpgradePreferenceModel>?, showCardWarningBannerUnderPromo: MutableState<Boolean>) -> Unit = { _, _ -> },

) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CheckoutViewModel(response, omniture, orderItemsRequest) as T
    }
}
