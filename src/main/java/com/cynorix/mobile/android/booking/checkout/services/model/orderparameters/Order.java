package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The order being paid: itinerary, travelers, fare and the payment rules checkout sets.
 */
public class Order implements ProguardJsonMappable {

    @Expose
    private Itinerary itinerary;

    @Expose
    private AddOns addOns;

    @Expose
    private AddOns paxInfoAddOns;

    @Expose
    private String priceType;

    @Expose
    private String type;

    @Expose
    private Fare fare;

    @Expose
    private boolean expressCheckoutEligible;

    @Expose
    private String concurTripLinkUserId;

    @Expose
    private boolean concurFOPPresent;

    @Expose
    private boolean mandatoryFOP;

    @Expose
    private boolean SAPConcur;

    @Expose
    private boolean allowAmexOnly;

    @Expose
    private boolean allowUATPOnly;

    @Expose
    private boolean companionCertApplied;

    @Expose
    private boolean purchaseInsurance;

    private Order() {
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public AddOns getAddOns() {
        return addOns;
    }

    public AddOns getPaxInfoAddOns() {
        return paxInfoAddOns;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getType() {
        return type;
    }

    public Fare getFare() {
        return fare;
    }

    public boolean isExpressCheckoutEligible() {
        return expressCheckoutEligible;
    }

    public String getConcurTripLinkUserId() {
        return concurTripLinkUserId;
    }

    public boolean hasConcurFOP() {
        return concurFOPPresent;
    }

    public boolean isMandatoryFOP() {
        return mandatoryFOP;
    }

    public boolean isSAPConcur() {
        return SAPConcur;
    }

    public boolean isAllowAmexOnly() {
        return allowAmexOnly;
    }

    public boolean isAllowUATPOnly() {
        return allowUATPOnly;
    }

    public boolean isCompanionCertApplied() {
        return companionCertApplied;
    }

    public boolean isPurchaseInsurance() {
        return purchaseInsurance;
    }

    public static class Builder {

        private final Order built = new Order();

        public Builder withItinerary(Itinerary itinerary) {
            built.itinerary = itinerary;
            return this;
        }

        public Builder withAddOns(AddOns addOns) {
            built.addOns = addOns;
            return this;
        }

        public Builder withPaxInfoAddOns(AddOns paxInfoAddOns) {
            built.paxInfoAddOns = paxInfoAddOns;
            return this;
        }

        public Builder withPriceType(String priceType) {
            built.priceType = priceType;
            return this;
        }

        public Builder withType(String type) {
            built.type = type;
            return this;
        }

        public Builder withFare(Fare fare) {
            built.fare = fare;
            return this;
        }

        public Builder withExpressCheckoutEligible(Boolean expressCheckoutEligible) {
            built.expressCheckoutEligible = expressCheckoutEligible != null && expressCheckoutEligible;
            return this;
        }

        public Builder withConcurTripLinkUserId(String concurTripLinkUserId) {
            built.concurTripLinkUserId = concurTripLinkUserId;
            return this;
        }

        public Builder withConcurFOPPresent(Boolean concurFOPPresent) {
            built.concurFOPPresent = concurFOPPresent != null && concurFOPPresent;
            return this;
        }

        public Builder withMandatoryFOP(Boolean mandatoryFOP) {
            built.mandatoryFOP = mandatoryFOP != null && mandatoryFOP;
            return this;
        }

        public Builder withSAPConcur(Boolean SAPConcur) {
            built.SAPConcur = SAPConcur != null && SAPConcur;
            return this;
        }

        public Builder withAllowAmexOnly(Boolean allowAmexOnly) {
            built.allowAmexOnly = allowAmexOnly != null && allowAmexOnly;
            return this;
        }

        public Builder withAllowUATPOnly(Boolean allowUATPOnly) {
            built.allowUATPOnly = allowUATPOnly != null && allowUATPOnly;
            return this;
        }

        public Builder withCompanionCertApplied(Boolean companionCertApplied) {
            built.companionCertApplied = companionCertApplied != null && companionCertApplied;
            return this;
        }

        public Builder withTripInsuranceSelection(Boolean purchaseInsurance) {
            built.purchaseInsurance = purchaseInsurance != null && purchaseInsurance;
            return this;
        }

        public Order build() {
            return built;
        }
    }
}
