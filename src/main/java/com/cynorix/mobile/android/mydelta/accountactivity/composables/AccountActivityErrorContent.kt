package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The body of the account activity error page: the generic error title and message, centred,
 * shown when the activities could not be loaded.
 */
@Composable
fun AccountActivityErrorContent() {
    Column(
        modifier = Modifier.fillMaxSize().padding(AirlineDimens.mediumMargin),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.generic_error_title),
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.title(),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.generic_error_message),
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.body(),
            textAlign = TextAlign.Center
        )
    }
}
