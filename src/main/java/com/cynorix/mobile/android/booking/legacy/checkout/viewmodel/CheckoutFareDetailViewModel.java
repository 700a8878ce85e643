/*
 * Builds the display strings and Android visibility flags for a checkout fare summary from a
 * trip-total response, a fare model and business policy content. The constructor reads the
 * response once into Optional fields: per-passenger base price in cash and miles, taxes, total
 * due, seats, trip protection, upgrade and discount. Each getter later formats one of these fields
 * or maps it to VISIBLE or GONE. Whether a fare counts as miles-only, miles-plus-cash or cash
 * depends only on which per-passenger base models are present, and the price getters branch on
 * that test. Environment feature flags gate several labels, and the session manager supplies the
 * account number shown at checkout.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.AmountUtils;
import com.cynorix.mobile.android.basemodule.commons.util.MoneyRounding;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.BusinessPolicyContentModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutFareDetailsModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PolicyIcon;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.ECreditAmountModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripProtectionTotalModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.ArrayList;
import java.util.List;

import currency.CurrencyFormatter;

/**
 * Fields such as tripTotalForAllPaxResponseModel, fareModel and the Optional price models are not
 * declared here, so they come from the base class. The constructor fills them, and every getter
 * reads them after construction has finished.
 */
public class CheckoutFareDetailViewModel extends CheckoutFareDetailBaseViewModel {

    /**
     * Source of the in-policy and out-of-policy label text and of the out-of-policy icon list.
     * getTravelPolicyStatusIcon returns an empty string when this is null.
     */
    private final BusinessPolicyContentModel businessPolicyContentModel;
    /**
     * Read on each call to getSkyMilesAccountLabel, so the label reflects the session at the time
     * it is bound, not at construction.
     */
    private UserSessionManager sessionManager;

    /**
     * Only an out-of-policy icon whose scale equals this value, ignoring case, is used. For
     * example, "3X" also matches.
     */
    private static final String ICON_SCALE = "3x";
    /**
     * Wraps the upper-cased policy text in parentheses. For example, "Out" becomes "(OUT)".
     */
    private static final String TRAVEL_POLICY_STATUS_FORMAT = "(%s)";
    private static final int TOTAL_PAX_COUNT_FOR_COMPANION_CERTIFICATES = 2;
    /**
     * Copied from the model at construction, so later changes to the model do not affect
     * getPlanItTotalPriceSectionVisibility.
     */
    private final boolean isPlanItTotalPriceSectionVisible;

    public CheckoutFareDetailViewModel(CheckoutFareDetailsModel model, UserSessionManager sessionManager) {
        // The remaining steps read tripTotalForAllPaxResponseModel and isCompanionCertApplied, so
        // they rely on the base constructor having run with the trip totals, cart and payment
        // summary.
        super(model.getTripTotalForAllPaxResponseModel(), model.getFlightProductCartModel(),
                model.getConfirmationPaymentSummary());

        // A companion certificate always covers two passengers
        if(isCompanionCertApplied) {
            this.totalPaxCount = 2;
        } else {
            // Otherwise the passenger count comes from the last entry of the base price list. A
            // last entry with count "3" gives 3, and an empty list or a null count gives 0. A
            // non-numeric count makes Integer.parseInt throw NumberFormatException.
            Optional<TotalBasePriceModel> optionalTotalBasePriceModel =
                    CollectionUtils2.lastOptional(tripTotalForAllPaxResponseModel.getTotalBasePriceModelList());
            String totalPaxCountStr = optionalTotalBasePriceModel.isPresent() ? optionalTotalBasePriceModel.get().getCount() : null;
            this.totalPaxCount = totalPaxCountStr != null ? Integer.parseInt(totalPaxCountStr) : 0;
        }
        // These two Optionals decide the pricing mode used by isMiles and isMilesPlusCash: miles
        // only, miles plus cash, or cash.
        currencyPaxModel = getBasePriceCurrencyModel();
        milesPaxModel = getBaseMilesModel();
        // The totals-and-line-items, tax-and-fees and amount-due objects are dereferenced before
        // wrapping, so they must be non-null. Only the innermost currency or miles models may be
        // absent.
        currencyTaxesModel = Optional.fromNullable(tripTotalForAllPaxResponseModel.getTotalsAndLineItemsModel()
                                                                                      .getTotalTaxAndFeesModel()
                                                                                      .getCurrencyModel());
        TotalAmountDueModel totalAmountDueModel = tripTotalForAllPaxResponseModel.getTotalAmountDueModel();
        currencyTotalModel = Optional.fromNullable(totalAmountDueModel.getCurrencyModel());
        milesTotalModel = Optional.fromNullable(totalAmountDueModel.getMilesModel());
        fareModel = model.getFare();
        tripProtectionTotalModel = Optional.fromNullable(tripTotalForAllPaxResponseModel.getTripProtectionTotalModel());
		seatsTotal = Optional.fromNullable(tripTotalForAllPaxResponseModel.getSeatsTotal());
		// Only the first upsell entry is kept. The upgrade getters never look at later entries.
		totalUpsellBrandAmountModel = CollectionUtils2.firstOptional(tripTotalForAllPaxResponseModel.getTotalUpsellBrandAmountModelList());
		environmentsManager = model.getEnvironmentsManager();
        isPlanItTotalPriceSectionVisible = model.isPlanItVisible();
        businessPolicyContentModel = model.getBusinessPolicyContentModel();
        discountAppliedModel = Optional.fromNullable(tripTotalForAllPaxResponseModel.getDiscountAppliedModel());
        this.sessionManager = sessionManager;

		
    }

