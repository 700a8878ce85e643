package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The fare brands of the cart's branded content, each with its colours, upgrade and seat
 * sections. The JSON key "brands" follows BrandsModel's naming (its "id" is brandsModelId): a
 * reading, review.
 */
public class BrandsAndProductsModel implements ProguardJsonMappable {

    @Expose
    @SerializedName("brands")
    private List<BrandsModel> brandsModelList = new ArrayList<>();

    public List<BrandsModel> getBrandsModelList() {
        return brandsModelList;
    }
}
