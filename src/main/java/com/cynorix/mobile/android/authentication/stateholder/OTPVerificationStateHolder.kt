/*
 * Holds an OTP verification screen's state as Compose state: the code value, verification result,
 * attempts left, expiry countdown and resend flag. Two Android CountDownTimers drive it. The
 * ten-minute expiry timer writes the minutes and seconds left each second and calls onExpired at
 * the end. The one-minute cooldown timer re-enables resend when it finishes. restartVerification
 * restarts both timers and disables resend, and submitCode passes the trimmed code and the live
 * state objects to a caller's request.
 */
package com.cynorix.mobile.android.authentication.stateholder

import android.content.Context
import android.os.CountDownTimer
import androidx.annotation.VisibleForTesting
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Sms
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.graphics.vector.ImageVector
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import java.util.concurrent.TimeUnit

internal class OTPVerificationStateHolder(
    private val context: Context? = null,
    defaultOTPTarget: OTPTargets,
    defaultOTPTargetValue: String
) {
    private val target = defaultOTPTarget
    private val targetValue = defaultOTPTargetValue

    /**
     * Starts from defaultOTPTargetValue; the saver stores this value and passes it back as
     * defaultOTPTargetValue on restore.
     */
    private val otpValueState = mutableStateOf(defaultOTPTargetValue)
    private var verificationState = mutableStateOf<EnrollmentState>(EnrollmentState.CancelledState)
    /**
     * Read-only view of verificationState handed out by getVerificationState, so readers observe
     * changes but only this class and the submit callback can write it.
     */
    private var verificationStateReadOnly: State<EnrollmentState> = verificationState
    /**
     * Phone targets get the SMS icon; Email and FlyDeltaApp both fall back to the email icon.
     */
    val icon: ImageVector = if (defaultOTPTarget == OTPTargets.Phone)
        Icons.Filled.Sms
    else
        Icons.Filled.Email

    /**
     * Starts at 10:00 to match TIMER_DURATION before the first tick arrives.
     */
    private val remainingMinutes = mutableStateOf(10)
    private val remainingSeconds = mutableStateOf(0)
    private val resendCooldownSeconds = mutableStateOf(15)
    private var attemptsRemaining = mutableStateOf(5)

    private val canResend = mutableStateOf(false)

    /**
     * Ticks once a second over TIMER_DURATION, turning the milliseconds left into the displayed
     * minutes and seconds.
     */
    private var expiryTimer: CountDownTimer = object : CountDownTimer(
        TIMER_DURATION,
        TimeUnit.SECONDS.toMillis(1)
    ) {
        override fun onTick(millisUntilFinish: Long) {
            val (minutes, seconds) = splitDuration(millisUntilFinish)
            setRemainingMinutes(minutes)
            setRemainingSeconds(seconds)
        }

        override fun onFinish() {
            onExpired()
        }
    }

    private val resendCodeCoolDownTimer = object : CountDownTimer(
        60 * 1000L,
        TimeUnit.SECONDS.toMillis(1)
    ) {
        override fun onTick(millisUntilFinish: Long) {
            // Whole seconds left, truncated: 59_500 ms gives 59.
            setResendCooldownSeconds((millisUntilFinish / TimeUnit.SECONDS.toMillis(1)).toInt())
        }

        override fun onFinish() {
            setResendEnabled(true)
        }
    }

    fun getExpiryTimer() = expiryTimer

    /**
     * Minutes are whole minutes and seconds are the remainder within the current minute, so 61_999
     * ms gives (1, 1).
     */
    @VisibleForTesting
    fun splitDuration(timeUntilFinish: Long): Pair<Int, Int> {
        val minutes =
            timeUntilFinish / TimeUnit.MINUTES.toMillis(1)
        val seconds =
            (timeUntilFinish % TimeUnit.MINUTES.toMillis(1) / TimeUnit.SECONDS.toMillis(1))
        return Pair(minutes.toInt(), seconds.toInt())
    }

    /** Setters **/
    private fun setResendCooldownSeconds(second: Int) {
        resendCooldownSeconds.value = second
    }

    private fun setRemainingMinutes(minute: Int) {
        remainingMinutes.value = minute
    }

    private fun setRemainingSeconds(second: Int) {
        remainingSeconds.value = second
    }

    /** Getters **/
    fun getRemainingMinutes() = remainingMinutes.value

    fun getRemainingSeconds() = remainingSeconds.value

    fun getOtpValue() = otpValueState.value

    fun getIsResendEnabled() = canResend.value

    fun getVerificationState(): State<EnrollmentState> = verificationStateReadOnly

    /** Triggers **/
    /**
     * Cancels the expiry timer and marks the OTP as expired.
     */
    fun onExpired() {
        expiryTimer.cancel()
        verificationState.value = EnrollmentState.LoadingState
    }

    fun restartVerification(isPairingDevice: Boolean) {
        // Cancelling first drops the running countdown so startExpiryTimer begins a full ten
        // minutes again.
        expiryTimer.cancel()
        // Attempts reset to 5 only when pairing a device; otherwise the remaining count carries
        // over.
        if (isPairingDevice) attemptsRemaining.value = 5
        startExpiryTimer()
        verificationState.value = EnrollmentState.CancelledState
        resendCodeCoolDownTimer.start()
        setResendEnabled(false)
    }

    /**
     * Submits Verification Code
     *
     * This function invokes the provided OTP submit request function with the OTP value and its verification state.
     *
     * @param otpSubmitRequest A function that handles the OTP submission request, accepting the OTP code,
     *                    a mutable state to track the verification state, and the number of remaining attempts.
     *
     * @param verificationCodeTextField The OTP text field from where we grab the otp value.
     */
    fun submitCode(
        verificationCodeTextField: TextFieldViewModel,
        otpSubmitRequest: (String, MutableState<EnrollmentState>, MutableState<Int>) -> Unit
    ) {
        // The code is trimmed of surrounding whitespace, and the live state objects are passed so
        // the callback can set the result and update attempts directly.
        otpSubmitRequest(verificationCodeTextField.textState.value.trim(), verificationState, attemptsRemaining)
    }

    fun setResendEnabled(value: Boolean) {
        canResend.value = value
    }

    fun startExpiryTimer() {
        expiryTimer.start()
    }

    companion object {
        /**
         * Only the code value and target are saved; a restored holder has no Context, and its
         * timers, attempts and verification state start from their initial values.
         */
        val saver = mapSaver(
            save = {
                mapOf(
                    STATE_OTP_VALUE to it.getOtpValue(),
                    STATE_OTP_TARGET to it.target
                )
            },
            restore = {
                OTPVerificationStateHolder(
                    defaultOTPTarget = it[STATE_OTP_TARGET] as OTPTargets,
                    defaultOTPTargetValue = it[STATE_OTP_VALUE] as String
                )
            }
        )
    }
}

const val STATE_OTP_VALUE = "otpValue"
const val STATE_OTP_TARGET = "otpTarget"
private const val TIMER_DURATION = 10 * 60 * 1_000L
