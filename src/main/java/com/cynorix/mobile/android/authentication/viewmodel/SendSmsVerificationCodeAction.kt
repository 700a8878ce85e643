package com.cynorix.mobile.android.authentication.viewmodel

/**
 * Collaborator invoked by [MfaViewModel] to send an SMS verification code.
 */
internal class SendSmsVerificationCodeAction(
    private val viewModel: MfaViewModel
) : suspend () -> Unit {

    /**
     * Suspends until sendSmsVerificationCode returns, so it must run inside a coroutine.
     */
    override suspend fun invoke() {
        viewModel.sendSmsVerificationCode()
    }
}
