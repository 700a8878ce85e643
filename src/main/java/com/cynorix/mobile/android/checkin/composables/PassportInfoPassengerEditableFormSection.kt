/*
 * Shows the passport info form label as a single body-text title.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun PassportInfoPassengerEditableFormSectionTitle() {
    // The style comes from AirlineDimens.getFonts().bodyTextStyle, not from the fonts.bodyText()
    // call used for the steps text.
    Text(
        text = stringResource(StringResources.passportInfoFormLabel),
        style = AirlineDimens.getFonts().bodyTextStyle
    )
}
