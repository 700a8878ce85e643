/*
 * A callback that takes a phone number string and passes it unchanged to the view model's
 * callPhone.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel

internal class CallPhoneNumberAction(private val viewModel: TripSupportLandingPageViewModel) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        viewModel.callPhone(phoneNumber)
    }
}
