package com.cynorix.mobile.android.profile.viewmodel

import android.content.Context
import android.os.CountDownTimer

/**
 * Countdown timer that updates passcode progress state within [ProfileViewModel].
 *
 * <p>
 * The timer emits progress values based on remaining time. When the timer
 * completes, it requests a new one-time passcode from the view model.
 * </p>
 *
 * @property model reference to [ProfileViewModel] that holds UI state
 * @property timeWindow total OTP valid time window in milliseconds
 * @property context Android context used for SDK interactions
 */
class PasscodeCountdownTimer(
    millisInFuture: Long,
    private val model: ProfileViewModel,
    private val timeWindow: Float,
    private val context: Context
) : CountDownTimer(millisInFuture, 50) {

    /**
     * Ticks arrive every 50 ms.
     */
    override fun onTick(millisUntilFinished: Long) {
        // update the progress bar
        val progress = (1 - millisUntilFinished / timeWindow)
        // cap it, so the bar never vanishes
        model.passcodeProgress.value = progress.coerceIn(minimumValue = 0.01f, maximumValue = 1f)
    }

    /**
     * Each finish fetches a fresh passcode, which starts a new timer while passcodes stay enabled.
     */
    override fun onFinish() {
        // start over
        model.requestOneTimePasscode(context)
    }

}
