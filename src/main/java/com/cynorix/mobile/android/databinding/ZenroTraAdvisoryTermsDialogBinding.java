package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout child_proximity_advisory_terms_dialog, with the members that
 * ConfirmationActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class ZenroTraAdvisoryTermsDialogBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View chooseOkBtn;

    protected ZenroTraAdvisoryTermsDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View chooseOkBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseOkBtn = chooseOkBtn;
    }

    public abstract void setZenroTraTermsViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel.ZenroTraTermsViewModel zenroTraTermsViewModel);
}
