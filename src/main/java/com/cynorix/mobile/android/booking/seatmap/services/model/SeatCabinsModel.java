package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One cabin of a deck: its seat letters and aisles (seatConfiguration), its row range and rows.
 */
public class SeatCabinsModel {

    @Expose
    private String seatConfiguration;
    @Expose
    private int rowNumberStart;
    @Expose
    private int rowNumberEnd;
    @Expose
    private List<SeatRowsModel> seatRowsModelList = new ArrayList<>();

    public String getSeatConfiguration() {
        return seatConfiguration;
    }

    public int getRowNumberStart() {
        return rowNumberStart;
    }

    public int getRowNumberEnd() {
        return rowNumberEnd;
    }

    public List<SeatRowsModel> getSeatRowsModelList() {
        return seatRowsModelList;
    }
}
