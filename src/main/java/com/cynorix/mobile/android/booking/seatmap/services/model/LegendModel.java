package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat map legend (seat key) of a seat map answer: its items in display order.
 */
public class LegendModel {

    @Expose
    private List<LegendItemModel> legendItemModelList = new ArrayList<>();

    public List<LegendItemModel> getLegendItemModelList() {
        return legendItemModelList;
    }
}
