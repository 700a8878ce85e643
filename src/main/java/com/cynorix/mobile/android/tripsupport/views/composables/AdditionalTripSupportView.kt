package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.tripsupport.TripSupportActionType
import com.cynorix.mobile.android.tripsupport.views.states.AdditionalSupportSectionUiState
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The last section of the trip support screen: a card with one button per default action of the
 * trip (message us, airport maps), in the order given. No actions, no card.
 */
@Composable
fun AdditionalSupportSection(uiState: AdditionalSupportSectionUiState) {
    if (uiState.actions.isEmpty()) {
        return
    }
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.contact_us), style = AirlineDimens.fonts.title)
            uiState.actions.forEach { action ->
                when (action) {
                    TripSupportActionType.MESSAGE_US -> SecondaryButton(
                        text = stringResource(R.string.message_us),
                        onClick = uiState.onMessageUsClicked
                    )

                    TripSupportActionType.AIRPORT_MAPS -> SecondaryButton(
                        text = stringResource(R.string.airport_maps),
                        onClick = uiState.onAirportMapClicked
                    )

                    else -> Unit
                }
            }
        }
    }
}
