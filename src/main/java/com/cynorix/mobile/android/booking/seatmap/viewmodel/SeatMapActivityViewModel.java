/*
 * Links the seat map screen to its response model. The notification icon is shown only when the
 * response carries a non-empty on-board update list, and a click on the icon hands that list to
 * the screen listener. The no-argument constructor leaves both fields null, so after using it only
 * the visibility check can run.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener;

public class SeatMapActivityViewModel {

    private SeatMapResponseModel seatMapResponseModel;

    private SeatMapActivityViewListener seatMapActivityViewListener;

    public SeatMapActivityViewModel() {
    }

    public int getSeatMapNotificationVisibility() {
        // Each check guards the next one, so a missing response, missing content messages, a
        // missing list or an empty list all give View.GONE.
        return (seatMapResponseModel != null)
                && (seatMapResponseModel.getSeatMapContentMessages() != null)
                && (seatMapResponseModel.getSeatMapContentMessages().getOnBoardUpdateList() != null)
                && !seatMapResponseModel.getSeatMapContentMessages().getOnBoardUpdateList().isEmpty() ? View.VISIBLE : View.GONE;
    }

    /**
     * Does no null checks, so it relies on the icon only being clickable while
     * getSeatMapNotificationVisibility reports it as visible.
     */
    public void onBoardUpdateIconClicked() {
        seatMapActivityViewListener.onBoardUpdateIconClicked(seatMapResponseModel.getSeatMapContentMessages().getOnBoardUpdateList());
    }

    public SeatMapActivityViewModel(SeatMapResponseModel seatMapResponseModel, SeatMapActivityViewListener seatMapActivityViewListener) {
        this.seatMapResponseModel = seatMapResponseModel;
        this.seatMapActivityViewListener = seatMapActivityViewListener;
    }
}
