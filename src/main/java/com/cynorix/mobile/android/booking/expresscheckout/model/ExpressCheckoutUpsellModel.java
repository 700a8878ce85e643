package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * An upsell offered on the express checkout's promo carousel: the cabin (description, brand id
 * for its gradient, image, amenities), what it costs more in money ("REVENUE") or miles
 * ("AWARD"), and its links (the first one upgrades the cabin).
 */
public class ExpressCheckoutUpsellModel implements ProguardJsonMappable {

    @Expose private String upsellType;
    @Expose private String description;
    @Expose private String brandId;
    @Expose private String upsellImage;
    @Expose private String currencyCode;
    @Expose private String priceDifference;
    @Expose private String mileDifference;
    @Expose private List<ExpressCheckoutUpsellAmenityModel> amenities = new ArrayList<>();
    @Expose private List<Link> links = new ArrayList<>();

    public String getUpsellType() {
        return upsellType;
    }

    public String getDescription() {
        return description;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getUpsellImage() {
        return upsellImage;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPriceDifference() {
        return priceDifference;
    }

    public String getMileDifference() {
        return mileDifference;
    }

    public List<ExpressCheckoutUpsellAmenityModel> getAmenities() {
        return amenities;
    }

    public List<Link> getLinks() {
        return links;
    }
}
