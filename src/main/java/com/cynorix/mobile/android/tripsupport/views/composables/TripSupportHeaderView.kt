package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The top of the trip support screen: its title, and under it [headerTitle] (the trip's
 * confirmation number).
 */
@Composable
fun TripSupportHeader(headerTitle: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.tripSupportTitle), style = AirlineDimens.fonts.headline)
        if (headerTitle.isNotEmpty()) {
            Text(
                text = stringResource(R.string.confirmation_number) + " " + headerTitle,
                style = AirlineDimens.fonts.body
            )
        }
    }
}
