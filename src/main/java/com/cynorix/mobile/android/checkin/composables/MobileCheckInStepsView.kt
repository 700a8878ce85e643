package com.cynorix.mobile.android.checkin.composables

import androidx.compose.runtime.Composable

/**
 * Renders only the instruction section, with no parameters or surrounding layout.
 */
@Composable
fun mobileCheckInStepsPreview() {
    showInstructionSection()
}
