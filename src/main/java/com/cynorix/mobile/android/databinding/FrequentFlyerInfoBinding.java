package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout frequent_flyer_info, which FrequentFlyerInfoBindingImpl binds.
 */
public abstract class FrequentFlyerInfoBinding extends app.databinding.FrequentFlyerInfoBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl frequentFlyerNumber;

    @androidx.annotation.NonNull
    public final android.widget.TextView frequentFlyerNumberLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView frequentFlyerProgramLabel;

    @androidx.annotation.NonNull
    public final android.widget.Spinner frequentFlyerSpinner;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel mFrequentFlyerProgram;

    protected FrequentFlyerInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl frequentFlyerNumber, android.widget.TextView frequentFlyerNumberLabel, android.widget.TextView frequentFlyerProgramLabel, android.widget.Spinner frequentFlyerSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frequentFlyerNumber = frequentFlyerNumber;
        this.frequentFlyerNumberLabel = frequentFlyerNumberLabel;
        this.frequentFlyerProgramLabel = frequentFlyerProgramLabel;
        this.frequentFlyerSpinner = frequentFlyerSpinner;
    }

    public abstract void setFrequentFlyerProgram(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel frequentFlyerProgram);
}
