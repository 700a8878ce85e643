/*
 * Builds a full phone number from a country-code label and a local number. It then asks the view
 * model to send an SMS verification, passing an AddPhoneNumberConfirmAction to run afterwards.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

class AddPhoneNumberSubmitHandler(
    private val viewModel: MfaProfileViewModel,
    private val navController: NavHostController,
) : (String, String) -> Unit {
    override fun invoke(
        countryCode: String,
        phoneNumber: String,
    ) {
        // Keeps the text after the last '(' and drops its last char, e.g. "Canada (+1)" gives
        // "+1", so "5551234567" becomes "+15551234567". A label with no '(' keeps the whole label
        // minus its last char.
        val countryCodeOnly =
            countryCode
                .substringAfterLast('(')
                .dropLast(1)
        val fullPhoneNumber = "$countryCodeOnly$phoneNumber"
        viewModel.sendSmsVerification(
            fullPhoneNumber,
            AddPhoneNumberConfirmAction(viewModel, fullPhoneNumber, navController),
        )
    }
}
