/*
 * Builds the expanded body of a passenger's card as a column: a divider, then the bag details,
 * both fed the view model and passenger fixed at construction.
 */
package com.cynorix.mobile.android.payment.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.library.compose.composables.elements.ElementScope
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.itineraries.Passenger

// Expanded content of a passenger's card in the passenger and bags section.
internal class PassengerAndBagsColumnContent(
    private val checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    private val passenger: Passenger,
) {

    /**
     * As an operator, an instance is called like a composable function.
     */
    @Composable
    operator fun invoke(elementScope: ElementScope) {
        // spacedBy puts the medium margin only between children, separating the divider from the
        // details without padding either end.
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            PrimaryDivider()

            PassengerBagsDetails(
                checkInPurchaseSummaryViewModel = checkInPurchaseSummaryViewModel,
                passenger = passenger,
            )
        }
    }
}
