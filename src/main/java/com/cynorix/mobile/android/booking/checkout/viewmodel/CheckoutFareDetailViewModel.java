/*
 * Builds the display strings and View visibility values for a checkout fare breakdown from one
 * trip-total response, a fare and a feature-flag source. The constructor copies the per-passenger
 * base price, taxes, total due, trip protection, extras, seats and first upsell amount into
 * Optionals that the getters read later. Which of the per-passenger currency and miles models are
 * present sets the payment mode: miles only, miles plus cash, or cash. Fare and total getters
 * check the two miles modes before falling back to currency. E-credit and session getters read
 * their sources again on every call instead of using the cached fields.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.SeatsTotal;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalUpsellBrandAmountModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripExtrasTotalModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripProtectionTotalModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

import java.util.ArrayList;
import java.util.List;

public class CheckoutFareDetailViewModel {

    /**
     * Passenger count parsed from the last base price entry, or 0 when the list is empty; only the
     * total label reads it.
     */
    private final int totalpaxCount;
    private Optional<CurrencyModel> currencyPaxModel;
    private Optional<MilesModel> milesPaxModel;
    private Optional<CurrencyModel> currencyTaxesModel;
    private Optional<CurrencyModel> currencyTotalModel;
    private Optional<MilesModel> milesTotalModel;

    /**
     * Threshold for the total label: a count of 3 selects the label with the passenger number,
     * while 1 or 0 selects the plain label.
     */
    private static final int PAX_COUNT = 1;
    private Fare fareModel;
    private Optional<TripProtectionTotalModel> tripProtectionTotalModel;
    private Optional<TripExtrasTotalModel> tripExtrasTotalModel;
    private Optional<SeatsTotal> seatsTotal;
    private Optional<TotalUpsellBrandAmountModel> totalUpsellBrandAmountModel;
    private EnvironmentsManager environmentsManager;
    private TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;

    /**
     * Needs a non-null response whose tax-and-fees and amount-due models are non-null, because
     * both are dereferenced without checks. The fare and environments manager are stored unchecked
     * but dereferenced by later getters.
     */
    public CheckoutFareDetailViewModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel, Fare fareModel,
                                       EnvironmentsManager environmentsManager) {
        // Must be assigned before the two per-passenger lookups below, since both helpers read
        // this field.
        this.tripTotalForAllPaxResponseModel = tripTotalForAllPaxResponseModel;
        final Optional<TotalBasePriceModel> lastTotalBasePriceModel =
                CollectionUtilities.lastElement(tripTotalForAllPaxResponseModel.getTotalBasePriceModelList());
        // A count that is not a numeric string makes parseInt throw, so construction fails.
        totalpaxCount =
                lastTotalBasePriceModel.isPresent() ? Integer.parseInt(lastTotalBasePriceModel.get().getCount()) : 0;
        currencyPaxModel = getBasePriceCurrencyModel();
        milesPaxModel = getBaseMilesModel();
        currencyTaxesModel =
                Optional.fromNullable(tripTotalForAllPaxResponseModel.getTotalsAndLineItemsModel().getTotalTaxAndFeesModel()
                        .getCurrencyModel());
        TotalAmountDueModel totalAmountDueModel = tripTotalForAllPaxResponseModel.getTotalAmountDueModel();
        currencyTotalModel = Optional.fromNullable(totalAmountDueModel.getCurrencyModel());
        milesTotalModel = Optional.fromNullable(totalAmountDueModel.getMilesModel());
        this.fareModel = fareModel;
        this.tripProtectionTotalModel=Optional.fromNullable(tripTotalForAllPaxResponseModel.getTripProtectionTotalModel());
        this.tripExtrasTotalModel=Optional.fromNullable(tripTotalForAllPaxResponseModel.getTripExtrasTotalModel());
        this.seatsTotal = Optional.fromNullable(tripTotalForAllPaxResponseModel.getSeatsTotal());
        // Only the first upsell entry is kept; later entries in the list are never shown.
        this.totalUpsellBrandAmountModel = CollectionUtilities
                .firstElement(tripTotalForAllPaxResponseModel.getTotalUpsellBrandAmountModelList());
        this.environmentsManager = environmentsManager;
    }

    /**
     * Miles-only shows the plain miles figure, miles plus cash shows the cash-plus-miles figure,
     * and cash formats the currency, which yields an empty string when that currency is absent.
     */
    public String getPaxFare(Context context) {
        if (isMiles()) {
            return getMiles(milesPaxModel.get().getMiles(), context);
        }
        if (isMilesPlusCash()) {
            return getMiles(milesPaxModel.get().getCashPlusMiles(), context);
        }
        return getFormattedCurrency(currencyPaxModel, context, R.string.checkout_price_format);
    }

    /**
     * Supplies the cash half of a miles-plus-cash fare; every other mode gets an empty string.
     */
    public String getPaxFareForMilesPlusCash(Context context) {
        return isMilesPlusCash()
                ? getFormattedCurrency(currencyPaxModel, context, R.string.checkout_cash_for_miles)
                : "";
    }

    /**
     * Calling get() on the miles model is reached only after isMilesPlusCash has confirmed it is
     * present. The result pairs the formatted cash with the formatted discount miles.
     */
    public String getCashEqualsMiles(Context context) {
        return isMilesPlusCash()
                ? context.getResources()
                        .getString(R.string.checkout_cash_equals_miles,
                                getFormattedCurrency(currencyPaxModel, context, R.string.checkout_price_format),
                                NumberUtils.formatMiles(String.valueOf(milesPaxModel.get().getDiscountMiles())))
                : "";
    }

    public String getTaxesAndFees(Context context) {
        return getFormattedCurrency(currencyTaxesModel, context, R.string.checkout_price_format);
    }

    /**
     * The protection model may be present while its currency is null; that case also ends as an
     * empty string through getFormattedCurrency.
     */
    public String getTripProtectionAmount(Context context) {
        if (tripProtectionTotalModel.isPresent()) {
            return getFormattedCurrency(Optional.fromNullable(tripProtectionTotalModel.get().getCurrencyModel()),
                    context,
                    R.string.checkout_price_format);
        }
        return "";
    }

    public int getTripProtectionVisibility() {
        return tripProtectionTotalModel.isPresent()?View.VISIBLE:View.GONE;
    }

    public String getTotalPriceLabel(Context context) {
        return totalpaxCount > PAX_COUNT
                ? context.getResources()
                        .getString(R.string.checkout_total_with_passengers_label, totalpaxCount)
                : context.getResources().getString(R.string.checkout_total_label);
    }

    /**
     * The mode comes from the per-passenger models, not the totals, so the miles branches expect
     * milesTotalModel to be present. The currency branch expects currencyTotalModel to be present,
     * because getFormattedTotal does not check it.
     */
    public String getTotalPrice(Context context) {
             if (isMiles()) {
                    return getMiles(milesTotalModel.get().getMiles(), context);
             }
             if (isMilesPlusCash()) {
                    return getMiles(
                        milesTotalModel.get().getCashPlusMiles(), context);
             }
             return getFormattedTotal(currencyTotalModel, context);
         }

    /**
     * Uses the same cash-for-miles wrapper as the per-passenger cash, applied to the total due.
     */
    public String getTotalCashForMiles(Context context) {
        return getFormattedCurrency(currencyTotalModel, context, R.string.checkout_cash_for_miles);
    }

    private String getMiles(int miles, Context context) {
        return context.getResources().getString(R.string.checkout_miles, NumberUtils.formatMiles(String.valueOf(miles)));
    }

    private String getFormattedCurrency(Optional<CurrencyModel> currencyModel, Context context, int formatResource) {
        return currencyModel.isPresent()
                ? context.getResources().getString(formatResource,
                        AirlineCurrency.formatWithSymbolAndCode(currencyModel.get().getCode(),
                                currencyModel.get().getAmount()))
                : "";
    }

    /**
     * Unlike getFormattedCurrency, it calls get() without a presence check. It formats the amount
     * without the symbol-and-code variant and passes the currency code as a separate format
     * argument.
     */
    private String getFormattedTotal(Optional<CurrencyModel> currencyModel, Context context){
        return context.getString(R.string.checkout_price_format_with_currency,
                AirlineCurrency.format(currencyModel.get().getCode(), currencyModel.get().getAmount()),
                currencyModel.get().getCode());
    }

    public String getFareConditionsLabel(Context context) {
        return context.getResources().getString(R.string.checkout_change_and_cancellation);
    }

    public String getRefundableLabel(Context context) {
        // The refundable flag on the fare picks which of the two labels is shown.
        return fareModel.isRefundable() ? context.getResources().getString(R.string.checkout_refundable)
                : (context.getResources().getString(R.string.checkout_non_refundable));
    }

    public String getContractOfCarriageLabel(Context context) {
        return context.getResources().getString(R.string.checkout_contract_of_carriage);
    }

    public String getCalculateBaggageEstimateLabel(Context context) {
        return context.getResources().getString(R.string.baggage_calculator_label);
    }

    /**
     * The all-passenger extras model is dereferenced directly, so a present extras model needs a
     * non-null getTripExtrasTotalForAllPaxModel.
     */
    public String getTripExtrasTotalAmount(Context context) {
        if (tripExtrasTotalModel.isPresent()) {
                return getFormattedCurrency(
                    Optional
                        .fromNullable(
                            tripExtrasTotalModel.get().getTripExtrasTotalForAllPaxModel().getCurrencyModel()),
                    context, R.string.checkout_price_format);
        }
        return "";
    }

    public int getTripExtrasTotalVisibility() {
        return tripExtrasTotalModel.isPresent()?View.VISIBLE:View.GONE;

    }

    /**
     * Returns a boolean rather than a View constant; the fare's changeable flag decides whether
     * the change and cancellation label appears.
     */
    public boolean getFareConditionsLabelVisibility() {
        return fareModel.isChangeable();
    }

    /**
     * Uses the same flag key as the contract-of-carriage label, so both labels appear or hide
     * together.
     */
    public boolean getRefundableLabelVisibility() {
        return environmentsManager.isFeatureEnabled("checkout_terms_conditions_links");
    }

    public int getCashEqualsMilesVisibility() {
        return isMilesPlusCash() ? View.VISIBLE : View.GONE;
    }

    public int getMilesOrMilesPlusCashVisibility() {
        return isMiles() || isMilesPlusCash() ? View.VISIBLE : View.GONE;
    }

    public boolean getContractOfCarriageLabelVisibility() {
        return environmentsManager.isFeatureEnabled("checkout_terms_conditions_links");
    }

    /**
     * Package-private; it converts the baggage flag check into a View constant.
     */
    int getCalculateBaggageEstimateLabelVisibility() {
        return isCalculateBaggageEstimateLabelVisible() ? View.VISIBLE : View.GONE;
    }

    public boolean isCalculateBaggageEstimateLabelVisible() {
        return environmentsManager.isFeatureEnabled("baggage_calculator");
    }

    /**
     * Miles only means per-passenger miles are present and currency is absent. When both are
     * absent, neither mode holds and the cash path is used.
     */
    public boolean isMiles() {
        return milesPaxModel.isPresent() && !currencyPaxModel.isPresent();
    }

    /**
     * Both per-passenger models present means miles plus cash; this and isMiles can never be true
     * together.
     */
    public boolean isMilesPlusCash() {
        return milesPaxModel.isPresent() && currencyPaxModel.isPresent();
    }

    public String getSeatsTotalAmount(Context context) {
        if (seatsTotal.isPresent()) {
            return getFormattedCurrency(Optional.fromNullable(seatsTotal.get().getCurrencyModel()),
                    context,
                    R.string.checkout_price_format);
        }
        return "";
    }

    public int getSeatsTotalVisibility() {
        return seatsTotal.isPresent() ? View.VISIBLE : View.GONE;
    }

    /**
     * Reads the session singleton on every call and returns an empty string when no user session
     * exists.
     */
    public String getSkyMilesAccountLabel(Context context) {
        SessionManager sessionManager= SessionManager.getInstance();
        if(sessionManager.isUserSessionAvailable()){
            String skyMilesNumber=sessionManager.getUserSession().getSmNumber();
            return context.getResources().getString(R.string.checkout_skymiles_account_label,skyMilesNumber);
        }
         return "";
    }

    /**
     * The visibility check runs first because it is the only place getTotalAmount is null-checked.
     * When both currency and miles exist, currency is shown; for example, a miles-only upsell
     * reaches the getMiles branch.
     */
    public String getUpgradeTotalAmount(Context context) {
        if (getUpgradeTotalAmountVisibility() == View.VISIBLE) {
            Optional<CurrencyModel> totalUpsellBrandAmountCurrency = Optional
                    .fromNullable(totalUpsellBrandAmountModel.get().getTotalAmount().getCurrencyModel());
            Optional<MilesModel> totalUpsellBrandAmountMiles = Optional
                    .fromNullable(totalUpsellBrandAmountModel.get().getTotalAmount().getMilesModel());
            if (totalUpsellBrandAmountCurrency.isPresent()) {
                return getFormattedTotal(totalUpsellBrandAmountCurrency, context);
            }
            if (totalUpsellBrandAmountMiles.isPresent()) {
                return getMiles(totalUpsellBrandAmountMiles.get().getMiles(), context);
            }
        }
        return "";
    }

    /**
     * Both results stay absent unless an upsell entry and its total amount exist. Visible means at
     * least one of currency or miles is set.
     */
    public int getUpgradeTotalAmountVisibility() {
        Optional<CurrencyModel> totalUpsellBrandAmountCurrency = Optional.absent();
        Optional<MilesModel> totalUpsellBrandAmountMiles = Optional.absent();

        if (totalUpsellBrandAmountModel.isPresent()) {
            if (totalUpsellBrandAmountModel.get().getTotalAmount() != null) {
                totalUpsellBrandAmountCurrency = Optional
                        .fromNullable(totalUpsellBrandAmountModel.get().getTotalAmount().getCurrencyModel());
                totalUpsellBrandAmountMiles = Optional
                        .fromNullable(totalUpsellBrandAmountModel.get().getTotalAmount().getMilesModel());
            }
        }

        return totalUpsellBrandAmountCurrency.isPresent() || totalUpsellBrandAmountMiles.isPresent() ? View.VISIBLE
                : View.GONE;
    }

    public String getPassengerTypes(Context context) {
        return context.getString(R.string.checkout_passenger_type_label, getPaxTypesWithPaxCount(context));
    }

    public int getPassengerTypesVisibility() {
        return environmentsManager.isFeatureEnabled("multiple_passenger_types") ? View.VISIBLE : View.GONE;
    }

    /**
     * Builds one label per base price entry and joins them with ", ". For entries ADT count 2 and
     * INF count 1, the adult and lap-infant resources are filled with 2 and 1, giving two joined
     * parts. Unrecognised codes leave paxType empty and are dropped.
     */
    private String getPaxTypesWithPaxCount(Context context) {
        List<String> paxTypesWithPaxCounts = new ArrayList<>();
        for (TotalBasePriceModel totalBasePriceModel : tripTotalForAllPaxResponseModel.getTotalBasePriceModelList()) {
            String paxType = "";
            String paxCount = totalBasePriceModel.getCount();
            // A switch on a String throws on null, so each entry needs a non-null passenger type.
            switch (totalBasePriceModel.getPassengerType()) {
            case "ADT":
                paxType = context.getString(R.string.passenger_type_adult, paxCount);
                break;
            case "CNN":
                paxType = context.getString(R.string.passenger_type_child, paxCount);
                break;
            case "INF":
                paxType = context.getString(R.string.passenger_type_lap_infant, paxCount);
                break;
            case "GBE":
                paxType = context.getString(R.string.passenger_type_young_adult, paxCount);
                break;
            default:
                // deliberately blank
            }

            if (!StringUtils.isNullOrEmpty(paxType)) {
                paxTypesWithPaxCounts.add(paxType);
            }
        }
        return CollectionUtilities.join(", ", paxTypesWithPaxCounts);
    }

    /**
     * Absent when the response has no base price model. The per-passenger amount model is
     * dereferenced directly, and only its currency may be null.
     */
    private Optional<CurrencyModel> getBasePriceCurrencyModel() {
        return tripTotalForAllPaxResponseModel.getTotalBasePriceModel().isPresent()
                ? Optional
                        .fromNullable(tripTotalForAllPaxResponseModel.getTotalBasePriceModel().get()
                                .getTotalAmountPerPaxModel().getCurrencyModel())
                : Optional.<CurrencyModel> absent();
    }

    /**
     * Mirrors the currency lookup but takes the miles model; the presence of these two together
     * sets the payment mode.
     */
    private Optional<MilesModel> getBaseMilesModel() {
        return tripTotalForAllPaxResponseModel.getTotalBasePriceModel().isPresent()
                ? Optional
                        .fromNullable(tripTotalForAllPaxResponseModel.getTotalBasePriceModel().get()
                                .getTotalAmountPerPaxModel().getMilesModel())
                : Optional.<MilesModel> absent();
    }

    public int getAppliedECreditsPricingVisibility(){
        // Checks only that the credit amount exists. If its currency is null, the row is visible
        // while getDralavikDeductionTotal returns an empty string.
        return tripTotalForAllPaxResponseModel.getTotalECreditAmount() != null ? View.VISIBLE:View.GONE;
    }

    /**
     * Needs both the credit amount and its currency; otherwise it returns an empty string.
     */
    public String getDralavikDeductionTotal(Context context){
        if(tripTotalForAllPaxResponseModel.getTotalECreditAmount()!=null
                && tripTotalForAllPaxResponseModel.getTotalECreditAmount().getCurrency()!=null){
            return context.getString(R.string.dralavik_price_deduction_format,AirlineCurrency.formatWithSymbolAndCode(
                    tripTotalForAllPaxResponseModel.getTotalECreditAmount().getCurrency().getCode(),
                    tripTotalForAllPaxResponseModel.getTotalECreditAmount().getCurrency().getAmount()));
        }
        return "";
    }

    /**
     * Shown only when the remaining amount is strictly positive. For example, 25.0 compares as
     * greater than 0, so this row is visible and the disclaimer is hidden.
     */
    public int getAppliedECreditsRemainingVisibility(){
        return (tripTotalForAllPaxResponseModel.getRemainingECreditAmount() != null &&
                tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency()!=null &&
                Double.compare(tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getAmount(),
                        0) > 0) ? View.VISIBLE:View.GONE;
    }

    /**
     * The exact complement for a zero balance: 0.0 shows the disclaimer and hides the remaining
     * row. A negative amount hides both rows.
     */
    public int getAppliedECreditsPaymentDisclaimerVisibility(){
        return (tripTotalForAllPaxResponseModel.getRemainingECreditAmount() != null &&
                tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency()!=null &&
                Double.compare(tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getAmount(),
                        0) == 0 ) ? View.VISIBLE:View.GONE;
    }

    /**
     * Unlike the deduction total, this value is not wrapped in a format resource, so it needs no
     * Context.
     */
    public String getDralavikAmountRemainingTotal(){
        if(tripTotalForAllPaxResponseModel.getRemainingECreditAmount()!=null
                && tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency()!=null){
            return AirlineCurrency.formatWithSymbolAndCode(tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getCode(),
                    tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getAmount());
        }
        return "";
    }
}
