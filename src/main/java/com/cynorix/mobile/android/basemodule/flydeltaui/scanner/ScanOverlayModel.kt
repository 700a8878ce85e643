/*
 * Holds the instructions text for a scanner overlay and its accessibility description.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.scanner

data class ScanOverlayModel(
    val instructions: String,
    val contentDescription: String
) {
    companion object
}
