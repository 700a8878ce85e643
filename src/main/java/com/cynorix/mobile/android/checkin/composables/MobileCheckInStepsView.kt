/*
 * Shows the three check-in step instructions as a single body-text block. The block appears either
 * on its own or wrapped in a PageView for the full screen, and both previews reuse these same
 * composables.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun mobileCheckInStepsPreview() {
    CheckInStepsInstructionSection()
}

@Composable
fun MobileCheckInStepsView(){
    PageView(content = { CheckInStepsInstructionSection() })
}

@Composable
private fun MobileCheckInStepsPreview(){
    MobileCheckInStepsView()
}

@Composable
private fun CheckInStepsInstructionSection(){
    val step1Text = stringResource(id = StringResources.checkInStepsFirstInstruction)
    val step2Text = stringResource(id = StringResources.checkInStepsSecondInstruction)
    val step3Text = stringResource(id = StringResources.checkInStepsThirdInstruction)
    // Each pair of steps is separated by one blank line, so texts A, B and C become A, blank, B,
    // blank, C, with nothing trailing after C.
    val stepsInstructionText = "${step1Text}\n\n$step2Text\n\n$step3Text"
    Text(
        text = stepsInstructionText,
        style = AirlineDimens.fonts.bodyText()
    )
}
