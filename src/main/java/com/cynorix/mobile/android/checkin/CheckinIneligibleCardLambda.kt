/*
 * Draws a primary card that, only when check-in eligibility has failed, holds a warning header
 * with the supplied text and the list of ineligible passengers. All inputs are fixed at
 * construction, so invoke reads no view model state itself except through CardPassengerList.
 */
package com.cynorix.mobile.android.checkin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.checkin.viewmodel.CheckinViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.checkin.PassengerEligible

/**
 * missingOptionalTravelDocumentText is only ever used as the header's text; ineligibleList maps
 * each entry to the display name shown for it.
 */
internal class CheckinIneligibleCardLambda(
    private val isCheckinEligible: Boolean,
    private val activity: CheckinPassengerActivity,
    private val missingOptionalTravelDocumentText: String,
    private val ineligibleList: Map<PassengerEligible, String>,
    private val viewModel: CheckinViewModel
) {

    @Composable
    operator fun invoke() {
        // The card is emitted whatever the eligibility flag says.
        primaryCard {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When isCheckinEligible is true nothing is placed inside, so the card keeps an
                // empty full-width column.
                if (!isCheckinEligible) {
                    with(activity) {
                        // Header and passenger list are members reached through the activity
                        // receiver.
                        CommonCardHeader(
                            icon = Icons.Filled.Warning,
                            content = missingOptionalTravelDocumentText,
                            contentColor = AirlineDimens.colors.warningColor(),
                        )
                        // The view model is passed on so each row can look up an infant for its
                        // passenger.
                        CardPassengerList(ineligibleList, viewModel)
                    }
                }

            }
        }
    }
}
