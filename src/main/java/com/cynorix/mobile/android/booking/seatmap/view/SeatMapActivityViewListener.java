/*
 * Declares the callbacks that the seat-map screen's host implements. They cover results of loading
 * and saving seats, button and dialog events, and requests to show progress, error, seat product,
 * exit-row and advisory dialogs. SeatMapViewLayout keeps one instance and forwards next-flight,
 * done, seat product, exit-row and advisory requests to it. It also hands the same instance to its
 * flight-legs dialog.
 */
package com.cynorix.mobile.android.booking.seatmap.view;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.seatmap.services.model.TripsSaveSeatResponse;
import com.cynorix.mobile.android.booking.seatmap.services.model.OnBoardUpdateModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SelectedSeatModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SeatMapActivityViewListener {

    void onLoadSeatMapSuccessCallback(SeatMapResponseModel responseModel);

    void nextFlightButtonClicked();

    void doneButtonClicked();

    /**
     * SeatMapViewLayout checks this for null before using it. A null result means no earlier seat
     * selections are restored into the layout manager.
     */
    Map<Integer, SelectedSeatModel> getSelectedSeatModelLinkedHashMap();

    /**
     * Unlike the getter's flat map, this takes a map from an integer key to a further map of
     * SelectedSeatModel entries.
     */
    void setSelectedSeatModelLinkedHashMap(Map<Integer, Map<Integer,SelectedSeatModel>> selectedSeatModelLinkedHashMap);

    void onBoardUpdateIconClicked(List<OnBoardUpdateModel> bulletins);

    void showProgressDialog();

    void hideProgressDialog();

    void showErrorDialog(@Nullable NetworkError error);

    void showSeatKeyDialog();

    /**
     * The dismiss callback is a Kotlin no-argument function and may be null, as may the error.
     */
    void showErrorDialog(@Nullable NetworkError networkError, @Nullable Function0<Unit> onDismiss);

    void showSeatProductDialog(SeatProductDialogModel seatProductDialogModel, PassengerDetailsModel passengerDetailsModel);

    void onSeatProductDialogCancelButtonClicked();

    void onSeatProductDialogOkButtonClicked(PassengerDetailsModel passengerDetailsModel);

    void showExitRowQualificationDialog(PassengerDetailsModel passengerDetailsModel);

    void onExitRowQualificationCancelButtonClicked();

    void onExitRowQualificationDialogOkButtonClicked();

    /**
     * SeatMapViewLayout passes either an advisory body text or a formatted string resource as the
     * message, and the "flights operated by" string as the second argument.
     */
    void showAdvisoryMessageDialog(String advisoryMessage, String flightsOperatedByText);

    void onSaveSeatMapForTripsSuccessCallback(TripsSaveSeatResponse responseModel);

    void onSaveSeatMapSuccessCallback(SaveSeatMapResponseModel responseModel);

    void renderNextFlightLeg(int nextFlightIndex);

    boolean shouldShowMilesInfoOnSeatMapDialogFragment();

    void onSaveSeatMapFlightChangeSuccessCallback(SaveSeatMapFlightChangeResponseModel responseModel);

}
