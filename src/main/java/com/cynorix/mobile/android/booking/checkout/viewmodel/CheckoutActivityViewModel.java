/*
 * Derives the checkout screen header, business banner and trip-protection state from the cart
 * inside a checkout response. The constructor pulls out the cart and its flight product cart once,
 * and the getters read those references afterwards. Express-checkout eligibility is copied into a
 * field, so a later change on the cart model does not alter the header.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.RetrieveCartResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PricingDiscountInfo;

public class CheckoutActivityViewModel {
    private RetrieveCartResponseModel retrieveCartResponseModel;
    private FlightProductCartModel flightProductCartModel;
    private boolean expressCheckoutEligible;
    private String businessBannerText;

    /**
     * The response must carry a non-null retrieve-cart response and flight product cart, or
     * construction throws.
     */
    public CheckoutActivityViewModel(CheckoutResponseModel checkoutResponseModel, String businessBannerText){
        this.retrieveCartResponseModel = checkoutResponseModel.getRetrieveCartResponse();
        this.flightProductCartModel = retrieveCartResponseModel.getFlightProductCart();
        this.expressCheckoutEligible = flightProductCartModel.isEligibleForExpCheckout();
        this.businessBannerText = businessBannerText;
    }

    public boolean isExpressCheckoutEligible() {
        return this.expressCheckoutEligible;
    }

    public String getCheckoutActivityHeader(Context context){
        return expressCheckoutEligible ? context.getResources().getString(R.string.express_checkout_header_text) : context.getResources().getString(R.string.review_and_pay_text);
    }

    public String getBusinessBannerText(){
        return StringUtils.neverNull(this.businessBannerText);
    }

    /**
     * Finds the first discount info whose isConcur is true. The result is true when any entry
     * matches and false when none does or the list is empty.
     */
    public boolean isConcur() {
        Optional<PricingDiscountInfo> pricingDiscountOptional = CollectionUtilities.find(PricingDiscountInfo::isConcur, flightProductCartModel.getPricingDiscountInfos());
        return pricingDiscountOptional.isPresent() && pricingDiscountOptional.get().isConcur();
    }

    public int getECreditTripInsuranceVisibility(){
        return canShowTripProtection() && retrieveCartResponseModel.iseCreditApplied() ? View.VISIBLE : View.GONE;
    }

    /**
     * When protection may show, exactly one of this and the eCredit visibility is on. With an
     * eCredit applied, the eCredit variant is VISIBLE and this returns false; otherwise this
     * returns true.
     */
    public boolean shouldShowTripProtection(){
        return canShowTripProtection() && !retrieveCartResponseModel.iseCreditApplied();
    }

    private boolean canShowTripProtection() {
        // A missing server flag counts as true, so protection is offered unless the response
        // explicitly turns it off.
        return retrieveCartResponseModel.shouldShowTripProtection().or(true);
    }
}
