package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_confirmation, with the members that
 * ConfirmationActivity use.
 */
public class ActivityConfirmationBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.view.View confirmationBaggageFeesLayout;

    @androidx.annotation.NonNull
    public final android.view.View confirmationECreditsSection;

    @androidx.annotation.NonNull
    public final android.view.View confirmationFlightLegsLayout;

    @androidx.annotation.NonNull
    public final android.view.View fareSection;

    public ActivityConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, root.findViewById(app.R.id.confirmation_baggage_fees_layout), root.findViewById(app.R.id.confirmation_e_credits_section), root.findViewById(app.R.id.confirmation_flight_legs_layout), root.findViewById(app.R.id.fare_section));
    }

    protected ActivityConfirmationBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View confirmationBaggageFeesLayout, android.view.View confirmationECreditsSection, android.view.View confirmationFlightLegsLayout, android.view.View fareSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmationBaggageFeesLayout = confirmationBaggageFeesLayout;
        this.confirmationECreditsSection = confirmationECreditsSection;
        this.confirmationFlightLegsLayout = confirmationFlightLegsLayout;
        this.fareSection = fareSection;
    }

    public void setConfirmationViewModel(@androidx.annotation.Nullable Object confirmationViewModel) {
    }

    public void setCongratulationsActionBannerViewModel(@androidx.annotation.Nullable Object congratulationsActionBannerViewModel) {
    }
}