    @Override
    public String getDiscountApplied(Context context) {
        if (!discountAppliedModel.isPresent()) {
            return "";
        }
        Optional<TotalAmountDueModel> discountAppliedAmount = Optional.fromNullable(discountAppliedModel.get().getAmount());

        if (!discountAppliedAmount.isPresent()) {
            return "";
        }

        Optional<MilesModel> optionalMilesModel = Optional.fromNullable(discountAppliedAmount.get().getMilesModel());

        if (!optionalMilesModel.isPresent()) {
            return "";
        }

        int discountAmount = optionalMilesModel.get().getMiles();
        String priceSymbol = discountAppliedModel.get().getPriceSymbol();
        // A "-" price symbol marks the discount as a deduction
        int applyingDiscountAmount = !StringUtils2.isNullOrEmpty(priceSymbol) && priceSymbol.equals("-") ? discountAmount * -1 : discountAmount;

        // For example, 5000 miles with symbol "-" passes -5000 to getMiles, while a missing or
        // other symbol passes 5000.
        return getMiles(applyingDiscountAmount, context);
    }

    /**
     * Used only by getFareConditionsLabel, together with getChangeable.
     */
    private String getCancelable(Context context) {
		return fareModel.isCancelable()
				? context.getResources().getString(R.string.checkout_cancellable_is_cancellable)
				: context.getResources().getString(R.string.checkout_cancellable_non_cancellable);
	}

	private String getChangeable(Context context) {
		return fareModel.isChangeable()
				? context.getResources().getString(R.string.checkout_changeable_is_changeable)
				: context.getResources().getString(R.string.checkout_changeable_non_changeable);
	}

	/**
	 * Passes the e-ticket string as both the first and the last resource id to the base
	 * getEDocString. The flights label and both policy labels fall back to this text.
	 */
	private String getEDocString(Context context) {
		int docId = R.string.checkout_eticket;
		return getEDocString(context, docId, R.string.checkout_eticket_leading, R.string.checkout_eticket_and, docId);
	}

    @Override
	public boolean getContractOfCarriageLabelVisibility() {
		return environmentsManager
                .isFeatureEnabled("checkout_terms_conditions_links");
	}

    @Override
	public boolean getRefundableLabelVisibility() {
		return environmentsManager
                .isFeatureEnabled("checkout_terms_conditions_links");
	}

    @Override
	public boolean getFareConditionsLabelVisibility() {
		return true;
	}


	/**
	 * Replaces the value read from the response at construction. getTripProtectionAmount and
	 * getTripProtectionVisibility read the replacement afterwards.
	 */
	public void setTripProtectionTotalModel(TripProtectionTotalModel tripProtectionTotalModel) {
        this.tripProtectionTotalModel = Optional.of(tripProtectionTotalModel);
    }

    @Override
    public String getCalculateBaggageEstimateLabel(Context context) {
        return context.getResources().getString(R.string.checkout_calculate_baggage_estimate);
    }

