package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout activity_checkout, which ActivityCheckoutBindingImpl binds.
 */
public abstract class ActivityCheckoutBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView activityTitle;

    @androidx.annotation.NonNull
    public final android.widget.Button amexExpressCheckoutButton;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout amexExpressCheckoutButtonLayout;

    @androidx.annotation.NonNull
    public final android.view.View autofillMessageSection;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout checkoutBusinessBannerContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView checkoutBusinessBannerDescription;

    @androidx.annotation.NonNull
    public final android.widget.ImageView checkoutBusinessTravelBanner;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.CongratulationsBannerView checkoutCongratulationsBannerLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView checkoutDisclaimer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.CheckoutEcreditsSectionBinding checkoutECreditsSection;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.FastActionBannerView checkoutFastActionBannerLayout;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.CheckoutFlightDetailsBinding checkoutFlightDetails;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer checkoutMarketingBanner;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.CheckoutMileageEstimateBinding checkoutMileageEstimate;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.CheckoutPaxDetailsBinding checkoutPaxDetails;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView checkoutPromoRecyclerView;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.CheckoutSeatsBinding checkoutSeatsContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.ExpressCheckoutTripProtectionBinding checkoutTripProtection;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCheckoutContainer;

    @androidx.annotation.NonNull
    public final android.view.View ecreditTripProtection;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutBusinessTripBinding expressCheckoutSapConcur;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.CheckoutFareDetailBinding fareSection;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMilesBannerError;

    @androidx.annotation.NonNull
    public final android.widget.TextView mandatoryOrganizationFop;

    @androidx.annotation.NonNull
    public final android.widget.TextView mandatorySapConcurFop;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout milesBannerContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView milesFare;

    @androidx.annotation.NonNull
    public final android.widget.TextView otherPaymentOptionLink;

    @androidx.annotation.NonNull
    public final android.widget.Button secondaryAction;

    @androidx.annotation.NonNull
    public final android.widget.Button submitPaymentButton;

    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView svCheckoutContainer;

    // The legacy checkout screen (booking.legacy.checkout.CheckoutActivity) shares this layout: its
    // sections and views below are found by id under the root. Each section whose view model has
    // something to show is bound by its layout's binding (checkout_seats, checkout_ecredits_section, ...;
    // the mileage estimate and trip protection by MileageEstimateBinding and TripProtectionBinding), which
    // shows the model the screen hands it; those bindings run on their own.
    @androidx.annotation.NonNull
    public final android.view.View businessHeaderLayout;

    @androidx.annotation.NonNull
    public final android.view.View businessBanner;

    @androidx.annotation.NonNull
    public final android.view.View businessBannerDivider;

    @androidx.annotation.NonNull
    public final CheckoutSectionBinding<Object> tripSummarySection;

    @androidx.annotation.NonNull
    public final CheckoutSectionBinding<Object> passengersSection;

    @androidx.annotation.NonNull
    public final CheckoutSeatsBinding selectSeatsSection;

    @androidx.annotation.NonNull
    public final app.databinding.MileageEstimateBinding mileageEstimatorSection;

    @androidx.annotation.NonNull
    public final CheckoutTripProtectionSectionBinding tripProtectionSection;

    @androidx.annotation.NonNull
    public final CheckoutEcreditsSectionBinding eCreditsSection;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutCompanionCertsSectionBinding companionECreditsSection;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutGiftCardsSectionBinding giftCardsSection;

    @androidx.annotation.NonNull
    public final CheckoutFareDetailsSectionBinding fareDetailsSection;

    /** The included checkout_payment layout, bound to the payment view model. */
    @androidx.annotation.NonNull
    public final app.databinding.CheckoutPaymentBinding paymentSection;

    @androidx.annotation.NonNull
    public final app.databinding.PlanItSectionBinding planItSection;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutBusinessTripBinding businessTripSection;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutIrnSectionBinding internalReferenceNumberSection;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutOutofpolicyReasonBinding outOfPolicyReasonSection;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutActivityViewModel mLegacyCheckoutActivityViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel mPaymentViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutDisclaimerViewModel mDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mMileageDetailsHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel mCheckoutDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected banner.CongratulationsBanner mActionBannerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel mCheckoutUpsellViewModel;

    @androidx.databinding.Bindable
    protected banner.CongratulationsBanner mCongratulationsActionBannerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMilesBannerViewModel mCheckoutMilesBannerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutActivityViewModel mCheckoutActivityViewModel;

    protected ActivityCheckoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView activityTitle, android.widget.Button amexExpressCheckoutButton, android.widget.LinearLayout amexExpressCheckoutButtonLayout, android.view.View autofillMessageSection, androidx.constraintlayout.widget.ConstraintLayout checkoutBusinessBannerContainer, android.widget.TextView checkoutBusinessBannerDescription, android.widget.ImageView checkoutBusinessTravelBanner, com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.CongratulationsBannerView checkoutCongratulationsBannerLayout, android.widget.TextView checkoutDisclaimer, com.cynorix.mobile.android.databinding.CheckoutEcreditsSectionBinding checkoutECreditsSection, com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.FastActionBannerView checkoutFastActionBannerLayout, com.cynorix.mobile.android.databinding.CheckoutFlightDetailsBinding checkoutFlightDetails, com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer checkoutMarketingBanner, com.cynorix.mobile.android.databinding.CheckoutMileageEstimateBinding checkoutMileageEstimate, com.cynorix.mobile.android.databinding.CheckoutPaxDetailsBinding checkoutPaxDetails, app.databinding.CheckoutPaymentBinding paymentSection, androidx.recyclerview.widget.RecyclerView checkoutPromoRecyclerView, com.cynorix.mobile.android.databinding.CheckoutSeatsBinding checkoutSeatsContainer, com.cynorix.mobile.android.databinding.ExpressCheckoutTripProtectionBinding checkoutTripProtection, androidx.constraintlayout.widget.ConstraintLayout clCheckoutContainer, android.view.View ecreditTripProtection, app.databinding.CheckoutBusinessTripBinding expressCheckoutSapConcur, com.cynorix.mobile.android.databinding.CheckoutFareDetailBinding fareSection, android.widget.ImageView ivMilesBannerError, android.widget.TextView mandatoryOrganizationFop, android.widget.TextView mandatorySapConcurFop, androidx.constraintlayout.widget.ConstraintLayout milesBannerContainer, android.widget.TextView milesFare, android.widget.TextView otherPaymentOptionLink, android.widget.Button secondaryAction, android.widget.Button submitPaymentButton, androidx.core.widget.NestedScrollView svCheckoutContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityTitle = activityTitle;
        this.amexExpressCheckoutButton = amexExpressCheckoutButton;
        this.amexExpressCheckoutButtonLayout = amexExpressCheckoutButtonLayout;
        this.autofillMessageSection = autofillMessageSection;
        this.checkoutBusinessBannerContainer = checkoutBusinessBannerContainer;
        this.checkoutBusinessBannerDescription = checkoutBusinessBannerDescription;
        this.checkoutBusinessTravelBanner = checkoutBusinessTravelBanner;
        this.checkoutCongratulationsBannerLayout = checkoutCongratulationsBannerLayout;
        this.checkoutDisclaimer = checkoutDisclaimer;
        this.checkoutECreditsSection = checkoutECreditsSection;
        this.checkoutFastActionBannerLayout = checkoutFastActionBannerLayout;
        this.checkoutFlightDetails = checkoutFlightDetails;
        this.checkoutMarketingBanner = checkoutMarketingBanner;
        this.checkoutMileageEstimate = checkoutMileageEstimate;
        this.checkoutPaxDetails = checkoutPaxDetails;
        this.paymentSection = paymentSection;
        this.checkoutPromoRecyclerView = checkoutPromoRecyclerView;
        this.checkoutSeatsContainer = checkoutSeatsContainer;
        this.checkoutTripProtection = checkoutTripProtection;
        this.clCheckoutContainer = clCheckoutContainer;
        this.ecreditTripProtection = ecreditTripProtection;
        this.expressCheckoutSapConcur = expressCheckoutSapConcur;
        this.fareSection = fareSection;
        this.ivMilesBannerError = ivMilesBannerError;
        this.mandatoryOrganizationFop = mandatoryOrganizationFop;
        this.mandatorySapConcurFop = mandatorySapConcurFop;
        this.milesBannerContainer = milesBannerContainer;
        this.milesFare = milesFare;
        this.otherPaymentOptionLink = otherPaymentOptionLink;
        this.secondaryAction = secondaryAction;
        this.submitPaymentButton = submitPaymentButton;
        this.svCheckoutContainer = svCheckoutContainer;
        this.businessHeaderLayout = _root.findViewById(com.cynorix.mobile.android.R.id.business_header_layout);
        this.businessBanner = _root.findViewById(com.cynorix.mobile.android.R.id.business_banner);
        this.businessBannerDivider = _root.findViewById(com.cynorix.mobile.android.R.id.business_banner_divider);
        this.tripSummarySection = new CheckoutSectionBinding<>(_root.findViewById(com.cynorix.mobile.android.R.id.trip_summary_section));
        this.passengersSection = new CheckoutSectionBinding<>(_root.findViewById(com.cynorix.mobile.android.R.id.passengers_section));
        this.selectSeatsSection = new CheckoutSeatsBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.select_seats_section));
        this.mileageEstimatorSection = new app.databinding.MileageEstimateBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.mileage_estimator_section));
        this.tripProtectionSection = new CheckoutTripProtectionSectionBinding(_root.findViewById(com.cynorix.mobile.android.R.id.trip_protection_section));
        this.eCreditsSection = new CheckoutEcreditsSectionBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.e_credits_section));
        this.companionECreditsSection = new app.databinding.CheckoutCompanionCertsSectionBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.companion_e_credits_section));
        this.giftCardsSection = new app.databinding.CheckoutGiftCardsSectionBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.gift_cards_section));
        this.fareDetailsSection = new CheckoutFareDetailsSectionBinding(_root.findViewById(com.cynorix.mobile.android.R.id.fare_details_section));
        this.planItSection = new app.databinding.PlanItSectionBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.plan_it_section));
        this.businessTripSection = new app.databinding.CheckoutBusinessTripBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.business_trip_section));
        this.internalReferenceNumberSection = new app.databinding.CheckoutIrnSectionBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.internal_reference_number_section));
        this.outOfPolicyReasonSection = new app.databinding.CheckoutOutofpolicyReasonBinding(null, _root.findViewById(com.cynorix.mobile.android.R.id.out_of_policy_reason_section));
    }

    public abstract void setMileageDetailsHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageDetailsHandler);

    public abstract void setPaymentViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel paymentViewModel);

    public abstract void setCheckoutDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel checkoutDisclaimerViewModel);

    public abstract void setActionBannerViewModel(@androidx.annotation.Nullable banner.CongratulationsBanner actionBannerViewModel);

    public abstract void setCheckoutUpsellViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel checkoutUpsellViewModel);

    public abstract void setCongratulationsActionBannerViewModel(@androidx.annotation.Nullable banner.CongratulationsBanner congratulationsActionBannerViewModel);

    public abstract void setCheckoutMilesBannerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMilesBannerViewModel checkoutMilesBannerViewModel);

    public abstract void setCheckoutActivityViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutActivityViewModel checkoutActivityViewModel);

    /** The legacy checkout screen's activity view model (its out-of-policy and reference number sections read it). */
    public void setCheckoutActivityViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutActivityViewModel checkoutActivityViewModel) {
        this.mLegacyCheckoutActivityViewModel = checkoutActivityViewModel;
    }

    public void setDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutDisclaimerViewModel disclaimerViewModel) {
        this.mDisclaimerViewModel = disclaimerViewModel;
    }
}
