package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout child_proximity_advisory_terms_dialog, with the members that
 * ConfirmationActivity use.
 */
public class ZenroTraAdvisoryTermsDialogBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.view.View chooseOkBtn;

    public ZenroTraAdvisoryTermsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, (android.view.View) root.findViewById(app.R.id.choose_ok_btn));
    }

    protected ZenroTraAdvisoryTermsDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View chooseOkBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseOkBtn = chooseOkBtn;
    }

    public void setZenroTraTermsViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel.ZenroTraTermsViewModel zenroTraTermsViewModel) {
    }
}