    @Override
    public int getCalculateBaggageEstimateLabelVisibility() {
        // Maps the baggage_calculator flag, through isCalculateBaggageEstimateLabelVisible, to a
        // view visibility.
        return isCalculateBaggageEstimateLabelVisible() ? VISIBLE : GONE;
    }

    @Override
	public boolean isCalculateBaggageEstimateLabelVisible()
    {
        return environmentsManager.isFeatureEnabled("baggage_calculator");
    }

    @Override
    public String getSkyMilesAccountLabel(Context context) {
        if (sessionManager.isUserSessionAvailable()) {
            String skyMilesNumber = sessionManager.getUserSession().getSmNumber();
            return context.getResources().getString(R.string.checkout_sky_miles_account, skyMilesNumber);
        }
        return "";
    }

    /**
     * Both base-model helpers read the per-passenger amount of the total base price model. When
     * that model is absent they yield absent, but the per-passenger amount inside it must be
     * non-null.
     */
    private Optional<MilesModel> getBaseMilesModel() {
        return tripTotalForAllPaxResponseModel.getTotalBasePriceModel().isPresent()
                    ? Optional.fromNullable(tripTotalForAllPaxResponseModel.getTotalBasePriceModel().get()
                                                                                        .getTotalAmountPerPaxModel()
                                                                                        .getMilesModel())
                    : Optional.absent();
    }

    private Optional<CurrencyModel> getBasePriceCurrencyModel() {
        return tripTotalForAllPaxResponseModel.getTotalBasePriceModel().isPresent()
                    ? Optional.fromNullable(tripTotalForAllPaxResponseModel.getTotalBasePriceModel().get()
                                                                                     .getTotalAmountPerPaxModel()
                                                                                     .getCurrencyModel())
                    : Optional.absent();
    }

    @Override
    public String getCashEqualsMiles(Context context) {
        return isMilesPlusCash()
                ? context.getResources().getString(R.string.checkout_premium_cash_plus_miles_equal,
                getFormattedCurrency(currencyPaxModel, context, R.string.checkout_premium),
                MoneyRounding.formatWithGrouping(String.valueOf(milesPaxModel.get().getDiscountMiles())))
                : "";
    }

    @Override
    public int getCashEqualsMilesVisibility() {
        return isMilesPlusCash() ? VISIBLE : GONE;
    }

    public boolean isGiftCardApplied() {
        return isGiftCardApplied;
    }

    @Override
    public int getAppliedGiftCardDisclaimerVisibility() {
        return isGiftCardApplied ? VISIBLE : GONE;
    }

    @Override
    public boolean isMiles() {
        return milesPaxModel.isPresent() && !currencyPaxModel.isPresent();
    }

    @Override
    public boolean isMilesPlusCash() {
        return milesPaxModel.isPresent() && currencyPaxModel.isPresent();
	}

    @Override
    public int getMilesOrMilesPlusCashVisibility() {
        // VISIBLE whenever a per-passenger miles model exists, because exactly one of the two mode
        // tests is then true.
        return (isMiles() || isMilesPlusCash()) ? VISIBLE : GONE;
	}

    @Override
	public String getPaxFare(Context context) {
        if (isMiles()) {
            return getMiles(milesPaxModel.get().getMiles(), context);
        } else if (isMilesPlusCash()) {
            return getMiles(milesPaxModel.get().getCashPlusMiles(), context);
        } else {
            // Reached whenever milesPaxModel is absent, so this branch expects currencyPaxModel to
            // be present.
            return CurrencyFormatter.formatCurrency(currencyPaxModel.get()
                                                            .getCode(),
                    currencyPaxModel.get()
                                         .getAmount());
        }
	}

    @Override
	public String getTaxesAndFees(Context context) {
		return CurrencyFormatter.formatCurrency(currencyTaxesModel.get().getCode(),
				currencyTaxesModel.get().getAmount());
	}

