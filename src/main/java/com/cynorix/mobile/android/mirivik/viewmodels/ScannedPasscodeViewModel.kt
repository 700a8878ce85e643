package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mirivik.MiriVikNavigator
import states.DefaultScannedPasscodeState
import states.PasscodeUiState

/**
 * Responsible for holding UI states and validation needed to show a scanned passcode UI
 */
class ScannedPasscodeViewModel(
    private val navigator: MiriVikNavigator?,
    val scannedPasscode: String?
) : ViewModel() {
    // region properties --------------------------------------------------------------------------
    private val mutableState = MutableLiveData<PasscodeUiState>(DefaultScannedPasscodeState())
    /**
     * Read-only view of the state, which starts as DefaultScannedPasscodeState.
     */
    val state: LiveData<PasscodeUiState> = mutableState
    // endregion

    fun isPasscodeMismatch(enteredPasscode: String?) = scannedPasscode != enteredPasscode

    /**
     * @return null if there is no navigator
     */
    fun navigateBack(context: Context) = navigator?.openHelp(context)

    /**
     * Uses LiveData setValue, so this must be called on the main thread.
     */
    fun updateState(state: PasscodeUiState) {
        mutableState.value = state
    }
}
