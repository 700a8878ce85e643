package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout checkout_fare_detail, which CheckoutFareDetailBindingImpl binds.
 */
public abstract class CheckoutFareDetailBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.LinkWithArrowBinding calculateBaggageEstimate;

    @androidx.annotation.NonNull
    public final android.widget.TextView checkoutEcreditsApplied;

    @androidx.annotation.NonNull
    public final android.widget.TextView checkoutEcreditsAppliedValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView checkoutEcreditsRemaining;

    @androidx.annotation.NonNull
    public final android.widget.TextView checkoutEcreditsRemainingValue;

    @androidx.annotation.NonNull
    public final android.view.View checkoutLineDividerDralavik;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPriceContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.LinkWithArrowBinding contractOfCarriage;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cvPriceDetails;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.LinkWithArrowBinding fareConditions;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideline;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.LinkWithArrowBinding refundableTickets;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideline;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTotalCarrierSurchargeList;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutCashEqualsMiles;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutEcreditsAppliedDisclaimer;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutEcreditsPaymentDisclaimer;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutEcreditsZeroBalanceDisclaimerOne;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutEcreditsZeroBalanceDisclaimerTwo;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutPaxCashPlusMiles;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutPaxFare;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutPaxFareLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutPaxTypesLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutPaxUpgradesLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutSeatsTotal;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutSeatsTotalLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutSkymilesAccountLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutTaxes;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutTaxesLabel;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView tvCheckoutTotal;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutTotalCashPlusMiles;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView tvCheckoutTotalLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutTripExtrasTotal;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutTripExtrasTotalLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutTripProtection;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutTripProtectionLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCheckoutUpgradeFare;

    @androidx.annotation.NonNull
    public final android.widget.TextView twTotalPrice;

    @androidx.annotation.NonNull
    public final android.view.View vCheckoutLineDivider0;

    @androidx.annotation.NonNull
    public final android.view.View vCheckoutLineDivider1;

    @androidx.annotation.NonNull
    public final android.view.View vCheckoutLineDivider2;

    @androidx.annotation.NonNull
    public final android.view.View vCheckoutLineDivider3;

    @androidx.annotation.NonNull
    public final android.view.View vCheckoutLineDivider4;

    @androidx.annotation.NonNull
    public final android.view.View vCheckoutLineDivider5;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel mFareDetailViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.CarrierSurchargeViewModel mCarrierSurchargeViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.FareDetailView mFareDetailHandler;

    protected CheckoutFareDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.databinding.LinkWithArrowBinding calculateBaggageEstimate, android.widget.TextView checkoutEcreditsApplied, android.widget.TextView checkoutEcreditsAppliedValue, android.widget.TextView checkoutEcreditsRemaining, android.widget.TextView checkoutEcreditsRemainingValue, android.view.View checkoutLineDividerDralavik, androidx.constraintlayout.widget.ConstraintLayout clPriceContainer, com.cynorix.mobile.android.databinding.LinkWithArrowBinding contractOfCarriage, androidx.cardview.widget.CardView cvPriceDetails, com.cynorix.mobile.android.databinding.LinkWithArrowBinding fareConditions, androidx.constraintlayout.widget.Guideline leftGuideline, com.cynorix.mobile.android.databinding.LinkWithArrowBinding refundableTickets, androidx.constraintlayout.widget.Guideline rightGuideline, androidx.recyclerview.widget.RecyclerView rvTotalCarrierSurchargeList, android.widget.TextView tvCheckoutCashEqualsMiles, android.widget.TextView tvCheckoutEcreditsAppliedDisclaimer, android.widget.TextView tvCheckoutEcreditsPaymentDisclaimer, android.widget.TextView tvCheckoutEcreditsZeroBalanceDisclaimerOne, android.widget.TextView tvCheckoutEcreditsZeroBalanceDisclaimerTwo, android.widget.TextView tvCheckoutPaxCashPlusMiles, android.widget.TextView tvCheckoutPaxFare, android.widget.TextView tvCheckoutPaxFareLabel, android.widget.TextView tvCheckoutPaxTypesLabel, android.widget.TextView tvCheckoutPaxUpgradesLabel, android.widget.TextView tvCheckoutSeatsTotal, android.widget.TextView tvCheckoutSeatsTotalLabel, android.widget.TextView tvCheckoutSkymilesAccountLabel, android.widget.TextView tvCheckoutTaxes, android.widget.TextView tvCheckoutTaxesLabel, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView tvCheckoutTotal, android.widget.TextView tvCheckoutTotalCashPlusMiles, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView tvCheckoutTotalLabel, android.widget.TextView tvCheckoutTripExtrasTotal, android.widget.TextView tvCheckoutTripExtrasTotalLabel, android.widget.TextView tvCheckoutTripProtection, android.widget.TextView tvCheckoutTripProtectionLabel, android.widget.TextView tvCheckoutUpgradeFare, android.widget.TextView twTotalPrice, android.view.View vCheckoutLineDivider0, android.view.View vCheckoutLineDivider1, android.view.View vCheckoutLineDivider2, android.view.View vCheckoutLineDivider3, android.view.View vCheckoutLineDivider4, android.view.View vCheckoutLineDivider5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calculateBaggageEstimate = calculateBaggageEstimate;
        this.checkoutEcreditsApplied = checkoutEcreditsApplied;
        this.checkoutEcreditsAppliedValue = checkoutEcreditsAppliedValue;
        this.checkoutEcreditsRemaining = checkoutEcreditsRemaining;
        this.checkoutEcreditsRemainingValue = checkoutEcreditsRemainingValue;
        this.checkoutLineDividerDralavik = checkoutLineDividerDralavik;
        this.clPriceContainer = clPriceContainer;
        this.contractOfCarriage = contractOfCarriage;
        this.cvPriceDetails = cvPriceDetails;
        this.fareConditions = fareConditions;
        this.leftGuideline = leftGuideline;
        this.refundableTickets = refundableTickets;
        this.rightGuideline = rightGuideline;
        this.rvTotalCarrierSurchargeList = rvTotalCarrierSurchargeList;
        this.tvCheckoutCashEqualsMiles = tvCheckoutCashEqualsMiles;
        this.tvCheckoutEcreditsAppliedDisclaimer = tvCheckoutEcreditsAppliedDisclaimer;
        this.tvCheckoutEcreditsPaymentDisclaimer = tvCheckoutEcreditsPaymentDisclaimer;
        this.tvCheckoutEcreditsZeroBalanceDisclaimerOne = tvCheckoutEcreditsZeroBalanceDisclaimerOne;
        this.tvCheckoutEcreditsZeroBalanceDisclaimerTwo = tvCheckoutEcreditsZeroBalanceDisclaimerTwo;
        this.tvCheckoutPaxCashPlusMiles = tvCheckoutPaxCashPlusMiles;
        this.tvCheckoutPaxFare = tvCheckoutPaxFare;
        this.tvCheckoutPaxFareLabel = tvCheckoutPaxFareLabel;
        this.tvCheckoutPaxTypesLabel = tvCheckoutPaxTypesLabel;
        this.tvCheckoutPaxUpgradesLabel = tvCheckoutPaxUpgradesLabel;
        this.tvCheckoutSeatsTotal = tvCheckoutSeatsTotal;
        this.tvCheckoutSeatsTotalLabel = tvCheckoutSeatsTotalLabel;
        this.tvCheckoutSkymilesAccountLabel = tvCheckoutSkymilesAccountLabel;
        this.tvCheckoutTaxes = tvCheckoutTaxes;
        this.tvCheckoutTaxesLabel = tvCheckoutTaxesLabel;
        this.tvCheckoutTotal = tvCheckoutTotal;
        this.tvCheckoutTotalCashPlusMiles = tvCheckoutTotalCashPlusMiles;
        this.tvCheckoutTotalLabel = tvCheckoutTotalLabel;
        this.tvCheckoutTripExtrasTotal = tvCheckoutTripExtrasTotal;
        this.tvCheckoutTripExtrasTotalLabel = tvCheckoutTripExtrasTotalLabel;
        this.tvCheckoutTripProtection = tvCheckoutTripProtection;
        this.tvCheckoutTripProtectionLabel = tvCheckoutTripProtectionLabel;
        this.tvCheckoutUpgradeFare = tvCheckoutUpgradeFare;
        this.twTotalPrice = twTotalPrice;
        this.vCheckoutLineDivider0 = vCheckoutLineDivider0;
        this.vCheckoutLineDivider1 = vCheckoutLineDivider1;
        this.vCheckoutLineDivider2 = vCheckoutLineDivider2;
        this.vCheckoutLineDivider3 = vCheckoutLineDivider3;
        this.vCheckoutLineDivider4 = vCheckoutLineDivider4;
        this.vCheckoutLineDivider5 = vCheckoutLineDivider5;
    }

    public abstract void setFareDetailViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel fareDetailViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel getFareDetailViewModel() {
        return mFareDetailViewModel;
    }

    public abstract void setCarrierSurchargeViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CarrierSurchargeViewModel carrierSurchargeViewModel);

    public abstract void setFareDetailHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.FareDetailView fareDetailHandler);
}
