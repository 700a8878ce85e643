/*
 * Groups the UI models a scanner screen needs: the scan overlay, the torch toggle state and an
 * optional success overlay, which may be null. As a data class, other variants are built with copy
 * from the shared default.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.model

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.basemodule.flydeltaui.scanner.ScanOverlayModel
import com.cynorix.mobile.android.basemodule.flydeltaui.scanner.ScanSuccessOverlayModel

@StabilityInferred(parameters = 0)
public data class ScannerComposableModel(
    public val scanOverlayModel: ScanOverlayModel,
    public val torchButtonModel: ScannerOverlayAction,
    public val scanSuccessOverlayModel: ScanSuccessOverlayModel?,
) {
    public companion object {
        /**
         * default() returns this one shared instance: empty instructions, torch unchecked with a null
         * key, no success overlay. Use copy() for variations.
         */
        private val DEFAULT = ScannerComposableModel(
            scanOverlayModel = ScanOverlayModel(
                instructions = "",
                contentDescription = "Scan Overlay",
            ),
            torchButtonModel = ScannerOverlayAction(checked = false, key = null),
            scanSuccessOverlayModel = null,
        )

        /**
         * Each call returns the same object, so two defaults are equal by reference as well as by
         * value. Callers get a distinct value only through copy.
         */
        public fun default(): ScannerComposableModel {
            return DEFAULT
        }
    }
}
