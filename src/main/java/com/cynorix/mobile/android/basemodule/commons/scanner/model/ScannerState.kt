package com.cynorix.mobile.android.basemodule.commons.scanner.model

/**
 * What the scanner screen shows. [torchEnabled] is whether the torch button shows as on.
 */
sealed class ScannerState {
    open val torchEnabled: Boolean get() = false

    companion object {
        /** Scanning with the torch off, where every scan (and every retry) starts. */
        fun initial(): ScannerState = ScannerTorchState(false)
    }
}

/** Scanning; the torch can be toggled only in this state. */
data class ScannerTorchState(val isTorchOn: Boolean) : ScannerState() {
    override val torchEnabled: Boolean get() = isTorchOn
}

/** A scan succeeded: scanning stops while the success overlay shows. */
object ScanPausedState : ScannerState()

/** The user chose to open the settings after the camera permission was denied. */
object PermissionDeniedState : ScannerState()

/** The scan is over: [scannable] is handed back to the caller, null when nothing was scanned. */
data class ScanResultState(val scannable: Scannable?) : ScannerState()

/** An alert with two choices: a failed scan (manual entry or retry) or a denied permission. */
data class ScanErrorState(
    val title: String,
    val message: String,
    val cancelText: String,
    val cancelAction: () -> Unit,
    val confirmText: String,
    val confirmAction: () -> Unit
) : ScannerState()

/** The torch button: whether it is on and what a tap does (nothing when [onClick] is null). */
data class ScannerOverlayAction(val checked: Boolean, val key: (() -> Unit)?) {
    val isOn: Boolean get() = checked
    val onClick: (() -> Unit)? get() = key
}

/** Hands each camera frame to the [scanner] as a bitmap. */
class ScannerImageAnalyzer(
    private val scanner: Scanner,
    private val converter: ImageToBitmapConverter = DefaultImageToBitmapConverter()
) {
    fun analyze(image: androidx.camera.core.ImageProxy) {
        scanner.scanImage(converter.convert(image)) {}
    }
}
