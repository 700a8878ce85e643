package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProductModel;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "product" of a Brand: the products (amenities and others) that come with the fare. An
 * absent list reads as empty.
 */
public class FareProductModel implements ProguardJsonMappable
{
    @Expose
    @SerializedName("products")
    private List<ProductModel> productModelList;

    public List<ProductModel> getProductModelList()
    {
        return productModelList != null ? productModelList : new ArrayList<>();
    }
}
