/*
 * Lays out a passenger card's header as one full-width, vertically centred row: the passenger's
 * name, then the bags purchase control only when that passenger has bags to buy.
 */
package com.cynorix.mobile.android.payment.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.services.bean.itineraries.Passenger

// Header row of a passenger's card: the name, and the bags purchase when there are bags to buy.
internal class PassengerAndBagsRowContent(
    private val passenger: Passenger,
    private val checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
) {

    @Composable
    operator fun invoke() {
        // SpaceBetween pushes the name to the start and the purchase row to the far end; without
        // the purchase row, the name alone sits at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PassengerNameHeader(passenger)

            // Read on each composition, so the row follows the passenger's current flag.
            if (passenger.isHasBagsToPurchase) {
                BagsPurchaseRow(passenger, checkInPurchaseSummaryViewModel)
            }
        }
    }
}
