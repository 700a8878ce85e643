package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The cart's branded content (RetrieveCartResponseModel.getBrandedContent, read with Gson): the
 * brands and products of the trip. The JSON key "brandsAndProducts" is a reading, review.
 */
public class BrandedContent implements ProguardJsonMappable {

    @Expose
    @SerializedName("brandsAndProducts")
    private BrandsAndProductsModel brandsAndProductsModel;

    public BrandsAndProductsModel getBrandsAndProductsModel() {
        return brandsAndProductsModel;
    }
}
