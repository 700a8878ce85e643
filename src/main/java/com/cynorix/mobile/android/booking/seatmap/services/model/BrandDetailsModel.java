package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The fare brand of a cabin or seat: its names, legend icon and gradient colours, and the banner,
 * benefits and disclaimers of its seat product dialog.
 */
public class BrandDetailsModel {

    @Expose
    private String brandId;
    @Expose
    private String brandDescription;
    @Expose
    private String shortBrandDescription;
    @Expose
    private String parentBrandPrimaryName;
    @Expose
    private String seatLegendIconId;
    @Expose
    private String brandGradientColorStart;
    @Expose
    private String brandGradientColorEnd;
    @Expose
    private String mobileImage;
    @Expose
    private String popOverContentHeader;
    @Expose
    private List<BenefitsModel> benefitsModelList = new ArrayList<>();
    @Expose
    private String seatExperienceDisclaimer;
    @Expose
    private String refundabilityDisclaimer;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandDescription() {
        return brandDescription;
    }

    public String getShortBrandDescription() {
        return shortBrandDescription;
    }

    public String getParentBrandPrimaryName() {
        return parentBrandPrimaryName;
    }

    public String getSeatLegendIconId() {
        return seatLegendIconId;
    }

    public String getBrandGradientColorStart() {
        return brandGradientColorStart;
    }

    public String getBrandGradientColorEnd() {
        return brandGradientColorEnd;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public String getPopOverContentHeader() {
        return popOverContentHeader;
    }

    public List<BenefitsModel> getBenefitsModelList() {
        return benefitsModelList;
    }

    public String getSeatExperienceDisclaimer() {
        return seatExperienceDisclaimer;
    }

    public String getRefundabilityDisclaimer() {
        return refundabilityDisclaimer;
    }
}
