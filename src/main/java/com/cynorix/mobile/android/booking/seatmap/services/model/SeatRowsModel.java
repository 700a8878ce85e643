package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a seat map cabin: its number, its exits and wing flag, and its columns.
 */
public class SeatRowsModel {

    @Expose
    private int rowNumber;
    @Expose
    private boolean exitOnLeft;
    @Expose
    private boolean exitOnRight;
    @Expose
    private Boolean overWing;
    @Expose
    private List<SeatColumnsModel> seatColumnsList = new ArrayList<>();

    public int getRowNumber() {
        return rowNumber;
    }

    public boolean isExitOnLeft() {
        return exitOnLeft;
    }

    public boolean isExitOnRight() {
        return exitOnRight;
    }

    /** Null when the service leaves the wing flag out. */
    public Boolean isOverWing() {
        return overWing;
    }

    public List<SeatColumnsModel> getSeatColumnsList() {
        return seatColumnsList;
    }
}
