/*
 * Request body for the final purchase call. Gson serializes it from its @Expose fields, and some
 * fields take other names on the wire through @SerializedName. Instances come only from the nested
 * Builder, since the constructor is private. Each builder call writes straight into one shared
 * instance, and build returns that instance. channel and offerId start from the class constants
 * and no builder method changes them. callbackId is the only field with a public setter, so it can
 * be filled in after building.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseAllRequest implements ProguardJsonMappable {
    /**
     * Always default to MOB.
     */
    private static final String MOBILE = "MOB";

    private static final String OFFER_ID = "11111";

    @Expose
    private String cartId;

    @Expose
    private String channel = MOBILE;

    @Expose
    @SerializedName("creditcardcheckaccepted")
    private String creditCardCheckAccepted;

    @Expose
    @SerializedName("creditCardCheckBdsText")
    private String creditCardCheckBookingServiceText;

    @Expose
    private String offerId = OFFER_ID;

    @Expose
    private String paymentReferenceId;

    /**
     * Boxed Boolean so the request can leave insurance unset. It stays null unless
     * setPurchasedInsurance is called, and hasPurchasedInsurance then returns null too.
     */
    @Expose
    @SerializedName("purchaseInsurance")
    private Boolean purchasedInsurance;

    @Expose
    @SerializedName("requestUpgradeDCP")
    private String requestUpgradeDeltaComfortPlus;

    @Expose
    @SerializedName("requestUpgradeFirst")
    private String requestUpgradeFirstClass;

    @Expose
    @SerializedName("saveUpgradePrefToProfile")
    private String saveUpgradePreferenceToProfile;

    @Expose
    private String tripLinkUserId;

    /** Whether the customer agreed to have the purchase added to their wallet. */
    @Expose
    private boolean saveToWallet;

    /**
     * Set when the purchase is asked for again after the service answered that it is still being
     * processed (see PurchaseCallbackResponseHandler).
     */
    @Expose
    private String callbackId;

    private PurchaseAllRequest() {
        //no op
    }

    public String getCartId() {
        return cartId;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public String getTripLinkUserId() {
        return tripLinkUserId;
    }

    public String getCreditCardCheckAccepted() {
        return creditCardCheckAccepted;
    }

    public String getCreditCardCheckBookingServiceText() {
        return creditCardCheckBookingServiceText;
    }

    public String getRequestUpgradeFirstClass() {
        return requestUpgradeFirstClass;
    }

    public String getRequestUpgradeDeltaComfortPlus() {
        return requestUpgradeDeltaComfortPlus;
    }

    public String getSaveUpgradePreferenceToProfile() {
        return saveUpgradePreferenceToProfile;
    }

    public Boolean hasPurchasedInsurance() {
        return purchasedInsurance;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public static final class Builder {
        private PurchaseAllRequest purchaseAllRequest;

        public Builder() {
            this.purchaseAllRequest = new PurchaseAllRequest();
        }

        /**
         * Returns the same instance on every call, so builder calls made after build still change
         * the object already handed out.
         */
        public PurchaseAllRequest build() {
            return purchaseAllRequest;
        }

        public Builder cartId(String cartId) {
            purchaseAllRequest.cartId = cartId;
            return this;
        }

        public Builder paymentReferenceId(String paymentRefId) {
            // An empty reference is sent as null.
            purchaseAllRequest.paymentReferenceId = StringUtils.isNullOrEmpty(paymentRefId) ? null : paymentRefId;
            return this;
        }

        public Builder tripLinkUserId(String userId) {
            purchaseAllRequest.tripLinkUserId = userId;
            return this;
        }

        /**
         * Only true fills the two agreement fields, with "Y" and "Checkin". false leaves them as
         * they were (null on a fresh builder) rather than clearing them.
         */
        public Builder addCreditCardAgreementParams(boolean agreementAccepted) {
            if (agreementAccepted) {
                purchaseAllRequest.creditCardCheckAccepted = "Y";
                purchaseAllRequest.creditCardCheckBookingServiceText = "Checkin";
            }
            return this;
        }

        /**
         * Fills nothing unless the model is non-null, upgrade eligible and has a non-empty cabin
         * preference list. Otherwise all three upgrade fields stay null.
         */
        public Builder setUpgradePreference(UpgradePreferenceViewModel upgradePreferenceViewModel) {
            if (upgradePreferenceViewModel != null && upgradePreferenceViewModel.isUpgradeEligible() &&
                    upgradePreferenceViewModel.getCabinPreferences() != null && !upgradePreferenceViewModel
                    .getCabinPreferences().isEmpty()) {

                CollectionUtilities.each(preference -> {
                    // Cabin "F" sets the first-class flag and cabin "W" sets the other upgrade
                    // flag; other cabins are skipped. If a cabin appears twice, the flag holds
                    // whichever preference is handled last. For example, F requesting an upgrade
                    // and W not requesting one give "Y" for first class and "N" for the other
                    // flag.
                    if ("F".equals(preference.getCabin())) {
                        purchaseAllRequest.requestUpgradeFirstClass =
                                convertBooleanToString(preference.shouldRequestUpgrade());
                    } else if ("W".equals(preference.getCabin())) {
                        purchaseAllRequest.requestUpgradeDeltaComfortPlus =
                                convertBooleanToString(preference.shouldRequestUpgrade());
                    }
                }, upgradePreferenceViewModel.getCabinPreferences());

                // Set whenever the guard passes, even if no preference had cabin F or W.
                purchaseAllRequest.saveUpgradePreferenceToProfile =
                        convertBooleanToString(upgradePreferenceViewModel.saveToProfile());
            }

            return this;
        }

        public Builder saveToWallet(boolean saveToWallet) {
            purchaseAllRequest.saveToWallet = saveToWallet;
            return this;
        }

        public Builder setPurchasedInsurance(Boolean purchasedInsurance) {
            purchaseAllRequest.purchasedInsurance = purchasedInsurance;
            return this;
        }

        /**
         * Encodes each flag as "Y" for true and "N" for false.
         */
        private String convertBooleanToString(boolean val) {
            return val ? "Y" : "N";
        }
    }
}
