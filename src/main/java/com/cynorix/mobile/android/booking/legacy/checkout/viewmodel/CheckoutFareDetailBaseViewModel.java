/*
 * Defines the contract for checkout fare detail view models, covering fares, miles, fees, eDoc and
 * gift-card amounts, labels and their visibilities. Almost all of these are left abstract for
 * subclasses. The class keeps optional currency, miles and total models for subclasses and
 * provides shared formatters that return an empty string when a model is absent. Context is passed
 * into each text method rather than stored, since this class holds no Context field.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.MoneyRounding;
import com.cynorix.mobile.android.booking.flightdetails.model.PriceDetailModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.ConfirmationPaymentSummary;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.SeatsTotal;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalUpsellBrandAmountModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripProtectionTotalModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.core.domain.booking.flightdetails.DiscountsApplied;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.ResourceIds3;

import java.util.List;

import currency.CurrencyFormatter;

public abstract class CheckoutFareDetailBaseViewModel extends CheckoutTotalAndDetailBaseViewModel {

    protected static final int PAX_COUNT = 1;
    protected Fare fareModel;
    /**
     * These Optional fields let subclasses test for presence instead of null, but each is non-null
     * only once a constructor or subclass assigns it. discountAppliedModel is the only field with
     * an initializer.
     */
    protected Optional<CurrencyModel> currencyPaxModel;
    protected Optional<CurrencyModel> currencyTaxesModel;
    protected Optional<TripProtectionTotalModel> tripProtectionTotalModel;
    protected Optional<SeatsTotal> seatsTotal;
    protected Optional<TotalUpsellBrandAmountModel> totalUpsellBrandAmountModel;
    protected Optional<MilesModel> milesPaxModel;
    /**
     * Taken from the public constructor's argument without validation.
     */
    protected int totalPaxCount;
    protected ToggleManager environmentsManager;
    protected Optional<CurrencyModel> currencyTotalModel;
    protected Optional<MilesModel> milesTotalModel;
    protected Optional<List<PriceDetailModel>> priceLineItems;
    protected Optional<DiscountsApplied> discountAppliedModel = Optional.absent();

    /**
     * Wraps the nullable total and line items in Optional, so a null argument becomes an absent
     * value.
     */
    public CheckoutFareDetailBaseViewModel(CurrencyModel currencyTotalModel,
                                           List<PriceDetailModel> priceLineItems,
                                           int totalPaxCount,
                                           ToggleManager environmentsManager) {
        this.currencyTotalModel = Optional.fromNullable(currencyTotalModel);
        this.priceLineItems = Optional.fromNullable(priceLineItems);
        this.totalPaxCount = totalPaxCount;
        this.environmentsManager = environmentsManager;
    }

    /**
     * Hands the trip total, cart and optional payment summary to the parent. This class assigns
     * none of its own fields here and leaves them to the subclass, except discountAppliedModel,
     * which starts absent.
     */
    protected CheckoutFareDetailBaseViewModel(TripTotalForAllPaxResponseModel tripTotal, FlightProductCartModel flightProductCart, @Nullable ConfirmationPaymentSummary paymentSummary) {
        super(tripTotal, flightProductCart, paymentSummary);
    }

    /**
     * An absent model gives "". Otherwise the formatted amount and the currency code fill the two
     * placeholders of the total string, so the code is used both in formatting and in the text.
     */
    public static String getFormattedTotal(Optional<CurrencyModel> model, Context context) {
        String formattedString = "";
        if (model.isPresent()) {
            formattedString = context.getString(
                    ResourceIds3.formatted_total_with_currency_code,
                    CurrencyFormatter.formatAmount(model.get().getCode(), model.get().getAmount()),
                    model.get().getCode());
        }
        return formattedString;
    }

    /**
     * Subclasses supply each text and visibility below, and text getters take the Context they
     * need for resources.
     */
    public abstract int getAppliedECreditsPaymentDisclaimerVisibility();

    public abstract int getAppliedECreditsRemainingVisibility();

    public abstract String getAppliedEDocPricingText(Context context);

    public abstract int getAppliedEDocPricingVisibility();

    public abstract String getAppliedEDocRemainingText(Context context);

    public abstract int getAppliedGiftCardDisclaimerVisibility();

    /**
     * Hidden by default here; subclasses can override it to show the change fee and fare
     * difference.
     */
    public int getChangeFeeAndFareDifferenceVisibility() {
        return View.GONE;
    }

    public int getDiscountVisibility() {
        // Stays GONE unless a subclass assigns a present discount, because the field starts
        // absent.
        return discountAppliedModel.isPresent()
                ? View.VISIBLE : View.GONE;
    }

    public abstract int getEDocAppliedDisclaimerTextVisibility();

    public abstract String getEDocAppliedDisclaimerText(Context context);

    public abstract String getDralavikAmountRemainingTotal();

    public abstract String getDralavikDeductionTotal(Context context);

    /**
     * Unlike getFormattedTotal, passes only the currency-formatted amount into the caller's string
     * resource, so that resource decides the surrounding text. An absent model gives "".
     */
    protected String getFormattedCurrency(Optional<CurrencyModel> model, Context context, @StringRes int stringResId) {
        String formattedString = "";
        if (model.isPresent()) {
            formattedString = context.getResources().getString(stringResId,
                    CurrencyFormatter.formatCurrency(model.get().getCode(),
                                    model.get().getAmount()));
        }
        return formattedString;
    }

    protected String getMiles(int miles, Context context) {
        // The count is converted to a String first because MoneyRounding.formatNumber takes a
        // String, and the result fills the miles format resource.
        return context.getResources().getString(ResourceIds3.miles_amount_format, MoneyRounding.formatNumber((String.valueOf(miles))));
    }

    /**
     * Visible by default; subclasses can override it to hide taxes and fees.
     */
    public int getTaxesAndFeesVisibility() {
        return View.VISIBLE;
    }

    public abstract String getContractOfCarriageLabel(Context context);

    public abstract boolean isCalculateBaggageEstimateLabelVisible();

    public abstract int getOutOfPolicyIconVisibility();

    public abstract String getTravelPolicyStatusIcon();

    public abstract String getCalculateBaggageEstimateLabel(Context context);

    public abstract int getCalculateBaggageEstimateLabelVisibility();

    public abstract String getTotalCashForMiles(Context context);

    public abstract String getCashEqualsMiles(Context context);

    public abstract boolean isMilesPlusCash();

    public abstract boolean isMiles();

    public abstract String getPaxFareForMilesPlusCash(Context context);

    public abstract int getCashEqualsMilesVisibility();

    public abstract int getCompanionCertificateAppliedDisclaimerTextVisibility();

    public abstract String getPaxFare(Context context);

    public abstract String getUpgradeTotalAmount(Context context);

    public abstract String getDiscountApplied(Context context);

    public abstract String getTripProtectionAmount(Context context);

    public abstract String getFareConditionsLabel(Context context);

    public abstract boolean getFareConditionsLabelVisibility();

    public abstract String getRefundableLabel(Context context);

    public abstract boolean getRefundableLabelVisibility();

    public abstract boolean getContractOfCarriageLabelVisibility();

    public abstract int getMilesOrMilesPlusCashVisibility();

    public abstract String getTotalPriceLabel(Context context);

    public abstract String getTotalPrice(Context context);

    public abstract String getSeatsTotalAmount(Context context);

    public abstract String getPassengerTypes(Context context);

    public abstract int getPassengerTypesVisibility();

    public abstract int getFlightsLabelVisibility();

    public abstract String getFlightsLabel(Context context);

    public abstract int getSeatsTotalVisibility();

    public abstract int getTripProtectionVisibility();

    public abstract int getUpgradeTotalAmountVisibility();

    public abstract int getPlanItTotalPriceSectionVisibility();

    public abstract String getSkyMilesAccountLabel(Context context);

    public abstract String getTaxesAndFees(Context context);

    public abstract String getChangeFee(Context context);

    public abstract String getFareDifference(Context context);

}
