package com.cynorix.mobile.android.authentication.viewmodel

/**
 * Collaborator invoked by [MfaViewModel] to send an SMS verification code to the given phone number.
 */
internal class SendSmsToNumberAction(
    private val viewModel: MfaViewModel,
    private val phoneNumberText: String
) : suspend () -> Unit {

    /**
     * Uses the number captured at construction. Later edits to the input are not seen.
     */
    override suspend fun invoke() {
        viewModel.sendSmsTo(phoneNumberText)
    }
}
