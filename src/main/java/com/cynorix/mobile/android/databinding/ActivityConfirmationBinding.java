package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_confirmation, with the members that
 * ConfirmationActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class ActivityConfirmationBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View confirmationBaggageFeesLayout;

    @androidx.annotation.NonNull
    public final android.view.View confirmationECreditsSection;

    @androidx.annotation.NonNull
    public final android.view.View confirmationFlightLegsLayout;

    @androidx.annotation.NonNull
    public final android.view.View fareSection;

    protected ActivityConfirmationBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View confirmationBaggageFeesLayout, android.view.View confirmationECreditsSection, android.view.View confirmationFlightLegsLayout, android.view.View fareSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmationBaggageFeesLayout = confirmationBaggageFeesLayout;
        this.confirmationECreditsSection = confirmationECreditsSection;
        this.confirmationFlightLegsLayout = confirmationFlightLegsLayout;
        this.fareSection = fareSection;
    }

    public abstract void setConfirmationViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel.ConfirmationViewModel confirmationViewModel);

    public abstract void setCongratulationsActionBannerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.ActionBannerViewModel congratulationsActionBannerViewModel);
}
