package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that PassportInfoBindingImpl use. */
public class PassportStatusLayoutBinding extends app.databinding.LayoutRootBinding {
    public PassportStatusLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected PassportStatusLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportStatusViewModel viewModel) {
    }
}
