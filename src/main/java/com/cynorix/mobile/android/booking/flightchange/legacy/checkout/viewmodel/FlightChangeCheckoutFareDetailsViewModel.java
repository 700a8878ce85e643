/*
 * Supplies the fare details panel on flight change checkout, reusing the base fare detail view
 * model's currency formatting and toggle manager. It shows the grand total, the change fee, the
 * fare difference and a refundable or non-refundable label. It hides sections such as seats,
 * taxes, trip protection, e-doc credits, miles and plan options. The two priced lines are found by
 * label in the price line list, and the terms links are driven by one toggle.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.flightdetails.model.PriceDetailModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailBaseViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;

import java.util.List;

public class FlightChangeCheckoutFareDetailsViewModel extends CheckoutFareDetailBaseViewModel {

    /**
     * Set once in the constructor and read only by getRefundableLabel to choose between its two
     * strings.
     */
    private final boolean isRefundable;

    public FlightChangeCheckoutFareDetailsViewModel(CurrencyModel currencyTotalModel, List<PriceDetailModel> allPriceLineItems, boolean isRefundable, int totalPaxCount, ToggleManager toggleManager) {
        // The getters below read currencyTotalModel, priceLineItems, totalPaxCount and
        // environmentsManager from the base class.
        super(currencyTotalModel, allPriceLineItems, totalPaxCount, toggleManager);
        this.isRefundable = isRefundable;
    }

    @Override
    public String getTotalPriceLabel(@NonNull Context context) {
        // More than one passenger picks the label that takes the count, so 3 passengers format it
        // with 3; a count of 1 or less uses the plain total label.
        return totalPaxCount > 1
                ? context.getResources().getString(StringResources.totalPriceForPassengersLabel, totalPaxCount)
                : context.getResources().getString(StringResources.totalPriceLabel);
    }

    @Override
    public int getOutOfPolicyIconVisibility() {
        return View.GONE;
    }

    @Override
    public String getTotalPrice(@NonNull Context context) {
        // Unlike the change fee and the fare difference, the total comes from the currency model
        // passed in, not from a price line.
        return getFormattedTotal(currencyTotalModel, context);
    }

    @Override
    public String getTravelPolicyStatusIcon() {
        return "";
    }

    @Override
    public String getChangeFee(@NonNull Context context) {
        // Looks up the line labelled Change Fee, ignoring case, and formats its currency; no
        // matching line, or no line list at all, gives an empty string. The lookup runs twice,
        // once to test and once to read.
        return getPriceDetailModel("Change Fee").isPresent() ? getFormattedTotal(Optional.fromNullable(getPriceDetailModel("Change Fee").get().getCurrency()), context) : "";
    }

    @Override
    public int getChangeFeeAndFareDifferenceVisibility() {
        // Always visible, even when getChangeFee or getFareDifference return an empty string.
        return View.VISIBLE;
    }

    @Override
    public int getTripProtectionVisibility() {
        // Getters that return GONE, false or an empty string hide base sections this screen leaves
        // unused; callers get empty text instead of null.
        return View.GONE;
    }

    @Override
    public int getCalculateBaggageEstimateLabelVisibility() {
        return View.GONE;
    }

    @Override
    public String getCalculateBaggageEstimateLabel(@NonNull Context context) {
        return "";
    }

    @Override
    public boolean isCalculateBaggageEstimateLabelVisible() {
        return false;
    }

    @Override
    public int getSeatsTotalVisibility() {
        return View.GONE;
    }

    @Override
    public int getEDocAppliedDisclaimerTextVisibility() {
        return View.GONE;
    }

    @Override
    public int getTaxesAndFeesVisibility() {
        return View.GONE;
    }

    @Override
    public String getDiscountApplied(@NonNull Context context) {
        return "";
    }

    @Override
    public int getAppliedEDocPricingVisibility() {
        return View.GONE;
    }

    @Override
    public String getAppliedEDocPricingText(@NonNull Context context) {
        return "";
    }

    @Override
    public String getEDocAppliedDisclaimerText(@NonNull Context context) {
        return "";
    }

    @Override
    public int getAppliedGiftCardDisclaimerVisibility() {
        return View.GONE;
    }

    @Override
    public int getCompanionCertificateAppliedDisclaimerTextVisibility() {
        return View.GONE;
    }

    @Override
    public String getSeatsTotalAmount(@NonNull Context context) {
        return "";
    }

    @Override
    public int getUpgradeTotalAmountVisibility() {
        return View.GONE;
    }

    @Override
    public String getUpgradeTotalAmount(@NonNull Context context) {
        return "";
    }

    @Override
    public String getTripProtectionAmount(@NonNull Context context) {
        return "";
    }

    @Override
    public boolean getRefundableLabelVisibility() {
        // Shown only when the checkout_terms_conditions_links toggle is on; the same toggle
        // governs the contract of carriage label, so turning it off hides both.
        return environmentsManager.isToggleOn("checkout_terms_conditions_links");
    }

    @Override
    public String getRefundableLabel(@NonNull Context context) {
        // Picks the refundable string when the constructor flag was true, otherwise the
        // non-refundable one; the text is returned whether or not the label is visible.
        return isRefundable ? context.getResources().getString(StringResources.refundableLabel) :
                context.getResources().getString(StringResources.nonRefundableLabel);
    }

    @Override
    public String getContractOfCarriageLabel(@NonNull Context context) {
        return context.getResources().getString(StringResources.contractOfCarriageLabel);
    }

    @Override
    public String getFareConditionsLabel(@NonNull Context context) {
        return context.getResources().getString(StringResources.fareConditionsLabel);
    }

    @Override
    public boolean getContractOfCarriageLabelVisibility() {
        return environmentsManager.isToggleOn("checkout_terms_conditions_links");
    }

    @Override
    public boolean getFareConditionsLabelVisibility() {
        // The fare conditions label stays hidden regardless of the toggle, although
        // getFareConditionsLabel still returns its text.
        return false;
    }

    @Override
    public int getAppliedECreditsRemainingVisibility() {
        return View.GONE;
    }

    @Override
    public String getAppliedEDocRemainingText(@NonNull Context context) {
        return "";
    }

    @Override
    public String getDralavikDeductionTotal(@NonNull Context context) {
        return "";
    }

    @Override
    public String getTaxesAndFees(@NonNull Context context) {
        return "";
    }

    @Override
    public String getFlightsLabel(@NonNull Context context) {
        return "";
    }

    @Override
    public int getFlightsLabelVisibility() {
        return View.GONE;
    }

    @Override
    public int getPassengerTypesVisibility() {
        return View.GONE;
    }

    @Override
    public String getPassengerTypes(@NonNull Context context) {
        return "";
    }

    @Override
    public String getPaxFare(@NonNull Context context) {
        return "";
    }

    @Override
    public String getPaxFareForMilesPlusCash(@NonNull Context context) {
        return "";
    }

    @Override
    public boolean isMiles() {
        return false;
    }

    @Override
    public boolean isMilesPlusCash() {
        return false;
    }

    @Override
    public int getPlanItTotalPriceSectionVisibility() {
        return View.GONE;
    }

    @Override
    public String getSkyMilesAccountLabel(@NonNull Context context) {
        return "";
    }

    @Override
    public String getCashEqualsMiles(@NonNull Context context) {
        return "";
    }

    @Override
    public int getCashEqualsMilesVisibility() {
        return View.GONE;
    }

    @Override
    public String getDralavikAmountRemainingTotal() {
        return "";
    }

    @Override
    public String getTotalCashForMiles(@NonNull Context context) {
        return "";
    }

    @Override
    public int getMilesOrMilesPlusCashVisibility() {
        return View.GONE;
    }

    @Override
    public int getAppliedECreditsPaymentDisclaimerVisibility() {
        return View.GONE;
    }

    @Override
    public String getFareDifference(@NonNull Context context) {
        // Same lookup as the change fee, but for the Fare Difference line; an absent line yields
        // an empty string.
        return getPriceDetailModel("Fare Difference").isPresent() ? getFormattedTotal(Optional.fromNullable(getPriceDetailModel("Fare Difference").get().getCurrency()), context) : "";
    }

    private Optional<PriceDetailModel> getPriceDetailModel(String label) {
        // Finds an item whose label equals the given one, ignoring case, so change fee matches
        // Change Fee. Calling equalsIgnoreCase on the argument keeps a null item label from
        // throwing, and an absent list gives absent.
        return priceLineItems.isPresent() ? CollectionUtils2.findOptional(model -> label.equalsIgnoreCase(model.getLabel()), priceLineItems.get()) : Optional.absent();
    }
}