    @Override
	public String getDralavikDeductionTotal(Context context) {
        ECreditAmountModel eCreditAmountModel;
        if(tripTotalForAllPaxResponseModel.getTotalECreditAmount() != null){
            eCreditAmountModel = tripTotalForAllPaxResponseModel.getTotalECreditAmount();
        } else {
            eCreditAmountModel = tripTotalForAllPaxResponseModel.getTotalGiftCardAmount();
        }
        if(eCreditAmountModel != null && eCreditAmountModel.getCurrency() != null)
            return context.getString(R.string.dollar_amount_less,
                    CurrencyFormatter.formatCurrencyAmount(eCreditAmountModel.getCurrency().getCode(), eCreditAmountModel.getCurrency().getAmount()));
        else
            return "";
	}

    @Override
	public String getAppliedEDocPricingText(Context context) {
        return tripTotalForAllPaxResponseModel.getTotalECreditAmount() != null ? context.getString(R.string.edoc_applied_pricing) : context.getString(R.string.giftcard_applied_pricing);
	}

    @Override
	public int getAppliedEDocPricingVisibility() {
        return tripTotalForAllPaxResponseModel.getTotalECreditAmount() == null && tripTotalForAllPaxResponseModel.getTotalGiftCardAmount() == null ? GONE : VISIBLE;
	}

    @Override
	public String getDralavikAmountRemainingTotal() {
        if(tripTotalForAllPaxResponseModel.getRemainingECreditAmount() != null && tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency() != null)
            return CurrencyFormatter.formatCurrencyAmount(tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getCode(), tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getAmount());
        else if(tripTotalForAllPaxResponseModel.getRemainingGiftCardAmount() != null && tripTotalForAllPaxResponseModel.getRemainingGiftCardAmount().getCurrency() != null)
            return CurrencyFormatter.formatCurrencyAmount(tripTotalForAllPaxResponseModel.getRemainingGiftCardAmount().getCurrency().getCode(), tripTotalForAllPaxResponseModel.getRemainingGiftCardAmount().getCurrency().getAmount());
        else
            return "";
	}

    @Override
	public String getAppliedEDocRemainingText(Context context) {
        return tripTotalForAllPaxResponseModel.getTotalECreditAmount() != null ? context.getString(R.string.edoc_applied_remaining) : context.getString(R.string.giftcard_applied_remaining);
	}

    @Override
	public int getAppliedECreditsRemainingVisibility() {
		if (tripTotalForAllPaxResponseModel.getRemainingECreditAmount() != null
				&& tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency() != null
				&& AmountUtils.isGreaterThanZero(tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getAmount())) {
			return VISIBLE;
		}
		return GONE;
	}

    @Override
	public int getAppliedECreditsPaymentDisclaimerVisibility() {
		if (tripTotalForAllPaxResponseModel.getRemainingECreditAmount() != null
				&& tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency() != null
				&& AmountUtils.isZero(tripTotalForAllPaxResponseModel.getRemainingECreditAmount().getCurrency().getAmount())) {
			return VISIBLE;
		}
		return GONE;
	}

    @Override
	public String getSeatsTotalAmount(Context context) {
        if (seatsTotal.isPresent())
            return getFormattedCurrency(Optional.fromNullable(seatsTotal.get().getCurrencyModel()), context, R.string.checkout_premium);
        else
            return "";
	}

	@Override
	public int getSeatsTotalVisibility() {
        return seatsTotal.isPresent() ? VISIBLE : GONE;
	}
	
	@Override
	public String getUpgradeTotalAmount(Context context) {
        if (getUpgradeTotalAmountVisibility() == VISIBLE) {
			Optional<CurrencyModel> currencyModel = Optional.fromNullable(totalUpsellBrandAmountModel.get()
					.getTotalAmount()
					.getCurrencyModel());
			
			Optional<MilesModel> milesModel = Optional.fromNullable(totalUpsellBrandAmountModel.get()
					.getTotalAmount()
					.getMilesModel());
			
			if (currencyModel.isPresent()) {
				return getFormattedTotal(currencyModel, context);
			}
            if (milesModel.isPresent()) {
				return getMiles(milesModel.get().getMiles(), context);
			}
		}
		
		return "";
	}
	
