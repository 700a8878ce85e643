package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Binding of layout child_proximity_advisory_terms_dialog, the purchase's seating (ZenroTra) advisory with its terms.
 * Both confirmation screens show it: booking/bookingconfirmation/ConfirmationActivity sets its view model through
 * setZenroTraTermsViewModel, the legacy booking/legacy/bookingconfirmation/ConfirmationActivity (as a
 * ChildProximityDialogBinding) through setViewModel; the two view models are the same class in two versions. Each
 * screen attaches the OK button's click itself.
 */
public class ZenroTraAdvisoryTermsDialogBinding extends app.databinding.ChildProximityDialogBinding {
    @androidx.annotation.NonNull
    public final android.view.View chooseOkBtn;

    private final TextView titleText;
    private final TextView shortDescriptionText;
    private final TextView longDescriptionText;
    private final TextView termsText;

    public ZenroTraAdvisoryTermsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, root.findViewById(app.R.id.choose_ok_btn));
    }

    protected ZenroTraAdvisoryTermsDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View chooseOkBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseOkBtn = chooseOkBtn;
        titleText = _root.findViewById(com.cynorix.mobile.android.R.id.zenro_tra_title);
        shortDescriptionText = _root.findViewById(com.cynorix.mobile.android.R.id.zenro_tra_short_description);
        longDescriptionText = _root.findViewById(com.cynorix.mobile.android.R.id.zenro_tra_long_description);
        termsText = _root.findViewById(com.cynorix.mobile.android.R.id.zenro_tra_terms);
    }

    public void setZenroTraTermsViewModel(@Nullable com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel.ZenroTraTermsViewModel zenroTraTermsViewModel) {
        if (zenroTraTermsViewModel == null) {
            return;
        }
        show(zenroTraTermsViewModel.getZenroTraTitle(), zenroTraTermsViewModel.getShortDescription(),
                zenroTraTermsViewModel.getLongDescription(), zenroTraTermsViewModel.getZenroTraTerms(getRoot().getContext()),
                zenroTraTermsViewModel.getZenroTraButtonLabel());
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ZenroTraTermsViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        show(viewModel.getZenroTraTitle(), viewModel.getShortDescription(), viewModel.getLongDescription(),
                viewModel.getZenroTraTerms(getRoot().getContext()), viewModel.getZenroTraButtonLabel());
    }

    private void show(String title, String shortDescription, String longDescription, String terms, String buttonLabel) {
        titleText.setText(title);
        shortDescriptionText.setText(shortDescription);
        longDescriptionText.setText(longDescription);
        termsText.setText(terms);
        if (chooseOkBtn instanceof TextView) {
            ((TextView) chooseOkBtn).setText(buttonLabel);
        }
    }
}
