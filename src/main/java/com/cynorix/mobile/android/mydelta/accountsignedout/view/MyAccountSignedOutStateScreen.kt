package com.cynorix.mobile.android.mydelta.accountsignedout.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The My Account tab for a signed-out user: the SkyMiles enrolment pitch, a button that starts
 * enrolment ([onEnrollClick]) and one that closes the screen ([onClose]).
 */
@Composable
fun MyAccountSignedOutStateScreen(onClose: () -> Unit, onEnrollClick: () -> Unit) {
    PageView {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
            Text(
                text = stringResource(R.string.enrollment_banner_header_without_miles),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.title()
            )
            Text(
                text = stringResource(R.string.enrollment_banner_text_without_miles),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.body()
            )
        }
        buttonSection {
            PrimaryButton(text = stringResource(R.string.loyaltyEnrollmentTitle), onClick = onEnrollClick)
            SecondaryButton(text = stringResource(R.string.close), onClick = onClose)
        }
    }
}
