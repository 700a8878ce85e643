package com.cynorix.mobile.android.basemodule.commons.scanner.viewmodel

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import android.app.Application
import android.view.Surface
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.Scannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.Scannable.Companion.pickBetter
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannableResult
import com.cynorix.mobile.android.basemodule.commons.scanner.model.Scanner
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerImageAnalyzer
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerComposableModel
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PermissionDeniedState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerTorchState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScanErrorState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScanResultState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScanPausedState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerOverlayAction
import com.cynorix.mobile.android.basemodule.flydeltaui.scanner.ScanOverlayModel
import com.cynorix.mobile.android.basemodule.flydeltaui.scanner.ScanSuccessOverlayModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * View model implementation for the scanner.
 * This handles:
 * * The scan mode phases
 * * The flash toggle
 * * The scan timeout when scan fails to complete
 */
class ScannerViewModel(
    private val scanner: Scanner,
    private val strings: ScannerViewModelStrings,
    coroutineScope: CoroutineScope? = null,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A supplied scope replaces viewModelScope for the timer and the success delay.
     */
    private val scope = coroutineScope ?: viewModelScope
    private var currentScannable: Scannable? = null
    private val uiStateSource = MediatorLiveData<ScannerState>()
    private var timerJob: Job? = null
    val torchOn = mutableStateOf(false)
    val analyzing = mutableStateOf(false)
    val imageAnalyzer = ScannerImageAnalyzer(scanner)
    val uiState = uiStateSource as LiveData<ScannerState>
    val composableModel = uiState.map { state ->
        ScannerComposableModel(
            scanOverlayModel = ScanOverlayModel(strings.overlayText, "Scan Overlay"),
            torchButtonModel = ScannerOverlayAction(state.torchEnabled, ::toggleTorch),
            scanSuccessOverlayModel = if (state == ScanPausedState) {
                // The success overlay is present only while the state is ScanPausedState.
                ScanSuccessOverlayModel("Scan Success Overlay")
            } else null,
        )
    }

    init {
        // Bootstrap the live data with its initial value
        (uiState as MutableLiveData).postValue(ScannerState.initial())

        // Listen to the live data emitted by the Scanner in case we're in active mode,
        // and scanned data is retrieved
        (uiState as MediatorLiveData).addSource(scanner.scannable) {
            // Emissions are ignored unless the scanner is enabled, which happens only during the
            // timer's scan window.
            if (scanner.enabled) {
                updateScannable(it)
            }
        }
    }

    private fun resolveUiState(): ScannerState {
        // A null scannable resolves to the same failure alert as a FAILURE result.
        return currentScannable?.let { scannable ->
            when (scannable.getScannableResult()) {
                ScannableResult.SUCCESS -> ScanPausedState
                ScannableResult.SUCCESS_PARTIAL -> ScanPausedState
                ScannableResult.FAILURE -> uiStateFailureForScannableNullOrFailure()
            }
        } ?: uiStateFailureForScannableNullOrFailure()
    }

    private fun showUiStateSuccess() {
        // Disable scanner so we avoid further live data updates
        scanner.enabled = false
        // Stops the pending timeout so it cannot overwrite the success state with a later result.
        timerJob?.cancel()
        uiStateSource.postValue(ScanPausedState)

        // This job is not stored in timerJob, so cancelTimer does not stop the result from being
        // posted.
        scope.launch {
            // The paused state and its success overlay stay up for 2 seconds before the result is
            // emitted.
            delay(2000L)
            uiStateSource.postValue(ScanResultState(currentScannable))
        }
    }

    private fun startTimer() {
        // Cancelling first means a retry or a repeated permission grant never leaves two scan
        // windows running at once.
        timerJob?.cancel()
        timerJob = scope.launch {
            // The scanner stays off for the first 3 seconds, then scans for 20 seconds, so a
            // timeout result arrives 23 seconds after the timer starts.
            delay(3000L)
            scanner.enabled = true
            delay(20000L)
            scanner.enabled = false

            val state = resolveUiState()
            // If the user is assisting with passport scan, there are some rules on what is considered
            // a "successful" scan and failure
            if (savedStateHandle.get<Boolean?>("EXTRA_ASSIST_PASSPORT") == true) {
                (currentScannable as? PassportScannable).let {
                    // In passport assist mode only a full SUCCESS from a PassportScannable counts.
                    // SUCCESS_PARTIAL, a different scannable type or null all end in the error
                    // alert.
                    if (it?.getScannableResult() != ScannableResult.SUCCESS) {
                        uiStateSource.postValue(uiStateFailureForScannableNullOrFailure())
                        return@launch
                    }
                }
            }
            // Outside assist mode, reaching here with ScanPausedState means a SUCCESS_PARTIAL
            // result is accepted once the window closes.
            if (state == ScanPausedState) {
                showUiStateSuccess()
            } else {
                uiStateSource.postValue(state)
            }
        }
    }

    private fun cancelTimer() {
        scanner.enabled = false
        timerJob?.cancel()
    }

    private fun toggleTorch() {
        // Toggling only happens when the current state is ScannerTorchState. It reads value, which
        // may not yet reflect a state that was just posted.
        uiStateSource.value.let {
            if (it is ScannerTorchState) {
                uiStateSource.postValue(ScannerTorchState(!it.isTorchOn))
            }
        }
    }

    private fun uiStateFailureForScannableNullOrFailure(): ScanErrorState =
        ScanErrorState(
            title = strings.alertTitle,
            message = strings.alertMessageFailure,
            cancelText = strings.alertButtonManualEntry,
            cancelAction = ::onManualEntrySelected,
            confirmText = strings.alertButtonRetry,
            confirmAction = ::onRetrySelected
        )

    private fun updateScannable(newScannable: Scannable?) {
        newScannable?.let { scannable ->
            // Merge scannable results so we can cover cases of SUCCESS_PARTIAL
            currentScannable = currentScannable.pickBetter(scannable)
            // Only a full SUCCESS ends the scan early. Partial results keep accumulating until the
            // timer expires.
            if (currentScannable?.getScannableResult() == ScannableResult.SUCCESS) {
                showUiStateSuccess()
            }
        }
    }

    /**
     * Companion class for the scanning
     */
    companion object {
        /**
         * Factory for the scanner view models. View Model properties are configured according to the
         * parameters selected.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val savedStateHandle = this.createSavedStateHandle()
                // When the extra is absent, -1 is passed to fromExtraValue.
                val scannerType = ScannerType.fromExtraValue(savedStateHandle.get<Int>("ScanActivity.ScanType") ?: -1)

                ScannerViewModel(
                    scanner = Scanner(
                        imageRecognitionStrategy = ScannerType.createStrategy(scannerType),
                        backgroundScope = CoroutineScope(Job() + Dispatchers.IO)
                    ),
                    strings = ScannerViewModelStrings.Factory.create(
                        scannerType = scannerType,
                        getString = { resourceId -> getStringResource(resourceId) },
                        getStringWithArgs = { resourceId, args -> getStringResource(resourceId, args)}
                    ),
                    savedStateHandle = savedStateHandle
                )
            }
        }
    }

    /**
     * To be called whenever there is a change in the state of camera permission
     */
    fun cameraPermissionGranted(permissionGranted: Boolean) {
        if (permissionGranted) {
            startTimer()
        } else {
            // Disables scanning and stops any pending timeout before the permission alert is
            // shown.
            cancelTimer()
            uiStateSource.postValue(
                ScanErrorState(
                    title = strings.alertTitlePermissionDenied,
                    message = strings.alertMessagePermissionDenied,
                    cancelText = strings.alertButtonSettings,
                    cancelAction = { uiStateSource.postValue(PermissionDeniedState) },
                    confirmText = strings.alertButtonCancel,
                    confirmAction = { uiStateSource.postValue(ScanResultState(null)) }
                )
            )
        }
    }

    /**
     * To be called when the manual entry option is picked from error alert.
     * We will hand this off to the caller, so we emit null scan result
     */
    fun onManualEntrySelected() {
        uiStateSource.postValue(ScanResultState(null))
    }

    /**
     * To be called when the retry option is picked from error alert.
     */
    fun onRetrySelected() {
        // Both the LiveData torch state and the Compose torchOn flag are reset before scanning
        // restarts.
        uiStateSource.postValue(ScannerTorchState(false))
        torchOn.value = false
        startTimer()
    }

    /**
     * To be called in order to set display rotation for the [Scanner] instance.
     * This helps make sure the processed image is in correct orientation for the scanning API
     */
    fun setDisplayRotation(rotation: Int) {
        // Maps the display rotation to the degrees given to the scanner. For example, ROTATION_90
        // gives 0 and ROTATION_180 gives 270. Unknown values fall back to 0.
        scanner.rotationDegrees = when (rotation) {
            Surface.ROTATION_0 -> 90
            Surface.ROTATION_90 -> 0
            Surface.ROTATION_180 -> 270
            Surface.ROTATION_270 -> 180
            else -> 0
        }
    }

}

/**
 * This requires APPLICATION_KEY in the extras. The cast throws if the key is absent.
 */
private fun CreationExtras.getStringResource(@StringRes resourceId: Int, args: Array<String> = emptyArray()): String =
    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application).resources
        .getString(resourceId, *args)
