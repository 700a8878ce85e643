/*
 * Fills a given ComposeView with a themed, padded accessible-services card whose title, body and
 * link text come from string resources. The caller passes in the infant-in-arms flag and an
 * optional click callback.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class AccessibleServicesBannerInflater {

    fun inflate(
        composeView: ComposeView,
        isInfantInArmsEnabled: Boolean,
        onClick: (() -> Unit)? = null
    ) {
        // Calling inflate again on the same view replaces the earlier content with a card built
        // from the new arguments.
        composeView.setContent {
            AirlineTheme {
                Box(
                    Modifier.padding(AirlineDimens.mediumPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The strings are resolved during composition, so they come from the view's
                    // current resources.
                    AccessibleServicesCard(
                        AccessibleServicesViewModel(
                            title = stringResource(R.string.needing_assistance_title),
                            body = stringResource(R.string.needing_assistance_message),
                            linkText = stringResource(R.string.assistance_instruction),
                            isInfantInArmsEnabled = isInfantInArmsEnabled,
                            onClick = {
                                onClick?.invoke()
                            }
                        )
                    )
                }
            }
        }
    }

}
