/*
 * Wraps one SeatRow for display: it builds a SeatViewModel for each seat column and maps the row's
 * wing position to a pair of wing drawable ids. The constructor stores the row, the cabin name and
 * the redesign flag before building the seats, because seat construction reads them. The exit
 * checks pass straight through to the row.
 */
package com.cynorix.mobile.android.legacycsm.viewmodel;

import androidx.annotation.DrawableRes;

import features.FeatureFlags;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.legacycsm.model.BaseSeatIconMap;
import com.cynorix.mobile.android.legacycsm.model.RedesignSeatIconMap;
import com.cynorix.mobile.android.legacycsm.model.Seat;
import com.cynorix.mobile.android.legacycsm.model.SeatIconMap;
import com.cynorix.mobile.android.legacycsm.model.SeatRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeatRowViewModel {

    private SeatRow seatRow;
    private ArrayList<SeatViewModel> seatViewModels;
    private String cabinName;
    private HashMap<String,Integer[]> wingDrawableMap;
    /**
     * When true, RedesignSeatIconMap is used instead of SeatIconMap for every seat in the row.
     */
    private boolean isFive0Redesign;

    private static final String CENTER = "center";
    private static final String BOTTOM = "bottom";
    private static final String TOP = "top";

    /**
     * The field assignments must come before setSeatColumn, which reads seatRow, cabinName and
     * isFive0Redesign.
     */
    public SeatRowViewModel(SeatRow seatRow, String cabinName, boolean isFive0Redesign) {
        this.seatRow = seatRow;
        this.cabinName = cabinName;
        this.isFive0Redesign = isFive0Redesign;
        setSeatColumn();
        initWingDrawables();
    }

    /**
     * Each entry is a two-element array, with index 0 for the left wing and index 1 for the right.
     */
    private void initWingDrawables() {
        wingDrawableMap = new HashMap<>();
        wingDrawableMap.put(TOP, new Integer[]{ResourceIds4.wingTopLeft, ResourceIds4.wingTopRight});
        wingDrawableMap.put(CENTER, new Integer[]{ResourceIds4.wingCenterLeft, ResourceIds4.wingCenterRight});
        wingDrawableMap.put(BOTTOM, new Integer[]{ResourceIds4.wingBottomLeft, ResourceIds4.wingBottomRight});
    }

    /**
     * One icon map instance is shared by all seats in the row, while each SeatViewModel gets its
     * own new FeatureFlags. Seat order follows seatRow.getSeatColumns().
     */
    private void setSeatColumn() {
        BaseSeatIconMap seatIconMap = isFive0Redesign ? new RedesignSeatIconMap() : new SeatIconMap();
        seatViewModels = new ArrayList<>();
        for (Seat seat : seatRow.getSeatColumns())
            seatViewModels.add(new SeatViewModel(seat, cabinName, seatIconMap, new FeatureFlags()));
    }

    public List<SeatViewModel> getSeatColumns() {
        return seatViewModels;
    }

    @DrawableRes
    public Integer[] getWingDrawable() {
        // Wing start is tested first, so a row that is both wing start and wing end gets TOP, and
        // every other row that is not an end gets CENTER.
        if (seatRow.isWingStart())
            return wingDrawableMap.get(TOP);
        else if (seatRow.isWingEnd())
            return wingDrawableMap.get(BOTTOM);
        else
            return wingDrawableMap.get(CENTER);
    }

    public boolean hasLeftExit() {
        return seatRow.hasLeftExit();
    }

    public boolean hasRightExit() {
        return seatRow.hasRightExit();
    }
}
