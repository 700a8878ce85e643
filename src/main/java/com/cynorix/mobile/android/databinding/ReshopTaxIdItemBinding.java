package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which ReshopTaxIdItemBindingImpl binds.
 */
public abstract class ReshopTaxIdItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView formOfTaxIdLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxFormIdError;

    @androidx.annotation.NonNull
    public final android.widget.Spinner taxFormIdSpinner;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl taxIdNumber;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout taxItemContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxPassengerName;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel mTaxItemViewModel;

    protected ReshopTaxIdItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView formOfTaxIdLabel, android.widget.TextView taxFormIdError, android.widget.Spinner taxFormIdSpinner, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl taxIdNumber, androidx.constraintlayout.widget.ConstraintLayout taxItemContainer, android.widget.TextView taxPassengerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formOfTaxIdLabel = formOfTaxIdLabel;
        this.taxFormIdError = taxFormIdError;
        this.taxFormIdSpinner = taxFormIdSpinner;
        this.taxIdNumber = taxIdNumber;
        this.taxItemContainer = taxItemContainer;
        this.taxPassengerName = taxPassengerName;
    }

    public abstract void setTaxItemViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel taxItemViewModel);
}