	@Override
	public int getUpgradeTotalAmountVisibility() {
		Optional<CurrencyModel> currencyModelOptional = Optional.absent();
		Optional<MilesModel> milesModelOptional = Optional.absent();
		if (totalUpsellBrandAmountModel.isPresent() && totalUpsellBrandAmountModel.get().getTotalAmount() != null) {
			currencyModelOptional = Optional.fromNullable(totalUpsellBrandAmountModel.get()
															.getTotalAmount()
															.getCurrencyModel());
			milesModelOptional = Optional.fromNullable(totalUpsellBrandAmountModel.get()
														.getTotalAmount()
														.getMilesModel());
		}
		return (!(currencyModelOptional.isPresent() || milesModelOptional.isPresent())) ? GONE : VISIBLE;
	}

	@Override
	public String getTripProtectionAmount(Context context) {
        if (tripProtectionTotalModel.isPresent()) {
			return getFormattedCurrency(Optional.fromNullable(tripProtectionTotalModel.get().getCurrencyModel()),
                    context, R.string.checkout_premium);
        } else {
            return "";
        }
	}

	@Override
	public int getTripProtectionVisibility() {
        return tripProtectionTotalModel.isPresent() ? VISIBLE : GONE;
	}

    @Override
	public String getPaxFareForMilesPlusCash(Context context) {
        return isMilesPlusCash() ? getFormattedCurrency(currencyPaxModel, context, R.string.checkout_cash_plus_miles) : "";
	}

    @Override
	public String getTotalPrice(Context context) {
        if (isMiles()) {
            return getMiles(milesTotalModel.get().getMiles(), context);
        } else if (isMilesPlusCash()) {
            return getMiles(milesTotalModel.get().getCashPlusMiles(), context);
        } else {
            return getFormattedTotal(currencyTotalModel, context);
        }
	}

    @Override
	public String getTotalPriceLabel(Context context) {
        return totalPaxCount > 1
                ? context.getResources().getString(R.string.checkout_summary_deeplink_premium_cabin_booking_total_amount_multiple,
                                                   totalPaxCount)
                : context.getResources().getString(R.string.checkout_total_price_label);
	}

    @Override
	public String getTotalCashForMiles(Context context) {
        return getFormattedCurrency(currencyTotalModel, context, R.string.checkout_cash_plus_miles);
	}

	@Override
	public int getFlightsLabelVisibility() {
		return VISIBLE;
	}

	@Override
	public String getFlightsLabel(Context context) {
		return getEDocString(context);
	}

    @Override
	public String getChangeFee(Context context) {
		return "";
	}

	@Override
	public String getFareConditionsLabel(Context context) {
		if(fareModel.hasCancelable()) {
			return context.getResources().getString(R.string.checkout_fare_conditions_cancelable,
				 getChangeable(context), getCancelable(context));
		} else {
           return getChangeable(context);
		}
	}

    @Override
	public String getFareDifference(Context context) {
		return "";
	}

	@Override
	public String getContractOfCarriageLabel(Context context) {
		return context.getResources().getString(R.string.checkout_contract_of_carriage);
	}

	@Override
	public String getRefundableLabel(Context context) {
		return fareModel.isRefundable()
				? context.getResources().getString(R.string.checkout_refundable_is_refundable)
				: context.getResources().getString(R.string.checkout_refundable_non_refundable);
	}

	@Override
	public int getCompanionCertificateAppliedDisclaimerTextVisibility() {
		return isCompanionCertApplied ? VISIBLE : GONE;
	}

	@Override
	public int getPlanItTotalPriceSectionVisibility() {
		// Uses the flag copied at construction.
		return isPlanItTotalPriceSectionVisible ? VISIBLE : GONE;
	}

	public String getTravelPolicyLabel(Context context) {
		// The status test ignores case, so "out-policy" also counts. Any other status, including
		// null, gives the in-policy label.
		return "OUT-POLICY".equalsIgnoreCase(tripTotalForAllPaxResponseModel.getTravelPolicyStatus())
				? getOutOfPolicyLabel(context) : getInPolicyLabel(context);
	}

	@Override
	public int getEDocAppliedDisclaimerTextVisibility() {
        // Visible whenever the response carries a cost-per-passenger value.
        return tripTotalForAllPaxResponseModel.getCostPerPassenger() != null ? VISIBLE : GONE;
	}

	@Override
	public String getEDocAppliedDisclaimerText(Context context) {
        return getEDocString(context, R.string.edoc_applied_disclosure_premier_red_bundle_redemption, R.string.edoc_leading,
                                        R.string.edoc_and, R.string.edoc_applied_disclosure_terms);
	}

