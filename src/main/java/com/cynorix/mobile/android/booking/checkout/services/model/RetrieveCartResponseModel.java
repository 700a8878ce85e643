/*
 * Response of the cart retrieval, filled by Gson from @Expose fields, several under other JSON
 * names given by @SerializedName. Each getter returns its field as stored, with no copying or
 * defaulting. The exceptions are the two boxed Booleans, showTripProtection and isLoggedIn, which
 * are wrapped in Optional so callers can tell a missing value from false. Primitive flags read
 * false whenever their key is absent.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.TravelPolicyModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.TermsAndConditionModel;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.serialization.CollectionTypeAdapterFactory;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model.MarketingBannerContentDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RetrieveCartResponseModel implements ProguardJsonMappable {
    @Expose
    @SerializedName("flightProductCart")
    private FlightProductCartModel flightProductCart;

    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    @SerializedName("upsellBannerInfo")
    private Map<String, UpsellBannerModel> upsellBannerModelMap = new LinkedHashMap<>();

    @Expose
    @SerializedName("contentRS")
    private String brandedContent;

    /**
     * Bound by its field name insufficientMilesInd, though the getter is named
     * isInsufficientMiles.
     */
    @Expose
    private boolean insufficientMilesInd;

    @Expose
    @SerializedName("seatItems")
    private List<SeatItemsModel> seatItemsList;

    /**
     * Boxed so an absent key stays null, and that null reaches the caller through
     * Optional.fromNullable in shouldShowTripProtection.
     */
    @Expose
    @SerializedName("showTripProtection")
    private Boolean showTripProtection;

    @Expose
    private String edpCompanyName;

    @Expose
    private String expenseToolCode;

    @Expose
    private CheckoutAdvisoryMessages checkoutAdvisoryMessages;

    @Expose
    private MarketingBannerContentDetail contentDetail;

    /**
     * Bound to the JSON key ecreditIndicator; the getter keeps the field's spelling,
     * iseCreditApplied.
     */
    @Expose
    @SerializedName("ecreditIndicator")
    private boolean eCreditApplied;

    /**
     * Boxed like showTripProtection: null when loggedIn is missing, and handed out through
     * getLoggedIn as an Optional.
     */
    @Expose
    @SerializedName("loggedIn")
    private Boolean isLoggedIn;

    /** Whether the cart's trips can be upgraded with an upgrade certificate. */
    @Expose
    private boolean upgradeCertEligible;

    public boolean isUpgradeCertEligible() {
        return upgradeCertEligible;
    }

    public FlightProductCartModel getFlightProductCart() {
        return flightProductCart;
    }

    public Map<String, UpsellBannerModel> getUpsellBannerModelMap() {
        return upsellBannerModelMap;
    }

    public String getBrandedContent() {
        return brandedContent;
    }

    public boolean isInsufficientMiles() {
        return insufficientMilesInd;
    }

    public List<SeatItemsModel> getSeatItemsList() {
        return seatItemsList;
    }

    public Optional<Boolean> shouldShowTripProtection() {
        return Optional.fromNullable(showTripProtection);
    }

    public String getEdpCompanyName() {
        return edpCompanyName;
    }

    public String getExpenseToolCode() {
        return expenseToolCode;
    }

    public CheckoutAdvisoryMessages getCheckoutAdvisoryMessages() {
        return checkoutAdvisoryMessages;
    }

    public MarketingBannerContentDetail getContentDetail() {
        return contentDetail;
    }

    public boolean iseCreditApplied() {
        return eCreditApplied;
    }

    public Optional<Boolean> getLoggedIn() {
        return Optional.fromNullable(isLoggedIn);
    }

    /** Whether the cart carries a legal notice to show before purchase (see legalMandateModel). */
    @Expose
    private boolean legalMandate;

    /**
     * Mapped independently of the legalMandate flag, so neither value here implies the other.
     */
    @Expose
    private LegalMandateModel legalMandateModel;

    public boolean isLegalMandate() {
        return legalMandate;
    }

    public LegalMandateModel getLegalMandateModel() {
        return legalMandateModel;
    }

    /** Whether a certificate (eCert) is applied to the cart, beside eCredits and gift cards. */
    @Expose
    private boolean certificateApplied;

    /**
     * Mapped independently of certificateApplied and eCreditApplied, so any combination of the
     * three flags can come back.
     */
    @Expose
    private boolean giftCardApplied;

    public boolean isCertificateApplied() {
        return certificateApplied;
    }

    public boolean isGiftCardApplied() {
        return giftCardApplied;
    }

    /** The terms of the purchase disclaimer, in the order shown; null when the cart sends none. */
    @Expose
    private List<TermsAndConditionModel> termsAndConditions;

    public List<TermsAndConditionModel> getTermsAndConditions() {
        return termsAndConditions;
    }

    /** The business trip's travel policy details (the company's reference number). */
    @Expose
    private TravelPolicyModel travelPolicyModel;

    public TravelPolicyModel getTravelPolicyModel() {
        return travelPolicyModel;
    }
}
