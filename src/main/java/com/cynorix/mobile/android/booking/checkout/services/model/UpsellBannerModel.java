package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One upsell offer of the cart (a value of the cart's upsell banner map): the fare and brand
 * offered, whether it is paid in money ("REVENUE") or miles ("AWARD"), the difference to the
 * selected fare (upsellAmnt, a plain number; the formatted forms for display) and the travel
 * policy status of a business trip.
 */
public class UpsellBannerModel implements ProguardJsonMappable
{
    private static final String REVENUE_UPSELL_TYPE = "REVENUE";
    private static final String AWARD_UPSELL_TYPE = "AWARD";

    @Expose
    private String fareId;
    @Expose
    private String brandId;
    @Expose
    private String upsellType;
    @Expose
    private String upsellAmnt;
    @Expose
    private String currencyCode;
    @Expose
    private String upsellFareCalcText;
    @Expose
    private boolean refundableFare;
    @Expose
    private boolean selected;
    @Expose
    private String formattedPriceDifference;
    @Expose
    private String mileDifference;
    @Expose
    private String strikeThroughAmount;
    @Expose
    private String travelPolicyStatus;

    public String getFareId()
    {
        return fareId;
    }

    public String getBrandId()
    {
        return brandId;
    }

    public String getUpsellType()
    {
        return upsellType;
    }

    public String getUpsellAmnt()
    {
        return upsellAmnt;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getUpsellFareCalcText()
    {
        return upsellFareCalcText;
    }

    public boolean isRefundableFare()
    {
        return refundableFare;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean isRevenueUpsell()
    {
        return REVENUE_UPSELL_TYPE.equalsIgnoreCase(upsellType);
    }

    public boolean isMilesUpsell()
    {
        return AWARD_UPSELL_TYPE.equalsIgnoreCase(upsellType);
    }

    public String getFormattedPriceDifference()
    {
        return formattedPriceDifference;
    }

    public String getMileDifference()
    {
        return mileDifference;
    }

    public String getStrikeThroughAmount()
    {
        return strikeThroughAmount;
    }

    public String getTravelPolicyStatus()
    {
        return travelPolicyStatus;
    }
}
