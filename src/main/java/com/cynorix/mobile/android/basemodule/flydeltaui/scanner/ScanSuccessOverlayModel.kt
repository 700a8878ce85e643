package com.cynorix.mobile.android.basemodule.flydeltaui.scanner

/** The overlay shown over the camera once a scan succeeds: what it says to a screen reader. */
data class ScanSuccessOverlayModel(
    val contentDescription: String
)
