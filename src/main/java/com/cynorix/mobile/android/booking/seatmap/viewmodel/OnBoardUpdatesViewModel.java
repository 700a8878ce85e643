/*
 * Presents one on-board update's title, details and date, and derives whether the date view is
 * shown from whether the date text is empty.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.seatmap.services.model.OnBoardUpdateModel;

public class OnBoardUpdatesViewModel {

    private OnBoardUpdateModel onBoardUpdateModel;

    public OnBoardUpdatesViewModel(OnBoardUpdateModel onBoardUpdateModel) {
        this.onBoardUpdateModel = onBoardUpdateModel;
    }

    public String onBoardUpdateDate() {
        return onBoardUpdateModel.getDate();
    }

    /**
     * A null or empty date gives View.GONE, so the date view takes no layout space; any other date
     * gives View.VISIBLE.
     */
    public int onBoardUpdateDateVisibility() {
        return StringUtils2.isNullOrEmpty(onBoardUpdateModel.getDate()) ? View.GONE : View.VISIBLE;
    }

    public String onBoardUpdateDescription() {
        return onBoardUpdateModel.getDetails();
    }

    public String onBoardUpdateTitle() {
        return onBoardUpdateModel.getTitle();
    }
}
