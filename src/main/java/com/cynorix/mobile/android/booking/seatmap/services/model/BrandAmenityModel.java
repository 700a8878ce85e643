package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The amenities of one brand's cabin (seat power, wi-fi, ...), matched to the cabin by brand id.
 */
public class BrandAmenityModel {

    @Expose
    public String brandId;
    @Expose
    private List<BrandAmenityListModel> brandAmenityListModelList = new ArrayList<>();

    public List<BrandAmenityListModel> getBrandAmenityListModelList() {
        return brandAmenityListModelList;
    }
}
