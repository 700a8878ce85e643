/*
 * Lists the callbacks the express checkout views use to report user actions, from upsell and cabin
 * upgrade taps to seat map, passenger, disclaimer and payment events, so adapters, carousels and
 * renderers can hand them to one implementer.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutSelectedUpsellViewModel;

import javax.annotation.Nullable;

public interface ExpressCheckoutOnClickListener {
    /**
     * Carousel pages report taps here, while the same offers shown in a RecyclerView list use
     * expressCheckoutRecycledPromoOnClick; both carry the adapter position.
     */
    void expressCheckoutUpsellPromoOnClick(int adapterPosition);

    void expressCheckoutRecycledPromoOnClick(int adapterPosition);

    void invokeUpgradeCabinEvent(ExpressCheckoutSelectedUpsellViewModel viewModel);

    void invokeImmediateUpgradeCabinEvent(String[] input);

    void invokeModifySearchEvent();

    void invokeLaunchReshopSeatMap(int paxId);

    void invokePaxNotTravelingEvent();

    void invokePaxEditInformationEvent();

    void invokeDisclaimerLinkEvent(String paymentLegal);

    void invokeMilesBannerLinkEvent(String link);

    void invokeSubmitPayment(@Nullable String transactionId);

    void invokeUpgradeRequestEvent();

    void showFareTaxBreakdownDialog();

    void securityCodeIconClick();

    void paymentOptionsLinkClick();

    void showLoader(String s);
}
