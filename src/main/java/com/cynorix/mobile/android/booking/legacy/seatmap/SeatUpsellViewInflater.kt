/*
 * Renders the Compose SeatUpsellView inside a given ComposeView, passing in the dialog view model
 * and optional passenger details; calling inflate again replaces what the ComposeView showed.
 */
package com.cynorix.mobile.android.booking.legacy.seatmap

import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatProductDialogViewModel

class SeatUpsellViewInflater {

    fun inflate(inflater: ComposeView, seatProductDialogViewModel: SeatProductDialogViewModel, passengerDetailsModel: PassengerDetailsModel?) {
        inflater.setContent {
            SeatUpsellView(model = seatProductDialogViewModel, passengerDetailsModel = passengerDetailsModel)
        }
    }
}