	@Override
	public String getPassengerTypes(Context context) {
        return context.getString(R.string.checkout_passenger_types_header, getPaxTypesWithPaxCount(context));

	}

	@Override
	public int getPassengerTypesVisibility() {
        // Shown only when the multiple_passenger_types flag is enabled.
        return environmentsManager.isFeatureEnabled("multiple_passenger_types") ? VISIBLE : GONE;
	}

	@Override
	public int getOutOfPolicyIconVisibility() {
		// Uses the same case-insensitive OUT-POLICY test as getTravelPolicyLabel, so the icon and
		// the label agree.
		return "OUT-POLICY".equalsIgnoreCase(tripTotalForAllPaxResponseModel.getTravelPolicyStatus()) ? VISIBLE : GONE;
	}

	@Override
	public String getTravelPolicyStatusIcon() {
		if (businessPolicyContentModel != null) {
			for (PolicyIcon icon : businessPolicyContentModel.getOutOfPolicy().getIcons()) {
				if (ICON_SCALE.equalsIgnoreCase(icon.getScale())) {
                    return ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), icon.getIconPath());
				}
			}
		}
		return "";
	}

	/**
	 * Builds one string per base price entry with a known passenger type code and joins them with
	 * ", ". For example, ADT with count 2 followed by INF with count 1 gives the adult string,
	 * then the lap-infant string.
	 */
	private String getPaxTypesWithPaxCount(Context context) {
        List<String> paxTypesWithPaxCount = new ArrayList<>();
        String paxTypeWithPaxCount;
        for(TotalBasePriceModel totalBasePriceModel : tripTotalForAllPaxResponseModel.getTotalBasePriceModelList())
        {
            switch (totalBasePriceModel.getPassengerType()) {
                case "ADT":
                    paxTypeWithPaxCount = context.getString(
                            R.string.checkout_pax_type_adult,
                            totalBasePriceModel.getCount()
                    );
                    break;
                case "CNN":
                    paxTypeWithPaxCount = context.getString(
                            R.string.checkout_pax_type_child,
                            totalBasePriceModel.getCount()
                    );
                    break;
                case "INF":
                    paxTypeWithPaxCount = context.getString(
                            R.string.checkout_pax_type_lap_infant,
                            totalBasePriceModel.getCount()
                    );
                    break;
                case "GBE":
                    paxTypeWithPaxCount = context.getString(
                            R.string.checkout_pax_type_guest_by_express,
                            totalBasePriceModel.getCount()
                    );
                    break;
                default:
                    paxTypeWithPaxCount = "";
            }
            // Entries from unknown codes are empty and are skipped here, so the joined list has no
            // blank items.
            if(!StringUtils2.isNullOrEmpty(paxTypeWithPaxCount)) {
                paxTypesWithPaxCount.add(paxTypeWithPaxCount);
            }
        }

        return CollectionUtils2.joinList(", ", paxTypesWithPaxCount);
	}

	/**
	 * Upper-cases the out-of-policy text, wraps it in parentheses and appends an asterisk, so
	 * "Out" becomes "(OUT)*". Empty text falls back to the e-ticket string.
	 */
	private String getOutOfPolicyLabel(Context context) {
		final String outofPolicyDescription;
		if (!StringUtils2.isNullOrEmpty(businessPolicyContentModel.getOutOfPolicy().getText())) {
			outofPolicyDescription = String.format(TRAVEL_POLICY_STATUS_FORMAT, businessPolicyContentModel.getOutOfPolicy().getText().toUpperCase()) + "*";
		} else {
			outofPolicyDescription = getEDocString(context);
		}
		return outofPolicyDescription;
	}

	/**
	 * Works like the out-of-policy label but without the trailing asterisk. For example, "In"
	 * becomes "(IN)".
	 */
	private String getInPolicyLabel(Context context) {
		final String inPolicyDescription;
		if (!StringUtils2.isNullOrEmpty(businessPolicyContentModel.getInPolicy().getText())) {
			inPolicyDescription = String.format(TRAVEL_POLICY_STATUS_FORMAT, businessPolicyContentModel.getInPolicy().getText().toUpperCase());
		} else {
			inPolicyDescription = getEDocString(context);
		}
		return inPolicyDescription;
	}

}
