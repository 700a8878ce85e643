/*
 * Holds the checkout service's combined reply, filled by Gson from the JSON keys named in the
 * annotations: cart, passengers, trip totals, mileage estimate, insurance and card offers, seat
 * map links, upgrade eligibility and static content. Most getters return the parsed parts
 * unchanged, so callers must expect null for any part the reply left out. Insurance offers and the
 * corporate travel type are the exceptions and come wrapped in Optional. The upgrade certificate
 * eligibility is not read from the reply and is filled later through its setter. The corporate
 * travel type is not stored; it is worked out again on each call from the cart's first pricing
 * discount.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PricingDiscountInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOffersProductsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutStaticContentModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckoutResponseModel implements ProguardJsonMappable {

    /**
     * These are the pricing discount type codes as they arrive in the cart, and
     * corporateTravelType matches them in a switch, which needs compile-time constants. The code
     * "TRIP" maps to TRIPLINK, not to a constant of the same name.
     */
    private static final String NUTRAVEL = "NTVL";
    private static final String TRIP = "TRIP";
    private static final String STANDALONE_SME = "SME";
    private static final String CONCUR = "CONCUR";

    /**
     * Null when the reply has no retrieveCartRS. isUpgradeCertEligible allows for that, and
     * corporateTravelType needs it to be present.
     */
    @Expose
    @SerializedName("retrieveCartRS")
    private RetrieveCartResponseModel retrieveCartResponse;

    @Expose
    @SerializedName("populatePassengers")
    private PopulatePassengerResponseModel populatePassengerResponse;

    @Expose
    @SerializedName("tripTotalForAllPaxRS")
    private TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;

    @Expose
    @SerializedName("loyaltyMileageInfo")
    private CheckoutMileageEstimateModel loyaltyMileageInfoResponse;

    @Expose
    @SerializedName("insuranceOffersProducts")
    private InsuranceOffersProductsModel insuranceOffersProductsModel;

    @Expose
    @SerializedName("retrieveCardOffer")
    private CreditCardOfferModel creditCardOfferModel;

    @Expose
    @SerializedName("links")
    private List<SeatMapLink> seatMapLinkList;

    @Expose
    private UpgradeEligibility upgradeEligibility;

    /** The checkout screen's static texts: upgrade labels, business policy content, Plan It content. */
    @Expose
    private CheckoutStaticContentModel checkoutStaticContentModel;

    /** Loaded after the cart (upgradeCertificateEligibilityInfo) and set on it; not part of the response. */
    private UpgradeCertificateEligibility upgradeCertificateEligibility;

    public CheckoutStaticContentModel getCheckoutStaticContentModel() {
        return checkoutStaticContentModel;
    }

    /**
     * True only when the static content and its Plan It content both came back, so a true result
     * means getPlanItContent on the static content is non-null.
     */
    public boolean hasPlanItContent() {
        return checkoutStaticContentModel != null && checkoutStaticContentModel.getPlanItContent() != null;
    }

    public UpgradeCertificateEligibility getUpgradeCertificateEligibility() {
        return upgradeCertificateEligibility;
    }

    public void setUpgradeCertificateEligibility(UpgradeCertificateEligibility upgradeCertificateEligibility) {
        this.upgradeCertificateEligibility = upgradeCertificateEligibility;
    }

    /** Whether the cart can be upgraded with an upgrade certificate. */
    public boolean isUpgradeCertEligible() {
        // A missing cart counts as not eligible rather than throwing.
        return retrieveCartResponse != null && retrieveCartResponse.isUpgradeCertEligible();
    }

    /** A business trip priced against a travel policy carries the policy status in its trip total. */
    public boolean hasTravelPolicy() {
        // Presence decides, not value: any non-null policy status gives true, and a missing trip
        // total gives false.
        return tripTotalForAllPaxResponseModel != null && tripTotalForAllPaxResponseModel.getTravelPolicyStatus() != null;
    }

    public RetrieveCartResponseModel getRetrieveCartResponse() {
        return retrieveCartResponse;
    }

    public PopulatePassengerResponseModel getPopulatePassengerResponse() {
        return populatePassengerResponse;
    }

    public TripTotalForAllPaxResponseModel getTripTotalForAllPaxResponseModel() {
        return tripTotalForAllPaxResponseModel;
    }

    public CheckoutMileageEstimateModel getLoyaltyMileageInfoResponse() {
        return loyaltyMileageInfoResponse;
    }

    /**
     * Wrapped so that a missing insurance section reads as absent instead of null. The other
     * getters return their fields raw.
     */
    public Optional<InsuranceOffersProductsModel> getInsuranceOffersProductsModel() {
        return Optional.fromNullable(insuranceOffersProductsModel);
    }

    public UpgradeEligibility getUpgradeEligibility() {
        return upgradeEligibility;
    }

    public List<SeatMapLink> getSeatMapLinkList() {
        return seatMapLinkList;
    }

    /**
     * Takes the first pricing discount info of the cart's flight product, or null when there is
     * none, and maps its type code to a travel type. No discount, a null code, or a code outside
     * the four constants each give null. For example, "SME" gives STANDALONE_SME and "TRIP" gives
     * TRIPLINK. Expects the cart and its flight product cart to be present.
     */
    private CorporateTravelType corporateTravelType(){
        PricingDiscountInfo pricingDiscountInfo = CollectionUtilities.firstElement(this.retrieveCartResponse.getFlightProductCart().getPricingDiscountInfos()).orNull();
        CorporateTravelType corporateTravelType = null;

        String pricingDiscountType = null == pricingDiscountInfo ? null : pricingDiscountInfo.getPricingDiscountType();

        // A switch on a null String throws NullPointerException, so a missing code is filtered out
        // before the switch.
        if(pricingDiscountType != null) {
            switch (pricingDiscountType) {
                case TRIP:
                    corporateTravelType = CorporateTravelType.TRIPLINK;
                    break;
                case NUTRAVEL:
                    corporateTravelType = CorporateTravelType.NUTRAVEL;
                    break;
                case STANDALONE_SME:
                    corporateTravelType = CorporateTravelType.STANDALONE_SME;
                    break;
                case CONCUR:
                    corporateTravelType = CorporateTravelType.CONCUR;
                    break;
            }
        }
        return corporateTravelType;
    }

    /**
     * Recomputed from the cart on every call, and absent when no known type code matches.
     */
    public Optional<CorporateTravelType> getCorporateTravelType() {
        return Optional.fromNullable(corporateTravelType());
    }

    public CreditCardOfferModel getCreditCardOfferModel() {
        return creditCardOfferModel;
    }
}
