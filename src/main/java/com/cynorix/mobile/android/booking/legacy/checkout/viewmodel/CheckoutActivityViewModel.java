/*
 * Exposes checkout screen state to data binding, built from one checkout response. The constructor
 * takes the cart, its flight product cart, the trip total and the optional business policy
 * content. Getters derive header text, flags and View.VISIBLE or View.GONE values from that data.
 * Other state, such as the reference number texts, the out-of-policy texts and error state, and
 * the China checkbox state, is pushed in through setters and read back by the views. Only the
 * content, link and error-visibility setters raise a binding change.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.BusinessPolicyContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyPostModel;
import com.cynorix.mobile.android.booking.checkout.services.model.RetrieveCartResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PricingDiscountInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;

import java.util.Locale;

/**
 * ViewModel for the CheckoutActivity and binds its internal reference number, China checkbox and checkout header.
 */
public class CheckoutActivityViewModel extends BaseObservable {

    private final RetrieveCartResponseModel retrieveCartResponseModel;
    private final FlightProductCartModel flightProductCartModel;
    private final String businessBannerText;
    private final ToggleManager environmentsManager;
    private final boolean expressCheckoutEligible;
    private final String upgradeCertificateRequestTitle;
    private final TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;
    private boolean chinaCheckBoxChecked;
    private String internalReferenceNumber;
    private OutOfPolicyPostModel outOfPolicyPostReason;
    private boolean isPlanItContentVisible;
    private static final String OUT_OF_POLICY_TRAVEL_STATUS = "OUT-POLICY";
    private BusinessPolicyContentModel businessPolicyContentModel;
    private boolean outOfPolicyReasonErrorVisible;
    private String internalReferenceNumberContent;
    private String internalReferenceNumberLink;
    private boolean isInternalReferenceNumber;
    private String outOfPolicyReasonContent;
    private String outOfPolicyReasonLink;
    private String outOfPolicyReasonError;
    private String outOfPolicyReasonTitle;
    private String internalReferenceNumberTitle;

    public CheckoutActivityViewModel(final @NonNull CheckoutResponseModel checkoutResponseModel,
                                     String businessBannerText,
                                     ToggleManager environmentsManager,
                                     String upgradeCertificateRequestTitle) {
        // The order matters here: the flight product cart is read from the cart just taken, and
        // express eligibility is captured once. Later changes to the cart model do not change the
        // header or isExpressCheckoutEligible.
        this.retrieveCartResponseModel = checkoutResponseModel.getRetrieveCartResponse();
        this.flightProductCartModel = retrieveCartResponseModel.getFlightProductCart();
        this.expressCheckoutEligible = flightProductCartModel.isEligibleForExpCheckout();
        this.businessBannerText = businessBannerText;
        this.environmentsManager = environmentsManager;
        this.tripTotalForAllPaxResponseModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel();
        // Static content is optional. Without it, businessPolicyContentModel stays null, so
        // isOutOfPolicyReasonUpdated can only be called when static content was present.
        if (checkoutResponseModel.getCheckoutStaticContentModel() != null) {
            this.businessPolicyContentModel =
                    checkoutResponseModel.getCheckoutStaticContentModel().getBusinessPolicyContent();
        }
        this.upgradeCertificateRequestTitle = upgradeCertificateRequestTitle;
    }

    @Bindable
    public boolean isChinaCheckBoxChecked() {
        return chinaCheckBoxChecked;
    }

    public void setChinaCheckBoxChecked(boolean chinaCheckBoxChecked) {
        this.chinaCheckBoxChecked = chinaCheckBoxChecked;
    }

    public boolean isExpressCheckoutEligible() {
        return expressCheckoutEligible;
    }

    public int getChinaCheckboxVisibility() {
        // The checkbox shows only when the cart reports a legal mandate. Its label comes from
        // getChinaCheckboxText.
        return retrieveCartResponseModel.isLegalMandate() ? View.VISIBLE : View.GONE;
    }

    /**
     * Sets the internal reference number in to checkoutActivityViewModel
     *
     * @param internalReferenceNumber the internal reference number
     */
    public void setInternalReferenceNumber(final String internalReferenceNumber) {
        this.internalReferenceNumber = internalReferenceNumber;
    }

    /**
     * Returns the internal reference number value.
     *
     * @return String Internal reference number value for checkout
     */
    public String getInternalReferenceNumber() {
        return internalReferenceNumber;
    }

    public boolean getPlanItContentVisibility() {
        return isPlanItContentVisible;
    }

    public void setPlanItContentVisibility(boolean planItContentVisibility) {
        isPlanItContentVisible = planItContentVisibility;
    }

    public boolean isConcur() {
        // This finds the first pricing discount info whose isConcur is true. Reading isConcur
        // again on the match therefore yields true, and no match yields false.
        Optional<PricingDiscountInfo> pricingDiscountInfo =
                CollectionUtils2.findOptional(PricingDiscountInfo::isConcur,
                        flightProductCartModel.getPricingDiscountInfos());
        if (pricingDiscountInfo.isPresent()) {
            return pricingDiscountInfo.get().isConcur();
        }
        return false;
    }

    @Bindable
    public String getUpgradeCertificateRequestTitle() {
        // The title is upper-cased with the device's default locale on each read. A null title
        // passed to the constructor throws here.
        return upgradeCertificateRequestTitle.toUpperCase(Locale.getDefault());
    }

    public String getCheckoutActivityHeader(Context context) {
        // The resource is chosen from the eligibility captured at construction:
        // expressCheckoutHeader when eligible, checkoutHeader otherwise.
        return expressCheckoutEligible ? context.getResources().getString(ResourceIds3.expressCheckoutHeader) : context.getResources().getString(ResourceIds3.checkoutHeader);
    }

