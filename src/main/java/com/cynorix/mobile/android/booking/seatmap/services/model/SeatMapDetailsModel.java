package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seat layout of a seat map answer: its decks, whether it is drawn on a LOPA plane image, and
 * the size of each LOPA seat icon keyed by icon name.
 */
public class SeatMapDetailsModel {

    @Expose
    private FlightDeckModel mainDeckModel;
    @Expose
    private FlightDeckModel upperDeckModel;
    @Expose
    private boolean lopaEnabled;
    @Expose
    private Map<String, LopaImageSize> seatImageSizeMap = new HashMap<>();
    @Expose
    private List<BrandAmenityModel> brandAmenityModelList = new ArrayList<>();
    @Expose
    private LegendModel legendModel;

    public FlightDeckModel getMainDeckModel() {
        return mainDeckModel;
    }

    public FlightDeckModel getUpperDeckModel() {
        return upperDeckModel;
    }

    public boolean isLopaEnabled() {
        return lopaEnabled;
    }

    public Map<String, LopaImageSize> getSeatImageSizeMap() {
        return seatImageSizeMap;
    }

    public List<BrandAmenityModel> getBrandAmenityModelList() {
        return brandAmenityModelList;
    }

    public LegendModel getLegendModel() {
        return legendModel;
    }
}
