package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * CabinListAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class UpgradeCabinBinding extends androidx.databinding.ViewDataBinding {
    protected UpgradeCabinBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.UpgradeCabinViewModel viewModel);
}
