/*
 * Keeps one composable lambda that draws the email address info text, taking its font and colour
 * from the shared theme dimensions so it matches the other info text in the profile screens.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.profile.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsEmailAddressListViewKt {
    val emailAddressTextLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.view_email_address_info),
                style = AirlineDimens.fonts.infoTextStyle(),
                color = AirlineDimens.colors.infoTextColor(),
            )
        }
}
