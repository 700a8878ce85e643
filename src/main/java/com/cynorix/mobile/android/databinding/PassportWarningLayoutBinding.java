package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout passport_warning_layout, included by PassportInfoBindingImpl: the warning shows while the
 * passport status view model asks for it.
 */
public class PassportWarningLayoutBinding extends app.databinding.LayoutRootBinding {
    public PassportWarningLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportStatusViewModel viewModel) {
        if (viewModel != null) {
            getRoot().setVisibility(viewModel.getWarningVisibility());
        }
    }
}
