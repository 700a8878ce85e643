/*
 * Callback interface that SeatMapViewLayoutManager uses to push seat-map results back to the
 * screen. It redraws individual seat cells, shows the advisory, exit-row and seat-product dialogs,
 * and lets the tap proceed when no dialog is needed.
 */
package com.cynorix.mobile.android.booking.seatmap.view;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel;

public interface SeatMapViewLayoutListener {
    /**
     * The manager passes empty passengerInitials when it redraws the seat a passenger has just
     * left, along with that seat's earlier type.
     */
    void updateSeatSelection(String passengerInitials, String seatNumber, String seatType, SeatViewModel seatModel);

    void scrollToSelectedSeat(String seatNumber);

    void showAdvisoryMessageDialog(@StringRes int titleResId, @StringRes int messageResId);

    void selectSeats();

    void updateCompanionSeats();

    void updatePassengerInfo(PassengerSelectionModel selectedPassengerInfo);

    void nextFlightButtonClicked();

    void doneButtonClicked();

    void showExitRowQualificationDialog(PassengerDetailsModel details);

    /**
     * exitRowSeat is null unless the tapped seat is an exit-row seat.
     */
    void showSeatProductDialog(SeatProductDialogModel dialogModel, PassengerDetailsModel exitRowSeat);
}
