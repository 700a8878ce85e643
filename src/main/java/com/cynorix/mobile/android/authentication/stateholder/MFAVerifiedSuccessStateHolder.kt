package com.cynorix.mobile.android.authentication.stateholder

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Manages the state for the MFASuccess verification view, including the timeout state
 * and the display of the success message.
 *
 * @param mfaVerificationViewType Represents the specific verification delivery method to display.
 */
internal class MFAVerifiedSuccessStateHolder(private val mfaVerificationViewType: MFAVerificationViewTypes) {
    private val _isTimedOut = mutableStateOf(false)
    @StringRes
    val resourceId = mfaVerificationViewType.resourceId
    val isTimedOut: Boolean get() = _isTimedOut.value

    /**
     * Waits 3 seconds, then sets the `_isTimedOut` flag to `true`.
     */
    suspend fun initTimeout() {
        // 3 seconds is 3000 ms.
        val timeOutInMillis = TimeUnit.SECONDS.toMillis(3)
        // If the calling coroutine is cancelled before the delay ends, the flag stays false.
        delay(timeOutInMillis)
        setTimedOut(true)
    }

    fun setTimedOut(value: Boolean) {
        _isTimedOut.value = value
    }

    companion object {
        /**
         * Both the type and the timed-out flag are saved, so a holder that had already timed out
         * is restored as timed out.
         */
        val saver = mapSaver(
            save = { mapOf(VERIFICATION_TYPES to it.mfaVerificationViewType, TIME_OUT to it.isTimedOut) },
            restore = {
                val verificationType = it[VERIFICATION_TYPES] as MFAVerificationViewTypes
                MFAVerifiedSuccessStateHolder(verificationType).apply { setTimedOut(it[TIME_OUT] as Boolean) }
            }
        )
    }
}

/**
 * These keys are shared by save and restore; changing one alone breaks restoring.
 */
private const val TIME_OUT = "timeout"
private const val VERIFICATION_TYPES = "verificationTypes"

/**
 * The holder survives recreation through MFAVerifiedSuccessStateHolder.saver.
 */
@Composable
internal fun rememberMFAVerifiedSuccessStateHolder(mfaVerificationType: MFAVerificationViewTypes) =
    rememberSaveable(mfaVerificationType, saver = MFAVerifiedSuccessStateHolder.saver) {
        MFAVerifiedSuccessStateHolder(mfaVerificationType)
    }
