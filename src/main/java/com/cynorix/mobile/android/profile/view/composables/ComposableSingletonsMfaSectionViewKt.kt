/*
 * Holds two composable lambdas: one draws an info text styled from the theme, the other draws the
 * MFA section filled with sample devices.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.profile.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsMfaSectionViewKt {
    val mfaTextLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.view_email_address_info),
                style = AirlineDimens.fonts.infoTextStyle(),
                color = AirlineDimens.colors.infoTextColor(),
            )
        }
    val mfaSectionLambda: @Composable () -> Unit =
        @Composable {
            // Both flags are false and both callbacks are empty, so nothing the section reports
            // back is acted on.
            MfaSectionView(sampleDevices(), false, false, {}, {})
        }
}
