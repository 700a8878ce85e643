package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.expresscheckout.model.selection.ExpressCheckoutConcurModel;
import com.cynorix.mobile.android.booking.flightsearch.model.Banner;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.AmexCompanionBanner;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * What the express checkout screen renders, as the booking flow hands it over (JSON read with
 * Gson): the flights, the traveller, the stored card, the fare and its total, miles, upsell
 * offers, seats and trip extras, and the reshop (flight change) details. The JSON keys are the
 * field names, which follow the getters.
 */
public class ExpressCheckoutModel implements ProguardJsonMappable {

    @Expose private String cacheKey;
    @Expose private boolean expressCheckoutEligible;
    @Expose private boolean reshop;
    @Expose private boolean reshopZeroDollarTransaction;
    @Expose private boolean internationalFlight;
    @Expose private boolean mandatoryFop;
    @Expose private Boolean showCvv;
    @Expose private boolean showContactInfo;
    @Expose private boolean showTaxIdInfo;
    @Expose private List<ExpressCheckoutItineraryModel> itineraries = new ArrayList<>();
    @Expose private PaxInfo paxInfo;
    @Expose private List<ReshopPaxSeatInfo> paxSeatInfo = new ArrayList<>();
    @Expose private ReshopProfileModel profile;
    @Expose private List<ReshopTaxInfoModel> paxTaxInfoList = new ArrayList<>();
    @Expose private ExpressCheckoutConcurModel concurDetails;
    @Expose private ExpressCheckoutCardModel cardDetails;
    @Expose private ExpressCheckoutFareModel fareDetails;
    @Expose private FareTotal fareTotal;
    @Expose private ExpressCheckoutMileageEstimateModel mileageEstimate;
    @Expose private ExpressCheckoutMilesBannerModel milesBanner;
    @Expose private Banner banner;
    @Expose private AmexCompanionBanner amexCompanionBanner;
    @Expose private List<ExpressCheckoutUpsellModel> availableUpsellOptions = new ArrayList<>();
    @Expose private List<ExpressCheckoutUpsellsModel> upsellOptions = new ArrayList<>();
    @Expose private ExpressCheckoutUpgradePreferencesModel upgradePreferencesModel;
    @Expose private ExpressCheckoutSeatsModel expressCheckoutSeatsTripsExtrasModel;
    @Expose private EmdResidualDetails residualDetails;
    @Expose private String termsAndConditions;
    @Expose private String contactInfoBaggageNotificationUrl;

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isExpressCheckoutEligible() {
        return expressCheckoutEligible;
    }

    public boolean isReshop() {
        return reshop;
    }

    public boolean isReshopZeroDollarTransaction() {
        return reshopZeroDollarTransaction;
    }

    public boolean isInternationalFlight() {
        return internationalFlight;
    }

    public boolean isMandatoryFop() {
        return mandatoryFop;
    }

    public Boolean getShowCvv() {
        return showCvv;
    }

    public boolean showContactInfo() {
        return showContactInfo;
    }

    public boolean showTaxIdInfo() {
        return showTaxIdInfo;
    }

    public List<ExpressCheckoutItineraryModel> getItineraries() {
        return itineraries;
    }

    public PaxInfo getPaxInfo() {
        return paxInfo;
    }

    public List<ReshopPaxSeatInfo> getPaxSeatInfo() {
        return paxSeatInfo;
    }

    public ReshopProfileModel getProfile() {
        return profile;
    }

    /** Never null: no tax information gives an empty list. */
    public List<ReshopTaxInfoModel> getPaxTaxInfoList() {
        return paxTaxInfoList != null ? paxTaxInfoList : new ArrayList<>();
    }

    public ExpressCheckoutConcurModel getConcurDetails() {
        return concurDetails;
    }

    public ExpressCheckoutCardModel getCardDetails() {
        return cardDetails;
    }

    public ExpressCheckoutFareModel getFareDetails() {
        return fareDetails;
    }

    public FareTotal getFareTotal() {
        return fareTotal;
    }

    public ExpressCheckoutMileageEstimateModel getMileageEstimate() {
        return mileageEstimate;
    }

    public ExpressCheckoutMilesBannerModel getMilesBanner() {
        return milesBanner;
    }

    public Banner getBanner() {
        return banner;
    }

    public AmexCompanionBanner getAmexCompanionBanner() {
        return amexCompanionBanner;
    }

    public List<ExpressCheckoutUpsellModel> getAvailableUpsellOptions() {
        return availableUpsellOptions;
    }

    public List<ExpressCheckoutUpsellsModel> getUpsellOptions() {
        return upsellOptions;
    }

    public ExpressCheckoutUpgradePreferencesModel getUpgradePreferencesModel() {
        return upgradePreferencesModel;
    }

    public ExpressCheckoutSeatsModel getExpressCheckoutSeatsTripsExtrasModel() {
        return expressCheckoutSeatsTripsExtrasModel;
    }

    public EmdResidualDetails getResidualDetails() {
        return residualDetails;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getContactInfoBaggageNotificationUrl() {
        return contactInfoBaggageNotificationUrl;
    }

    /**
     * In the 5.0 redesign the fare section loses its top margin when no "not enough miles" banner
     * stands above it (reading of the section order; review).
     */
    public boolean isFareMarginNull(boolean isFive0Redesign) {
        return isFive0Redesign && (milesBanner == null || !milesBanner.isShowLessMilesBanner());
    }

    /**
     * In the 5.0 redesign the mileage estimate loses its top margin when no banner stands above
     * it (reading of the section order; review).
     */
    public boolean isMileageMarginNull(boolean isFive0Redesign) {
        return isFive0Redesign && banner == null;
    }

    /** The traveller block of the express checkout: pax model, then the current passenger. */
    public static class PaxInfo implements ProguardJsonMappable {
        @Expose private PaxModel paxModel;

        public PaxModel getPaxModel() {
            return paxModel;
        }
    }

    public static class PaxModel implements ProguardJsonMappable {
        @Expose private CurrentPassenger currentPassenger;

        public CurrentPassenger getCurrentPassenger() {
            return currentPassenger;
        }
    }

    public static class CurrentPassenger implements ProguardJsonMappable {
        @Expose private PassengerInfoModel passengerInfo;

        public PassengerInfoModel getPassengerInfo() {
            return passengerInfo;
        }
    }
}
