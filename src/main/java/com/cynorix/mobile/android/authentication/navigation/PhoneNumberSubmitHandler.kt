/*
 * Joins the selected dial code with the typed number, asks the view model to send an SMS
 * verification, and then records the tap.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture

internal class PhoneNumberSubmitHandler(
    private val viewModel: MFAEnrollmentViewModel,
    private val omniture: MfaOmniture,
    private val navController: NavHostController,
) : (String, String) -> Unit {
    override fun invoke(countryCode: String, phoneNumber: String) {
        // Takes the text after the last '(' without its closing character as the dial code.
        val normalizedPhoneNumber = countryCode.substringAfterLast('(').dropLast(1) + phoneNumber
        // For example, "Canada (+1)" and "5551234567" give "+15551234567", and the same string is
        // both sent and put in the route. A code with no '(' keeps everything but its last
        // character.
        viewModel.sendSmsVerification(
            normalizedPhoneNumber,
            NavigateToPhoneVerificationAction(navController, normalizedPhoneNumber),
        )
        // This runs once sendSmsVerification returns and does not depend on its result.
        omniture.trackMfaEditPhoneNumberSendVerificationTap()
    }
}