    public boolean isOutOfPolicyReasonSectionVisible() {
        // The comparison ignores case, and the constant is on the left, so a null travel policy
        // status gives false. For example, a status of "out-policy" makes the section visible.
        return OUT_OF_POLICY_TRAVEL_STATUS.equalsIgnoreCase(tripTotalForAllPaxResponseModel.getTravelPolicyStatus());
    }

    public void setOutOfPolicyPostReason(OutOfPolicyPostModel outOfPolicyPostReason) {
        this.outOfPolicyPostReason = outOfPolicyPostReason;
    }

    public OutOfPolicyPostModel getOutOfPolicyPostReason() {
        return outOfPolicyPostReason;
    }

    public void setInternalReferenceNumberContent(String internalReferenceNumberContent) {
        this.internalReferenceNumberContent = internalReferenceNumberContent;
        // Each of these notifying setters passes its own fixed property id to
        // notifyPropertyChanged. That lets bound views refresh the matching @Bindable getter.
        notifyPropertyChanged(402);
    }

    @Bindable
    public String getInternalReferenceNumberContent() {
        return internalReferenceNumberContent;
    }

    public void setInternalReferenceNumberLink(String internalReferenceNumberLink) {
        this.internalReferenceNumberLink = internalReferenceNumberLink;
        notifyPropertyChanged(403);
    }

    @Bindable
    public String getInternalReferenceNumberLink() {
        return internalReferenceNumberLink;
    }

    public void setInternalReferenceNumberVisibility(boolean internalReferenceNumber) {
        isInternalReferenceNumber = internalReferenceNumber;
    }

    public int getInternalReferenceNumberVisibility() {
        return isInternalReferenceNumber ? View.VISIBLE : View.GONE;
    }

    public void setOutOfPolicyReasonContent(String outOfPolicyReasonContent) {
        this.outOfPolicyReasonContent = outOfPolicyReasonContent;
        notifyPropertyChanged(492);
    }

    @Bindable
    public String getOutOfPolicyReasonContent() {
        return outOfPolicyReasonContent;
    }

    public void setOutOfPolicyReasonLink(String outOfPolicyReasonLink) {
        this.outOfPolicyReasonLink = outOfPolicyReasonLink;
        notifyPropertyChanged(494);
    }

    @Bindable
    public String getOutOfPolicyReasonLink() {
        return outOfPolicyReasonLink;
    }

    public void setOutOfPolicyReasonError(String outOfPolicyReasonError) {
        this.outOfPolicyReasonError = outOfPolicyReasonError;
    }

    public String getOutOfPolicyReasonError() {
        return outOfPolicyReasonError;
    }

    public void setOutOfPolicyReasonErrorVisibility(boolean outOfPolicyReasonError) {
        this.outOfPolicyReasonErrorVisible = outOfPolicyReasonError;
        notifyPropertyChanged(493);
    }

    @Bindable
    public int getOutOfPolicyReasonErrorVisibility() {
        return outOfPolicyReasonErrorVisible ? View.VISIBLE : View.GONE;
    }

    public int getOutOfPolicyReasonSectionVisibility() {
        return isOutOfPolicyReasonSectionVisible() ? View.VISIBLE : View.GONE;
    }

    public void setOutOfPolicyReasonTitle(String outOfPolicyReasonTitle) {
        this.outOfPolicyReasonTitle = outOfPolicyReasonTitle;
    }

    public String getOutOfPolicyReasonTitle() {
        return outOfPolicyReasonTitle;
    }

    public void setInternalReferenceNumberContentTitle(String internalReferenceNumberContentTitle) {
        this.internalReferenceNumberTitle = internalReferenceNumberContentTitle;
    }

    public String getInternalReferenceNumberContentTitle() {
        return internalReferenceNumberTitle;
    }


    /**
     * Returns this checkoutActivityViewModel instance.
     *
     * @return CheckoutActivityViewModel
     */
    public CheckoutActivityViewModel getCheckoutActivityViewModel() {
        return this;
    }


    public String getChinaCheckboxText() {
        // Returns the mandate message, or an empty string when either the legal mandate model or
        // its message is null.
        return retrieveCartResponseModel.getLegalMandateModel() != null && retrieveCartResponseModel.getLegalMandateModel().getMessage() != null ?
                retrieveCartResponseModel.getLegalMandateModel().getMessage() : "";
    }

    /**
     * Returns empty or value that should be shown in BusinessBanner
     *
     * @return the business banner text, or empty
     */
    public String getBusinessBannerText() {
        return StringUtils2.nullToEmpty(businessBannerText);
    }

    private boolean isEdocApplied(){
        return retrieveCartResponseModel.iseCreditApplied() || retrieveCartResponseModel.isCertificateApplied()
                || retrieveCartResponseModel.isGiftCardApplied();
    }

    private boolean canShowTripProtection(){
        // A missing value from the cart's shouldShowTripProtection defaults to true through
        // or(true), so trip protection is shown unless the cart explicitly says no.
        return retrieveCartResponseModel.shouldShowTripProtection().or(true);
    }

    public int getTripInsuranceVisibility(){
        return View.GONE;
    }

    public int getEdocTripInsuranceVisibility(){
        return canShowTripProtection() ? View.VISIBLE: View.GONE;
    }

    public boolean shouldShowTripProtection(){
        return canShowTripProtection();
    }

    public boolean isOutOfPolicyReasonUpdated(String newOutOfPolicyReason) {
        // Compares the new reason with the configured reason subtitle. Any difference, including a
        // different case, counts as updated. A null newOutOfPolicyReason throws.
        return !newOutOfPolicyReason
                .equals(businessPolicyContentModel.getOutOfPolicyReason().getReasonSubTitle());
    }
}
