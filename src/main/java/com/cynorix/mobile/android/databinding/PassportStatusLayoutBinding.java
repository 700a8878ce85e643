package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that PassportInfoBindingImpl use. */
public abstract class PassportStatusLayoutBinding extends androidx.databinding.ViewDataBinding {
    protected PassportStatusLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportStatusViewModel viewModel);
}
